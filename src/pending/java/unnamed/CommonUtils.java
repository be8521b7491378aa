/*
 * Groups unrelated static helpers for SQLite schema checks, ASCII text handling, hex conversion,
 * work cancellation, scopes, WebView and theme access, names, class loading and keysets. Most of
 * them are pure functions of their arguments. The only shared mutable state is cachedClassLoader
 * and loaderThread, which getDynamiteClassLoader fills while holding the class lock. Both hex
 * encoders read the digit tables below, and hexToBytes reverses either encoder.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.EdgeEffect;

import androidx.work.impl.WorkDatabase;

import com.ixbezo.compasspro.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public abstract class CommonUtils {
    /**
     * Digit tables are indexed by a nibble value from 0 to 15: toHexUpper reads this one and
     * toHexLower the next.
     */
    public static final char[] UPPER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] LOWER_HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final SdkCoreLocation experimentConfig = new SdkCoreLocation(4, "", "gads:pan:experiment_id");
    public static final DefaultTagHolder defaultByte = new DefaultTagHolder((byte) 22);
    /**
     * Filled by getDynamiteClassLoader. Null means nothing has been found yet, so a failed lookup
     * is repeated on the next call.
     */
    public static ClassLoader cachedClassLoader = null;
    /**
     * Once set, this thread is reused, so the group and thread search is skipped.
     */
    public static Thread loaderThread = null;

    /**
     * Makes sure a table exists with the expected columns. It creates the table from createSql
     * when absent, adds any absent optional columns, fails when a required column is absent, and
     * logs leftover columns.
     */
    public static void ensureTable(Logger3 monitor, SQLiteDatabase database, String table, String createSql, String requiredColumns, String[] optionalColumns) {
        if (monitor == null) {
            Failures.fail("Monitor must not be null");
            return;
        }
        Cursor cursor = null;
        boolean missing;
        try {
            cursor = database.query("SQLITE_MASTER", new String[]{"name"}, "name=?", new String[]{table}, null, null, null);
            // No matching row in the schema table means the table doesn't exist. A query error is
            // treated the same way, so createSql runs.
            missing = !cursor.moveToFirst();
        } catch (SQLiteException e) {
            monitor.warnLog.logWithValues(table, e, "Error querying for table");
            missing = true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (missing) {
            database.execSQL(createSql);
        }
        try {
            HashSet columns = new HashSet();
            // LIMIT 0 returns no rows but still reports the column names. The capacity of 22 is
            // the length of "SELECT * FROM " plus " LIMIT 0".
            Cursor columnCursor = database.rawQuery(new StringBuilder(table.length() + 22).append("SELECT * FROM ").append(table).append(" LIMIT 0").toString(), null);
            try {
                Collections.addAll(columns, columnCursor.getColumnNames());
            } finally {
                columnCursor.close();
            }
            // Names are split on bare commas and matched exactly, so the list must contain no
            // spaces, as in "id,name". Each match is removed from the set, so only unexpected
            // columns remain at the end.
            String[] split = requiredColumns.split(",");
            int length = split.length;
            int i = 0;
            while (i < length) {
                String column = split[i];
                if (columns.remove(column)) {
                    i++;
                } else {
                    StringBuilder sb = new StringBuilder(table.length() + 35 + String.valueOf(column).length());
                    sb.append("Table ");
                    sb.append(table);
                    sb.append(" is missing required column: ");
                    sb.append(column);
                    // This throw lands in the outer catch, so it is logged as a verification
                    // failure and then rethrown to the caller.
                    throw new SQLiteException(sb.toString());
                }
            }
            if (optionalColumns != null) {
                // Pairs of column name and the statement that adds it when absent.
                for (int j = 0; j < optionalColumns.length; j += 2) {
                    // optionalColumns must have even length, since each name at j is paired with
                    // the statement at j + 1.
                    if (!columns.remove(optionalColumns[j])) {
                        database.execSQL(optionalColumns[j + 1]);
                    }
                }
            }
            if (!columns.isEmpty()) {
                monitor.warnLog.logWithValues(table, TextUtils.join(", ", columns), "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e) {
            monitor.errorLog.logWithValue(table, "Failed to verify columns on table that was just created");
            throw e;
        }
    }

    public static String toUpperAscii(String text) {
        int length = text.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return text;
            }
            // The scan stops at the first lowercase ASCII letter. A string without one is returned
            // as the same instance.
            if (text.charAt(i) >= 'a' && text.charAt(i) <= 'z') {
                char[] charArray = text.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        // Flipping bit 0x20 maps 'a' (0x61) to 'A' (0x41). Other characters,
                        // including non-ASCII letters, are left as they are.
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
    }

    public static void restrictDatabasePermissions(Logger3 monitor, SQLiteDatabase database) {
        if (monitor == null) {
            Failures.fail("Monitor must not be null");
            return;
        }
        LogChannel log = monitor.warnLog;
        File file = new File(database.getPath());
        // Read and write are first removed for everyone and then granted back to the owner alone.
        // Doing this in the reverse order would strip the owner's access as well. Each failure is
        // logged, not thrown.
        if (!file.setReadable(false, false)) {
            log.log("Failed to turn off database read permission");
        }
        if (!file.setWritable(false, false)) {
            log.log("Failed to turn off database write permission");
        }
        if (!file.setReadable(true, true)) {
            log.log("Failed to turn on database read permission for owner");
        }
        if (!file.setWritable(true, true)) {
            log.log("Failed to turn on database write permission for owner");
        }
    }

    public static boolean equalsIgnoreAsciiCase(CharSequence sequence, String text) {
        int length = text.length();
        if (text == sequence) {
            return true;
        }
        if (length != sequence.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            char otherChar = sequence.charAt(i);
            if (charAt != otherChar) {
                // OR-ing 0x20 lowercases an ASCII letter, and subtracting 'a' yields 0 to 25 only
                // for letters. Anything else lands at 26 or above, or wraps to a large char, and
                // is rejected. For example, 'Q' and 'q' both give 16, while '@' and '`' both give
                // 65535 and are still kept apart by the check against 26.
                char c = (char) ((charAt | ' ') - 97);
                if (c >= 26 || c != (char) ((' ' | otherChar) - 97)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isAsciiUpper(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Plain field write without a lock, unlike the compare-and-set methods below.
     */
    public void setNextWaiter(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    public void setWaiterThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Lock-based compare-and-set: the future's own monitor guards both the check and the write.
     * All three cas methods lock that same monitor, so they exclude each other. Expected values
     * are compared by reference, not by equals.
     */
    public boolean casValue(FutureState future, ListenerNode expected, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expected) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    public boolean casItem(FutureState future, Object expected, Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    public boolean casWaiter(FutureState future, WaiterNode expected, WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    public static String toHexLower(byte[] bytes) {
        int length = bytes.length;
        char[] chars = new char[length + length];
        int i = 0;
        for (byte b : bytes) {
            // Masking to 0..255 before the shift keeps a negative byte's sign out of the high
            // nibble: -1 becomes 255 and gives "ff", and 0xAB gives "ab". The output is twice the
            // input length, and an empty array gives an empty string.
            int unsigned = b & 255;
            int next = i + 1;
            char[] digits = LOWER_HEX_DIGITS;
            chars[i] = digits[unsigned >>> 4];
            i = next + 1;
            chars[next] = digits[b & 15];
        }
        return new String(chars);
    }

    public static String toHexUpper(byte[] bytes) {
        int length = bytes.length;
        StringBuilder sb = new StringBuilder(length + length);
        for (int i = 0; i < length; i++) {
            // Masking with 240 and then shifting gives the same high nibble, so byte -16 yields
            // "F0".
            sb.append(UPPER_HEX_DIGITS[(bytes[i] & 240) >>> 4]);
            sb.append(UPPER_HEX_DIGITS[bytes[i] & 15]);
        }
        return sb.toString();
    }

    /**
     * Cancels a work item and, transitively, every id reported by getDependentIds, then stops the
     * running worker and notifies each scheduler. Only workId itself is passed to the processor
     * and the schedulers.
     */
    public static final void cancelWorkRecursively(WorkManagerCore workManager, String workId) {
        WorkDatabase workDatabase = workManager.workDatabase;
        WorkSpecStore workSpecStore = workDatabase.B();
        WebConfigSource dependencySource = workDatabase.w();
        ArrayList pending = ArrayLists.fromArray(new String[]{workId});
        // Depth-first worklist: the id added last is handled next. Dependents are queued whatever
        // the current item's state.
        while (!pending.isEmpty()) {
            String id = (String) MutableLists.removeLast(pending);
            int state = workSpecStore.getState(id);
            // States 3 and 4 skip the update. Any other state runs the store's cancel statement
            // bound to this id.
            if (state != 3 && state != 4) {
                Sink3 database = workSpecStore.database;
                database.assertNotSuspending();
                SharedStatement statement = workSpecStore.cancelStatement;
                BoundStatement bound = statement.acquire();
                bound.bindString(1, id);
                try {
                    // The update runs in its own transaction. If it throws,
                    // setTransactionSuccessful is skipped but endTransaction still runs, and the
                    // acquired statement is released in every case.
                    database.beginTransaction();
                    try {
                        bound.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    statement.release(bound);
                }
            }
            pending.addAll(dependencySource.getDependentIds(id));
        }
        WorkProcessor processor = workManager.processor;
        WorkerHandle worker;
        // Under the processor lock the id is recorded as cancelled and its worker removed in one
        // step. The worker is stopped only after the lock is released.
        synchronized (processor.lock) {
            WorkLogger.getInstance().debug(WorkProcessor.TAG, "Processor cancelling " + workId);
            processor.cancelledIds.add(workId);
            worker = processor.takeWorker(workId);
        }
        WorkProcessor.stopWorker(workId, worker, 1);
        for (WorkScheduler scheduler : (List<WorkScheduler>) workManager.schedulers) {
            scheduler.cancel(workId);
        }
    }

    public static Scope combineInputs(String debugName, Collection collection) {
        // getClass() here only forces a NullPointerException when the collection is null.
        collection.getClass();
        ArrayList scopes = new ArrayList(IterableSizes.sizeOrDefault(collection));
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            scopes.add(((ScopeOwner) it.next()).getScope());
        }
        CompactList compactList = CompactLists.toCompactList(scopes);
        int size = compactList.count;
        // The compacted list's count, not the input size, chooses the result: none gives
        // EmptyScope.INSTANCE, one gives that scope itself, and more give a ChainedScope named
        // debugName. For example, three owners give WrappingScope(ChainedScope(debugName, [s1, s2,
        // s3])).
        Scope scope = size != 0 ? size != 1 ? new ChainedScope(debugName, (Scope[]) compactList.toArray(new Scope[0])) : (Scope) compactList.get(0) : EmptyScope.INSTANCE;
        return compactList.count > 1 ? new WrappingScope(scope) : scope;
    }

    public static InvocationHandler loadWebViewFactory() throws InvocationTargetException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException {
        ClassLoader loader;
        if (Build.VERSION.SDK_INT >= 28) {
            loader = WebViewApi28.getWebViewClassLoader();
        } else {
            // Older releases only expose the provider through the hidden WebView.getFactory().
            Object factory;
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                factory = getFactory.invoke(null);
            } catch (NoSuchMethodException e) {
                // On these releases, a reflection failure is reported and yields null instead of
                // throwing.
                ErrorReporter.report(e);
                return null;
            } catch (InvocationTargetException e) {
                ErrorReporter.report(e);
                return null;
            } catch (IllegalAccessException e) {
                ErrorReporter.report(e);
                return null;
            }
            loader = factory.getClass().getClassLoader();
        }
        // The glue class is loaded without running its static initializer, and its static
        // createWebViewProviderFactory is invoked. Failures here propagate as the declared checked
        // exceptions, and a result of another type fails the InvocationHandler cast.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader).getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }

    public static float getEdgeEffectDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            // Below API 31 the result is always 0.
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0f;
    }

    public static String buildJsonPath(int depth, int[] kinds, String[] names, int[] indices) {
        StringBuilder sb = new StringBuilder("$");
        for (int i = 0; i < depth; i++) {
            // Kinds 1 and 2 add a bracketed index, kinds 3 to 5 add a dot and the name (a bare dot
            // when the name is null), and any other kind adds nothing. With depth 2, kinds {3, 1},
            // names {"items", null} and indices {0, 4}, the result is "$.items[4]". All three
            // arrays need at least depth entries.
            int kind = kinds[i];
            if (kind == 1 || kind == 2) {
                sb.append('[');
                sb.append(indices[i]);
                sb.append(']');
            } else if (kind == 3 || kind == 4 || kind == 5) {
                sb.append('.');
                String name = names[i];
                if (name != null) {
                    sb.append(name);
                }
            }
        }
        return sb.toString();
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        // Before API 31 the legacy pull runs, and the whole delta is reported as consumed.
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    public static final Object repeatOnLifecycle(LifecycleOwner2 owner, LifecycleState lifecycleState, Function2 block, SuspendLambda continuation) {
        LifecycleStateHolder lifecycle = owner.getLifecycle();
        if (lifecycleState == LifecycleState.INITIALIZED) {
            Failures.fail("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.");
            return null;
        }
        // A lifecycle that is already DESTROYED skips the block entirely. Otherwise the block runs
        // through CoroutineRunner.runInScope, and the suspension marker is passed up so that the
        // caller suspends; a run that completes returns the Unit result.
        return ((lifecycle.state != LifecycleState.DESTROYED) && CoroutineRunner.runInScope(new ConstraintWorkerCoroutine(lifecycle, lifecycleState, block, null, (byte) 3), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.a;
    }

    public static TypedValue resolveThemeValue(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references to the final value. Null means the theme doesn't define
        // attr.
        if (context.getTheme().resolveAttribute(attr, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean resolveBooleanAttr(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveThemeValue(context, attr);
        // Only value type 18 is accepted, with nonzero data read as true. A missing attribute or
        // any other type returns defaultValue.
        return (value == null || value.type != 18) ? defaultValue : value.data != 0;
    }

    public static int resolveIntAttr(Context context, int attr, int defaultValue) {
        TypedValue value = resolveThemeValue(context, attr);
        // Only value type 16 is accepted; anything else returns defaultValue.
        return (value == null || value.type != 16) ? defaultValue : value.data;
    }

    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        // An odd length is routed to Failures.fail before any parsing.
        if (length % 2 != 0) {
            Failures.fail("Hex string has odd number of characters");
            return null;
        }
        byte[] bytes = new byte[(length / 2)];
        for (int i = 0; i < length; i += 2) {
            // Each pair is parsed in base 16, in either case, and narrowed to a byte, so "ff"
            // gives 255 and then -1. A non-hex pair throws NumberFormatException.
            bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return bytes;
    }

    public static final QualifiedName relativeName(QualifiedName name, QualifiedName prefix) {
        name.getClass();
        // Name is returned unchanged unless it equals prefix or lies under it. Lying under it
        // means the string starts with the prefix and continues with a dot, so "a.bx" is not under
        // "a.b". A root prefix also leaves name unchanged.
        if (!name.equals(prefix) && (prefix.isRoot() || !name.asString().startsWith(prefix.asString()) || name.asString().charAt(prefix.asString().length()) != '.')) {
            return name;
        }
        if (!prefix.isRoot()) {
            if (name.equals(prefix)) {
                return QualifiedName.ROOT;
            }
            // Drops the prefix and its dot, so "a.b.c" relative to "a.b" becomes "c". A name equal
            // to a non-root prefix becomes ROOT.
            String remainder = name.asString().substring(prefix.asString().length() + 1);
            return new QualifiedName(remainder);
        }
        return name;
    }

    public static void copyStream(ByteInput input, ByteOutput output) throws IOException {
        CopySettings settings = CopyDefaults.DEFAULT;
        StreamCopier.copy(input, output);
    }

    // Returns the context class loader of the shared "GmsDynamite" thread, creating the thread when absent.
    public static synchronized ClassLoader getDynamiteClassLoader() {
        ClassLoader classLoader = cachedClassLoader;
        if (classLoader == null) {
            Thread thread = loaderThread;
            classLoader = null;
            if (thread == null) {
                // The loader group is looked up by name under the main thread's group, and the
                // thread by name inside that group. This reuses a group or thread made earlier
                // instead of creating duplicates.
                ThreadGroup mainGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (mainGroup != null) {
                    // Enumeration and creation hold the Void.class monitor in addition to the
                    // class lock that this synchronized method already holds.
                    synchronized (Void.class) {
                        try {
                            int activeGroupCount = mainGroup.activeGroupCount();
                            ThreadGroup[] groups = new ThreadGroup[activeGroupCount];
                            mainGroup.enumerate(groups);
                            ThreadGroup group = null;
                            for (int i = 0; i < activeGroupCount; i++) {
                                if ("dynamiteLoader".equals(groups[i].getName())) {
                                    group = groups[i];
                                    break;
                                }
                            }
                            if (group == null) {
                                group = new ThreadGroup(mainGroup, "dynamiteLoader");
                            }
                            int activeCount = group.activeCount();
                            Thread[] threads = new Thread[activeCount];
                            group.enumerate(threads);
                            for (int i = 0; i < activeCount; i++) {
                                if ("GmsDynamite".equals(threads[i].getName())) {
                                    thread = threads[i];
                                    break;
                                }
                            }
                            if (thread == null) {
                                thread = new DynamiteThread(group, "GmsDynamite");
                                // A newly made thread starts with a null context loader, and this
                                // method returns whatever loader the thread holds at the moment it
                                // is read.
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            String message = e.getMessage();
                            StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 39);
                            sb.append("Failed to enumerate thread/threadgroup ");
                            sb.append(message);
                            Log.w("DynamiteLoaderV2CL", sb.toString());
                        }
                    }
                }
                loaderThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        // The loader is read under the thread's monitor. A SecurityException is
                        // logged and leaves the result null.
                        classLoader = loaderThread.getContextClassLoader();
                    } catch (SecurityException e) {
                        String message = e.getMessage();
                        StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 41);
                        sb.append("Failed to get thread context classloader ");
                        sb.append(message);
                        Log.w("DynamiteLoaderV2CL", sb.toString());
                    }
                }
            }
            cachedClassLoader = classLoader;
        }
        return classLoader;
    }

    public static String toLowerAscii(String text) {
        int length = text.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                return text;
            }
            // Mirrors toUpperAscii: the same instance is returned when no 'A' to 'Z' occurs.
            // Otherwise the text is copied and bit 0x20 is flipped from the first uppercase letter
            // onward, so "ABc" becomes "abc".
            if (isAsciiUpper(text.charAt(i))) {
                char[] charArray = text.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (isAsciiUpper(c)) {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
            i++;
        }
    }

    public static KeyHandle parseKeyset(byte[] serialized) throws GeneralSecurityException {
        KeysetProto keyset;
        try {
            ExtensionRegistryLite registry = ExtensionRegistryLite.a;
            ProtoSchemas schemas = ProtoSchemas.INSTANCE;
            keyset = KeysetProto.parseFrom(serialized, ExtensionRegistryLite.b);
        } catch (IOException e) {
            // A malformed proto surfaces as a GeneralSecurityException, with the parse error as
            // its cause.
            throw new GeneralSecurityException("Failed to parse proto", e);
        }
        SerializationRegistryHolder holder = SerializationRegistryHolder.GLOBAL;
        ByteSequence id = SerializationIds.toBytes(keyset.serializationId());
        ProtoSerialization serialization = new ProtoSerialization(keyset, id, (byte) 0);
        SerializationRegistry snapshot = (SerializationRegistry) holder.current.get();
        // Looks up a parser for this serialization id in the current registry snapshot. Without
        // one, the keyset is wrapped as an UnparsedKeyHandle instead of failing.
        if (!snapshot.parsers.containsKey(new ParserIndex(ProtoSerialization.class, id))) {
            return new UnparsedKeyHandle(serialization);
        }
        return holder.parseKey(serialization);
    }

    public static void setIfAbsent(AtomicReference reference, RuntimeException exception) {
        do {
            // The first exception stored wins. The loop retries only when the compare-and-set
            // fails but the reference reads null again, meaning it was cleared in between, and it
            // stops once another value is present.
            if (reference.compareAndSet((Object) null, exception)) {
                return;
            }
        } while (reference.get() == null);
    }
}
