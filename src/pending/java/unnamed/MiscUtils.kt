/*
 * Gathers loosely related helpers: resolving a vq2 from an expression type, registering collectors
 * on futures behind a flag, typed Bundle storage, repeated-field reads and set building. A
 * coroutine group merges contexts, starts blocks undispatched under a timeout and turns only a
 * call's own timeout into null. Fixed audio tables feed getFrameSize. The descriptor builders
 * report null required arguments through reportNull, which always throws, so the
 * NullPointerException after each such call is never reached.
 */
package unnamed

import android.os.Bundle
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import sun.misc.Unsafe

/**
 * A qq0 yields its x field, a vq2 is returned as is, and any other result of type.l() calls
 * bp0.i() and gives null.
 */
fun getTopLevelFile(type: ExpressionType): vq2? {
	val l = type.l()
	if (l is qq0) {
		return l.x
	} else if (l is vq2) {
		return l
	} else {
		bp0.i()
		return null
	}
}

/**
 * Same dispatch as getTopLevelFile, except that a qq0 yields its y field.
 */
fun getPackageFile(type: ExpressionType): vq2? {
	val l = type.l()
	if (l is qq0) {
		return l.y
	} else if (l is vq2) {
		return l
	} else {
		bp0.i()
		return null
	}
}

/**
 * Does nothing unless x84.c.d() returns true, and a non-Boolean result fails the cast; otherwise
 * an ox5 built from the lx5.s wrapper and an oj4 around collector is registered to run on dn4.g.
 */
fun collectWhenEnabled(future: ExecutorFuture, collector: fm5) {
	if (x84.c.d() as Boolean) {
		val wrapped = lx5.s(future)
		val listener = oj4(collector, 18.toByte())
		val executor: cn4 = dn4.g
		wrapped.a(ox5(wrapped, listener, 0.toByte()), executor)
	}
}

/**
 * Same gate, wrapping and executor as collectWhenEnabled; only the listener differs, a ki6 holding
 * filter, collector and skipUnmatched in x, y and w.
 */
fun collectWithFilter(future: ExecutorFuture, filter: im5, collector: fm5, skipUnmatched: Boolean) {
	if (x84.c.d() as Boolean) {
		val wrapped = lx5.s(future)
		val listener = ki6()
		listener.x = filter
		listener.y = collector
		listener.w = skipUnmatched
		val executor: cn4 = dn4.g
		wrapped.a(ox5(wrapped, listener, 0.toByte()), executor)
	}
}

/**
 * Only Double and Long keep their type; every other value, Int and Float included, is stored as
 * its toString() under "value", so 5 as an Int comes back as the String "5".
 */
fun Bundle.putValueInBundle(value: Any) {
	if (value !is Double) {
		if (value !is Long) {
			putString("value", value.toString())
		} else {
			putLong("value", value)
		}
	} else {
		putDouble("value", value)
	}
}

@JvmName("getTypedValueOrDefault")
fun Bundle.getTypedValueOrDefault(key: String, clazz: Class<*>, defaultValue: Any?): Any? {
	// An absent key or null entry gives defaultValue, but a present value of the wrong type is
	// reported through f.n and gives null, not the default. isAssignableFrom accepts subclasses,
	// so asking for Number matches a stored Long.
	val value: Any = get(key) ?: return defaultValue
	if (clazz.isAssignableFrom(value.javaClass)) {
		return value
	} else {
		val typeName: String? = clazz.canonicalName
		val valueName: String? = value.javaClass.canonicalName
		f.n("Invalid conditional user property field type. '" + key + "' expected [" + typeName + "] but was [" + valueName + "]")
		return null
	}
}

fun getStatusCode(state: AdRequestState): Int {
	// A q86.Q(state) result of 1 or 2 maps to 7, every other result to 23.
	return when (q86.Q(state) - 1) {
		0, 1 -> 7
		else -> 23
	}
}

@JvmName("getPairAt")
fun at1.getPairAt(index: Int): xu {
	return xu.e(h(index), j(index))
}

@JvmName("getNameAt")
fun at1.getNameAt(index: Int): zs1 {
	return zs1.d(getString(index))
}

@JvmName("getFieldIfPresent")
fun hx0.getFieldIfPresent(field: jx0): Any? {
	return if (l(field)) k(field) else null
}

/**
 * A missing list counts as size 0, so an index at or past the end returns null instead of
 * throwing, while a negative index passes the check and fails in List.get. A non-repeated
 * descriptor sends its message to f.m and returns null.
 */
@JvmName("getRepeatedFieldElement")
fun hx0.getRepeatedFieldElement(field: jx0, index: Int): Any? {
	o(field)
	val extensions: ao0 = w
	val descriptor: ix0 = field.d
	val fields: tr2 = extensions.a
	if (descriptor.y) {
		val current = fields.get(descriptor)
		if (index < (if (current == null) 0 else (current as List<*>).size)) {
			// The field and its repeated flag are checked again before reading; a list that is
			// null at this point throws IndexOutOfBoundsException.
			o(field)
			if (descriptor.y) {
				val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
				return field.a((repeated as List<*>).get(index))
			}
			f.m("getRepeatedField() can only be called on repeated fields.")
		}
		return null
	}
	f.m("getRepeatedField() can only be called on repeated fields.")
	return null
}

fun identityHexString(value: Any?): String {
	// System.identityHashCode ignores any overridden hashCode and gives 0 for null, so null yields
	// "0".
	return Integer.toHexString(System.identityHashCode(value))
}

@JvmField
var sharedExecutor: ExecutorService? = null

@JvmField
val LOCK: Any = Any()

@JvmField
val CHANNEL_CODES: IntArray = intArrayOf(1, 2, 3, 6)

@JvmField
val SAMPLE_RATES_MPEG1: IntArray = intArrayOf(48000, 44100, 32000)

@JvmField
val SAMPLE_RATES_MPEG2: IntArray = intArrayOf(24000, 22050, 16000)

@JvmField
val CHANNEL_COUNTS: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

/**
 * getFrameSize indexes this table and FRAME_SIZE_FACTORS with the same bitrate index below 19, so
 * both must keep 19 entries in step.
 */
@JvmField
val BITRATES_MPEG1: IntArray = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384,
	448, 512, 576, 640)

@JvmField
val FRAME_SIZE_FACTORS: IntArray = intArrayOf(69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696,
	835, 975, 1114, 1253, 1393)

@JvmField
val DEFAULT_INSTANCE: DefaultTagHolder = DefaultTagHolder(11.toByte())

@JvmName("singleton")
fun <T> singleton(element: T): Set<T> {
	// Collections.singleton returns an immutable set, so add or remove on the result throws
	// UnsupportedOperationException.
	return Collections.singleton(element)
}

/**
 * Entries of set come first in their iteration order, then element; an element already present
 * leaves the size unchanged.
 */
fun plusElement(set: Set<*>, element: Any?): LinkedHashSet<Any?> {
	val result = LinkedHashSet<Any?>(hn1.D(set.size + 1))
	result.addAll(set)
	result.add(element)
	return result
}

fun plus(set: Set<*>, elements: Iterable<*>): LinkedHashSet<Any?> {
	// A Collection's size gives an exact capacity hint, while any other Iterable is assumed to
	// double the set: a 3-element set plus a 2-element list asks hn1.D(5), plus a non-collection
	// hn1.D(6).
	val count: Int? = if (elements is Collection<*>) elements.size else null
	val size = if (count != null) set.size + count else set.size * 2
	val result = LinkedHashSet<Any?>(hn1.D(size))
	result.addAll(set)
	uw.t0(result, elements)
	return result
}

@JvmField
val FEATURES: Array<sn0> = arrayOf(
	sn0("name_ulr_private", 1L),
	sn0("name_sleep_segment_request", 1L),
	sn0("get_last_activity_feature_id", 1L),
	sn0("support_context_feature_id", 1L),
	sn0("get_current_location", 2L),
	sn0("get_last_location_with_request", 1L),
	sn0("set_mock_mode_with_callback", 1L),
	sn0("set_mock_location_with_callback", 1L),
	sn0("inject_location_with_callback", 1L),
	sn0("location_updates_with_callback", 1L),
	sn0("use_safe_parcelable_in_intents", 1L),
	sn0("flp_debug_updates", 1L),
	sn0("google_location_accuracy_enabled", 1L),
	sn0("geofences_with_callback", 1L),
	sn0("location_enabled", 1L)
)

fun safeToString(continuation: j30): String {
	// An sg0 uses its own toString() alone; otherwise the text gets "@" and the identity hex
	// appended. If toString() throws, the throwable is wrapped in lh2, and when nh2.a reports it
	// the class name replaces the toString() text.
	if (continuation is sg0) return continuation.toString()
	val result: Any = try {
		continuation.toString() + "@" + identityHexString(continuation)
	} catch (t: Throwable) {
		lh2(t)
	}
	return (if (nh2.a(result) != null) {
		continuation.javaClass.name + '@' + identityHexString(continuation)
	} else result) as String
}

fun lookupClassDescriptor(key: z2): td0 {
	// A key missing from i61.d falls back to ud0.f(key) on every lookup; nothing is stored back
	// into the map.
	val descriptor = i61.d.get(key) as td0?
	if (descriptor == null) {
		return ud0.f(key)
	}
	return descriptor
}

fun withContextSuspend(context: g40, block: tv0, cont: j30): Any? {
	val oldContext: g40 = cont.context
	// The contexts are combined with C unless context.B reports true, when xs4.k merges them. Then
	// an unchanged context runs block directly under bm2, a changed one with the same cx1.y
	// element runs under f73 with mz2 state swapped in, and a different cx1.y element starts
	// dispatched under ug0.
	val newContext: g40 = if (!(context.B(false, bx(2.toByte())) as Boolean)) {
		oldContext.C(context)
	} else {
		xs4.k(oldContext, context, false)
	}
	aj3.g(newContext)
	val result: Any?
	if (newContext === oldContext) {
		val coroutine = bm2(cont, newContext)
		result = ux6.n(coroutine, coroutine, block)
	} else {
		val interceptorKey = cx1.y
		if (!w41.b(newContext.E(interceptorKey), oldContext.E(interceptorKey))) {
			// another dispatcher: start dispatched and suspend unless already completed
			val coroutine = ug0(cont, newContext)
			try {
				tg0.a(xw1.q((block as nk).k(coroutine, coroutine)), l73.a)
			} catch (e: Throwable) {
				// A failure while starting is first delivered to the coroutine as an lh2 result
				// and then rethrown to the caller.
				coroutine.b(lh2(e))
				throw e
			}
			var unsafe: Unsafe
			var offset: Long
			// The int at ug0.A settles who finishes: 0 is undecided, and a successful swap to 1
			// claims suspension. Reading 2 means the block already completed, so its unwrapped
			// value is returned or its ay cause thrown; any other non-zero value goes to f.n. A
			// failed swap means the value changed meanwhile, so the loop reads it again.
			do {
				unsafe = vd.a
				offset = ug0.A
				val decision = unsafe.getIntVolatile(coroutine, offset)
				if (decision != 0) {
					if (decision == 2) {
						val value = w71.a(coroutine.F())
						if (value is ay) {
							throw value.a
						}
						return value
					}
					f.n("Already suspended")
					return null
				}
			} while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1))
			return p40.COROUTINE_SUSPENDED
		}
		val coroutine = f73(cont, newContext)
		val coroutineContext: g40 = coroutine.y
		val oldValue = mz2.c(coroutineContext, null)
		// The finally restores the value saved by mz2.c even when block throws.
		result = try {
			ux6.n(coroutine, coroutine, block)
		} finally {
			mz2.a(coroutineContext, oldValue)
		}
	}
	return result
}

/** Starts [block] undispatched under [coroutine] and arms its timeout. */
fun setupTimeout(coroutine: c03, block: tv0): Any? {
	// The handle from j(...) is registered through aj3.i, wrapped in hh0, before any of block
	// runs.
	val handle: fh0 = n50.e(coroutine.z.context).j(coroutine.A, coroutine, coroutine.y)
	aj3.i(coroutine, true, hh0(handle))
	var result: Any?
	try {
		// An nk block is invoked directly after p53.g(2, block), others go through xw1.A; a thrown
		// exception becomes an ay result instead of propagating.
		if (block !is nk) {
			result = xw1.A(block, coroutine, coroutine)
		} else {
			p53.g(2, block)
			result = block.invoke(coroutine, coroutine)
		}
	} catch (e: Throwable) {
		result = ay(e, false)
	}
	var returned: Any? = p40.COROUTINE_SUSPENDED
	// A suspended block, or a w71.b state from coroutine.O, returns COROUTINE_SUSPENDED. An ay
	// state is rethrown unless its cause is a b03 owned by this coroutine; then a failed block
	// rethrows its own exception, and a block that returned normally keeps its value.
	if (result !== returned) {
		val state = coroutine.O(result)
		if (state !== w71.b) {
			if (state is ay) {
				val cause = state.a
				if (cause !is b03 || cause.w !== coroutine) {
					throw cause
				}
				if (result is ay) {
					throw result.a
				}
			} else {
				result = w71.a(state)
			}
			returned = result
		}
	}
	return returned
}

@JvmName("withTimeoutOrNull")
fun withTimeoutOrNull(timeMillis: Long, block: i73, cont: l30): Any? {
	// A d03 whose B has the sign bit set is this call resuming and is reused with the bit cleared;
	// anything else gets a fresh frame. B then serves as the step label.
	val frame: d03 = if (cont is d03 && (cont.B and Int.MIN_VALUE) != 0) {
		cont.B = cont.B - Int.MIN_VALUE
		cont
	} else {
		d03(cont)
	}
	val pending = frame.A
	val timeoutRef: kd2
	val error: b03
	when (frame.B) {
		0 -> {
			nn4.v(pending)
			// A zero or negative timeout returns null without running block.
			if (timeMillis <= 0L) {
				return null
			}
			timeoutRef = kd2()
			try {
				// The kd2 and label 1 are stored before block starts, so a resumption enters case
				// 1 and can still match this call's coroutine.
				frame.z = timeoutRef
				frame.B = 1
				val coroutine = c03(timeMillis, frame)
				timeoutRef.w = coroutine
				return setupTimeout(coroutine, block)
			} catch (e: b03) {
				error = e
			}
		}
		1 -> {
			timeoutRef = frame.z
			try {
				nn4.v(pending)
				return pending
			} catch (e: b03) {
				error = e
			}
		}
		else -> {
			f.n("call to 'resume' before 'invoke' with coroutine")
			return null
		}
	}
	// only this call's own timeout turns into null
	if (error.w !== timeoutRef.w) {
		// A b03 raised for any other c03, such as an enclosing call's timeout, does not match and
		// goes on to that caller.
		throw error
	}
	return null
}

/** [timeout] is a raw duration value; it is rounded up to whole milliseconds. */
@JvmName("withTimeout")
fun withTimeout(timeout: Long, block: hc, cont: t32): Any? {
	val millis: Long
	if (timeout > 0L) {
		// Adding 999999 nanoseconds makes a partial millisecond count as a whole one. An odd
		// result not flagged by hi0.c is shifted right once, e.g. 2001 becomes 1000; any other
		// value is converted by hi0.e.
		val rounded = hi0.d(timeout, qh3.o(999999L, ji0.NANOSECONDS))
		millis = if ((rounded.toInt() and 1) == 1 && !hi0.c(rounded)) {
			rounded shr 1
		} else {
			hi0.e(rounded, ji0.MILLISECONDS)
		}
	} else {
		millis = 0L
	}
	// A zero or negative timeout throws b03 at once, where withTimeoutOrNull would return null.
	if (millis <= 0L) {
		throw b03("Timed out immediately", null)
	}
	return setupTimeout(c03(millis, cont), block)
}

fun indexToValue(value: Int): Int {
	// Maps 0, 1 and 2 to 1, 2 and 3; any other input, negatives included, falls back to 1.
	for (i in intArrayOf(1, 2, 3)) {
		if (i - 1 == value) return i
	}
	return 1
}

/**
 * With no style, one child returns the map's own entry, not a copy, and several children are
 * merged in order into a new ku3, with missing keys passing null to a. A given style is changed in
 * place. An empty child array returns style unchanged, null when style was null.
 */
fun combineNodes(style: ku3?, nodeChildren: Array<String?>?, globalStyles: Map<String?, ku3?>): ku3? {
	if (style == null) {
		if (nodeChildren == null) {
			return null
		}
		if (nodeChildren.size == 1) {
			return globalStyles.get(nodeChildren[0])
		} else if (nodeChildren.size > 1) {
			val combined = ku3()
			for (child in nodeChildren)
				combined.a(globalStyles.get(child))
			return combined
		}
	} else {
		if (nodeChildren != null && nodeChildren.size == 1) {
			style.a(globalStyles.get(nodeChildren[0]))
			return style
		} else if (nodeChildren != null && nodeChildren.size > 1) {
			for (child in nodeChildren)
				style.a(globalStyles.get(child))
		}
	}
	return style
}

fun checkNonNegative(name: String, value: Long) {
	// For example ("count", -1) throws "count (-1) must be >= 0".
	if (value < 0L) {
		throw IllegalArgumentException("$name ($value) must be >= 0")
	}
}

fun checkRoundingUnnecessary(condition: Boolean) {
	if (!condition) {
		throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
	}
}

/** Returns the frame size for a sample rate index and frame size code, or -1 if either is out of range. */
fun getFrameSize(sampleRateIndex: Int, frameSizeCode: Int): Int {
	// At 44100 only the low bit of frameSizeCode adds a word before doubling: index 1 with code 5
	// gives bitrate index 2 and (104 + 1) × 2 = 210. Elsewhere the bit is ignored: code 8 gives
	// bitrate 64, so 256 at 48000 and 384 at 32000.
	if (sampleRateIndex >= 0 && sampleRateIndex < 3 && frameSizeCode >= 0) {
		val bitrateIndex = frameSizeCode shr 1
		if (bitrateIndex < 19) {
			val sampleRate = SAMPLE_RATES_MPEG1[sampleRateIndex]
			if (sampleRate == 44100) {
				val words = FRAME_SIZE_FACTORS[bitrateIndex] + (frameSizeCode and 1)
				return words + words
			}
			val bitrate = BITRATES_MPEG1[bitrateIndex]
			if (sampleRate == 32000) {
				return bitrate * 6
			}
			return bitrate * 4
		}
	}
	return -1
}

/** Throws the error for a null argument or null return value identified by [index]. */
fun reportNull(index: Int) {
	// Indices 12, 23 and 25 use the return-value message with two arguments and throw
	// IllegalStateException; all others fill three and throw IllegalArgumentException, e.g. 32
	// names parameter 'owner' of createContextReceiverParameterForCallable.
	val isReturnValue = index == 12 || index == 23 || index == 25
	val format = if (!isReturnValue) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
	else "@NotNull method %s.%s must not return null"
	val args = arrayOfNulls<Any>(if (!isReturnValue) 3 else 2)
	args[0] = when (index) {
		1, 4, 8, 14, 16, 18, 31, 33, 35 -> "annotations"
		2, 5, 9 -> "parameterAnnotations"
		6, 11, 19 -> "sourceElement"
		10 -> "visibility"
		12, 23, 25 -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
		20 -> "containingClass"
		21 -> "source"
		22, 24, 26 -> "enumClass"
		27, 28, 29 -> "descriptor"
		30, 32, 34 -> "owner"
		else -> "propertyDescriptor"
	}
	args[1] = when (index) {
		12 -> "createSetter"
		23 -> "createEnumValuesMethod"
		25 -> "createEnumValueOfMethod"
		else -> "kotlin/reflect/jvm/internal/impl/resolve/DescriptorFactory"
	}
	when (index) {
		3, 4, 5, 6, 7, 8, 9, 10, 11 -> args[2] = "createSetter"
		// This branch must stay empty: the return-value array has only two slots, so writing
		// args[2] would throw ArrayIndexOutOfBoundsException.
		12, 23, 25 -> {
		}
		13, 14 -> args[2] = "createDefaultGetter"
		15, 16, 17, 18, 19 -> args[2] = "createGetter"
		20, 21 -> args[2] = "createPrimaryConstructorForObject"
		22 -> args[2] = "createEnumValuesMethod"
		24 -> args[2] = "createEnumValueOfMethod"
		26 -> args[2] = "createEnumEntriesProperty"
		27 -> args[2] = "isEnumValuesMethod"
		28 -> args[2] = "isEnumValueOfMethod"
		29 -> args[2] = "isEnumSpecialMethod"
		30, 31 -> args[2] = "createExtensionReceiverParameterForCallable"
		32, 33 -> args[2] = "createContextReceiverParameterForCallable"
		34, 35 -> args[2] = "createContextReceiverParameterForClass"
		else -> args[2] = "createDefaultSetter"
	}
	val message = String.format(format, *args)
	throw if (!isReturnValue) IllegalArgumentException(message) else IllegalStateException(message)
}

fun startAsync(scope: h30, block: tv0): ub0 {
	val context = xs4.y(scope, ck0.w)
	val deferred = ub0(context, true)
	// The block is started with DEFAULT, and the deferred is returned without waiting for it.
	deferred.c0(r40.DEFAULT, deferred, block)
	return deferred
}

/** Returns [value] if it holds any entries, otherwise the shared empty instance. */
fun orEmpty(value: mo2): mo2 {
	val entries: mm1 = value.w
	entries.b()
	if (entries.E > 0) {
		return value
	}
	return mo2.x
}

fun compactIfPossible(list: ArrayList<Any?>): List<*> {
	// An empty list gives the shared fk0.w and one element goes through ow.C0 and w41.s; larger
	// lists are trimmed in place and returned themselves, so the caller's list stays aliased.
	val size = list.size
	if (size != 0) {
		if (size != 1) {
			list.trimToSize()
			return list
		}
		return w41.s(ow.C0(list))
	}
	return fk0.w
}

fun createContextReceiverParameterForCallable(
	owner: oq?,
	receiverType: ExpressionType?,
	customLabelName: zs1?,
	annotations: j8?,
	index: Int
): mf1? {
	// Null owner and annotations are reported as indices 32 and 33, while a null receiverType just
	// yields null. The name is bt1.b joined to index by an underscore, so index 2 ends in "_2".
	if (owner == null) {
		reportNull(32)
		throw NullPointerException()
	}
	if (annotations == null) {
		reportNull(33)
		throw NullPointerException()
	}
	if (receiverType == null) {
		return null
	}
	val receiverValue = g30(owner, receiverType, customLabelName)
	val name = zs1.e(bt1.b + "_" + index)
	return mf1(owner, receiverValue, annotations, name)
}

fun createDefaultGetter(property: o62, annotations: j8?): r62 {
	// A null source from property.t() is reported by createGetter as index 19.
	return createGetter(property, annotations, true, property.t())
}

fun createDefaultSetter(property: o62, annotations: j8?): u62 {
	val parameterAnnotations: i8 = uz0.x
	val source = property.t()
	// Source is checked here as index 6, before createSetter receives empty parameter annotations
	// and the property's own visibility.
	if (source == null) {
		reportNull(6)
		throw NullPointerException()
	}
	return createSetter(property, annotations, parameterAnnotations, true, property.x(), source)
}

fun createEnumEntriesProperty(enumClass: hr1?): q62? {
	if (enumClass == null) {
		reportNull(26)
		throw NullPointerException()
	}
	val module: jr1 = qd0.d(enumClass)
	module.C0(cv2.a) as pv
	// Returns null when t83.o finds nothing for bu2.t in the enum's module; otherwise builds a
	// final property with visibility ud0.e and a getter, typed by entriesClass's constructor
	// applied to ku2(enumClass.P1()).
	val entriesClass: lv = t83.o(module, bu2.t) ?: return null
	val emptyAnnotations: i8 = uz0.x
	val visibility: td0 = ud0.e
	val name: zs1 = iu2.b
	val source: ms2 = enumClass.t()
	val modality = fr1.FINAL
	val property = q62.T2(enumClass, modality, visibility, false, name, 4, source)
	val getter = r62(property, emptyAnnotations, modality, visibility, false, false, false, 4, null, enumClass.t())
	property.W2(getter, null, null, null)
	val attributes: t43 = t43.y
	val typeConstructor: y43 = entriesClass.p0()
	val arguments: List<*> = Collections.singletonList(ku2(enumClass.P1()))
	val empty: List<*> = Collections.EMPTY_LIST
	property.Z2(li6.C(attributes, typeConstructor, arguments, false), empty, null, null, empty)
	getter.U2(property.S())
	return property
}

fun createEnumValueOfMethod(enumClass: hr1?): sq2 {
	if (enumClass == null) {
		reportNull(24)
		throw NullPointerException()
	}
	val emptyAnnotations: i8 = uz0.x
	val function = sq2.d3(enumClass, iu2.c, 4, enumClass.t())
	// The only parameter is named "value" at position 0 and typed sd0.e(enumClass).u(); the method
	// returns enumClass.P1().
	val parameter = v93(function, null, 0, emptyAnnotations, zs1.e("value"), sd0.e(enumClass).u(), false, false, false,
		null, enumClass.t())
	val empty: List<*> = Collections.EMPTY_LIST
	return function.f3(null, null, empty, empty, Collections.singletonList(parameter), enumClass.P1(), fr1.FINAL, ud0.e)
}

fun createEnumValuesMethod(enumClass: hr1?): sq2 {
	if (enumClass == null) {
		reportNull(22)
		throw NullPointerException()
	}
	val function = sq2.d3(enumClass, iu2.a, 4, enumClass.t())
	val empty: List<*> = Collections.EMPTY_LIST
	// Takes no parameters; the return type wraps enumClass.P1() through sd0.e(enumClass).g.
	return function.f3(null, null, empty, empty, empty, sd0.e(enumClass).g(enumClass.P1()), fr1.FINAL, ud0.e)
}

fun createExtensionReceiverParameterForCallable(owner: oq, receiverType: ExpressionType?, annotations: j8): mf1? {
	if (receiverType == null) {
		return null
	}
	// Unlike the context-receiver builder, no name is passed, and owner and annotations are not
	// checked for null.
	return mf1(owner, wm0(owner, receiverType), annotations)
}

fun createGetter(property: o62, annotations: j8?, isDefault: Boolean, source: ms2?): r62 {
	if (annotations == null) {
		reportNull(18)
		throw NullPointerException()
	}
	if (source == null) {
		reportNull(19)
		throw NullPointerException()
	}
	// Modality and visibility both come from the property; indices 18 and 19 report a null
	// annotations or source.
	return r62(property, annotations, property.q0(), property.x(), isDefault, false, false, 1, null, source)
}

fun createSetter(
	property: o62,
	annotations: j8?,
	parameterAnnotations: j8?,
	isDefault: Boolean,
	visibility: td0?,
	source: ms2?
): u62 {
	// Checks run in the order 8, 9, 10, 11, so only the first null argument is reported.
	if (annotations == null) {
		reportNull(8)
		throw NullPointerException()
	}
	if (parameterAnnotations == null) {
		reportNull(9)
		throw NullPointerException()
	}
	if (visibility == null) {
		reportNull(10)
		throw NullPointerException()
	}
	if (source == null) {
		reportNull(11)
		throw NullPointerException()
	}
	val setter = u62(property, annotations, property.q0(), visibility, isDefault, false, false, 1, null, source)
	// The setter's value parameter is built from the property type and parameterAnnotations and
	// stored in I.
	setter.I = u62.T2(setter, property.getType(), parameterAnnotations)
	return setter
}

/** True for kind 4 descriptors whose container is an enum class. */
fun isEnumClassMember(descriptor: iw0): Boolean {
	if (descriptor.J1() == 4) {
		val container: x90 = descriptor.E_2()
		if (qd0.n(container, av.ENUM_CLASS)) {
			return true
		}
	}
	return false
}

fun launch(scope: o40, context: g40, start: r40, block: tv0): zt2 {
	val newContext = xs4.y(scope, context)
	// A LAZY start gets an rg1 holding block, other modes a plain zt2; either is then passed to c0
	// with the chosen start.
	val job: zt2 = if (start == r40.LAZY) {
		rg1(newContext, block)
	} else {
		zt2(newContext, true)
	}
	job.c0(start, job, block)
	return job
}

/** Bit 0 of [mask] selects the default context, bit 1 the default start mode. */
fun launchWithDefaults(scope: o40, context: g40?, start: r40?, block: tv0, mask: Int): zt2 {
	// With mask 1, ck0.w replaces context but start must still be non-null, or !! throws
	// NullPointerException.
	return launch(
		scope,
		if ((mask and 1) != 0) ck0.w else context!!,
		if ((mask and 2) != 0) r40.DEFAULT else start!!,
		block
	)
}

fun launchOnViewLifecycle(fragment: jt0, state: jh1, block: tv0) {
	// fragment.v() supplies the lifecycle owner handed to launchOnLifecycle.
	launchOnLifecycle(fragment.v(), state, block)
}
