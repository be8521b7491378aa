/*
 * Answers type-system queries for simple, flexible, captured and definitely-not-null types, mostly
 * by forwarding to TypeOps and adding only null checks, bound selection and list-kind dispatch on
 * top. The same class also serves small unrelated roles chosen through its interfaces:
 * window-inset padding, message-info lookup, response buffering, container construction selected
 * by the kind byte, and executor and cache-store creation. Its companion holds shared instances
 * per kind and static helpers for preference proto reading and writing, AES/CBC encryption with
 * Base64 framing, and length-prefixed protocol-name lists. The only mutable shared state is the
 * lazily created cipher, guarded by two locks that callers must take in a fixed order.
 */
package unnamed

import android.content.Context
import android.util.Base64
import android.util.Log
import android.view.View
import java.io.EOFException
import java.io.FileInputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.TreeMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.logging.Logger
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class TypeKindCodec(@JvmField val kind: Byte) : TypeSystemContext, Encoder, TypeEqualityChecker,
    ClassifierAccess, TypeArgumentAccess, MessageTypeChecker, TypeProjectionFactory,
    TypeKindResolver, TypeNullabilityPolicy, TypeMemberProvider, TypeBoundsResolver, TypeApproximator {

    /**
     * Secondary constructor fixes the kind at 29 and reads TypeConfig.label; the map it builds is
     * not kept, so neither value affects later behaviour.
     */
    constructor(config: TypeConfig) : this(29.toByte()) {
        val label: String = TypeConfig.label
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun possibleIntegerTypes(type: SimpleTypeMarker): Set<*> = TypeOps.possibleIntegerTypes(this, type)

    /**
     * Tries to view the type as a simple type and make it nullable; if either step yields null,
     * the input type is returned unchanged rather than failing.
     */
    fun makeSimpleTypeNullable(type: KotlinTypeMarker): KotlinTypeMarker {
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        if (simple != null) {
            val nullable: SimpleTypeBound? = TypeOps.withNullability(simple, true)
            if (nullable != null) return nullable
        }
        return type
    }

    override fun isStubType(type: SimpleTypeMarker): Boolean = TypeOps.isStubType(type)
    override fun capturedConstructor(type: CapturedTypeMarker): CapturedTypeConstructor = TypeOps.capturedConstructor(type)
    override fun originalType(bounds: FlexibleTypeBounds): SimpleTypeBound? = bounds.original

    /**
     * True only when the type is simple and TypeOps can view it as definitely-not-null; a flexible
     * type gives false because asSimpleType yields null for it.
     */
    override fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean {
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        return (if (simple != null) TypeOps.asDefinitelyNotNull(simple) else null) != null
    }

    override fun inspectSimpleType(type: SimpleTypeMarker) {
        TypeOps.inspectSimpleType(type)
    }

    override fun substitutionSupertypePolicy(type: SimpleTypeMarker): SupertypesPolicy = TypeOps.substitutionSupertypePolicy(this, type)
    override fun withNullability(type: SimpleTypeMarker, nullable: Boolean): SimpleTypeBound? = TypeOps.withNullability(type, nullable)

    /**
     * Looks up the Executor registered under the background qualifier and adapts it to a
     * dispatcher; the casts mean a missing or mistyped registration fails here.
     */
    override fun create(container: ServiceContainer): Any {
        val executor: Any = container.get(ServiceKey(BackgroundQualifier::class.java, Executor::class.java))
        return CommonUtils.asDispatcher(executor as Executor)
    }

    /**
     * Builds the store straight from the init record; the casts fail if context, name or access
     * were left null or set to another type.
     */
    override fun createCacheStore(init: CacheInit): CacheStore {
        return ConcurrentCacheStore(init.context as Context, init.name as String, init.access as CacheAccess, init.noBackup, init.allowDataLoss)
    }

    override fun argumentVariance(argument: TypeArgumentMarker): TypeVariance = TypeOps.argumentVariance(argument)

    override fun isClassType(type: SimpleTypeMarker): Boolean = TypeOps.isClassConstructor(TypeOps.typeConstructor(type))

    override fun unwrapType(type: KotlinTypeMarker): TypeResultMarker = TypeOps.unwrapType(type)
    override fun originalSimpleType(type: SimpleTypeMarker): SimpleTypeBound = TypeOps.originalSimpleType(type)

    /**
     * Always throws, so callers of this interface must not route error-type creation through this
     * implementation.
     */
    override fun createErrorType(k: ErrorKind, s: String, vq: SimpleTypeBound, vq1: SimpleTypeBound): KotlinTypeImpl {
        throw IllegalArgumentException("This method should not be used.")
    }

    override fun argumentType(argument: TypeArgumentMarker): TypeResultMarker = TypeOps.argumentType(argument)
    override fun parametersCount(constructor: TypeConstructorMarker): Int = TypeOps.parametersCount(constructor)
    override fun hasRecursiveBounds(parameter: TypeParameterMarker, constructor: TypeConstructorMarker): Boolean =
        TypeOps.hasRecursiveBounds(parameter, constructor)

    /**
     * Picks the upper bound of a flexible type, otherwise the type itself as a simple type; a type
     * that is neither makes the non-null assertion throw. Example: for a flexible (T..T?) this
     * returns T?.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeBound {
        val flexible: FlexibleTypeMarker? = TypeOps.asFlexibleType(type)
        if (flexible != null) {
            val upper: SimpleTypeBound? = TypeOps.upperBound(flexible)
            if (upper != null) return upper
        }
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        return simple!!
    }

    override fun simpleTypeConstructor(type: SimpleTypeMarker): ClassicTypeConstructor = TypeOps.typeConstructor(type)

    /**
     * Reports whether the type is simple and can be viewed as captured; asCapturedType below skips
     * the simple-type check and returns the view itself.
     */
    override fun isCapturedType(type: SimpleTypeMarker): Boolean {
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        return (if (simple != null) TypeOps.asCapturedType(this, simple) else null) != null
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? = TypeOps.asCapturedType(this, type)

    /**
     * Requires both the Nothing constructor and non-nullability, so Nothing? gives false while
     * plain Nothing gives true.
     */
    override fun isNothing(type: SimpleTypeMarker): Boolean =
        TypeOps.isNothingConstructor(typeConstructorOf(type)) && !TypeOps.isNullableType(type)

    /**
     * Intersects a list: empty fails, one element is returned as is, any error element yields an
     * error type naming the list, and otherwise the lower bounds are intersected.
     */
    override fun intersectTypes(types: ArrayList<*>): TypeResultMarker? {
        val size: Int = types.size
        if (size != 0) {
            if (size != 1) {
                // Lower bounds are collected first because both the all-simple and the flexible
                // result need them.
                val lowerBounds = ArrayList<SimpleTypeBound>(CollectionSizes.sizeOrDefault(types))
                var hasErrorType = false
                var hasFlexibleType = false
                for (item in types) {
                    val type = item as TypeResultMarker
                    hasErrorType = hasErrorType || CommonUtils.isErrorType(type)
                    val lowerBound: SimpleTypeBound
                    if (type is SimpleTypeBound) {
                        lowerBound = type
                    } else {
                        // Only simple and flexible types are expected; any other marker ends the
                        // method with null once the no-branch hook returns.
                        if (type !is FlexibleTypeMarker) {
                            Logger2.noWhenBranchMatched()
                            return null
                        }
                        lowerBound = type.lowerBound
                        hasFlexibleType = true
                    }
                    lowerBounds.add(lowerBound)
                }
                if (hasErrorType) {
                    return ErrorMessages.createErrorType(
                        ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES,
                        *arrayOf(types.toString())
                    )
                }
                val factory = IntersectionFactory.INSTANCE
                // With no flexible member the result is a plain intersection. Example: [A, B]
                // gives intersect([A, B]).
                if (!hasFlexibleType) {
                    return factory.intersect(lowerBounds)
                }
                // With at least one flexible member the result is flexible, bounded below by the
                // lower-bound intersection and above by the upper-bound one. Example: [A, (B..B?)]
                // gives flexible(intersect(A, B), intersect(A, B?)).
                val upperBounds = ArrayList<Any?>(CollectionSizes.sizeOrDefault(types))
                for (item in types) {
                    upperBounds.add(MiscUtils.upperIfFlexible(item as TypeResultMarker))
                }
                return Preconditions.flexibleType(factory.intersect(lowerBounds), factory.intersect(upperBounds))
            }
            return CollectionOps.single(types) as TypeResultMarker
        }
        // Reached only for an empty list; the null return follows only if the failure helper
        // returns.
        Failures.illegalState("Expected some types")
        return null
    }

    override fun asTypeArgument(type: KotlinTypeMarker): TypeProjectionEntry = TypeOps.asTypeArgument(type)

    /**
     * Adds the bottom inset to the stored bottom padding and the side insets to start and end,
     * then applies the result to the view; each call adds onto the values already held in padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: InsetsPadding): WindowInsetsCompat {
        val bottom = padding.bottom
        padding.bottom = insets.bottomInset() + bottom
        val registry: WeakHashMap<*, *> = ViewTags.registry
        var isRtl = false
        // Start and end are layout-relative, so in right-to-left layouts the right inset feeds
        // start and the left inset feeds end.
        if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true
        }
        val left = insets.leftInset()
        val right = insets.rightInset()
        // Example: left-to-right, left inset 10, right inset 0, start 16, end 8 gives start 26 and
        // end 8; right-to-left with the same numbers gives start 16 and end 18.
        padding.start += if (isRtl) right else left
        val paddingStart = padding.start
        padding.end += if (isRtl) left else right
        val paddingEnd = padding.end
        view.setPaddingRelative(paddingStart, padding.top, paddingEnd, padding.bottom)
        return insets
    }

    override fun getParameter(constructor: TypeConstructorMarker, index: Int): TypeParameterMarker = TypeOps.getParameter(constructor, index)
    override fun argumentsCount(type: KotlinTypeMarker): Int = TypeOps.argumentsCount(type)
    override fun isEqualTypeConstructors(first: TypeConstructorMarker, second: TypeConstructorMarker): Boolean =
        TypeOps.isEqualTypeConstructors(first, second)

    override fun isSupported(messageClass: Class<*>): Boolean = Message2::class.java.isAssignableFrom(messageClass)

    override fun identicalArguments(first: SimpleTypeMarker, second: SimpleTypeMarker): Boolean = TypeOps.identicalArguments(first, second)

    /**
     * Supported classes get their info from the default instance's dynamic method; any exception
     * there is reported and turned into null rather than thrown.
     */
    override fun messageInfoFor(messageClass: Class<*>): MessageInfoFactory? {
        if (Message2::class.java.isAssignableFrom(messageClass)) {
            try {
                return Message2.defaultInstanceOf(messageClass.asSubclass(Message2::class.java)).dynamicMethod(3) as MessageInfoFactory
            } catch (e: Exception) {
                AdDispatcher.reportError("Unable to get message info for " + messageClass.name, e)
                return null
            }
        }
        // Unsupported classes go to the argument-failure helper; null is returned only if that
        // helper returns.
        Failures.illegalArgument("Unsupported message type: " + messageClass.name)
        return null
    }

    override fun isErrorType(type: KotlinTypeMarker): Boolean = type is ErrorTypeMarker

    /**
     * Treats a null node and a node whose neighbors() gives null alike, both yielding the shared
     * empty iterable, so callers can always iterate.
     */
    override fun getNeighbors(current: Any?): Iterable<*> {
        val node = current as NeighborSource?
        val neighbors: Collection<*>? = if (node != null) node.neighbors() else null
        return neighbors ?: EmptyItems.INSTANCE
    }

    override fun isMarkedNullable(type: SimpleTypeMarker): Boolean = TypeOps.isMarkedNullable(type)
    override fun isCapturedTypeImpl(type: CapturedTypeMarker): Boolean = type is CapturedTypeImpl

    /**
     * Bounds-checks the index against the argument count, so a negative or too-large index yields
     * null instead of reaching TypeOps.getArgument.
     */
    override fun getArgumentOrNull(type: SimpleTypeMarker, index: Int): TypeArgumentMarker? {
        if (index >= 0 && index < TypeOps.argumentsCount(type)) {
            return TypeOps.getArgument(type, index)
        }
        return null
    }

    override fun areEqualConstructors(first: ClassicTypeConstructor, second: ClassicTypeConstructor): Boolean = first == second
    override fun isStarProjection(argument: TypeArgumentMarker): Boolean = TypeOps.isStarProjection(argument)

    /**
     * Argument lists come as either a simple type, counted through its arguments, or an
     * ArgumentList, counted by size; any other kind reports a failure naming its class.
     */
    override fun argumentListSize(list: TypeArgumentListMarker): Int {
        if (list is SimpleTypeMarker) return TypeOps.argumentsCount(list as KotlinTypeMarker)
        if (list is ArgumentList) return list.size
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val listClass: Class<*> = list.javaClass
        Failures.illegalArgumentWith(builder, ", ", TypeRegistry.instance.kotlinClassOf(listClass))
        // Zero is returned only if the failure helper returns instead of throwing.
        return 0
    }

    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker? = TypeOps.asFlexibleType(type)
    override fun asArgumentList(type: SimpleTypeMarker): TypeArgumentListMarker = TypeOps.asArgumentList(type)

    /**
     * Uses the type itself when it is simple, otherwise its flexible lower bound, so a flexible
     * (T..T?) reports the constructor of T.
     */
    override fun typeConstructorOf(type: KotlinTypeMarker): ClassicTypeConstructor {
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        return TypeOps.typeConstructor(simple ?: lowerBoundIfFlexible(type))
    }

    override fun inspectFlexibleType(type: KotlinTypeMarker) {
        TypeOps.asFlexibleType(type)
    }

    override fun isClassConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isClassConstructor(constructor)

    /**
     * Reads the whole response body into memory and rebuilds it with the same content type and
     * length, so the result can be read after the source is gone.
     */
    override fun convert(value: Any?): Any {
        val payload = value as ResponsePayload
        try {
            val buffer = ByteQueue()
            payload.source().readAll(buffer)
            val mediaKind: MediaKind? = payload.contentType()
            val length: Long = payload.contentLength()
            return BufferedPayload(mediaKind, length, buffer, 1.toByte())
        } finally {
            // Closing in finally releases the source whether or not reading the body succeeds.
            payload.close()
        }
    }

    override fun isAnyConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isAnyConstructor(constructor)
    override fun isDenotable(constructor: TypeConstructorMarker): Boolean = TypeOps.isDenotable(constructor)

    override fun prepareSimpleType(type: SimpleTypeMarker) {
        TypeOps.prepareSimpleType(type)
    }

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean = TypeOps.isProjectionNotNull(type)
    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus = TypeOps.captureStatus(type)
    override fun isNothingConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isNothingConstructor(constructor)

    /**
     * Converts the parameter's declared variance to the type-system variance enum through
     * VarianceConverter.
     */
    override fun parameterVariance(parameter: TypeParameterMarker): TypeVariance {
        val variance: Variance = parameter.variance()
        return VarianceConverter.toTypeVariance(variance)
    }

    /**
     * Uses the same list-kind dispatch as argumentListSize; for an ArgumentList the element is
     * cast, so a wrong element type fails here.
     */
    override fun argumentAt(list: TypeArgumentListMarker, index: Int): TypeArgumentMarker? {
        if (list is SimpleTypeMarker) return TypeOps.getArgument(list as KotlinTypeMarker, index)
        if (list is ArgumentList) {
            val item: Any? = list.get(index)
            return item as TypeArgumentMarker
        }
        val builder = StringBuilder("unknown type argument list type: ").append(list)
        val listClass: Class<*> = list.javaClass
        Failures.illegalArgumentWith(builder, ", ", TypeRegistry.instance.kotlinClassOf(listClass))
        return null
    }

    override fun isIntegerLiteralType(type: SimpleTypeMarker): Boolean =
        TypeOps.isIntegerLiteralConstructor(TypeOps.typeConstructor(type))

    override fun isCommonFinalClassConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isCommonFinalClassConstructor(constructor)
    override fun asSimpleType(type: KotlinTypeMarker): SimpleTypeBound? = TypeOps.asSimpleType(type)

    /**
     * Unwraps a definitely-not-null type to its original, falling back to the input when it is not
     * one or has no original.
     */
    override fun originalIfDefinitelyNotNull(type: SimpleTypeMarker): SimpleTypeMarker {
        val bounds: FlexibleTypeBounds? = TypeOps.asDefinitelyNotNull(type)
        if (bounds != null) {
            val original: SimpleTypeBound? = bounds.original
            if (original != null) return original
        }
        return type
    }

    override fun projectionOf(constructor: CapturedTypeConstructorImpl): TypeArgumentMarker = TypeOps.projectionOf(constructor)
    override fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker = TypeOps.getArgument(type, index)
    override fun isIntegerLiteralConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isIntegerLiteralConstructor(constructor)

    /**
     * True when the lower and upper bounds differ in nullability. Example: (String..String?) gives
     * false versus true, so the result is true; a plain simple type is its own bounds and gives
     * false.
     */
    override fun hasFlexibleNullability(type: TypeResultMarker): Boolean {
        return TypeOps.isMarkedNullable(lowerBoundIfFlexible(type)) != TypeOps.isMarkedNullable(upperBoundIfFlexible(type))
    }

    // Kind 17 builds sorted maps; every other kind builds lists.
    override fun construct(): Any {
        when (kind.toInt()) {
            17 -> return TreeMap<Any?, Any?>()
            else -> return ArrayList<Any?>()
        }
    }

    override fun upperBound(type: FlexibleTypeMarker): SimpleTypeBound = TypeOps.upperBound(type)

    override fun noteTypeConstructor(type: SimpleTypeMarker, constructor: TypeConstructorMarker) {}

    /**
     * Mirror of upperBoundIfFlexible: the lower bound for a flexible type, otherwise the simple
     * type itself, with the same assertion on anything else.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): SimpleTypeBound {
        val flexible: FlexibleTypeMarker? = TypeOps.asFlexibleType(type)
        if (flexible != null) {
            val lower: SimpleTypeBound? = TypeOps.lowerBound(flexible)
            if (lower != null) return lower
        }
        val simple: SimpleTypeBound? = TypeOps.asSimpleType(type)
        return simple!!
    }

    override fun createFlexibleType(lower: SimpleTypeMarker, upper: SimpleTypeMarker): TypeResultMarker =
        TypeOps.createFlexibleType(this, lower, upper)

    override fun lowerType(type: CapturedTypeMarker): TypeResultMarker? = TypeOps.lowerType(type)
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker = TypeOps.makeDefinitelyNotNullOrNotNull(this, type)
    override fun supertypes(constructor: TypeConstructorMarker): Collection<*> = TypeOps.supertypes(constructor)
    override fun asDefinitelyNotNullType(type: SimpleTypeMarker): FlexibleTypeBounds? = TypeOps.asDefinitelyNotNull(type)
    override fun isFinalClassConstructor(constructor: TypeConstructorMarker): Boolean = TypeOps.isFinalClassConstructor(constructor)

    /**
     * Awaits the auth token and then the installation id in two separate tries, so failure of one
     * is logged and does not stop the other; each failed part falls back to its initial empty
     * value.
     */
    suspend fun fetchInstallationId(installations: InstallationsApi): InstallationIdentity {
        var fid = ""
        var authToken: String
        try {
            val tokenTask: PendingTask = (installations as InstallationsClient).tokenTask()
            authToken = (TaskAwait.await(tokenTask) as AuthToken).token
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting authentication token.", e)
            authToken = ""
        }
        try {
            val idTask: PendingTask = (installations as InstallationsClient).idTask()
            fid = TaskAwait.await(idTask) as String
        } catch (e: Exception) {
            Log.w("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationIdentity(fid, authToken)
    }

    override fun lowerBound(type: FlexibleTypeMarker): SimpleTypeBound = TypeOps.lowerBound(type)

    companion object {
        // Created on first use by getCipher and then reused by every encryption and decryption
        // call.
        @JvmField
        var sharedCipher: Cipher? = null

        @JvmField
        val KIND_1 = TypeKindCodec(1.toByte())

        @JvmField
        val KIND_2 = TypeKindCodec(2.toByte())

        @JvmField
        val KIND_3 = TypeKindCodec(3.toByte())

        @JvmField
        val KIND_4 = TypeKindCodec(4.toByte())

        @JvmField
        val KIND_5 = TypeKindCodec(5.toByte())

        @JvmField
        val KIND_6 = TypeKindCodec(6.toByte())

        @JvmField
        val KIND_7 = TypeKindCodec(7.toByte())

        // These two are KindedCodec instances, unlike the TypeKindCodec constants around them.
        @JvmField
        val CODEC_KIND_1 = KindedCodec(1.toByte())

        @JvmField
        val CODEC_KIND_0 = KindedCodec(0.toByte())

        @JvmField
        val KIND_10 = TypeKindCodec(10.toByte())

        @JvmField
        val KIND_11 = TypeKindCodec(11.toByte())

        /** Guards every use of [sharedCipher]. */
        @JvmField
        val CIPHER_USE_LOCK = Any()

        /** Guards the lazy creation of [sharedCipher]. */
        @JvmField
        val CIPHER_INIT_LOCK = Any()

        @JvmField
        val KIND_13 = TypeKindCodec(13.toByte())

        // Parses a preference map proto and rebuilds each entry as a typed preference; a parse
        // failure becomes CorruptionFailure.
        @JvmStatic
        fun readPreferences(stream: FileInputStream): MutablePrefs? {
            val proto: PreferenceMapProto
            try {
                proto = PreferenceMapProto.parseFrom(stream)
            } catch (e: InvalidProtoFailure) {
                throw CorruptionFailure("Unable to parse preferences proto.", e)
            }
            // The pairs array is empty, so no initial pairs are added before the proto entries.
            val pairs = arrayOf<PreferencePair>()
            val preferences = MutablePrefs(false)
            val pairsCopy = Arrays.copyOf(pairs, 0)
            preferences.checkNotFrozen()
            if (pairsCopy.size > 0) {
                throw NullPointerException()
            }
            val valueMap: Map<*, *> = proto.preferencesMap()
            for ((rawKey, rawValue) in valueMap) {
                val key = rawKey as String
                val value = rawValue as PreferenceValueProto
                val valueCase = value.valueCaseNumber()
                // Value case 0 maps to -1 directly; other cases go through the ordinal table, and
                // the branches below pick the typed getter for each result.
                when (if (valueCase == 0) -1 else ValueCaseMapping.ordinals[Ordinals.of(valueCase)]) {
                    -1 -> throw CorruptionFailure("Value case is null.", null)
                    1 -> preferences.put(PreferenceKey(key), value.getBoolean())
                    2 -> preferences.put(PreferenceKey(key), value.getFloat())
                    3 -> preferences.put(PreferenceKey(key), value.getDouble())
                    4 -> preferences.put(PreferenceKey(key), value.getInteger())
                    5 -> preferences.put(PreferenceKey(key), value.getLong())
                    6 -> preferences.put(PreferenceKey(key), value.getString())
                    7 -> {
                        val setKey = PreferenceKey(key)
                        val strings: ProtoStringList = value.getStringSet().stringsList()
                        preferences.put(setKey, CollectionOps.toSet(strings))
                    }
                    8 -> {
                        val bytesKey = PreferenceKey(key)
                        val data: ProtoBytes = value.getBytes()
                        val size = data.size()
                        val bytes: ByteArray
                        // Empty byte values reuse the shared empty array instead of allocating a
                        // new one.
                        if (size == 0) {
                            bytes = ProtoInternal.EMPTY_BYTES
                        } else {
                            bytes = ByteArray(size)
                            data.copyTo(size, bytes)
                        }
                        preferences.put(bytesKey, bytes)
                    }
                    // Both an unset case and case 0 are treated as corruption, so one bad entry
                    // fails the whole read.
                    9 -> throw CorruptionFailure("Value not set.", null)
                    else -> {
                        Logger2.noWhenBranchMatched()
                        // An ordinal outside the listed branches makes the whole read return null
                        // once the no-branch hook returns.
                        return null
                    }
                }
            }
            val snapshot: Map<*, *> = preferences.asMap()
            // Copying into a LinkedHashMap keeps the entry order and detaches the result from the
            // working preferences.
            val copy = LinkedHashMap<Any?, Any?>(snapshot)
            return MutablePrefs(copy, true)
        }

        // Encodes each preference by its runtime value type into one field of a value proto, puts
        // it under the key's name, then serialises the whole map to the output.
        @JvmStatic
        fun writePreferences(preferences: Any?, output: OutputSink) {
            val entries: Map<*, *> = (preferences as MutablePrefs).asMap()
            val mapBuilder: ProtoBuilder = PreferenceMapProto.newBuilder()
            for ((rawKey, value) in entries) {
                val key = rawKey as PreferenceKey
                val name = key.name
                val protoValue: PreferenceValueProto
                if (value is Boolean) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val booleanValue: Boolean = value
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setBoolean(booleanValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is Float) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val floatValue = (value as Number).toFloat()
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setFloat(floatValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is Double) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val doubleValue = (value as Number).toDouble()
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setDouble(doubleValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is Int) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val intValue = (value as Number).toInt()
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setInteger(intValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is Long) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val longValue = (value as Number).toLong()
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setLong(longValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is String) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val stringValue: String = value
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setString(stringValue)
                    protoValue = builder.build() as PreferenceValueProto
                } else if (value is Set<*>) {
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val setBuilder: ProtoBuilder = StringSetProto.newBuilder()
                    val set: Set<*> = value
                    setBuilder.copyOnWrite()
                    (setBuilder.instance as StringSetProto).addAllStrings(set)
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setStringSet(setBuilder.build() as StringSetProto)
                    protoValue = builder.build() as PreferenceValueProto
                } else {
                    // Any other value type stops the method through the failure helper before the
                    // map is serialised, so nothing is written to the output.
                    if (value !is ByteArray) {
                        Failures.illegalState("PreferencesSerializer does not support type: " + value!!.javaClass.name)
                        return
                    }
                    val builder: ProtoBuilder = PreferenceValueProto.newBuilder()
                    val bytes: ByteArray = value
                    val data: ProtoBytes = ProtoBytes.copyFrom(bytes, 0, bytes.size)
                    builder.copyOnWrite()
                    (builder.instance as PreferenceValueProto).setBytes(data)
                    protoValue = builder.build() as PreferenceValueProto
                }
                mapBuilder.copyOnWrite()
                (mapBuilder.instance as PreferenceMapProto).mutablePreferencesMap().put(name, protoValue)
            }
            val message: ProtoMessage = mapBuilder.build() as PreferenceMapProto
            val size = message.serializedSize(null)
            val encoderLogger: Logger = StreamEncoder.logger
            // The encoder buffer is the message size capped at 4096 bytes. Example: a 100-byte
            // message gets a 100-byte buffer, a 10000-byte one gets 4096.
            val bufferSize = if (size > 4096) 4096 else size
            val encoder = StreamEncoder(output, bufferSize)
            message.writeTo(encoder)
            // Bytes still buffered after writeTo are flushed here so they reach the output.
            if (encoder.position > 0) {
                encoder.flushBuffer()
            }
        }

        /** Encrypts with AES/CBC and returns the IV followed by the ciphertext, Base64-encoded. */
        @JvmStatic
        @Throws(CryptoFailure::class)
        fun encryptToBase64(key: ByteArray, plaintext: ByteArray): String {
            try {
                val spec = SecretKeySpec(key, "AES")
                val encrypted: ByteArray
                val iv: ByteArray
                // Init, doFinal and reading the IV must run as one unit on the shared cipher, or
                // another thread could re-initialise it in between and mix up keys or IVs.
                synchronized(CIPHER_USE_LOCK) {
                    // In encrypt mode with no parameters the cipher generates a fresh random IV,
                    // which is why it is read back afterwards rather than supplied.
                    getCipher().init(Cipher.ENCRYPT_MODE, spec as Key, null as SecureRandom?)
                    encrypted = getCipher().doFinal(plaintext)
                    iv = getCipher().iv
                }
                // Example: 20 bytes of plaintext pad to 32 bytes of ciphertext; with a 16-byte IV
                // the combined array is 48 bytes, which Base64 encodes to 64 characters without
                // line breaks.
                val total = encrypted.size + iv.size
                val buffer = ByteBuffer.allocate(total)
                buffer.put(iv).put(encrypted)
                (buffer as Buffer).flip()
                val combined = ByteArray(total)
                buffer.get(combined)
                return Base64.encodeToString(combined, Base64.NO_WRAP)
            } catch (e: NoSuchAlgorithmException) {
                throw CryptoFailure(e)
            } catch (e: InvalidKeyException) {
                throw CryptoFailure(e)
            } catch (e: IllegalBlockSizeException) {
                throw CryptoFailure(e)
            } catch (e: NoSuchPaddingException) {
                throw CryptoFailure(e)
            } catch (e: BadPaddingException) {
                throw CryptoFailure(e)
            }
        }

        /** Reverses [encryptToBase64]: the first 16 decoded bytes are the IV. */
        @JvmStatic
        @Throws(CryptoFailure::class)
        fun decryptFromBase64(encoded: String, key: ByteArray): ByteArray {
            try {
                val decoded = Base64.decode(encoded, Base64.NO_WRAP)
                // Non-empty input that decodes to nothing is rejected; the
                // IllegalArgumentException is caught below and rethrown as CryptoFailure, as are
                // Base64 decoding errors.
                if (decoded.size == 0 && encoded.length > 0) {
                    val message = "Unable to decode " + encoded
                    throw IllegalArgumentException(message)
                }
                var length = decoded.size
                // At most 16 bytes means an IV with no ciphertext after it, so it fails before any
                // cipher work.
                if (length <= 16) {
                    throw CryptoFailure()
                }
                val buffer = ByteBuffer.allocate(length)
                buffer.put(decoded)
                (buffer as Buffer).flip()
                // The 16-byte IV size matches the AES block size used by the CBC cipher. Example:
                // 48 decoded bytes split into a 16-byte IV and 32 bytes of ciphertext.
                val iv = ByteArray(16)
                length -= 16
                val ciphertext = ByteArray(length)
                buffer.get(iv)
                buffer.get(ciphertext)
                val spec = SecretKeySpec(key, "AES")
                val plaintext: ByteArray
                // Holds the same use lock as encryption so init and doFinal on the shared cipher
                // are not interleaved with another thread.
                synchronized(CIPHER_USE_LOCK) {
                    getCipher().init(Cipher.DECRYPT_MODE, spec, IvParameterSpec(iv))
                    plaintext = getCipher().doFinal(ciphertext)
                }
                return plaintext
            } catch (e: NoSuchAlgorithmException) {
                throw CryptoFailure(e)
            } catch (e: InvalidKeyException) {
                throw CryptoFailure(e)
            } catch (e: IllegalBlockSizeException) {
                throw CryptoFailure(e)
            } catch (e: NoSuchPaddingException) {
                throw CryptoFailure(e)
            } catch (e: BadPaddingException) {
                throw CryptoFailure(e)
            } catch (e: InvalidAlgorithmParameterException) {
                throw CryptoFailure(e)
            } catch (e: IllegalArgumentException) {
                throw CryptoFailure(e)
            }
        }

        // Creates the shared cipher on first call under the init lock, so concurrent first calls
        // still end with a single instance.
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
        fun getCipher(): Cipher {
            var cipher: Cipher?
            synchronized(CIPHER_INIT_LOCK) {
                cipher = sharedCipher
                if (cipher == null) {
                    cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                    sharedCipher = cipher
                }
            }
            return cipher!!
        }

        /** Returns the names of the given protocols, leaving out HTTP/1.0. */
        @JvmStatic
        fun alpnProtocolNames(protocols: List<*>): ArrayList<Any?> {
            val filtered = ArrayList<Any?>()
            val iterator = protocols.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if ((item as HttpProtocol) != HttpProtocol.HTTP_1_0) {
                    filtered.add(item)
                }
            }
            val names = ArrayList<Any?>(CollectionSizes.sizeOrDefault(filtered))
            for (protocol in filtered) {
                names.add((protocol as HttpProtocol).protocolName)
            }
            return names
        }

        // Chooses the projection for a parameter erased to its upper bound; attributes that are
        // not raw are first replaced by an inflexible copy.
        @JvmStatic
        fun computeProjection(
            parameter: TypeParameterMarker,
            attributes: TypeAttributes,
            eraser: UpperBoundEraser,
            erasedUpperBound: KotlinTypeImpl
        ): TypeArgumentMarker? {
            var attrs = attributes
            if (!attrs.isRaw) {
                attrs = TypeAttributes.copyWith(attrs, FlexibilityKind.INFLEXIBLE, false, null, null, 61)
            }
            val ordinal = attrs.flexibility.ordinal
            val invariant = Variance.INVARIANT
            // Flexibility ordinal 2 yields the erased bound as an invariant projection; ordinals 0
            // and 1 continue below, and any other ends with null after the no-branch hook.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    return TypeProjectionEntry(erasedUpperBound, invariant)
                }
                Logger2.noWhenBranchMatched()
                return null
            }
            // A parameter that cannot appear in out position is projected to Nothing, invariantly.
            if (!parameter.variance().allowsOutPosition) {
                return TypeProjectionEntry(BuiltInsLookup.builtInsOf(parameter).nothingType(), invariant)
            }
            val parameters: Collection<*> = erasedUpperBound.getConstructor().getParameters()
            // A generic erased bound becomes an out projection of that bound; a non-generic one
            // falls back to a star projection for the parameter.
            if (!parameters.isEmpty()) {
                return TypeProjectionEntry(erasedUpperBound, Variance.OUT_VARIANCE)
            }
            return StarProjections.starProjectionOf(parameter, attrs)
        }

        /** Joins the protocol names, each preceded by its length in one byte. */
        @JvmStatic
        @Throws(EOFException::class)
        fun concatLengthPrefixed(protocols: List<*>): ByteArray {
            // Each name is written as one length byte followed by its UTF-8 bytes. Example: the
            // name "h2" becomes 0x02, 'h', '2'. The length counts characters, so it equals the
            // byte count for ASCII names.
            val buffer = ByteQueue()
            for (item in alpnProtocolNames(protocols)) {
                val protocolName = item as String
                buffer.writeByte(protocolName.length)
                buffer.writeUtf8(protocolName)
            }
            return buffer.readByteArray(buffer.size)
        }

        // Compares the VM name system property with "Dalvik"; when the property is absent the
        // comparison gives false.
        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")
    }
}
