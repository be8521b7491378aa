/*
 * Groups unrelated helpers in a companion object: header and content-type checking and parsing,
 * cursor column lookup, detection of component dependency cycles, byte escaping, parsing of SEI
 * user-data payloads into track outputs, MediaFormat setters, hash mixing, and a clock read chosen
 * by the instance's kind byte. headersOf runs checkHeaderName and checkHeaderValue on each
 * name/value pair. parseSeiMessages hands accepted payloads to feedCeaSamples. The header checks
 * report a bad character and then return. checkRadix, parseContentType and resolveDependencies can
 * throw.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaFormat
import android.os.Build
import android.os.SystemClock
import android.os.UserManager
import java.nio.ByteBuffer
import java.util.Locale
import java.util.regex.Matcher
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.Volatile

/**
 * kind is read only by elapsedNanos. The companion members cannot see it.
 */
class CommonUtils2(val kind: Byte) {
    companion object {
        /**
         * Only characters from '!' through '~' are allowed. The first other character is reported
         * with its code, index and the name, and checking stops. For example, "Content Type" fails
         * at index 7 with 0x20.
         */
        fun checkHeaderName(name: String) {
            if (name.length > 0) {
                var i = 0
                while (i < name.length) {
                    val c: Char = name[i]
                    if ('!' > c || c >= '\u007f') {
                        Failures.report(
                            StringFormat.format(
                                "Unexpected char %#04x at %d in header name: %s",
                                c.code,
                                i,
                                name
                            )
                        )
                        return
                    }
                    i++
                }
            } else {
                Failures.log("name is empty")
            }
        }

        /**
         * Only null reaches Preconditions2.fail. Whether this method throws depends on that call.
         */
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                Preconditions2.fail(message)
            }
        }

        /**
         * Radix 2 through 36 passes. Radix 1 or 37 makes require throw IllegalArgumentException,
         * with the range in its message.
         */
        fun checkRadix(radix: Int) {
            require(!(2 > radix || radix >= 37)) {
                "radix " + radix + " was not in valid range " + IntProgression.fromClosedRange(
                    2,
                    36,
                    1
                )
            }
        }

        /**
         * Allows a tab and the characters 0x20 through 0x7E. The first other character is reported
         * and checking stops. For example, "a\nb" fails at index 1 with 0x0a.
         */
        fun checkHeaderValue(value: String?, name: String?) {
            // value!! throws NullPointerException for a null value before any character is
            // checked.
            for (i in value!!.indices) {
                val c: Char = value[i]
                if (c == '\t' || ' ' <= c && c < '\u007f') {
                    continue
                } else {
                    Failures.report(
                        AppPrefs.concat(
                            if (StringFormat.isEmpty(name)) "" else AppPrefs.concat(value, ": "),
                            StringFormat.format(
                                "Unexpected char %#04x at %d in %s value",
                                c.code,
                                i,
                                name
                            )
                        )
                    )
                    return
                }
            }
        }

        /**
         * Tries three passes and returns the first matching index: the exact name, then the name
         * in backticks, then on SDK 25 and below a column ending in ".name" or a backticked one
         * ending in ".name`".
         */
        fun findColumnIndex(cursor: Cursor2, name: String): Int {
            for (i in 0 until cursor.getColumnCount()) {
                if (name == cursor.getColumnName(i)) {
                    return i
                }
            }
            // For example, "id" matches a column reported as `id`.
            val quotedName = "`$name`"
            for (i in 0 until cursor.getColumnCount()) {
                if (quotedName == cursor.getColumnName(i)) {
                    return i
                }
            }
            // Older SQLite versions may report columns prefixed with their table name.
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val columnCount = cursor.getColumnCount()
                val suffix = "." + name
                val quotedSuffix = "." + name + "`"
                for (index in 0 until columnCount) {
                    val columnName = cursor.getColumnName(index)
                    // A column must be at least two characters longer than the name. For "id",
                    // ".id" (3 chars) is skipped but "u.id" (4 chars) can match.
                    if (columnName.length < name.length + 2) {
                        continue
                    } else if (!columnName.endsWith(suffix) && (columnName[0] != '`' || !columnName.endsWith(quotedSuffix))) {
                        continue
                    }
                    return index
                }
            }
            // -1 means that none of the passes matched.
            return -1
        }

        /**
         * Returns true on exact equality. Otherwise s must start with '(' and its outer group must
         * close exactly at the last character. The inner text, after StringTrimmer.trim, is then
         * compared with expected. For example, "( abc )" compares "abc".
         */
        fun matchesParenthesizedValue(s: String, expected: String?): Boolean {
            if (s == expected) return true
            if (s.length == 0) return false
            var parenDepth = 0
            for (i in s.indices) {
                val c: Char = s[i]
                if (i == 0 && c != '(') return false
                if (c == '(') {
                    ++parenDepth
                } else if (c == ')' && --parenDepth == 0 && i != s.length - 1) return false
            }
            // Unbalanced input such as "((a)" ends at depth 1 and returns false.
            return if (parenDepth != 0) false
            else AppPrefs.areEqual(StringTrimmer.trim(s.substring(1, s.length - 1)).toString(), expected)
        }

        /**
         * Works in three phases. It indexes component nodes by each provided key, links the nodes
         * through their mode-0 dependencies, and then repeatedly removes nodes that nothing
         * depends on. If the count of removed nodes differs from list.size, it throws
         * DependencyCycleException.
         */
        fun resolveDependencies(list: ArrayList<ComponentNode>) {
            val map: HashMap<NodeKey, HashSet<Node>> = HashMap<NodeKey, HashSet<Node>>(list.size)
            for (componentNode: ComponentNode in list) {
                // One Node is made per component and shared by every key that the component
                // provides.
                val componentNode2 = Node(componentNode)
                for (cls in componentNode.provided) {
                    val e: Boolean = componentNode.multi
                    val anapodoticalKey: NodeKey = NodeKey(cls, e)
                    if (!map.containsKey(anapodoticalKey)) {
                        map[anapodoticalKey] = HashSet()
                    }
                    val set = map[anapodoticalKey]!!
                    // A second provider fails only for a non-multi key. A multi key collects all
                    // of its providers.
                    if (!set.isEmpty() && !e) {
                        AdDispatcher.fail(cls, ".", "Multiple components provide ")
                        return
                    }
                    set.add(componentNode2)
                }
            }
            for (set2 in map.values) {
                for (node in set2) {
                    for (dependencyLike in node.component.dependencies) {
                        // Only dependencies with mode 0 create edges. A target that has no
                        // provider in map is skipped.
                        if (dependencyLike.mode != 0) {
                            continue
                        }
                        // The multi flag in the lookup key comes from kind == 2. It finds only
                        // providers registered with that same multi value.
                        val set3 = map[NodeKey(dependencyLike.target, dependencyLike.kind == 2)] ?: continue
                        for (node2 in set3) {
                            node.dependencies.add(node2)
                            node2.dependents.add(node)
                        }
                    }
                }
            }
            val set4: MutableSet<Node> = HashSet<Node>()
            for (set5 in map.values) {
                set4.addAll(set5)
            }
            // Repeatedly remove nodes nothing depends on; leftovers form a cycle.
            val set6: MutableSet<Node> = HashSet<Node>()
            for (node3 in set4) {
                if (node3.dependents.isEmpty()) {
                    set6.add(node3)
                }
            }
            // n counts the removed nodes. For example, if A needs B and B needs A, neither starts
            // with empty dependents, n stays 0, and 0 differs from 2, so the exception is thrown.
            var n = 0
            while (!set6.isEmpty()) {
                val node = set6.iterator().next()
                set6.remove(node)
                ++n
                for (node3 in node.dependencies) {
                    node3.dependents.remove(node)
                    if (node3.dependents.isEmpty()) {
                        set6.add(node3)
                    }
                }
            }
            if (n != list.size) {
                // Only nodes that still hold both dependents and dependencies go into the message.
                val list2 = ArrayList<Any?>()
                for (node2 in set4) {
                    if (!node2.dependents.isEmpty()) {
                        if (!node2.dependencies.isEmpty()) list2.add(node2.component)
                    }
                }
                throw DependencyCycleException("Dependency cycle detected: " + list2.toTypedArray().contentToString(), 2.toByte())
            }
        }

        /**
         * When ignoring case, compares both the uppercase forms and the lowercase forms of those
         * uppercase forms. For example, 'a' and 'A' match through 'A'.
         */
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) return true
            if (!ignoreCase) return false
            val upperCase: Char = c.uppercaseChar()
            val upperCase2: Char = other.uppercaseChar()
            return upperCase == upperCase2 || upperCase.lowercaseChar() == upperCase2.lowercaseChar()
        }

        /**
         * An empty collection gives " }". Otherwise the CollectionUtils join, passed through
         * TextUtils, is followed by "},".
         */
        fun joinLines(collection: Collection<*>): String {
            return if (!collection.isEmpty()) {
                TextUtils.toText(CollectionUtils.joinToString(collection, ",\n", "\n", "\n", null, 56)) + "},"
            } else {
                " }"
            }
        }

        /**
         * The type pattern must match at the start of s. Type and subtype are lowercased, then
         * parameters are read one by one until the end of s. The result keeps the original string,
         * and the parameters become a flat name/value array.
         */
        fun parseContentType(s: String): ContentType? {
            val matcher: Matcher = ContentType.typePattern.matcher(s)
            if (matcher.lookingAt()) {
                val group: String = matcher.group(1)
                val locale: Locale = Locale.US
                // Locale.US keeps the lowercasing independent of the device locale, for example of
                // Turkish rules for I.
                val type: String = group.lowercase(locale)
                val subtype: String = matcher.group(2).lowercase(locale)
                val list: MutableList<String?> = ArrayList<String?>()
                val matcher2: Matcher = ContentType.parameterPattern.matcher(s)
                // Each parameter match is anchored at i by lookingAt. Text that does not parse at
                // any point throws IllegalArgumentException quoting the rest of the input.
                var i: Int = matcher.end()
                while (i < s.length) {
                    matcher2.region(i, s.length)
                    require(matcher2.lookingAt()) { "Parameter is not formatted correctly: \"" + s.substring(i) + "\" for: \"" + s + "\"" }
                    val group2: String? = matcher2.group(1)
                    // A match without group 1 advances i but records nothing.
                    if (group2 == null) {
                        i = matcher2.end()
                    } else {
                        var group3: String? = matcher2.group(2)
                        if (group3 == null) {
                            group3 = matcher2.group(3)
                        } else if (group3.startsWith("'") && group3.endsWith("'") && group3.length > 2) {
                            group3 = group3.substring(1, group3.length - 1)
                        }
                        // Names land at even indices and values at odd indices.
                        list.add(group2)
                        list.add(group3)
                        i = matcher2.end()
                    }
                }
                val array: Array<String?> = list.toTypedArray()
                return ContentType(s, type, array)
            }
            // When the type does not match, ErrorReporter.reject is called and null is returned.
            val prefix = "No subtype found for: \""
            ErrorReporter.reject(s, prefix)
            return null
        }

        // Suspends and rethrows the exception from a task on the default dispatcher.
        suspend fun dispatchException(e: Exception) {
            // Returning COROUTINE_SUSPENDED suspends the caller. The caller continues only through
            // the continuation handed to ResumeTask on the default dispatcher.
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                DispatcherHolder.default.dispatch(continuation.context, ResumeTask(continuation, e, 5.toByte()))
                COROUTINE_SUSPENDED
            }
        }

        fun getDrawable(context: Context, i: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, i)
        }

        /**
         * Rethrows VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError.
         * Any other throwable returns normally so the caller can handle it.
         */
        fun rethrowIfFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            } else if (e is ThreadDeath) {
                throw e
            } else if (e is LinkageError) {
                throw e
            }
        }

        /**
         * isSpaceChar adds no-break spaces such as U+00A0, which Character.isWhitespace excludes.
         */
        fun isWhitespaceOrSpace(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * Needs an even count of strings in name, value order. A null entry is logged and gives
         * null. Each string is trimmed and each pair is checked before a Headers object is built.
         */
        fun headersOf(vararg ss: String?): Headers? {
            return if (ss.size % 2 == 0) {
                // The array is copied so that trimming does not write into the caller's array.
                val ss2: Array<String> = ss.copyOf() as Array<String>
                val size: Int = ss2.size
                var i = 0
                while (i < size) {
                    val s: String? = ss2[i]
                    if (s == null) {
                        Failures.log("Headers cannot be null")
                        return null
                    }
                    // Trimming happens before the checks, so leading and trailing whitespace is
                    // never reported.
                    ss2[i] = StringTrimmer.trim(s).toString()
                    ++i
                }
                // The loop visits j = 0, 2, 4, and so on, and stops after checking j == last. last
                // must therefore be an even index of a name.
                val last = SunEphemeris.progressionLastElement(0, ss2.size - 1, 2)
                if (last >= 0) {
                    var j = 0
                    while (true) {
                        val name = ss2[j]
                        val value = ss2[j + 1]
                        // The checks return Unit. After a report, headersOf goes on to the next
                        // pair and still builds Headers, unless the report call itself throws.
                        checkHeaderName(name)
                        checkHeaderValue(value, name)
                        if (j == last) {
                            break
                        }
                        j += 2
                    }
                }
                Headers(ss2 as Array<String?>)
            } else {
                Failures.log("Expected alternating header names and values")
                null
            }
        }

        /**
         * Quote, apostrophe and backslash get a backslash escape, and bytes 7 through 13 get their
         * letter escapes. Bytes 32 through 126 are copied as they are. All others become a
         * backslash and three octal digits.
         */
        fun escapeBytes(bytes: ByteString): String {
            val stringBuilder = StringBuilder(bytes.size())

            for (i in 0 until bytes.size()) {
                val byte = bytes.byteAt(i).toInt()
                when (byte) {
                    34 -> stringBuilder.append("\\\"")
                    39 -> stringBuilder.append("\\\'")
                    92 -> stringBuilder.append("\\\\")
                    7 -> stringBuilder.append("\\a")
                    8 -> stringBuilder.append("\\b")
                    9 -> stringBuilder.append("\\t")
                    10 -> stringBuilder.append("\\n")
                    11 -> stringBuilder.append("\\v")
                    12 -> stringBuilder.append("\\f")
                    13 -> stringBuilder.append("\\r")
                    else -> if (byte >= 32 && byte <= 126) {
                        stringBuilder.append(byte.toChar())
                    } else {
                        // Octal escape for non-printable bytes.
                        stringBuilder.append('\\')
                        // The masks give three octal digits. Byte 27 gives 0, 3, 3, so it is
                        // written as \033.
                        stringBuilder.append((((byte ushr 6) and 0x03) + 48).toChar())
                        stringBuilder.append((((byte ushr 3) and 0x07) + 48).toChar())
                        stringBuilder.append(((byte and 0x07) + 48).toChar())
                    }
                }
            }

            return stringBuilder.toString()
        }

        /**
         * Reads SEI messages until at most one byte is left. Each message has a payload type and
         * size, coded as sums of bytes. Only type 4 payloads of 8 bytes or more that pass the code
         * checks reach feedCeaSamples.
         */
        fun parseSeiMessages(time: Long, reader: DataReader, outputs: Array<TrackOutput?>) {
            while (true) {
                if (reader.bytesLeft() <= 1) {
                    return
                }
                var payloadType = 0
                // A byte of 255 adds to the sum and continues it. For example, 0xFF then 0x05
                // gives 260. Running out of bytes sets the value to -1.
                do {
                    if (reader.bytesLeft() == 0) {
                        payloadType = -1
                        break
                    }
                    val next = reader.readUnsignedByte()
                    payloadType += next
                } while (next == 255)
                var payloadSize = 0
                do {
                    if (reader.bytesLeft() == 0) {
                        payloadSize = -1
                        break
                    }
                    val next = reader.readUnsignedByte()
                    payloadSize += next
                } while (next == 255)
                // nextPosition is fixed before the payload is read, so the reader lands on the
                // next message however much the payload code consumed.
                var nextPosition = reader.position + payloadSize
                // A missing or oversized size logs and jumps to limit. The next loop pass then
                // finds no bytes and returns.
                if (payloadSize != -1 && payloadSize <= reader.bytesLeft()) {
                    if (payloadType == 4 && payloadSize >= 8) {
                        val countryCode = reader.readUnsignedByte()
                        val providerCode = reader.readUnsignedShort()
                        // The 4-byte identifier is present only for provider 49. For provider 47,
                        // one byte is skipped after the type code instead.
                        val userIdentifier: Int = if (providerCode == 49) reader.readInt() else 0
                        val userDataTypeCode = reader.readUnsignedByte()
                        if (providerCode == 47) {
                            reader.skipBytes(1)
                        }
                        // The payload is accepted only with country 181, provider 49 or 47, and
                        // type code 3. Provider 49 also needs identifier 1195456820.
                        var valid = countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3
                        if (providerCode == 49) {
                            valid = valid && userIdentifier == 1195456820
                        }
                        if (valid) {
                            feedCeaSamples(time, reader, outputs)
                        }
                    }
                } else {
                    DistanceFormatter.log("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    nextPosition = reader.limit
                }
                reader.setPosition(nextPosition)
            }
        }

        /**
         * Stores each array under "csd-0", "csd-1" and so on, in list order. ByteBuffer.wrap
         * shares the array rather than copying it.
         */
        fun setCodecSpecificData(format: MediaFormat, list: List<ByteArray>) {
            var i = 0
            while (i < list.size) {
                format.setByteBuffer(KeyFormat.concat("csd-", i), ByteBuffer.wrap(list[i] as ByteArray))
                i++
            }
        }

        /**
         * Feeds data only when bit 0x40 of the first byte is set. The low 5 bits give a count of
         * 3-byte units. For example, 0x45 gives 5 units, or 15 bytes.
         */
        fun feedCeaSamples(time: Long, reader: DataReader, outputs: Array<TrackOutput?>) {
            val x = reader.readUnsignedByte()
            if ((x and 0x40) != 0) {
                val i = x and 0x1f
                reader.skipBytes(1)
                val start = reader.position
                for (output in outputs) {
                    val i2 = i * 3
                    // The reader is rewound for each output, so every output receives the same
                    // bytes. A null entry in outputs throws at the !!.
                    reader.setPosition(start)
                    output!!.sampleData(i2, reader)
                    // time must not equal -9223372036854775807 before the sample is committed.
                    JsonAdapter.checkState(time != -9223372036854775807L)
                    output.sampleMetadata(time, 1, i2, 0, null)
                }
            }
        }

        /**
         * -1 means unset, and no key is written for it.
         */
        fun setIntegerIfValid(format: MediaFormat, s: String?, i: Int) {
            if (i != -1) {
                format.setInteger(s, i)
            }
        }

        /**
         * null and any object whose hash is 0 both give hashMix(0), which is 0.
         */
        fun nullSafeHash(obj: Any?): Int {
            return hashMix(obj?.hashCode() ?: 0)
        }

        // Murmur3-style bit mixing.
        fun hashMix(data: Int): Int {
            // Multiplying as Long and taking toInt keeps the low 32 bits, the same as a wrapping
            // 32-bit multiply. That result is rotated left by 15 and multiplied again.
            return ((data * 0xcc9e2d51L).toInt().rotateLeft(15) * 0x1b873593L).toInt()
        }

        val sessionIdKey: SessionIdKey = SessionIdKey("session_id")
        var userManager: UserManager? = null

        @Volatile
        var ready = false
        val byteTag26: BufferFactory = BufferFactory(26.toByte())
        val fallbackLogger: ServiceFactory = ServiceFactory(7.toByte())
    }

    /**
     * Kind 0 reads the nanosecond clock. Any other kind scales milliseconds, so 1500 ms gives
     * 1,500,000,000 and only whole-millisecond steps appear.
     */
    fun elapsedNanos(): Long {
        when(kind) {
            0.toByte() -> {
                return SystemClock.elapsedRealtimeNanos()
            }

            else -> {
                return SystemClock.elapsedRealtime() * 1000000L
            }
        }
    }
}
