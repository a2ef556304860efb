/*
 * Static helpers shared across the app: argument and index checks, message formatting, small list
 * and array builders, navigation lookup, a Koin marker and an image backup copy. The index checks
 * build their messages through badIndexMessage and format, which fills each %s in order and lists
 * any extra arguments in brackets. toObjectArray and toTypedArray copy a collection by iterating
 * it rather than trusting its size, growing or trimming the array as needed. An instance also acts
 * as a Gson ObjectConstructor that returns a fresh ConcurrentHashMap on each call, and as a Play
 * services Continuation that fails unless the previous task produced true.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.mellabex.costtrack.android.R
import com.mellabex.costtrack.android.data.backup.BackupInfo
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor
import com.google.errorprone.annotations.CanIgnoreReturnValue
import java.io.CharConversionException
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.definition.BeanDefinition

open class ListUtils : ObjectConstructor<Any?>, Continuation<Any?, Any?> {

    companion object {
        /**
         * A zero-length array has no slots to write into, so every caller that copies an empty
         * collection can share this one array.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        /**
         * DEFAULT, SHARED, PRIMARY and SECONDARY are separate instances of a class with no fields,
         * so they behave the same and differ only by identity.
         */
        @JvmField
        val DEFAULT = ListUtils()

        @JvmField
        val SHARED = ListUtils()

        @JvmField
        val PRIMARY = ListUtils()

        @JvmField
        val SECONDARY = ListUtils()

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            // The identity check covers the case where both are null and the case where both are
            // the same object; a null a with a non-null b returns false without calling equals.
            return a === b || (a != null && a == b)
        }

        @JvmStatic
        fun navController(activity: Activity, viewId: Int): NavController {
            // From API 28 requireViewById throws on its own when the id matches no view; older
            // versions return null, so that null is turned into the same kind of error here.
            val view: View = if (Build.VERSION.SDK_INT >= 28) {
                activity.requireViewById<View>(viewId)
            } else {
                activity.findViewById<View>(viewId)
                    ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
            }
            // A null result is turned into IllegalStateException naming both the activity and the
            // view id.
            return Navigation.findNavController(view)
                ?: throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
        }

        /**
         * Each %s is replaced left to right with the next argument's string form, and any other %
         * sequence is copied unchanged. Example: format("a %s b %s", 1) gives "a 1 b %s", and
         * format("x", 1, 2) gives "x [1, 2]".
         */
        @JvmStatic
        fun format(template: String, vararg args: Any?): String {
            var templateStart = 0
            var i = 0
            // The capacity guess reserves 16 characters per argument to reduce regrowth.
            val builder = StringBuilder(template.length + 16 * args.size)
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Skips the two characters of %s so the next search starts after this placeholder.
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            // Arguments left over without a placeholder are listed in brackets rather than
            // dropped.
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // An empty list gives -1.
            return list.size - 1
        }

        @JvmStatic
        fun isSpecialValue(value: Long): Boolean {
            // True for exactly -1 and -2; zero and every other negative value give false.
            return value == -1L || value == -2L
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        @JvmStatic
        fun listOfOrEmpty(vararg elements: Any?): List<Any?> {
            // Empty input returns the shared empty list instead of wrapping a zero-length array.
            return if (elements.isNotEmpty()) elements.asList() else emptyList<Any?>()
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            // The ArrayList copy constructor gives a growable list that does not depend on the
            // argument array.
            return if (elements.isEmpty()) ArrayList<Any?>() else ArrayList(
                elements.asList()
            )
        }

        @JvmStatic
        fun checkNotNull(value: Any?, name: String) {
            // Only null fails, and the message starts with name, e.g. "id" gives "id can not be
            // null".
            if (value == null) {
                throw IllegalArgumentException("$name can not be null")
            }
        }

        @JvmStatic
        fun emptyOrSingletonList(contents: List<Any?>): List<Any?> {
            // Zero or one element gets an immutable replacement, but two or more return the same
            // list instance, so the result is not always read-only.
            return if (contents.size == 0) emptyList<Any?>() else if (contents.size == 1) singletonListOf(
                contents[0]
            ) else contents
        }

        @JvmStatic
        fun rethrowIoException(e: IOException): Nothing {
            // An IOException is neither a RuntimeException nor an Error, so this call ends by
            // wrapping e as the cause of a new RuntimeException.
            val error: Throwable = e
            if (error is RuntimeException) {
                throw error
            }
            if (error !is Error) {
                throw RuntimeException(error)
            }
            throw error
        }

        @JvmStatic
        @Throws(CharConversionException::class)
        fun reportUnsupportedEndianness(type: String) {
            // Never returns normally; type only appears in the exception text.
            throw CharConversionException("Unsupported UCS-4 endianness ($type) detected")
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN is rejected because Math.round would turn it into 0; otherwise halves round up,
            // e.g. 2.5f gives 3 and -2.5f gives -2, and values outside the Int range clamp to its
            // limits.
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }

        @JvmStatic
        fun setIsViewModel(entry: BeanDefinition<*>) {
            // Marks the Koin definition by storing true under the isViewModel key in its
            // properties.
            val extras = entry.properties
            extras.set("isViewModel", true)
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * The reported size is only a starting length, and the iterator decides the real count, so
         * a collection that changes while being copied still yields exactly the elements it
         * iterated.
         */
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls<Any>(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // Once the array is full, either the iterator is done and the exact-fit
                        // array is returned, or the array grows.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half again when the collection had more elements than reported
                            var newSize = (next * 3 + 1) ushr 1
                            // Example: next 4 gives 13 ushr 1 = 6. The unsigned shift treats an
                            // overflowed product as unsigned, so growth still works for large
                            // sizes. Only when the result does not exceed next is it capped at
                            // 2147483645, and an array already that large throws OutOfMemoryError.
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When fewer elements came than reported, the array is trimmed to the
                            // count read, e.g. size 5 with 3 elements gives length 3.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        i = next
                    }
                }
            }
            // Reached when size is 0 or the iterator is empty from the start, so the shared
            // EMPTY_ARRAY is returned.
            return result
        }

        /**
         * Follows the Collection.toArray(T[]) rules: the given array is filled when it is long
         * enough, otherwise a new array of its component type is made, and the slot just after the
         * last element is set to null.
         */
        @JvmStatic
        fun toTypedArray(receiver: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = receiver.size
            var i = 0
            if (size == 0) {
                if (array.size > 0) {
                    // With an empty collection, the first slot is nulled to mark where the
                    // contents end.
                    array[0] = null
                }
            } else {
                val iterator = receiver.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // Reflection keeps the runtime component type, so a String array argument
                        // yields a String array.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grow by half again when the collection had more elements than reported
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array was filled in place, its length is kept and
                            // the slot after the last element is nulled, e.g. 3 elements in a
                            // length-5 array null index 3.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            // A freshly made array that proved too long is trimmed, and copyOf
                            // keeps its component type.
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // A nonzero reported size with nothing to iterate is handled like an empty
                // collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Maps a 0-based index to its 1-based code: index 2 returns 3. Any index outside 0 to 5
         * falls through to 1, the same result as index 0.
         */
        @JvmStatic
        fun fromIndexSix(index: Int): Int {
            // Codes are 1-based positions
            val codes = intArrayOf(1, 2, 3, 4, 5, 6)
            for (position in 0 until 6) {
                val code = codes[position]
                val ordinal = code - 1
                if (code == 0) {
                    throw NullPointerException()
                }
                if (ordinal == index) {
                    return code
                }
            }
            return 1
        }

        @JvmStatic
        fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
            // Same result as arrayListOf: a new growable ArrayList holding the elements in order.
            return if (elements.isEmpty()) ArrayList<Any?>() else ArrayList(
                elements.asList()
            )
        }

        /**
         * Index 1 returns 2, and any index outside 0 to 2 returns 1.
         */
        @JvmStatic
        fun fromIndexThree(index: Int): Int {
            // Codes are 1-based positions
            val codes = intArrayOf(1, 2, 3)
            for (position in 0 until 3) {
                val code = codes[position]
                val ordinal = code - 1
                if (code == 0) {
                    throw NullPointerException()
                }
                if (ordinal == index) {
                    return code
                }
            }
            return 1
        }

        @JvmStatic
        fun badIndexMessage(index: Int, size: Int, descX: String): String {
            // A negative index is reported before size is examined, e.g. (-1, 5, "index") gives
            // "index (-1) must not be negative". Otherwise a negative size throws instead of
            // returning, and (7, 5, "end index") gives "end index (7) must not be greater than
            // size (5)".
            if (index < 0) {
                return format("%s (%s) must not be negative", descX, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                return format(
                    "%s (%s) must not be greater than size (%s)",
                    descX,
                    index,
                    size
                )
            }
        }

        /**
         * Appends the simple class name, '{' and the identity hash in hex, or "null" for a null
         * object.
         */
        @JvmStatic
        fun appendIdentity(o: Any?, builder2: StringBuilder) {
            if (o == null) {
                builder2.append("null")
            } else {
                var simpleName = o.javaClass.simpleName
                // Anonymous classes have an empty simple name, so the part of the binary name
                // after the last dot is used instead, e.g. a.b.Outer$1 becomes Outer$1.
                if (simpleName.length <= 0) {
                    simpleName = o.javaClass.name
                    val lastIndexOf = simpleName.lastIndexOf('.')
                    if (lastIndexOf > 0) {
                        simpleName = simpleName.substring(lastIndexOf + 1)
                    }
                }
                builder2.append(simpleName)
                builder2.append('{')
                builder2.append(Integer.toHexString(System.identityHashCode(o)))
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: Any?, expression: Boolean) {
            if (!expression) {
                // toString runs only on failure, and a null errorMessage becomes the text "null".
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @CanIgnoreReturnValue
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // An element index must be below size, so (5, 5) fails with "index (5) must be less
            // than size (5)". A negative index is reported first, and a negative size with a
            // non-negative index throws IllegalArgumentException instead.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) {
                        format("%s (%s) must not be negative", "index", index)
                    } else if (size < 0) {
                        throw IllegalArgumentException("negative size: $size")
                    } else {
                        // index >= size
                        format(
                            "%s (%s) must be less than size (%s)",
                            "index",
                            index,
                            size
                        )
                    }
                )
            }
        }

        @CanIgnoreReturnValue
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position index may equal size, as when inserting at the end: (5, 5) passes and (6,
            // 5) fails.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // start equal to end is allowed and gives an empty range. The message names the first
            // broken rule: start outside 0 to size, then end outside 0 to size, else end before
            // start. Example (3, 1, 5) gives "end index (1) must not be less than start index
            // (3)".
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            format("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badIndexMessage(end, size, "end index")
                        }
                    } else {
                        badIndexMessage(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun clampValue(value: Int, min: Int, max: Int): Int {
            // If min exceeds max, max wins because it is applied last, e.g. (5, 10, 0) returns 0.
            var clamped = value
            if (clamped < min) clamped = min
            if (clamped > max) clamped = max
            return clamped
        }

        /**
         * Copies each file in the images folder into backup/folderName under the external files
         * directory, or under the internal one when external storage is not mounted. A null folder
         * copies nothing, and files are copied only when the target folder already exists. copyTo
         * does not overwrite, so a file already present there throws.
         */
        @JvmStatic
        fun notifyBackupCompleted(context: Context, folderName: String) {
            // Đọc thư mục cũ và sao lưu file
            val oldDirectory = ImageStorage.getImagesFolder(context)
            oldDirectory?.listFiles()?.forEach { file ->
                val oldFilePath = file.path
                // The storage state is checked again for every file, and the !! expects a non-null
                // external directory whenever storage is mounted.
                val baseDirectory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    context.getExternalFilesDir(null)!!
                } else {
                    context.filesDir
                }
                val backupPath = baseDirectory.path + File.separator + "backup"
                val newFilePath = File(backupPath).path + File.separator + folderName

                val newDirectory = File(newFilePath)
                if (newDirectory.exists() || newDirectory.isDirectory) {
                    val oldFile = File(oldFilePath)
                    oldFile.copyTo(File(newDirectory, oldFile.name))
                }
            }
        }

        /**
         * The sum wraps past Long.MAX_VALUE; AmountFormatter.fromPartsUnsigned reads it as unsigned.
         */
        @JvmStatic
        fun sumFractionalParts(records: List<Record>): Long = records.sumOf { it.fractionalPart }

    }

    /**
     * Each call returns a new empty map, so objects built through this constructor never share
     * state.
     */
    override fun construct(): Any? {
        return ConcurrentHashMap<Any, Any>()
    }

    @Throws(ApiException::class)
    override fun then(task: Task<Any?>): Any? {
        // getResult throws if the task failed, and a null or non-Boolean result makes the cast
        // throw. A false result becomes an ApiException with status 13 and the unregistered
        // message, while true lets the chain continue with a null result.
        if (!(task.getResult() as Boolean)) {
            throw ApiException(
                Status(
                    13,
                    "listener already unregistered",
                    null
                )
            )
        }
        return null
    }
}
