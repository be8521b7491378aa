/*
 * Gathers unrelated helpers on one class that implements many callback and provider interfaces.
 * Some log profile-installation results, copy byte ranges or shorten long stack traces. Many of
 * the interface methods return empty collections or fixed values, or throw when called. The class
 * also compares declarations for equivalence by recursing through their enclosing types, converts
 * between type objects and JVM descriptor strings, and wraps file deletion, renaming and writer
 * opening with logging. Its only instance state is variant, which affects just toString.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.location.Location
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.ixbezo.compasspro.MainActivity
import com.ixbezo.compasspro.R
import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Arrays
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume

open class WidgetUpdater(@JvmField val variant: Byte) : ProfileInstallCallback, StackTraceTrimmer, ByteRangeCopier,
    ExecutorFactory, HierarchyErrorReporter, ClassPartsProvider, DeclarationFilter, DeclarationListener,
    ValueSupplier, TypedElement, ResourceCloser, ConfigTransform, InstanceFactory, ComponentHook {

    override fun onCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with diagnostic cast to Throwable, so for those codes
     * diagnostic must be a Throwable or null. Every other code is logged at debug level, with an
     * empty message when it has no name here.
     */
    override fun onResult(resultCode: Int, diagnostic: Any?) {
        val resultString = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            7,
            8,
            6 ->
                Log.e("ProfileInstaller", resultString, diagnostic as Throwable?)
            else ->
                Log.d("ProfileInstaller", resultString)
        }
    }

    /**
     * Returns a new array of exactly length bytes, copied from src starting at start.
     * System.arraycopy throws if start + length runs past the end of src, and a negative length
     * fails when the array is created.
     */
    override fun copyRange(src: ByteArray, start: Int, length: Int): ByteArray {
        val out = ByteArray(length)
        System.arraycopy(src, start, out, 0, length)
        return out
    }

    /**
     * Traces of up to 1024 frames are returned as the same array. Longer ones keep the first 512
     * and the last 512 frames; for example, 3000 frames become frames 0 to 511 followed by 2488 to
     * 2999.
     */
    override fun trimStackTrace(trace: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxTraceLimit = 1024
        val headSize = maxTraceLimit / 2
        val tailSize = maxTraceLimit / 2

        if (trace.size <= maxTraceLimit) {
            return trace
        }

        val head = Arrays.copyOfRange(trace, 0, headSize)
        val tail = Arrays.copyOfRange(trace, trace.size - tailSize, trace.size)
        return head + tail
    }

    /**
     * Looks up the Executor registered under ExecutorQualifier and wraps it; the cast throws if
     * the resolved service is not an Executor.
     */
    override fun provideExecutor(container: WriteTransaction): Any {
        val dispatcher = container.resolve(ServiceKey(ExecutorQualifier::class.java, Executor::class.java))
        return ExecutorAdapter.wrap(dispatcher as Executor)
    }

    override fun reportIncompleteHierarchy(
        classNode: Context2,
        partiallyWritten: ArrayList<*>
    ) {
        throw IllegalStateException(
            "Incomplete hierarchy for class ${classNode.name}, unresolved classes $partiallyWritten"
        )
    }

    override fun declaredSubclasses(classNode: Context2): Collection<Any?> {
        return emptyList()
    }

    override fun onDeclaration(declaration: Declaration, flag: Boolean) {}

    override fun functionNamesOf(classNode: Context2): Collection<Any?> {
        return emptyList()
    }

    override fun accepts(classNode: Context2, scope: Scope): Boolean {
        return true
    }

    override fun isRelevant(declaration: Declaration?): Boolean {
        return false
    }

    /**
     * Always throws, so callers must never ask this instance for its type.
     */
    override fun getType(): ExpressionType {
        throw IllegalStateException("This method should not be called")
    }

    override fun get(): Any {
        return NoOpValue.INSTANCE
    }

    /**
     * Any member added through this callback makes it throw with the member in the message.
     */
    override fun onItemAdded(member: ParentNode) {
        throw IllegalStateException("Cannot infer visibility for $member")
    }

    override fun constructorsOf(classNode: Context2): Collection<Any?> {
        return emptyList()
    }

    /**
     * The JSON is ignored; every call gets a fresh config from createDefaultConfig.
     */
    override fun createConfig(vl: TypedDispatcher, json: JSONObject): ConfigEntry {
        return createDefaultConfig(vl)
    }

    override fun membersOf(name: Name?, classNode: Context2): Collection<Any?> {
        return emptyList()
    }

    /**
     * The argument must be a CloseableResource or the cast throws; Unit is returned as the result
     * value.
     */
    override fun closeResource(resource: Any?): Any {
        (resource as CloseableResource).close()
        return Unit
    }

    override fun newSortedSet(): Any {
        return TreeSet<Any>()
    }

    /**
     * Opens the file for overwriting. If that fails with FileNotFoundException, the parent
     * directories are created and the open is tried once more; a second failure propagates to the
     * caller.
     */
    @Throws(FileNotFoundException::class)
    fun openWriter(file: File): ByteSinkWriter {
        try {
            val out = FileOutputStream(file, false)
            return ByteSinkWriter(out, Utf8Codec(), 1)
        } catch (e: FileNotFoundException) {
            file.parentFile.mkdirs()
            val out2 = FileOutputStream(file, false)
            return ByteSinkWriter(out2, Utf8Codec(), 1)
        }
    }

    override fun toString(): String {
        // Only variants 4 and 24 get their own names; every other variant uses the default object
        // string.
        return when (variant.toInt()) {
            4 -> "FileSystem.SYSTEM"
            24 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    /**
     * Dispatches on node kind. Context2 pairs match on typeConstructor, IndexedItem pairs go to
     * isEquivalentNode, and Point2 pairs need the checks below. Wrapper pairs compare their
     * WrapperImpl values, and anything else falls back to equals, so two nulls count as
     * equivalent.
     */
    fun isEquivalent(first: DeclarationNode?, second: DeclarationNode?, strict: Boolean): Boolean {
        if (first is Context2 && second is Context2) {
            return first.typeConstructor() == second.typeConstructor()
        }
        if (first is IndexedItem && second is IndexedItem) {
            return isEquivalentNode(first, second, strict, Comparators.DEFAULT)
        }
        if (first is Point2 && second is Point2) {
            if (first == second) {
                return true
            }
            // Distinct Point2 nodes qualify only with equal names, equal flags when both are
            // NamedFlag, and neither being local. Their enclosing types must also differ, or in
            // strict mode their resolved outer types must be equal. Because && binds tighter than
            // ||, the strict test only stands in for differing enclosing types.
            if (first.name == second.name &&
                (first !is NamedFlag || second !is NamedFlag || first.flag() == second.flag()) &&
                (first.enclosingType() != second.enclosingType() ||
                        strict && resolveOuterType(first) == resolveOuterType(second)) &&
                !Locality.isLocal(first) && !Locality.isLocal(second)
            ) {
                val parent = first.enclosingType()
                val parent1 = second.enclosingType()
                // Parents are compared recursively only when neither is a ParentNode; otherwise
                // the pair is rejected here.
                if (if (parent !is ParentNode && parent1 !is ParentNode) isEquivalent(parent, parent1, strict) else false) {
                    val matchResult = Checker(
                        ApplicationContext(strict, first, second)
                    )
                    // The Checker must find exactly one match in each direction; zero or several
                    // matches in either direction leave the nodes non-equivalent.
                    if (matchResult.match(first, second, null, true).count() == 1 &&
                        matchResult.match(second, first, null, true).count() == 1
                    ) {
                        return true
                    }
                }
            }
            return false
        }
        if (first is Wrapper && second is Wrapper) {
            return (first as WrapperImpl).value == (second as WrapperImpl).value
        }
        return first == second
    }

    fun isEquivalentNode(
        first: IndexedItem,
        second: IndexedItem,
        strict: Boolean,
        fallback: (DeclarationNode?, DeclarationNode?) -> Boolean
    ): Boolean {
        // Identical items match. Otherwise both items must sit in different enclosing types that
        // are themselves equivalent, and they must hold the same index. Two distinct items under
        // the same enclosing type are never equivalent.
        if (first == second) {
            return true
        }
        if (first.enclosingType() != second.enclosingType()) {
            val parent = first.enclosingType()
            val parent1 = second.enclosingType()
            // Parents that are members themselves are compared by the given fallback
            if ((if (parent !is ParentNode && parent1 !is ParentNode) isEquivalent(parent, parent1, strict)
                else fallback(parent, parent1)) && first.index == second.index
            ) {
                return true
            }
        }
        return false
    }

    /**
     * A failed delete is logged only if the file still exists, so deleting a missing file stays
     * silent.
     */
    fun deleteFile(file: File) {
        if (!file.delete() && file.exists()) {
            Logger2.warn(AppGlobals.describe(file, "failed to delete "))
        }
    }

    /**
     * Removes the contents of a directory but not the directory itself. Subdirectories are emptied
     * first so that their own delete can succeed, and the loop stops at the first entry that
     * cannot be deleted. A null from listFiles, for a non-directory or unreadable path, is only
     * logged.
     */
    fun deleteRecursively(file: File) {
        val files = file.listFiles()
        if (files != null) {
            for (child in files) {
                if (child.isDirectory) {
                    deleteRecursively(child)
                }
                if (!child.delete()) {
                    Logger2.warn(AppGlobals.describe(child, "failed to delete "))
                    break
                }
            }
        } else {
            Logger2.warn(AppGlobals.describe(file, "not a readable directory: "))
        }
    }

    fun fileExists(file: File): Boolean {
        return file.exists()
    }

    @Throws(IOException::class)
    fun renameFile(file: File, file1: File) {
        // The target is removed first because File.renameTo behaves differently across platforms
        // when the destination exists; a failed rename throws IOException.
        deleteFile(file1)
        if (!file.renameTo(file1)) {
            throw IOException("failed to rename $file to $file1")
        }
    }

    companion object {

        /**
         * Follows the first child while the current node is a ParentNode of typeKind 2, then
         * returns that node's outerType; a ParentNode without children yields null.
         */
        fun resolveOuterType(callable: Point2): OuterType? {
            var current: Point2 = callable
            while (current is ParentNode) {
                if (current.typeKind() != 2) {
                    break
                }
                current = current.children().firstOrNull() as ParentNode? ?: return null
            }
            return current.outerType()
        }

        /**
         * Builds a JVM type descriptor. Arrays prefix "[" to their element's descriptor, and
         * primitives use their own descriptor, or "V" when the primitive is null. Objects become
         * "L" + internal name + ";", so an array of java/lang/String gives "[Ljava/lang/String;".
         */
        fun getDescriptor(type: TypeDescriptor): String {
            return when (type) {
                is ArrayDescriptor -> "[${getDescriptor(type.elementType)}"
                is PrimitiveDescriptor -> type.primitive?.descriptor ?: "V"
                is ObjectDescriptor -> "L${type.internalName};"
            }
        }

        /**
         * Reverses getDescriptor by dispatching on the first character, and an empty string throws
         * at descriptor[0]. Primitive matches are checked before 'V', '[' and 'L'. For example,
         * "[Ljava/lang/String;" recurses once and becomes an array of the object type
         * java/lang/String.
         */
        fun parseDescriptor(descriptor: String): TypeDescriptor {
            val firstChar = descriptor[0]
            val primitive = PrimitiveType.values().find { it.descriptor[0] == firstChar }
            return when {
                primitive != null -> PrimitiveDescriptor(primitive)
                firstChar == 'V' -> PrimitiveDescriptor(null)
                firstChar == '[' -> ArrayDescriptor(parseDescriptor(descriptor.substring(1)))
                firstChar == 'L' && descriptor.isNotEmpty() && descriptor[descriptor.length - 1].equals(
                    ';',
                    ignoreCase = false
                ) ->
                    ObjectDescriptor(descriptor.substring(1, descriptor.length - 1))
                else -> ObjectDescriptor(descriptor.substring(1, descriptor.length - 1)) // Fallback for unexpected formats
            }
        }

        /**
         * The start time is one hour after the current time in milliseconds; every other value is
         * fixed.
         */
        fun createDefaultConfig(vl: TypedDispatcher): ConfigEntry {
            val positionSpec = DefaultSpec(8, 1)
            val flags = FlagSet(true, false, false)
            val floatPartStart =
                System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1)
            val floatPartEnd = 60
            return ConfigEntry(floatPartStart, positionSpec, flags, 10.0, 1.2, floatPartEnd)
        }
    }
}
