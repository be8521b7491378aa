/*
 * Gathers static helpers that share little beyond the class: a byte-string option trie built by
 * buildOptionsTree through the recursive writeTrie, an HTTP date parser driven by findDelimiter,
 * font-family XML parsing backed by skipElement and loadBase64Arrays, lenient message formatting,
 * identifier escaping and suffix matching, coroutine job helpers, reflective dispatch of
 * permission callbacks, a Binder call for a map camera update, and Java-serialized HashMaps stored
 * as Base64 text. The one shared mutable state is the static cameraUpdateFactory, which
 * newLatLngZoom needs set first. Instances carry a kind byte that toString uses to pick its
 * output, and subclasses supply createDelegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;

import com.google.android.gms.maps.model.LatLng;
import com.ixbezo.compasspro.MainActivity;
import com.ixbezo.compasspro.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ByteCodec {
    /**
     * Read by newLatLngZoom on each call and passed to checkNotNullWithMessage with a
     * not-initialized message, so it has to be assigned before any camera update is built.
     */
    public static CameraUpdateFactoryProxy cameraUpdateFactory;
    public static final SdkCoreLocation sdkCoreLocation = new SdkCoreLocation(4,
            "https://googleads.g.doubleclick.net/mads/static/mad/sdk/native/sdk-core-v40-loader.html",
            "gads:sdk_core_location");
    public static final DefaultTagHolder defaultTag = new DefaultTagHolder((byte) 0x15);

    /**
     * Set by subclasses through the constructor; toString treats 0x10 as a request for the
     * serialized default map and falls back to Object's form for any other value.
     */
    public final byte kind;

    public ByteCodec(byte kind) {
        this.kind = kind;
    }

    /**
     * For kind 0x10 the text is the Base64 of the Java-serialized createDefaultMap result, the
     * same form decodeHashMap reads back; an IOException while writing yields null instead of a
     * string.
     */
    @Override
    public String toString() {
        String encoded;
        switch (kind) {
            case 0x10:
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ObjectOutputStream oos = new ObjectOutputStream(out);
                    oos.writeObject(createDefaultMap());
                    // Closing before toByteArray flushes the object stream's internal block buffer
                    // into out; reading the bytes earlier could return a truncated stream.
                    oos.close();
                    byte[] data = out.toByteArray();
                    // Base64.DEFAULT wraps lines; decodeHashMap decodes with the same flag, so the
                    // round trip matches.
                    encoded = Base64.encodeToString(data, Base64.DEFAULT);
                    return encoded;
                }
                catch (IOException e) {
                    return null;
                }
            default:
                return super.toString();
        }
    }

    /**
     * Keys 0 and 1 both start at the Long value 0; being an instance method, it can be overridden
     * to change what toString serializes.
     */
    public HashMap createDefaultMap() {
        HashMap<Integer, Object> defaults = new HashMap<>();
        defaults.put(0, 0L);
        defaults.put(1, 0L);
        return defaults;
    }

    public abstract Delegate createDelegate();

    public static JobImpl newJob() {
        return new JobImpl(null);
    }

    /**
     * Any exception from the loader, checked or not, is rethrown wrapped in AdsDynamiteException,
     * so callers catch a single type.
     */
    public static DynamiteModuleLoader loadAdsDynamiteModule(Context context) {
        try {
            return DynamiteModuleLoader.load(context, DynamiteModuleLoader.DEFAULT_VERSION_POLICY,
                    "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new AdsDynamiteException(e);
        }
    }

    // Writes the trie node for options[fromIndex, toIndex) into node; child nodes follow it.
    public static void writeTrie(
                                long nodeOffset, ByteWriter node, int byteIndex, ArrayList<OptionItem> options,
                                int fromIndex, int toIndex, ArrayList<Integer> indexes) {

        // Layout, counted in 4-byte ints: a select node is choiceCount, prefixIndex, choiceCount
        // bytes, then choiceCount targets; a scan node is -prefixLength, prefixIndex, prefixLength
        // bytes, then one target. A target of zero or more is an option index in caller order; a
        // negative target is minus the absolute int offset of a child node. nodeOffset is the
        // absolute int offset where node's buffer starts, so offsets stay valid once child buffers
        // are appended. The range must be non-empty and sorted.
        if (fromIndex >= toIndex) {
            Failures.failRequirement("Failed requirement.");
            return;
        }
        // Every option in the range must be at least byteIndex bytes long, because bytes before
        // byteIndex were already matched by parent nodes.
        for (int i = fromIndex; i < toIndex; i++) {
            if (options.get(i).size() < byteIndex) {
                Failures.failRequirement("Failed requirement.");
                return;
            }
        }
        OptionItem from = options.get(fromIndex);
        OptionItem to = options.get(toIndex - 1);
        int prefixIndex;
        // Options are sorted, so one that ends exactly at byteIndex sorts first; it becomes this
        // node's prefixIndex, the match if input stops here, and is dropped from the range.
        // Without such an option prefixIndex is -1.
        if (byteIndex == from.size()) {
            prefixIndex = indexes.get(fromIndex).intValue();
            fromIndex++;
            from = options.get(fromIndex);
        } else {
            prefixIndex = -1;
        }
        if (from.getByte(byteIndex) != to.getByte(byteIndex)) {
            // Equal bytes are adjacent in sorted order, so counting changes between neighbours
            // gives the distinct bytes; bytes a, a, b, c give 3.
            int selectChoiceCount = 1;
            for (int i = fromIndex + 1; i < toIndex; i++) {
                if (options.get(i - 1).getByte(byteIndex) != options.get(i).getByte(byteIndex)) {
                    selectChoiceCount++;
                }
            }
            // Children start right after this node: the ints already in node, plus its base
            // offset, plus 2 header ints, plus one byte and one target per choice. For an empty
            // node at offset 0 with 3 choices that is 0 + 0 + 2 + 6 = 8.
            long childNodesOffset = node.size / 4L + nodeOffset + 2L + selectChoiceCount * 2;
            node.writeInt(selectChoiceCount);
            node.writeInt(prefixIndex);
            for (int i = fromIndex; i < toIndex; i++) {
                byte rangeByte = options.get(i).getByte(byteIndex);
                if (i == fromIndex || rangeByte != options.get(i - 1).getByte(byteIndex)) {
                    // Bytes are stored unsigned, 0 to 255, in ascending order, one per distinct
                    // value.
                    node.writeInt(rangeByte & 0xff);
                }
            }
            ByteWriter childNodes = new ByteWriter();
            int rangeEnd;
            // Walks runs of options sharing the byte at byteIndex, writing one target per run in
            // the same order as the bytes above.
            for (int rangeStart = fromIndex; rangeStart < toIndex; rangeStart = rangeEnd) {
                byte rangeByte = options.get(rangeStart).getByte(byteIndex);
                rangeEnd = toIndex;
                for (int i = rangeStart + 1; i < toIndex; i++) {
                    if (rangeByte != options.get(i).getByte(byteIndex)) {
                        rangeEnd = i;
                        break;
                    }
                }
                // A run holding a single option that ends right after this byte needs no child:
                // the target is that option's caller index.
                if (rangeStart + 1 == rangeEnd && byteIndex + 1 == options.get(rangeStart).size()) {
                    node.writeInt(indexes.get(rangeStart).intValue());
                } else {
                    // childNodes.size grows as earlier runs are written, so each child gets the
                    // next free absolute offset; it is negated to tell it apart from an option
                    // index.
                    node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
                    writeTrie(childNodesOffset, childNodes, byteIndex + 1, options, rangeStart, rangeEnd, indexes);
                }
            }
            // Child subtrees are appended after the whole node, matching the childNodesOffset
            // computed above.
            node.write(childNodes);
            return;
        }
        // Scan node: all options share this byte. The common run of the first and last option
        // bounds the shared prefix of every option between them, since they are sorted; for abc
        // and abd at byteIndex 0 the prefix is ab, length 2.
        int min = Math.min(from.size(), to.size());
        int prefixLength = 0;
        for (int i = byteIndex; i < min && from.getByte(i) == to.getByte(i); i++) {
            prefixLength++;
        }
        // Two header ints, prefixLength bytes, then one target; the negative length written next
        // marks a scan node.
        long childNodesOffset = node.size / 4L + nodeOffset + 2L + prefixLength + 1L;
        node.writeInt(-prefixLength);
        node.writeInt(prefixIndex);
        int scanEnd = byteIndex + prefixLength;
        for (int i = byteIndex; i < scanEnd; i++) {
            node.writeInt(from.getByte(i) & 0xff);
        }
        // With one option left, it must end exactly where the scanned prefix ends, and its caller
        // index becomes the target; anything else fails the check.
        if (fromIndex + 1 == toIndex) {
            if (scanEnd == options.get(fromIndex).size()) {
                node.writeInt(indexes.get(fromIndex).intValue());
                return;
            }
            Failures.failCheck("Check failed.");
            return;
        }
        ByteWriter childNodes = new ByteWriter();
        // The remaining options continue at scanEnd in a child node; for abc and abd that child is
        // a select node on c and d.
        node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
        writeTrie(childNodesOffset, childNodes, scanEnd, options, fromIndex, toIndex, indexes);
        node.write(childNodes);
    }

    /**
     * Expects the parser to sit on a START_TAG, counted as depth 1, and returns after reading its
     * matching END_TAG, past any nested elements.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
            }
        }
    }

    // Returns the first index in [start, end) whose character is (valid == false) or is not
    // (valid == true) a date character, or end if there is none.
    public static int findDelimiter(String text, int start, int end, boolean valid) {
        int idx = start;
        for (; idx < end; idx += 1) {
            char c = text.charAt(idx);
            // Control characters other than tab, anything from 0x7F up, ASCII letters and digits,
            // and the colon count as date characters; space, comma, hyphen, slash, tab and other
            // ASCII punctuation act as delimiters. For Nov 06 the first token ends at the space,
            // index 3.
            boolean isDateChar =
                (c < ' ' && c != '\t')
                || c >= '\u007f'
                || (c <= '9' && '0' <= c)
                || (c <= 'z' && 'a' <= c)
                || (c <= 'Z' && 'A' <= c)
                || c == ':';
            if (isDateChar == !valid)
                return idx;
        }

        return end;
    }

    /**
     * Splits input up to end into tokens of date characters and tests each against the time,
     * day-of-month, month and year patterns in that order; a field is filled by the first token
     * that matches it, and later matches for a filled field are ignored. Two-digit years are
     * widened, each field is range-checked, and the result is milliseconds since the epoch in the
     * StringFormat.UTC zone. A failed check calls failRequirement and returns 0.
     */
    public static long parseHttpDate(int end, String input) {
        int index = findDelimiter(input, 0, end, false);
        Matcher matcher = OkDate.TIME_PATTERN.matcher(input);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        int delimiterEnd;
        for (; index < end; index = findDelimiter(input, delimiterEnd, end, false)) {
            delimiterEnd = findDelimiter(input, index + 1, end, true);
            // Limits matches() to the current token, so a pattern has to match the whole token
            // rather than a stretch of the string.
            matcher.region(index, delimiterEnd);
            if (hour == -1 && matcher.usePattern(OkDate.TIME_PATTERN).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            }
            else if (dayOfMonth == -1 && matcher.usePattern(OkDate.DAY_OF_MONTH_PATTERN).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            }
            else if (month == -1 && matcher.usePattern(OkDate.MONTH_PATTERN).matches()) {
                Pattern monthPattern = OkDate.MONTH_PATTERN;
                String monthName = matcher.group(1).toLowerCase(Locale.US);
                // The month number is the position of the lower-cased name in the pattern's own
                // source text divided by 4, and it is treated as 1-based when set on the calendar
                // below.
                month = monthPattern.pattern().indexOf(monthName) / 4;
            }
            else if (year == -1 && matcher.usePattern(OkDate.YEAR_PATTERN).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }

            // Steps past the delimiter character the token ended on before the loop searches for
            // the next token.
            delimiterEnd++;
        }
        // Two-digit years: 70 to 99 map to 1970 to 1999 and 0 to 69 to 2000 to 2069, so 94 becomes
        // 1994 and 12 becomes 2012. A year widened by the first test is at least 1970 and skips
        // the second.
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // A missing year stays -1 and fails here, as does any year before 1601; the checks below
        // likewise reject fields never found, since those remain -1.
        if (year < 1601) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        if (month == -1) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        if (dayOfMonth < 1 || dayOfMonth >= 32) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        if (hour < 0 || hour >= 24) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        if (minute < 0 || minute >= 60) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        if (second < 0 || second >= 60) {
            Failures.failRequirement("Failed requirement.");
            return 0L;
        }
        // Non-lenient, so an impossible date such as day 31 of a 30-day month makes
        // getTimeInMillis throw instead of rolling over. The field numbers are Calendar's YEAR,
        // MONTH (0-based, hence month - 1), DAY_OF_MONTH, HOUR_OF_DAY, MINUTE, SECOND and
        // MILLISECOND.
        Calendar calendar =
            new GregorianCalendar(StringFormat.UTC);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Links a new collector to upstream: the collector keeps a reference back, and an
     * AdRequestWrapper around it is registered as an upstream listener on the direct executor
     * before dispatchListeners runs, so the new listener is among those dispatched.
     */
    public static ResultCollector createCollector(SourceTask upstream) {
        ResultCollector collector = new ResultCollector();
        collector.source = upstream;
        AdRequestWrapper proc = new AdRequestWrapper(collector, (byte) 12);
        // getClass() serves as a null check here: a null upstream throws NullPointerException
        // before any listener is registered.
        upstream.getClass();
        ListenerEntry newChild = new ListenerEntry(DirectExecutor.INSTANCE, proc);
        upstream.listeners.add(newChild);
        upstream.dispatchListeners();
        return collector;
    }

    /**
     * Does nothing when the context holds no job under JobKey.KEY.
     */
    public static final void cancelJob(CoroutineContext coroutineContext, CancellationException cause) {
        Job job = (Job) coroutineContext.get(JobKey.KEY);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Throws the job's own cancellation exception when the context's job is no longer active; a
     * context without a job passes.
     */
    public static final void ensureNotCancelled(CoroutineContext coroutineContext) {
        Job job = (Job) coroutineContext.get(JobKey.KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Both getClass() calls just reject null arguments; completion is not otherwise used, and the
     * block's result is returned directly.
     */
    public static final Object invokeBlock(SuspendBlock block, Continuation completion) {
        block.getClass();
        completion.getClass();
        return block.invoke();
    }

    /**
     * onCancelling is passed through to invokeOnCompletion; on the adapter path, the handler's own
     * isOnCancelling answer picks a cancelling or a completion adapter around a reference to its
     * invoke method.
     */
    public static final DisposableHandle invokeOnCancellation(Job job, boolean onCancelling, CancelHandler handler) {
        if (job instanceof Job) {
            return job.invokeOnCompletion(onCancelling, handler);
        }
        boolean cancellingOnly = handler.isOnCancelling();
        HandlerReference invokeHandler = new HandlerReference(1, handler, CancelHandler.class, "invoke",
                "invoke(Ljava/lang/Throwable;)V", 0, (byte) 1);
        job.getClass();

        return job.invokeOnCompletion(onCancelling,
                cancellingOnly ? new CancellingHandlerAdapter(invokeHandler) : new CompletionHandlerAdapter(invokeHandler));
    }

    /**
     * Binder call: latLng and the zoom f are written into a request parcel and sent as transaction
     * code 9, and the reply's strong binder is wrapped as the CameraUpdate's IObjectWrapper. The
     * reply is recycled once read, and a RemoteException is handed to RemoteExceptions.rethrow.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float f) {
        try {
            CameraUpdateFactoryDelegate delegate = cameraUpdateFactory;
            AdUtil.checkNotNullWithMessage(delegate, "CameraUpdateFactory is not initialized");
            Parcel request = delegate.obtainParcel();
            ParcelHelper.writeParcelable(request, latLng);
            request.writeFloat(f);
            Parcel reply = delegate.transact(request, 9);
            IObjectWrapper newLatLngZoom = ObjectWrapperStub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return new CameraUpdate(newLatLngZoom);
        } catch (RemoteException e) {
            RemoteExceptions.rethrow(e);
            return null;
        }
    }

    /**
     * Produces the options in caller order plus an int trie from writeTrie. With no options the
     * trie is 0, -1: a select node with no choices and no prefix match.
     */
    public static OptionTree buildOptionsTree(OptionItem... it) {
        if (it.length == 0) {
            return new OptionTree(new OptionItem[0], new int[]{0, -1});
        }

        // writeTrie and the prefix pruning below need sorted input; the caller's order is kept
        // separately through indexes.
        ArrayList<OptionItem> sorted = new ArrayList<OptionItem>(new ArrayAsCollection(it, false));
        if (sorted.size() > 1) {
            Collections.sort(sorted);
        }

        int size = sorted.size();
        ArrayList<Integer> indexes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            indexes.add(Integer.valueOf(-1));
        }
        // For each caller item, a binary search finds its position in the sorted list and indexes
        // records the caller position there, so indexes maps sorted position to caller index.
        int callerIndex = 0;
        for (OptionItem selected : it) {
            int toIndex = sorted.size();
            int listSize = sorted.size();
            if (toIndex < 0) {
                Failures.failRequirement("fromIndex (0) is greater than toIndex (" + toIndex + ").");
                return null;
            }
            if (toIndex > listSize) {
                throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + listSize + ").");
            }
            int low = 0;
            int high = toIndex - 1;
            int position;
            while (true) {
                if (low > high) {
                    position = -(low + 1);
                    break;
                }
                // The unsigned shift halves low + high without going negative if the sum
                // overflows.
                position = low + high >>> 1;
                int cmp = ResolverOne.compareValues((Comparable) sorted.get(position), selected);
                if (cmp < 0) {
                    low = position + 1;
                } else if (cmp > 0) {
                    high = position - 1;
                } else {
                    break;
                }
            }
            indexes.set(position, callerIndex);
            callerIndex++;
        }
        // The shortest option sorts first, so checking one element is enough to reject an empty
        // option.
        if (sorted.get(0).size() <= 0) {
            Failures.failRequirement("the empty byte string is not a supported option");
            return null;
        }

        int next;
        // Prunes options hidden behind a shorter prefix. Following options that start with
        // sorted[a] are inspected: equal length means a duplicate and fails; a longer one given
        // later by the caller is removed, because the prefix, listed first, would be selected
        // before it. For caller order ab, abc the abc entry is dropped; for abc, ab both stay.
        for (int a = 0; a < sorted.size(); a = next) {
            OptionItem prefix = sorted.get(a);
            next = a + 1;
            int b = next;
            while (b < sorted.size()) {
                OptionItem candidate = sorted.get(b);
                candidate.getClass();
                prefix.getClass();
                // The scan stops at the first candidate not starting with prefix; in sorted order
                // none after it can start with it.
                if (!candidate.rangeEquals(prefix, prefix.size())) {
                    break;
                }

                if (candidate.size() == prefix.size()) {
                    AdDispatcher.failWith(candidate, "duplicate option: ");
                    return null;
                }

                if (indexes.get(b).intValue() > indexes.get(a).intValue()) {
                    sorted.remove(b);
                    indexes.remove(b);
                } else {
                    // b advances only when nothing was removed, because a removal shifts the next
                    // candidate into position b.
                    b++;
                }
            }
        }

        ByteWriter trie = new ByteWriter();
        ByteCodec.writeTrie(0L, trie, 0, sorted, 0, sorted.size(), indexes);

        // trie.size counts bytes, so dividing by 4 gives the int count; the ints are read back in
        // the order written.
        int trieSize = (int) (trie.size / 4L);
        int[] trieArray = new int[trieSize];
        for (int i = 0; i < trieSize; i++) {
            trieArray[i] = trie.readInt();
        }
        // The returned options are a copy of the caller's array in caller order, matching the
        // option indexes stored in the trie.
        return new OptionTree(Arrays.copyOf(it, it.length), trieArray);
    }

    /**
     * permissions and granted are parallel arrays, and a result of 0, the platform's
     * PERMISSION_GRANTED value, marks a grant. For each target, a MainActivity starts its location
     * tracker if anything was granted and is given the denied list if anything was denied.
     * Annotated callbacks run only when at least one permission was granted and none was denied.
     */
    public static void runAnnotatedMethods(int requestCode, String[] permissions, int[] granted, Object... targets) {
        ArrayList<String> grantedList = new ArrayList<>();
        ArrayList<String> deniedList = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (granted[i] == 0) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }

        for (Object object : targets) {
            if (!grantedList.isEmpty() && object instanceof MainActivity) {
                ((LocationTracker) ((MainActivity) object).locationTracker.getValue()).start();
            }
            if (!deniedList.isEmpty() && object instanceof MainActivity) {
                ((MainActivity) object).onPermissionsDenied(deniedList);
            }
            if (!grantedList.isEmpty() && deniedList.isEmpty()) {
                Class clazz = object.getClass();
                boolean isView;
                // Only classes whose simple name ends in an underscore are checked against
                // HasViews; when that class cannot be loaded the object is treated as not
                // generated.
                if (object.getClass().getSimpleName().endsWith("_")) {
                    try {
                        isView = Class.forName("org.androidannotations.api.view.HasViews").isInstance(object);
                    } catch (ClassNotFoundException e) {
                        isView = false;
                    }
                } else {
                    isView = false;
                }
                // Generated AndroidAnnotations subclasses carry the annotations on their superclass.
                if (isView) {
                    clazz = clazz.getSuperclass();
                }
                // Walks the class and every superclass, invoking each declared method whose
                // OnPermissionGranted value equals requestCode; inaccessible methods are made
                // accessible first.
                while (clazz != null) {
                    for (Method method : clazz.getDeclaredMethods()) {
                        OnPermissionGranted annotation = method.getAnnotation(OnPermissionGranted.class);
                        if (annotation != null && annotation.value() == requestCode) {
                            if (method.getParameterTypes().length > 0) {
                                // A method with parameters aborts the whole dispatch with a
                                // RuntimeException, while access and invocation failures are just
                                // logged and the walk continues.
                                throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                            }
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(object, new Object[0]);
                            } catch (IllegalAccessException e) {
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                            } catch (InvocationTargetException e2) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e2);
                            }
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            }
        }
    }

    /**
     * A resource id of 0 or an empty typed array gives an empty list. If the first entry is a
     * reference, the resource is read as an array of string arrays, one decoded list per nonzero
     * nested id; otherwise the resource itself is one string array and the result holds a single
     * list. Each string is Base64-decoded to bytes.
     */
    public static List loadBase64Arrays(Resources resources, int resourceId) {
        if (resourceId == 0) {
            return Collections.emptyList();
        }

        ArrayList<ArrayList<byte[]>> result;
        TypedArray typedArray = resources.obtainTypedArray(resourceId);

        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }

            result = new ArrayList();
            // Only the first entry's type decides the layout for the whole array.
            if (typedArray.getType(0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); i++) {
                    int nestedResource = typedArray.getResourceId(i, 0);
                    if (nestedResource != 0) {
                        String[] base64Array = resources.getStringArray(nestedResource);
                        ArrayList resourceData = new ArrayList<byte[]>();
                        for (String base64 : base64Array) {
                            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
                            resourceData.add(decoded);
                        }
                        result.add(resourceData);
                    }
                }
                return result;
            }

            int idx = resourceId;
            String[] base64Array = resources.getStringArray(idx);
            ArrayList resourceData = new ArrayList<byte[]>();
            for (String base64 : base64Array) {
                byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
                resourceData.add(decoded);
            }
            result.add(resourceData);
        } finally {
            // Runs on every path, including the early empty return inside the try.
            typedArray.recycle();
        }

        return result;
    }

    /**
     * Advances to the first start tag, which must be font-family, then returns a provider-backed
     * entry when authority, provider package and query are all set, or else a family built from
     * its font children, or null when there is no font child.
     */
    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;

        while (true) {
            type = parser.next();
            if (type == XmlPullParser.START_TAG || type == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            // Attribute indices refer to FontStyleables.FONT_FAMILY; the fetch strategy defaults
            // to 1 and the timeout to 500 when absent.
            TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY);

            String authority = array.getString(0);
            String providerPackage = array.getString(5);
            String query = array.getString(6);
            String fallbackQuery = array.getString(2);
            int cert = array.getResourceId(1, 0);
            int fetchStrategy = array.getInteger(3, 1);
            int fetchTimeout = array.getInteger(4, 500);
            String systemFontFamily = array.getString(7);
            array.recycle();

            if (authority != null && providerPackage != null && query != null) {
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipElement(parser);
                }
                // The resource id read from index 1 is decoded by loadBase64Arrays; 0 yields an
                // empty list.
                List base64Sets = loadBase64Arrays(resources, cert);

                FontProviderRequest fallbackRequest = null;
                // A fallback request is built only when a fallback query is given, and it shares
                // authority, package and decoded sets with the main request.
                if (fallbackQuery != null) {
                    fallbackRequest = new FontProviderRequest(authority, providerPackage, fallbackQuery, base64Sets);
                }

                return new ProviderFontFamilyEntry(
                    new FontProviderRequest(authority, providerPackage, query, base64Sets),
                    fallbackRequest, fetchStrategy, fetchTimeout, systemFontFamily
                );
            }

            List fonts = new ArrayList();
            while (parser.next() != XmlPullParser.END_TAG) {
                // Text and other non-tag events between children are passed over.
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("font")) {
                    TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.FONT_FAMILY_FONT);

                    // Each attribute is read from a preferred index and, when that one is absent,
                    // from an alternate one; weight defaults to 400, italic is true only for the
                    // value 1, and the TTC index defaults to 0.
                    int weightAttr = fontAttrs.hasValue(8) ? 8 : 1;
                    int weight = fontAttrs.getInt(weightAttr, 400);

                    int italicAttr = fontAttrs.hasValue(6) ? 6 : 2;
                    boolean isItalic = 1 == fontAttrs.getInt(italicAttr, 0);

                    int ttcAttr = fontAttrs.hasValue(9) ? 9 : 3;
                    String variationSettings = fontAttrs.getString(fontAttrs.hasValue(7) ? 7 : 4);

                    int ttcIndex = fontAttrs.getInt(ttcAttr, 0);

                    int fontAttr = fontAttrs.hasValue(5) ? 5 : 0;
                    int resId = fontAttrs.getResourceId(fontAttr, 0);
                    // The same attribute supplies both the resource id and its string form, so a
                    // font can be given either way.
                    String fileName = fontAttrs.getString(fontAttr);
                    fontAttrs.recycle();

                    while (parser.next() != XmlPullParser.END_TAG) {
                        skipElement(parser);
                    }
                    fonts.add(new FontFileEntry(weight, ttcIndex, resId, fileName, variationSettings, isItalic));
                    continue;
                }
                // Child elements other than font are skipped whole.
                skipElement(parser);
            }
            if (fonts.isEmpty()) {
                return null;
            }
            return new FontFileFamilyEntry((FontFileEntry[]) fonts.toArray(new FontFileEntry[0]));
        }
        skipElement(parser);
        return null;
    }

    /**
     * Each argument is first turned into a string in place, so the caller's args array is changed;
     * null becomes the text null, and a failing toString is logged and replaced by a placeholder
     * naming the class, identity hash and exception class.
     */
    public static String formatMessage(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            String converted;

            if (arg == null) {
                converted = "null";
            } else {
                try {
                    converted = arg.toString();
                } catch (Exception e) {
                    String fallback = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for " + fallback,
                        e
                    );
                    converted = "<" + fallback + " threw " + e.getClass().getName() + ">";
                }
            }
            args[i] = converted;
        }

        StringBuilder result = new StringBuilder(template.length() + (16 * args.length));
        int searchFrom = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            // Each %s takes the next argument in order. For template a %s b with args 1 and 2 the
            // text is a 1 b [2]; for %s %s with just 1 it is 1 %s, the unused token kept as
            // written.
            int nextToken = template.indexOf("%s", searchFrom);
            if (nextToken == -1) {
                break;
            }
            result.append(template, searchFrom, nextToken);
            result.append(args[argIndex++]);
            searchFrom = nextToken + 2;
        }

        result.append(template, searchFrom, template.length());
        // Arguments left over once the template has no more %s are appended after it inside
        // brackets, separated by commas.
        if (argIndex < args.length) {
            result.append(" [");
            result.append(args[argIndex++]);
            for (int j = argIndex; j < args.length; j++) {
                result.append(", ");
                result.append(args[j]);
            }
            result.append(']');
        }
        return result.toString();
    }

    // Wraps the name in backticks when it is reserved or not a plain identifier.
    public static final String escapeIdentifier(Name name) {
        // Keywords from ReservedWords.KEYWORDS are escaped; other names stay bare only if each
        // char is a letter, digit or underscore and the first code point can start a Java
        // identifier. So my-name, 1abc and an empty name get backticks, while my_name is returned
        // as is.
        name.getClass();
        String text = name.asString();

        if (!ReservedWords.KEYWORDS.contains(text)) {
            int i = 0;
            while (true) {
                if (i >= text.length()) {
                    if (text.length() == 0 || !Character.isJavaIdentifierStart(text.codePointAt(0))) {
                        break;
                    }
                    return name.asString();
                }
                char c = text.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_') {
                    break;
                }

                i++;
            }
        }
        return "`".concat(name.asString()).concat("`");
    }

    /**
     * Segments are joined with dots after each is escaped, so segments foo and a-b give foo, a
     * dot, then a-b wrapped in backticks.
     */
    public static final String renderFqName(List pathSegments) {
        StringBuilder sb = new StringBuilder();

        for (Name segment : (List<Name>) pathSegments) {
            if (sb.length() > 0) {
                sb.append(".");
            }

            sb.append(ByteCodec.escapeIdentifier(segment));
        }

        return sb.toString();
    }

    /**
     * Strips each prefix and compares what remains. Equal suffixes give newPrefix plus the first
     * suffix, suffixes accepted by matchesOptionalSuffix give the same with ! appended, and a
     * missing prefix or any other suffix gives null. For first a/X, second b/X? and newPrefix c/
     * the result is c/X!.
     */
    public static final String matchSuffixes(String first, String firstPrefix, String second, String secondPrefix, String newPrefix) {
        first.getClass();
        second.getClass();
        if (first.startsWith(firstPrefix) && second.startsWith(secondPrefix)) {
            String firstSuffix = first.substring(firstPrefix.length());
            String secondSuffix = second.substring(secondPrefix.length());
            String combined = newPrefix.concat(firstSuffix);
            if (firstSuffix.equals(secondSuffix)) {
                return combined;
            }
            if (matchesOptionalSuffix(firstSuffix, secondSuffix)) {
                return combined.concat("!");
            }
        }
        return null;
    }

    /**
     * In attribute mode, present is first if the set holds it, else second if held, else null; the
     * result is null when present equals first and attribute equals second, otherwise attribute
     * or, when that is null, present. Outside attribute mode the set, with attribute added when
     * given, is passed to singleOrNull.
     */
    public static final Object selectSingleValue(Set values, Object first, Object second, Enum attribute, boolean isAttribute) {
        if (isAttribute) {
            Object present = values.contains(first) ? first : (values.contains(second) ? second : null);

            if (ObjectEquality.areEqual(present, first) && ObjectEquality.areEqual(attribute, second)) {
                return null;
            }
            return attribute == null ? present : attribute;
        }
        return CollectionUtils.singleOrNull(
                attribute != null ? CollectionUtils.toSet(MiscUtils.plusElement(values, attribute)) : values);
    }

    public static final boolean matchesOptionalSuffix(String a, String b) {
        a.getClass();
        b.getClass();
        // True in three cases, shown for a = T: b equals T after StringRepeater.replace
        // substitutes empty text for ?, b is T?, or b is (T)?.
        return a.equals(StringRepeater.replace(b, "?", "")) || b.endsWith("?") && a.concat("?").equals(b) || ("(" + a + ")?").equals(b);
    }

    /**
     * Null or empty input gives null, as does a decode failure, which is logged; the Base64 text
     * toString writes for kind 0x10 round-trips here. A stored object that is not a HashMap throws
     * ClassCastException, which is not caught.
     */
    public static HashMap decodeHashMap(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                ByteArrayInputStream byteInput = new ByteArrayInputStream(
                    Base64.decode(str.getBytes(), Base64.DEFAULT)
                );
                ObjectInputStream objectInput = new ObjectInputStream(byteInput);
                Object result = objectInput.readObject();
                return (HashMap) result;
            }
        } catch (IOException | ClassNotFoundException e) {
            Log.d("aj3", "decode object failure");
        }
        return null;
    }
}
