/*
 * Static Android helpers, grouped in one companion object: they build styled text for transfer
 * titles and balances, read and write files, detect device features, check permissions through
 * both the runtime check and app ops, run binary searches, do UTC day arithmetic and compare
 * media-browse paging bundles. Feature lookups share the nullable Boolean fields, which stay null
 * until the first query fills them; every later call returns the cached answer. The day helpers
 * chain together: toUtcDayStart uses utcCalendar, then stripTime, which calls utcCalendar again.
 * The class instance itself serves as a Gson ObjectConstructor that produces maps.
 */
package unnamed

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.appcompat.widget.WithHint
import androidx.cardview.widget.CardView
import androidx.constraintlayout.solver.widgets.ConstraintWidget
import androidx.constraintlayout.solver.widgets.ConstraintWidget.DimensionBehaviour
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.google.android.gms.common.internal.Preconditions
import com.google.common.base.Strings
import com.mellabex.costtrack.android.R
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.phelat.navigationresult.navigateUpWithResult

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.yield

import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.math.BigDecimal
import okio.Buffer
import java.security.MessageDigest
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * Instances are used as Gson object constructors; the companion holds two separate pre-built
 * instances.
 */
class AndroidUtils : ObjectConstructor<Any?> {

    companion object {

        /**
         * Builds "source . target (rate)" text, where the dot is later covered by an arrow image,
         * shortening the names so the measured title fits availableWidth minus the arrow's
         * intrinsic width.
         */
        @JvmStatic
        fun buildCurrencyRateLabel(
            sheetsDescriptor: RecordDiff,
            item: Record,
            decimalTools: AmountFormatter,
            textView: TextView,
            availableWidth: Float
        ): SpannableString {
            val currencyFrom = sheetsDescriptor.currencyFrom
            val currencyTo = sheetsDescriptor.currencyTo
            // When both currencies match, the prefix comes from the fee string resource; otherwise
            // it reads as "1" plus the target code plus "=", for example "1EUR=".
            val ratePrefix = if (currencyFrom == currencyTo) {
                textView.resources.getString(R.string.transfer_view_fee)
            } else {
                "1$currencyTo="
            }
            val sameCurrency = currencyFrom == currencyTo
            val rate = sheetsDescriptor.currencyRate
            val rateText = if (sameCurrency) {
                decimalTools.formatThreeDigits(rate.stripTrailingZeros())
            } else {
                decimalTools.formatThreeDigits(rate.stripTrailingZeros()) + currencyFrom
            }
            // A zero or negative rate drops the parenthesised part entirely, so no prefix or rate
            // appears.
            val rateSuffix = if (rate.compareTo(BigDecimal.ZERO) > 0) " ($ratePrefix$rateText)" else ""
            var sourceName = sheetsDescriptor.sourceName
            var targetName = sheetsDescriptor.targetName
            // Only this measuring string goes to breakText; the displayed text is assembled later
            // from the possibly shortened names.
            val title = "$sourceName  -  $targetName$rateSuffix"
            // Type 1 picks the right-pointing arrow; every other type value gets the left-pointing
            // one.
            val span = if (item.type == 1) {
                ImageSpan(textView.context, R.drawable.ic_arrow_right)
            } else {
                ImageSpan(textView.context, R.drawable.ic_arrow_left)
            }
            val widthForText = availableWidth - span.drawable.intrinsicWidth
            // breakText counts how many leading characters of the title fit within widthForText; a
            // count below the title length means it overflows.
            val breakText = textView.paint.breakText(title, 0, title.length, true, widthForText, null)
            if (breakText < title.length) {
                // Shorten the longer name first, then both names evenly, until the title fits
                val overflow = title.length - breakText
                // Worked cases: names of 20 and 8 characters with overflow 5 give difference 12,
                // so dropNumMax is 7 and dropNumMin is 0. Only the longer name is cut. Names of 10
                // and 8 with overflow 7 give difference 2 and rest 5, which is odd. dropNumMax is
                // then 5/2+2+3 = 7 and dropNumMin is 5/2+2 = 4.
                val lengthDifference = Math.max(sourceName.length, targetName.length) -
                        Math.min(sourceName.length, targetName.length)
                val dropNumMax = if (overflow <= lengthDifference) {
                    overflow + 2
                } else {
                    val rest = overflow - lengthDifference
                    if (rest % 2 == 0) rest / 2 + lengthDifference + 2 else rest / 2 + lengthDifference + 3
                }
                // Stays 0 while the length gap alone can absorb the overflow; the shorter name is
                // then left whole.
                val dropNumMin = if (overflow <= lengthDifference) 0 else (overflow - lengthDifference) / 2 + 2
                // The shorter name gets an ellipsis only if it is actually cut; the longer name
                // always gets one.
                val ellipsis = if (dropNumMin > 0) textView.resources.getString(R.string.ellipsis) else ""
                // Equal lengths fall to the else branch, so the target name takes the larger cut.
                if (sourceName.length > targetName.length) {
                    // dropLast with a count at or beyond the length leaves an empty string, so a
                    // very short name becomes just the ellipsis.
                    sourceName = sourceName.dropLast(dropNumMax).trim() +
                            textView.resources.getString(R.string.ellipsis)
                    targetName = targetName.dropLast(dropNumMin).trim() + ellipsis
                } else {
                    sourceName = sourceName.dropLast(dropNumMin).trim() + ellipsis
                    targetName = targetName.dropLast(dropNumMax).trim() +
                            textView.resources.getString(R.string.ellipsis)
                }
            }
            // Tinting changes the span's drawable in place before the span is attached.
            span.drawable.setTint(ContextCompat.getColor(textView.context, R.color.colorTintIcon))
            // The single space and the dot put the dot at index sourceName.length + 1, which is
            // exactly the one-character range the arrow span covers next.
            val result = SpannableString("$sourceName . $targetName $rateSuffix")
            result.setSpan(span, sourceName.length + 1, sourceName.length + 2, 0)
            return result
        }

        @JvmField
        var mapsInitialized: Boolean = false

        /**
         * Cached answer of isWatchDevice; null means the package manager has not been asked yet.
         */
        @JvmField
        var hasWatchFeature: Boolean? = null

        /**
         * Cached answer of the cn.google feature lookup, filled only by isCnDevice.
         */
        @JvmField
        var hasCnFeature: Boolean? = null

        @JvmField
        var hasTvFeature: Boolean? = null

        @JvmField
        var cachedFeatureFlag: Boolean? = null

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val INSTANCE = AndroidUtils()

        @JvmField
        val BOOLEAN_FLAGS = BooleanArray(3)

        @JvmField
        val SECOND_INSTANCE = AndroidUtils()

        /**
         * GONE removes the view from layout; a false flag never produces INVISIBLE.
         */
        @JvmStatic
        fun setViewVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * True only when the widget's dimension along orientation (0 for width, otherwise height)
         * is MATCH_CONSTRAINT with no dimension ratio, a default match-constraint mode of 0 and
         * both min and max left at 0.
         */
        @JvmStatic
        fun isMatchConstraintEligible(orientation: Int, widget: ConstraintWidget): Boolean {
            val behaviors = widget.mListDimensionBehaviors
            if (behaviors[orientation] != DimensionBehaviour.MATCH_CONSTRAINT) {
                return false
            }

            val ratio: Float = widget.mDimensionRatio
            // Any nonzero ratio rejects the widget, whatever the other dimension's behaviour is.
            if (ratio != 0.0f) {
                val otherBehavior = behaviors[if (orientation != 0) 0 else 1]
                return false
            }

            if (orientation == 0) {
                if (widget.mMatchConstraintDefaultWidth != 0) {
                    return false
                }
                if (widget.mMatchConstraintMinWidth != 0 || widget.mMatchConstraintMaxWidth != 0) {
                    return false
                }
            } else {
                if (widget.mMatchConstraintDefaultHeight != 0) {
                    return false
                }
                if (widget.mMatchConstraintMinHeight != 0 || widget.mMatchConstraintMaxHeight != 0) {
                    return false
                }
            }
            return true
        }

        /**
         * Sets the last three characters, normally a three-letter currency code, to the size_20
         * pixel dimension; text of three or fewer characters is returned unstyled.
         */
        @JvmStatic
        fun formatBalance(context: Context, balance: String, currency: String): SpannableString {
            val combined = "$balance $currency"
            val span = SpannableString(combined)
            val dimension = context.resources.getDimensionPixelSize(R.dimen.size_20)
            if (span.length > 3) {
                val start = span.length - 3
                val end = span.length
                span.setSpan(AbsoluteSizeSpan(dimension), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return span
        }

        @JvmStatic
        fun buildBalanceSpan(balance: String, currency: String): SpannableString {
            val combined = "$balance $currency"
            val span = SpannableString(combined)
            // There is no length guard here: the combined text must be at least three characters
            // long, or a negative span start makes setSpan throw.
            span.setSpan(RelativeSizeSpan(0.5f), span.length - 3, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }

        /**
         * Kotlin's reader() decodes as UTF-8 by default, and use closes the reader even if copying
         * throws.
         */
        @JvmStatic
        fun readFileText(file: File): String =
            file.reader().use { reader ->
                val writer = StringWriter()
                reader.copyTo(writer)
                writer.toString()
            }

        @JvmStatic
        fun readFileBytes(file: File): ByteArray = file.readBytes()

        @JvmStatic
        @Throws(IOException::class)
        fun writeFileText(file: File, text: String) {
            val bytes = text.toByteArray(Charsets.UTF_8)
            // FileOutputStream creates the file or truncates an existing one before writing, so
            // earlier content is replaced.
            FileOutputStream(file).use { it.write(bytes) }
        }

        /**
         * Only the first call queries the package manager; later calls return the cached flag, so
         * later contexts are not consulted.
         */
        @TargetApi(20)
        @JvmStatic
        fun isWatchDevice(context: Context): Boolean {
            val packageManager = context.packageManager
            if (hasWatchFeature == null) {
                hasWatchFeature = packageManager.hasSystemFeature("android.hardware.type.watch")
            }
            return hasWatchFeature!!
        }

        @TargetApi(26)
        @JvmStatic
        fun isCnDevice(context: Context): Boolean {
            // A watch below API 24 skips the lookup and returns true. Otherwise true needs the
            // cn.google feature, and also needs the API level to be below 26 or at least 30.
            if (!isWatchDevice(context)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
            ) {
                if (hasCnFeature == null) {
                    hasCnFeature = context.packageManager.hasSystemFeature("cn.google")
                }
                if (!hasCnFeature!! ||
                    (PlatformVersion.isAtLeastO() && Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun navigateUpWithResult(fragment: Fragment, requestCode: Int, bundle: Bundle) {
            // Delegates to the navigation-result extension, which pops back and delivers bundle
            // under requestCode.
            fragment.navigateUpWithResult(requestCode, bundle)
        }

        @JvmStatic
        fun getNavController(fragment: Fragment): NavController =
            NavHostFragment.findNavController(fragment)

        @JvmStatic
        fun setHintFromParent(inputConnection: InputConnection?, outAttrs: EditorInfo?, view: View?) {
            // Once a connection exists, outAttrs and view are required non-null; an existing hint
            // is never overwritten.
            if (inputConnection == null || outAttrs!!.hintText != null) return
            var currentView: ViewParent? = view!!.parent
            // Walks up the ancestors and copies the hint of the nearest WithHint one, stopping at
            // the first parent that is not a View.
            while (currentView is View) {
                if (currentView is WithHint) {
                    outAttrs.hintText = currentView.hint
                    return
                }
                currentView = currentView.parent
            }
        }

        /**
         * The match is case-sensitive, and any method other than exact "GET" or "HEAD", including
         * unknown ones, counts as mutating.
         */
        @JvmStatic
        fun isMutatingMethod(method: String): Boolean = when (method) {
            "GET", "HEAD" -> false
            else -> true
        }

        /** Yields the current coroutine once, then throws [exception]. */
        @JvmStatic
        suspend fun yieldAndThrow(exception: Exception): Nothing {
            // yield also checks cancellation, so a cancelled coroutine throws
            // CancellationException here instead of exception.
            yield()
            throw exception
        }

        /**
         * Accepts positions from 0 through size inclusive, so size 3 allows 0 to 3. A negative
         * size with a nonnegative index throws IllegalArgumentException, and a bad index throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index >= 0 && index <= size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    val text = StringBuilder(26).append("negative size: ").append(size).toString()
                    throw IllegalArgumentException(text)
                }
                message = Strings.lenientFormat("%s (%s) must not be greater than size (%s)", "index", index, size)
            } else {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Compares references by identity. It returns true once the swap succeeds, false as soon
         * as the field holds something other than expected, and keeps retrying while the field
         * still holds expected.
         */
        @JvmStatic
        fun compareAndSetRetrying(
            updater: AtomicReferenceFieldUpdater<Any?, Any?>,
            target: Any?,
            expected: Any?,
            update: Any?
        ): Boolean {
            while (true) {
                val swapped: Boolean
                if (updater.compareAndSet(target, expected, update)) {
                    swapped = true
                } else {
                    if (updater.get(target) === expected) {
                        continue
                    }
                    swapped = false
                }
                if (swapped) {
                    return true
                }
                if (updater.get(target) !== expected) {
                    return false
                }
            }
        }

        @JvmStatic
        fun addSuppressedCompat(error: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when a throwable suppresses
            // itself, so the same instance is skipped.
            if (error !== exception) {
                error.addSuppressed(exception)
            }
        }

        /**
         * Pages match when the page and page-size extras are equal, with -1 standing for a missing
         * key. A null bundle matches one that has neither extra, and two nulls match through the
         * identity check.
         */
        @JvmStatic
        fun isSamePage(first: Bundle?, second: Bundle?): Boolean {
            if (first === second) {
                return true
            }
            if (first == null) {
                return !(second!!.getInt("android.media.browse.extra.PAGE", -1) != -1
                        || second.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            }
            if (second == null) {
                return !(first.getInt("android.media.browse.extra.PAGE", -1) != -1
                        || first.getInt("android.media.browse.extra.PAGE_SIZE", -1) != -1)
            }
            return !(first.getInt("android.media.browse.extra.PAGE", -1)
                    != second.getInt("android.media.browse.extra.PAGE", -1)
                    || first.getInt("android.media.browse.extra.PAGE_SIZE", -1)
                    != second.getInt("android.media.browse.extra.PAGE_SIZE", -1))
        }

        /**
         * Searches the first size elements of an ascending array. It returns a matching index, or
         * the inverted insertion point: for [1,3,5] and 4, low ends at 2, so the result is -3.
         * ushr keeps the midpoint correct even if low + high overflows.
         */
        @JvmStatic
        fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        /**
         * Same contract as binarySearchInts for longs, though the parameter order differs.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
            var high = size - 1
            var low = 0
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = array[mid]
                if (midValue < value) {
                    low = mid + 1
                } else if (midValue > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return low.inv()
        }

        /**
         * Maps any instant to midnight UTC of its UTC day; for example, 13:45 UTC becomes 00:00
         * UTC of that date.
         */
        @JvmStatic
        fun toUtcDayStart(millis: Long): Long {
            val calendar = utcCalendar(null)
            calendar.timeInMillis = millis
            return stripTime(calendar).timeInMillis
        }

        /**
         * Returns 0 when granted and -1 when the runtime check gives PERMISSION_DENIED or no
         * package can be found for uid. It returns -2 when the app op mode is not MODE_ALLOWED.
         */
        @JvmStatic
        fun checkPermission(context: Context, permission: String, pid: Int, uid: Int, packageName: String?): Int {
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            val sdkInt = Build.VERSION.SDK_INT
            val op: String? = if (sdkInt >= 23) AppOpsManager.permissionToOp(permission) else null
            // Permissions that have no app op, and every permission below API 23, are decided by
            // the runtime check alone.
            if (op == null) {
                return 0
            }
            var targetPackage = packageName
            if (targetPackage == null) {
                // Without a package name, the first package sharing the uid is used to note the
                // op.
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.size <= 0) {
                    return -1
                }
                targetPackage = packages[0]
            }
            val mode = if (sdkInt >= 23) {
                (ContextCompat.getSystemService(context, AppOpsManager::class.java) as AppOpsManager).noteProxyOpNoThrow(op, targetPackage)
            } else {
                1
            }
            if (mode != 0) {
                return -2
            }
            return 0
        }

        /**
         * Checks the calling process itself, using its own pid, uid and package.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int =
            checkPermission(
                context,
                permission,
                android.os.Process.myPid(),
                android.os.Process.myUid(),
                context.packageName
            )

        /**
         * Returns the distance from (x, y) to the furthest corner of the rectangle from (0, 0) to
         * (right, bottom). For (10, 10) in 100 by 50 the corners give about 14.1, 90.6, 98.5 and
         * 41.2, so the result is 98.5.
         */
        @JvmStatic
        fun distanceToFurthestCorner(x: Float, y: Float, right: Float, bottom: Float): Float {
            val toLeft = (0.0f - x).toDouble()
            val toTop = (0.0f - y).toDouble()
            var furthest = Math.hypot(toLeft, toTop).toFloat()
            val toRight = (right - x).toDouble()
            val topRight = Math.hypot(toRight, toTop).toFloat()
            val toBottom = (bottom - y).toDouble()
            val bottomRight = Math.hypot(toRight, toBottom).toFloat()
            val bottomLeft = Math.hypot(toLeft, toBottom).toFloat()
            // The top-left distance is kept only if it strictly beats all three others; otherwise
            // the largest of the rest wins, with ties going to the later corners.
            if (!(furthest > topRight) || !(furthest > bottomRight) || !(furthest > bottomLeft)) {
                furthest = if (topRight > bottomRight && topRight > bottomLeft) {
                    topRight
                } else if (bottomRight > bottomLeft) {
                    bottomRight
                } else {
                    bottomLeft
                }
            }
            return furthest
        }

        @JvmStatic
        fun equalsNullSafe(first: Any?, second: Any?): Boolean =
            first === second || first != null && first.equals(second)

        @JvmStatic
        fun toApiException(status: Status): ApiException {
            // A status carrying a resolution becomes ResolvableApiException, so a caller can start
            // that resolution.
            if (status.hasResolution()) {
                return ResolvableApiException(status)
            }
            return ApiException(status)
        }

        @JvmStatic
        fun stripTime(calendar: Calendar): Calendar {
            // Copies the instant into UTC, then builds a cleared UTC calendar holding only its
            // year, month and day, so every time field is zero.
            val source = utcCalendar(calendar)
            val result = utcCalendar(null)
            result.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH))
            return result
        }

        @JvmStatic
        fun sha256Hex(text: String): String {
            // Hashes the UTF-8 bytes and appends each digest byte using the format pattern; any
            // exception returns an empty string.
            try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(text.toByteArray(Charsets.UTF_8))
                val bytes = digest.digest()
                val stringBuilder = StringBuilder()
                for (i in bytes.indices) {
                    stringBuilder.append(String.format("%064x", bytes[i]))
                }
                return stringBuilder.toString()
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun utcCalendar(calendar: Calendar?): Calendar {
            // A null argument gives a cleared calendar whose fields all start unset; otherwise the
            // result holds the same instant viewed in UTC.
            val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            if (calendar == null) {
                instance.clear()
            } else {
                instance.timeInMillis = calendar.timeInMillis
            }
            return instance
        }

        @JvmStatic
        fun isMediaContentUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        @JvmStatic
        fun isProbablyUtf8(source: Buffer): Boolean { return try {
            // Copies at most the first 64 bytes into a separate buffer, so source itself is not
            // consumed.
            val prefix = Buffer()
            val byteCount = if (source.size() < 64L) source.size() else 64L
            source.copyTo(prefix, 0L, byteCount)

            var i = 0
            // Checks up to 16 code points: running out of bytes early means true, and an ISO
            // control character that is not whitespace means false.
            while (i < 16) {
                if (prefix.exhausted()) {
                    return true
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            true
        } catch (_: EOFException) {
            false
        } }

    }

    /**
     * Each call returns a new, empty LinkedTreeMap.
     */
    override fun construct(): Any? = LinkedTreeMap<Any?, Any?>()

    /**
     * Acquires and releases this instance's monitor, which orders memory with other blocks
     * synchronized on the same instance; value is not read.
     */
    fun syncNoOp(value: Int) {
        synchronized(this) {
        }
    }

}
