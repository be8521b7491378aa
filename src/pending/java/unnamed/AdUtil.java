/*
 * Collects unrelated static helpers whose only shared state is a few cached reflection results and
 * factory instances. The argument and thread checks report problems through the Failures,
 * Preconditions2 and ErrorReporter helpers. A chained hash table stores 1-based entry indices in a
 * byte, short or int array chosen by its size, and removal reads and writes that array only
 * through the matching accessors. Other helpers map ad-request strings and state to codes, build
 * text views, copy and map font files, replay pre-API-28 key dispatch for activities and dialogs,
 * summarise a TLS session and run coroutine code under a temporary thread context.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public abstract class AdUtil implements Marker {

    /**
     * Reads query_info_type from the bundle nested under the AdMob adapter key, or from the bundle
     * itself when that key is absent. requester_type_0 maps to 1 and requester_type_1 through _8
     * map to 3 through 10, so requester_type_4 returns 6. A missing, empty or unknown value gives
     * 2, which no named type produces.
     */
    public static int getRequesterType(Bundle bundle) {
        Bundle mediationBundle = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        Bundle source = mediationBundle != null ? mediationBundle : bundle;
        String queryInfoType = source.getString("query_info_type");

        if (!TextUtils.isEmpty(queryInfoType)) {
            switch (queryInfoType) {
                case "requester_type_0":
                    return 1;
                case "requester_type_1":
                    return 3;
                case "requester_type_2":
                    return 4;
                case "requester_type_3":
                    return 5;
                case "requester_type_4":
                    return 6;
                case "requester_type_5":
                    return 7;
                case "requester_type_6":
                    return 8;
                case "requester_type_7":
                    return 9;
                case "requester_type_8":
                    return 10;
            }
        }
        return 2;
    }

    /**
     * Escapes bytes C-style. Double quote (34), apostrophe (39) and backslash (92) get a
     * backslash, bytes 7 to 13 get their letter escapes, printable ASCII 32 to 126 is copied as
     * is, and every other byte becomes a three-digit octal escape.
     */
    public static String escapeBytes(ByteSequence name) {
        StringBuilder sb = new StringBuilder(name.size());
        for (int i = 0; i < name.size(); i++) {
            byte byteAt = name.byteAt(i);
            if (byteAt != 34) {
                if (byteAt != 39) {
                    if (byteAt != 92) {
                        switch (byteAt) {
                            case 7:
                                sb.append("\\a");
                                break;
                            case 8:
                                sb.append("\\b");
                                break;
                            case 9:
                                sb.append("\\t");
                                break;
                            case 10:
                                sb.append("\\n");
                                break;
                            case 11:
                                sb.append("\\v");
                                break;
                            case 12:
                                sb.append("\\f");
                                break;
                            case 13:
                                sb.append("\\r");
                                break;
                            default:
                                if (byteAt >= 32 && byteAt <= 126) {
                                    sb.append((char) byteAt);
                                    break;
                                } else {
                                    // Non-printable bytes are written as three-digit octal escapes.
                                    sb.append('\\');
                                    // Java bytes are signed, so values above 127 arrive negative;
                                    // the masks keep only the original eight bits. Example: 0xE9
                                    // (-23) gives the digits 3, 5 and 1, written as \351, since
                                    // 3*64 + 5*8 + 1 = 233.
                                    sb.append((char) (((byteAt >>> 6) & 3) + 48));
                                    sb.append((char) (((byteAt >>> 3) & 7) + 48));
                                    sb.append((char) ((byteAt & 7) + 48));
                                    break;
                                }
                        }
                    } else {
                        sb.append("\\\\");
                    }
                } else {
                    sb.append("\\'");
                }
            } else {
                sb.append("\\\"");
            }
        }
        return sb.toString();
    }

    /**
     * Accepts 0 <= index < size. A negative index, or one at or past size, throws
     * IndexOutOfBoundsException with a message naming the rule broken. A non-negative index with a
     * negative size goes to Failures.report instead, and the method returns without throwing.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = Messages.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else if (size < 0) {
                Failures.report(Texts.concat("negative size: ", size));
                return;
            } else {
                message = Messages.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    // Unlinks the entry matching the key (and the value, if values are given) from its bucket chain;
    // returns the removed entry's index or -1.
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // Each bucket holds a 1-based index into entries, with 0 meaning empty. Each entries value
        // keeps the hash bits outside mask in its high part and the 1-based next index in its low
        // part. Example: mask 7 and hash 0x2B give bucket 3 and stored prefix 0x28.
        int nullSafeHash = CommonUtils2.nullSafeHash(key);
        int tableIndex = nullSafeHash & mask;
        int entryAt = getEntryAt(tableIndex, table);
        if (entryAt == 0) {
            return -1;
        }
        // An entry matches only if its stored prefix equals the key's, the keys are equal and,
        // when a values array is passed, the values are equal too.
        int hashPrefixMask = ~mask;
        int hashPrefix = nullSafeHash & hashPrefixMask;
        int lastEntryIndex = -1;
        while (true) {
            int entryIndex = entryAt - 1;
            int entry = entries[entryIndex];
            if ((entry & hashPrefixMask) == hashPrefix && Equality.equalsSafely(key, keys[entryIndex]) && (values == null || Equality.equalsSafely(value, values[entryIndex]))) {
                // Removing the head writes its successor into the bucket. Otherwise the
                // predecessor's next bits are replaced and its own hash prefix is kept, so the
                // chain skips the removed entry. The removed slot's key and value are left in
                // place.
                if (lastEntryIndex == -1) {
                    setEntryAt(tableIndex, entry & mask, table);
                } else {
                    entries[lastEntryIndex] = (mask & entry) | (entries[lastEntryIndex] & hashPrefixMask);
                }
                return entryIndex;
            }
            int next = entry & mask;
            if (next != 0) {
                lastEntryIndex = entryIndex;
                entryAt = next;
            } else {
                return -1;
            }
        }
    }

    /**
     * Turns requester_type_N into the bare digit N for 0 through 8 and a null or empty value into
     * unspecified. Any other string passes through unchanged.
     */
    public static String normalizeRequesterType(String queryInfoType) {
        if (TextUtils.isEmpty(queryInfoType)) {
            return "unspecified";
        }
        switch (queryInfoType) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return queryInfoType;
        }
    }

    /**
     * Loads the named loader class through this class's loader, initialising it, and returns what
     * StringFormatter.register makes from a new instance. Reflection failures during instantiation
     * are rethrown as IllegalStateException.
     */
    public static ExtensionRegistryLite loadExtensionRegistry() {
        ClassLoader classLoader = AdUtil.class.getClassLoader();
        String str;
        if (ExtensionRegistryLite.class.equals(ExtensionRegistryLite.class)) {
            str = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader";
        } else if (ExtensionRegistryLite.class.getPackage().equals(AdUtil.class.getPackage())) {
            str = ExtensionRegistryLite.class.getPackage().getName() + ".BlazeGenerated" + ExtensionRegistryLite.class.getSimpleName() + "Loader";
        } else {
            Failures.report(ExtensionRegistryLite.class.getName());
            return null;
        }
        try {
            Class cls = Class.forName(str, true, classLoader);
            try {
                return (ExtensionRegistryLite) StringFormatter.register(cls.getConstructor(new Class[0]).newInstance(new Object[0]));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        } catch (ClassNotFoundException e) {
            Iterator iterator;
            try {
                iterator = Arrays.asList(new AdUtil[0]).iterator();
            } catch (Throwable th) {
                throw new ServiceConfigurationError(th.getMessage(), th);
            }
            ArrayList list = new ArrayList();
            while (iterator.hasNext()) {
                try {
                    if (iterator.next() != null) {
                        throw new ClassCastException();
                    }
                } catch (ServiceConfigurationError error) {
                    Logger.getLogger(RegistryLoader.class.getName())
                            .logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load",
                            "Unable to load ".concat(ExtensionRegistryLite.class.getSimpleName()), error);
                    continue;
                }
                throw null;
            }
            // One collected registry is returned as is and none gives null. Several are merged by
            // calling the static combine(Collection) reflectively; a reflection failure there is
            // logged and gives null.
            if (list.size() == 1) {
                return (ExtensionRegistryLite) list.get(0);
            }
            if (list.size() == 0) {
                return null;
            }
            try {
                return (ExtensionRegistryLite) ExtensionRegistryLite.class.getMethod("combine", new Class[]{Collection.class}).invoke(null, list);
            } catch (NoSuchMethodException e2) {
                ReflectionErrors.logReflectionError(e2);
                return null;
            } catch (IllegalAccessException e2) {
                ReflectionErrors.logReflectionError(e2);
                return null;
            } catch (InvocationTargetException e2) {
                ReflectionErrors.logReflectionError(e2);
                return null;
            }
        }
    }

    /**
     * Positions lie between elements, so index == size is valid here, unlike in checkElementIndex.
     * With size 3, index 3 passes and index 4 is reported.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            Failures.reportFailure(badPositionIndex("index", index, size));
        }
    }

    /**
     * Reads a slot as an unsigned value, because byte and short are signed. A byte stored as
     * (byte) 200 reads back as -56, and & 255 restores 200. Any table that is neither byte[] nor
     * short[] is cast to int[].
     */
    public static int getEntryAt(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    /**
     * A null request gives unspecified; otherwise the extras value is returned as stored, and it
     * can be null.
     */
    public static String getQueryInfoType(AdRequestInfo queryInfo) {
        return queryInfo != null ? queryInfo.extras.getString("query_info_type") : "unspecified";
    }

    // Uses the narrowest array type that can hold entries for a table of this size.
    public static Object createTable(int size) {
        // The size must be a power of two from 2 to 2^30. highestOneBit(size) != size rejects a
        // value such as 1000, which is reported and gives null, while 1024 yields a short[1024].
        // New slots start at 0, meaning empty buckets.
        if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) {
            Failures.report(Texts.concat("must be power of 2 between 2^1 and 2^30: ", size));
            return null;
        }
        if (size <= 256) {
            return new byte[size];
        }
        if (size <= 65536) {
            return new short[size];
        }
        return new int[size];
    }

    /**
     * Accepts 0 <= start <= end <= size. The message names the first broken rule, checked in the
     * order start, end, then ordering. Example: start 2, end 1 and size 5 give end index (1) must
     * not be less than start index (2).
     */
    public static void checkRangeBounds(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionIndex("start index", start, size) : end < 0 || end > size ? badPositionIndex("end index", end, size) : Messages.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start)));
        }
    }

    /**
     * Does nothing unless the ANALYTICS_ENABLED flag in the shared settings store is true.
     * Otherwise the event and its attribute pairs are wrapped in a ReportTask and handed to the
     * shared executor, so the caller does not wait for the report.
     */
    public static void logAsync(Analytics analytics, String eventType, Pair... attributes) {
        FlagKey flag = FlagKeys.ANALYTICS_ENABLED;
        if (!(Boolean) Settings2.instance.store.get(flag)) {
            return;
        }
        AdEvents.executor.execute(new ReportTask(analytics, eventType, attributes, (byte) 8));
    }

    /**
     * Creates a wrap_content text view (-2 is ViewGroup.LayoutParams.WRAP_CONTENT) and swaps its
     * params for margin params copied from them. Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the
     * margin is converted with the display density and truncated: 8 dp at density 2.0 gives 16 px.
     */
    public static TextView createTextView(Context context, String text, int textAppearance, int textColor, float bottomMarginDp, String tag) {
        TextView textView = new TextView(context);
        textView.setTag(tag);
        setLayoutSize(textView, -2, -2);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new TableRow.LayoutParams();
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        marginLayoutParams.bottomMargin = (int) TypedValue.applyDimension(1, bottomMarginDp, textView.getResources().getDisplayMetrics());
        textView.setLayoutParams(marginLayoutParams);
        textView.setTextAppearance(context, textAppearance);
        textView.setTextColor(textColor);
        textView.setText(text);
        return textView;
    }

    /**
     * Writes a slot with a narrowing cast that keeps the low bits, the inverse of getEntryAt. 200
     * is stored in a byte[] as -56 and read back as 200; a value wider than the array type loses
     * its high bits.
     */
    public static void setEntryAt(int index, int entry, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) entry;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) entry;
        } else {
            ((int[]) table)[index] = entry;
        }
    }

    /**
     * Builds the message for a failed position check. A negative index is described first.
     * Otherwise a negative size goes to Failures.report and null is returned; otherwise the
     * message says the index exceeded size.
     */
    public static String badPositionIndex(String desc, int index, int size) {
        String format;
        if (index < 0) {
            format = Messages.format("%s (%s) must not be negative", desc, Integer.valueOf(index));
        } else if (size < 0) {
            Failures.report(Texts.concat("negative size: ", size));
            return null;
        } else {
            format = Messages.format("%s (%s) must not be greater than size (%s)", desc, Integer.valueOf(index), Integer.valueOf(size));
        }
        return format;
    }

    /**
     * Takes height before width. Replaces the view's params with LinearLayout params built from
     * the current ones, or from a fresh TableRow set when there are none, and then overrides both
     * dimensions.
     */
    public static void setLayoutSize(View view, int height, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new TableRow.LayoutParams();
        }
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(layoutParams);
        layoutParams2.height = height;
        layoutParams2.width = width;
        view.setLayoutParams(layoutParams2);
    }

    /**
     * Returns 2 when preloaded, whatever the content. Otherwise it returns 1 when there is neither
     * a content holder nor a content URI, 5 when there are both, 3 for a holder only and 4 for a
     * URI only.
     */
    public static int classifyRequest(AdRequestState adRequestState) {
        boolean preloaded = adRequestState.preloaded;
        if (preloaded) {
            return 2;
        }
        AdRequestInfo queryInfo = adRequestState.info;
        String str = queryInfo.contentUri;
        if (queryInfo.contentHolder == null && str == null) {
            return 1;
        }
        if (queryInfo.contentHolder != null && str != null) {
            return 5;
        }
        if (queryInfo.contentHolder != null) {
            return 3;
        }
        return 4;
    }

    /**
     * Only checks the context. An exception thrown by that check is logged under CrashUtils and
     * not rethrown.
     */
    public static void reportCrash(Context context, Throwable throwable) {
        try {
            checkNotNull(context);
        } catch (Exception e) {
            Log.e("CrashUtils", "Error adding exception to DropBox!", e);
        }
    }

    public static void checkTrue(String message, boolean condition) {
        if (!condition) {
            Failures.report(message);
        }
    }

    public static void checkCondition(boolean condition) {
        if (!condition) {
            Checks.fail();
        }
    }

    /**
     * The message is formatted only on failure, so a passing check does not pay for String.format.
     */
    public static void checkArgumentFormat(boolean condition, String messageFormat, Object... messageArgs) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(messageFormat, messageArgs));
        }
    }

    /**
     * Compares the calling thread's looper with the handler's; a thread without a looper appears
     * in the message as null current looper. The builder's capacity is both thread names plus 35
     * for the fixed text (18 for Must be called on, 17 for thread, but got) plus 1 for the final
     * period.
     */
    public static void checkCalledOnLooper(Handler handler) {
        String name;
        Looper myLooper = Looper.myLooper();
        if (myLooper != handler.getLooper()) {
            if (myLooper != null) {
                name = myLooper.getThread().getName();
            } else {
                name = "null current looper";
            }
            String name2 = handler.getLooper().getThread().getName();
            StringBuilder sb = new StringBuilder(String.valueOf(name2).length() + 35 + String.valueOf(name).length() + 1);
            StringFormatter.appendAll(sb, "Must be called on ", name2, " thread, but got ", name);
            AdDispatcher.appendSuffix(sb, ".");
            throw new IllegalStateException(sb.toString());
        }
    }

    /**
     * Passes only on the main thread; any other thread, including one without a looper, reports a
     * fatal failure.
     */
    public static void checkOnMainThread(String message) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return;
        }
        Failures.reportFatal(message);
    }

    public static void checkNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            Failures.report("Given String is empty or null");
        }
    }

    public static void checkNotEmptyWithMessage(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            Failures.report(message);
        }
    }

    /**
     * The inverse of checkOnMainThread: a thread without a looper passes, because its null looper
     * never equals the main looper.
     */
    public static void checkNotMainThread(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        Failures.reportFatal(message);
    }

    public static void checkNotNull(Object reference) {
        if (reference == null) {
            Preconditions2.fail("null reference");
        }
    }

    public static void checkNotNullWithMessage(Object reference, String message) {
        if (reference == null) {
            Preconditions2.fail(message);
        }
    }

    public static void checkConditionLogged(String str, boolean condition) {
        if (!condition) {
            Failures.reportFatal(str);
        }
    }

    public static void checkConditionOrCrash(boolean condition) {
        if (!condition) {
            ErrorReporter.report();
        }
    }

    /**
     * Opens the raw resource, copies it through copyStreamToFile and then closes the stream,
     * ignoring close errors. A copy error comes back as false, while a missing resource id
     * surfaces as the exception that openRawResource throws.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(file, inputStream);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Disk writes are allowed under StrictMode for the duration of the copy, and the previous
     * policy is restored in finally after the output is closed. The file is truncated and filled
     * in 1 KB chunks until read returns -1; an IOException is logged and returns false. The input
     * stream is left open for the caller.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }

    /**
     * Replays key dispatch by hand below API 28. On API 28 and later, and for callbacks that are
     * neither an Activity nor a Dialog once the root decor view declines, the event goes straight
     * to dispatchKeyEventPre28.dispatch. A null dispatcher returns false.
     */
    public static boolean dispatchKeyEvent(KeyDispatcher dispatchKeyEventPre28, View rootDecorView, Window.Callback callback, KeyEvent event) {
        KeyEvent.DispatcherState dispatcherState;
        if (dispatchKeyEventPre28 == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return dispatchKeyEventPre28.dispatch(event);
        }
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is Window.FEATURE_ACTION_BAR and key code 82 is KeyEvent.KEYCODE_MENU. The
            // menu key is first offered to the action bar's onMenuKeyEvent, which is found by
            // reflection and cached in the static fields.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (event.getKeyCode() == 82 && actionBar != null) {
                    // The flag is set even when the method is missing, so a failed lookup is not
                    // retried and this step is skipped from then on.
                    if (!menuKeyLookupDone) {
                        try {
                            AdUtil.onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        menuKeyLookupDone = true;
                    }
                    boolean handled = false;
                    if (onMenuKeyEventMethod != null) {
                        try {
                            Object result = onMenuKeyEventMethod.invoke(actionBar, event);
                            if (result != null) {
                                handled = ((Boolean) result).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    if (handled) {
                        return true;
                    }
                }
            }
            // The window, then the decor view's key handling, then the activity's own callbacks
            // through event.dispatch are tried in turn, stopping at the first one that consumes
            // the event.
            if (window.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView = window.getDecorView();
            if (KeyEvents.isHandled(decorView, event)) {
                return true;
            }
            if (decorView != null) {
                dispatcherState = decorView.getKeyDispatcherState();
            } else {
                dispatcherState = null;
            }
            return event.dispatch(activity, dispatcherState, activity);
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // The dialog's private mOnKeyListener field is found once and made accessible. Its
            // listener gets the event before the dialog's window does.
            if (!onKeyListenerLookedUp) {
                try {
                    AdUtil.onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    AdUtil.onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                onKeyListenerLookedUp = true;
            }
            DialogInterface.OnKeyListener onKeyListener = null;
            Field field = AdUtil.onKeyListenerField;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e) {
                }
            }
            if (onKeyListener != null) {
                if (onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                    return true;
                }
            }
            Window window2 = dialog.getWindow();
            if (window2.superDispatchKeyEvent(event)) {
                return true;
            }
            View decorView2 = window2.getDecorView();
            if (KeyEvents.isHandled(decorView2, event)) {
                return true;
            }
            if (decorView2 != null) {
                dispatcherState = decorView2.getKeyDispatcherState();
            } else {
                dispatcherState = null;
            }
            return event.dispatch(dialog, dispatcherState, dialog);
        }
        if (rootDecorView != null && KeyEvents.isHandled(rootDecorView, event)) {
            return true;
        }
        return dispatchKeyEventPre28.dispatch(event);
    }

    public static final EnumSetHolder createEnumSet(Enum[] values) {
        values.getClass();
        return new EnumSetHolder(values);
    }

    /**
     * Runs the query through a cursor opened on the session and closes it exactly once. On failure
     * the throwable is passed to closeSuppressed and rethrown; on success the cursor is closed
     * with no pending error.
     */
    public static final void withSession(SessionSource sessionSource, String str) {
        sessionSource.getClass();
        Cursor2 queryCursor = sessionSource.openCursor(str);
        try {
            queryCursor.execute();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseUtils.closeSuppressed(queryCursor, th);
            }
        }
        CloseUtils.closeSuppressed(queryCursor, null);
    }

    /**
     * Rejects, in order, a null cipher suite, a TLS_NULL or SSL_NULL suite, a null protocol and
     * protocol NONE; each one reports and gives null. Peer certificates fall back to the empty
     * list when the peer is unverified, and local ones when none were sent. Both arrays are copied
     * before being turned into lists.
     */
    public static TlsInfo createHandshakeInfo(SSLSession session) {
        List peerCertificatesList;
        List list = CollectionDefaults.emptyList;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (!cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") && !cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                OkHttp3CipherSuite cipherSuiteInfo = OkHttp3CipherSuite.registry.forJavaName(cipherSuite);
                String protocol = session.getProtocol();
                if (protocol != null) {
                    if (!"NONE".equals(protocol)) {
                        OkHttp3TlsVersion tlsVersion = AppPrefs.forName(protocol);
                        try {
                            Certificate[] peerCertificates = session.getPeerCertificates();
                            peerCertificatesList = peerCertificates != null ? ListFactory.toList(Arrays.copyOf(peerCertificates, peerCertificates.length)) : list;
                        } catch (SSLPeerUnverifiedException e) {
                            peerCertificatesList = list;
                        }
                        Certificate[] localCertificates = session.getLocalCertificates();
                        if (localCertificates != null) {
                            list = ListFactory.toList(Arrays.copyOf(localCertificates, localCertificates.length));
                        }
                        return new TlsInfo(tlsVersion, cipherSuiteInfo, list, new CoyCertChainCertificateHolder(peerCertificatesList, (byte) 1));
                    }
                    ErrorReporter.fail("tlsVersion == NONE");
                    return null;
                }
                Failures.reportFatal("tlsVersion == null");
                return null;
            }
            ErrorReporter.fail(AppPrefs.withPrefix(cipherSuite, "cipherSuite == "));
            return null;
        }
        Failures.reportFatal("cipherSuite == null");
        return null;
    }

    /**
     * Tries up to 100 names of the form .font<pid>-<tid>-<i> in the cache directory, such as
     * .font1234-1240-0. createNewFile succeeds only for a name that does not exist yet, and an
     * IOException moves on to the next index. Returns null without a cache directory or when all
     * 100 names are taken.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, Texts.concat(prefix, i));
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Maps the whole content read-only. The descriptor and stream are closed on return, and the
     * mapping stays valid after its channel closes. A null descriptor or any IOException gives
     * null.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (descriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(descriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Always throws; for example, code 5 with message busy gives Error code: 5, message: busy.
     */
    public static final void throwSqlError(int errorCode, String errorMessage) {
        throw new SQLException(Texts.concat("Error code: ", errorCode).concat(", message: ".concat(errorMessage)));
    }

    /**
     * Installs the context's thread-local state, calls the two-argument function with the receiver
     * and a continuation wrapper bound to that context, and restores the previous state in finally
     * even if the call throws. A COROUTINE_SUSPENDED result is returned as is.
     */
    public static final Object withContext(CoroutineContext coroutineContext, Object receiver, Object threadState, Function2 function2, Continuation continuation) {
        Object previousState = ThreadContext.enter(coroutineContext, threadState);
        Object result;
        try {
            ContinuationWrapper continuationWrapper = new ContinuationWrapper(continuation, coroutineContext);
            CardinalFormatter.setArity(2, function2);
            result = function2.invoke(receiver, continuationWrapper);
        } finally {
            ThreadContext.restore(coroutineContext, previousState);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            continuation.getClass();
        }
        return result;
    }

    /**
     * Reflection caches for dispatchKeyEvent. Each flag records that its lookup was tried, so a
     * missing method or field stays null and is not searched for again.
     */
    public static boolean menuKeyLookupDone = false;
    public static Method onMenuKeyEventMethod = null;
    public static boolean onKeyListenerLookedUp = false;

    public static Field onKeyListenerField = null;

    public static final AlphaSet sequenceFactory = new AlphaSet((byte) 2);
    public static final Aborting bufferFactory = new Aborting((byte) 16);
    public static final DashFormat sparseFactory = new DashFormat((byte) 5);

    public static HandlerTarget handlerTarget;
    public static ActiveCallback activeCallback;
}
