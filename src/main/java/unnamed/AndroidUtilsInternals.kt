// Inlined library internals moved out of AndroidUtils: they cannot compile without the hidden parts of
// kotlinx-coroutines (CompletedExceptionally, handleCoroutineExceptionImpl), kotlin.io.FilePathComponents,
// ViewCompat, the Maps SDK, ConstraintLayout 1.1, Glide ByteBufferUtil, Firebase measurement flags and
// CardView's package-private classes, so this file stays out of the build (README).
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
 * Gathers unrelated helpers in one class. The companion holds static functions for coroutine
 * results and errors, view resets, one-time maps setup, chain anchors and path splitting. The
 * instance serves as a GIF-to-bytes transcoder, a flag supplier, a clock and card padding logic.
 * Only initializeMaps touches process-wide state: the delegates and the mapsInitialized flag.
 */
class AndroidUtilsInternals : ScrollListener, Clock, ResourceTranscoder<GifDrawable, ByteArray>, Supplier2<Any?> {

    companion object {
        /**
         * Completed-with-error states become failure results; every other state passes through as
         * is.
         */
        @JvmStatic
        fun toResultValue(state: Any?): Any? =
            if (state is CompletedWithError) ResultFactory.createFailure(state.cause) else state

        /**
         * Restores identity transforms and puts the pivot at the view's centre. The pivot is based
         * on measured size, so an unmeasured view gets pivot 0,0.
         */
        @JvmStatic
        fun resetViewProperties(view: View) {
            val animatorMap = ViewHelper.animatorMap
            view.alpha = 1.0f
            view.scaleY = 1.0f
            view.scaleX = 1.0f
            view.translationY = 0.0f
            view.translationX = 0.0f
            view.rotation = 0.0f
            view.rotationY = 0.0f
            view.rotationX = 0.0f
            // Integer division truncates, so a measured width of 101 gives a pivot of 50.0 rather
            // than 50.5.
            view.pivotY = (view.measuredHeight / 2).toFloat()
            view.pivotX = (view.measuredWidth / 2).toFloat()
            // The view's animator is reused by later animations on the same view, so its
            // interpolator and start delay are cleared to keep them from carrying over.
            val animator = ViewCompat.animate(view)
            animator.setInterpolator(null)
            animator.setStartDelay(0L)
        }

        /**
         * A context-provided handler takes precedence. If that handler itself throws, the
         * handler's failure is wrapped and reported with the original exception attached as
         * suppressed.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                // When the context has no handler, get returns null and the exception goes
                // straight to the fallback at the end.
                val handler = context.get(CoroutineExceptionHandler.Key)
                if (handler != null) {
                    handler.handleException(context, error)
                    return
                }
            } catch (t: Throwable) {
                // The check prevents a throwable from being added as suppressed to a wrapper of
                // itself when the handler rethrows the same instance.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    addSuppressedCompat(wrapped, error)
                    error = wrapped
                }
                // Receives the wrapper, or the original exception when the handler rethrew that
                // same instance.
                FallbackErrorHandler.handle(context, error)
                return
            }
            FallbackErrorHandler.handle(context, error)
        }

        /**
         * Runs under the class lock so initialization happens at most once per process.
         */
        @JvmStatic
        fun initializeMaps(context: Context?) {
            synchronized(AndroidUtils::class.java) {
                // The null check runs before the flag test, so a null context throws even after a
                // successful setup.
                if (context == null) {
                    throw NullPointerException("Context is null")
                }
                if (mapsInitialized) {
                    return
                }
                val creator: MapsCreator = try {
                    MapsCreatorLoader.getCreator(context)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    // When the creator cannot be loaded, the method returns with the flag still
                    // false, so a later call tries again.
                    return
                }
                try {
                    val cameraFactory = creator.cameraFactory()
                    Preconditions.checkNotNull(cameraFactory)
                    SupportHelpers.cameraFactoryDelegate = cameraFactory
                    val bitmapFactory = creator.bitmapFactory()
                    // An already installed bitmap factory delegate is kept. The camera factory
                    // delegate is always replaced.
                    if (CommonHelpers.bitmapFactoryDelegate == null) {
                        Preconditions.checkNotNull(bitmapFactory)
                        CommonHelpers.bitmapFactoryDelegate = bitmapFactory
                    }
                } catch (e: RemoteException) {
                    // A remote failure is rethrown unchecked and leaves the flag false; a camera
                    // delegate already assigned in this attempt stays assigned.
                    throw RuntimeRemoteException(e)
                }
                // The flag is set only after both delegates are in place, so only a complete setup
                // stops later attempts.
                mapsInitialized = true
            }
        }

        /**
         * Pins the start anchor at `offset` from the parent's start and the end anchor at the
         * widget's length from that start. Orientation 0 uses anchors 0 and 1, and orientation 1
         * uses anchors 2 and 3.
         */
        @JvmStatic
        fun connectChainEdges(widget: LayoutWidget, orientation: Int, offset: Int) {
            // Example: orientation 1 with offset 16 and a widget length of 200 uses anchors 2 and
            // 3. The start sits 16 from the parent's start, and the end sits 200 past the start,
            // at 216.
            val startIndex = orientation * 2
            val endIndex = startIndex + 1
            val anchors = widget.anchors
            val startNode = anchors[startIndex].resolutionNode
            startNode.target = widget.parent.startAnchor.resolutionNode
            startNode.offset = offset.toFloat()
            startNode.state = 1
            val endNode = anchors[endIndex].resolutionNode
            // The end is measured from the start node, not from the parent.
            endNode.target = startNode
            endNode.offset = widget.lengthFor(orientation).toFloat()
            widget.anchors[endIndex].resolutionNode.state = 1
        }

        /**
         * Splits a path into its root and the segments after it. Examples: "/a/b" gives root "/";
         * "C:\a\b" on Windows gives root "C:\"; "C:" gives root "C:"; a relative path gives an
         * empty root.
         */
        @JvmStatic
        fun splitPathComponents(file: File): PathComponents {
            val path = file.path

            // Length of the root part of the path (drive, leading separator or network share)
            var first = path.indexOf(File.separatorChar)
            val rootPartEndIndex: Int
            // A first separator at index 0 means the path begins with a separator, either as a
            // plain root or as a network path.
            if (first == 0) {
                // For "\\server\share\x", the root covers the separator after the share name. If
                // there is none, the whole path is the root.
                if (path.length > 1 && path[1] == File.separatorChar) {
                    // Special case for UNC network paths "\\<server>\<share>\<path>"
                    val startIndex = path.indexOf(File.separatorChar, 2)
                    // Example with backslash separators: in "\\srv\share\x" the separator after
                    // "srv" is at index 5 and the one after "share" is at index 11. The root is
                    // therefore "\\srv\share\" and the only segment is "x".
                    if (startIndex >= 0) {
                        first = path.indexOf(File.separatorChar, startIndex + 1)
                        rootPartEndIndex = if (first >= 0) first + 1 else path.length
                    } else {
                        // A path such as "\\srv", with no separator after the server name, keeps
                        // only the first separator as its root.
                        rootPartEndIndex = 1
                    }
                } else {
                    // Example: "/a/b" gives root "/" and segments "a" and "b".
                    rootPartEndIndex = 1
                }
            } else if (first <= 0 || path[first - 1] != ':') {
                // A path without separators that ends in a colon, such as "C:", is all root; any
                // other path here, such as "a/b" or "notes.txt", has an empty root.
                rootPartEndIndex = if (first == -1
                    && path.length > 0 && path[path.lastIndex].equals(':', ignoreCase = false)
                ) {
                    path.length
                } else {
                    0
                }
            } else {
                // Only the colon before the first separator is checked. So "C:\a" gives root
                // "C:\", and with '/' as the separator "x:/y" gives root "x:/".
                rootPartEndIndex = first + 1
            }

            val rootName = path.substring(0, rootPartEndIndex)

            val relativePath = path.substring(rootPartEndIndex)
            // An empty remainder, as for "/" or "C:\", gives no segments rather than one empty
            // segment. A trailing separator leaves an empty last segment, so "a/" gives "a" and
            // "".
            val segments: List<File> =
                if (relativePath.length == 0) {
                    emptyList()
                } else {
                    // Separators inside the relative path yield empty segments. For example,
                    // "a//b" gives "a", "", "b".
                    relativePath.split(File.separatorChar).map { File(it) }
                }
            return PathComponents(File(rootName), segments)
        }
    }

    /**
     * Yields the decoder's whole byte content as a BytesResource. The buffer's backing array is
     * handed over directly only when the range starts at offset 0 and spans the full array;
     * otherwise the bytes are copied.
     */
    override fun transcode(input: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val readOnly = input.get().buffer

        val bufferSize = ByteBufferHelper.BUFFER_SIZE
        // A buffer reported as read-only, or one without an accessible array, skips the
        // direct-array path and is copied.
        val dataRange = if (!readOnly.isReadOnly && readOnly.hasArray()) {
            ByteBufferHelper.SafeArray(readOnly.array(), readOnly.arrayOffset(), readOnly.limit())
        } else {
            null
        }
        // Example: a buffer over a 1024-byte array with offset 0 and limit 1024 returns that same
        // array, so later writes to the array show through the resource. A limit of 800 instead
        // yields an 800-byte copy.
        val bytes = if (dataRange != null && dataRange.offset == 0 && dataRange.limit == dataRange.data.size) {
            readOnly.array()
        } else {
            // The copy reads from position 0 up to the limit, whatever position the source buffer
            // holds, so every byte of the data is included.
            val copy = readOnly.asReadOnlyBuffer()
            // Working on the read-only view leaves the source buffer's position as it was.
            ByteArray(copy.limit()).also {
                (copy as java.nio.Buffer).position(0)
                copy.get(it)
            }
        }

        return BytesResource(bytes)
    }

    override fun get(): Any? {
        val defaults = FlagDefaults.ALL
        // The supplier's result must be a FlagProvider, or the cast throws ClassCastException; the
        // provider's fetch result is returned as is.
        return (FlagSupplierHolder.SUPPLIER.finished() as FlagProvider).fetch()
    }

    /**
     * The drawable is updated and invalidated only when radius or padding flags changed, but
     * padding is always recomputed.
     */
    fun setCardRadius(delegate: CardDelegate, outerEdge: Float) {
        val backgroundDelegate = delegate as CardView.a
        val background = backgroundDelegate.a as RoundedCardDrawable
        val useCompatPadding = backgroundDelegate.`this$0`.useCompatPadding
        val preventCornerOverlap = backgroundDelegate.`this$0`.preventCornerOverlap
        // Example: a second call with the same radius and unchanged flags skips the drawable
        // entirely and only recomputes padding.
        if (outerEdge != background.outerEdge
            || background.useCompatPadding != useCompatPadding
            || background.preventCornerOverlap != preventCornerOverlap
        ) {
            background.outerEdge = outerEdge
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Padding comes last because it reads the outer edge just stored in the drawable.
        updateCardPadding(backgroundDelegate)
    }

    /**
     * Padding is zero unless compat padding is on. Values are rounded up so the shadow is never
     * clipped.
     */
    fun updateCardPadding(delegate: CardDelegate) {
        val backgroundDelegate = delegate as CardView.a
        if (!backgroundDelegate.`this$0`.useCompatPadding) {
            backgroundDelegate.a(0, 0, 0, 0)
            return
        }
        val background = backgroundDelegate.a as RoundedCardDrawable
        val outerEdge = background.outerEdge
        val innerEdge = background.innerEdge
        val cardView = backgroundDelegate.`this$0`
        val innerBound: Float
        if (cardView.preventCornerOverlap) {
            // With corner overlap prevented, the horizontal inset adds (1 - CORNER_FACTOR) times
            // innerEdge to outerEdge; otherwise it is outerEdge alone.
            innerBound = ((1.0 - ShadowCardDrawable.CORNER_FACTOR) * innerEdge + outerEdge).toFloat()
        } else {
            val shadowInset = ShadowCardDrawable.SHADOW_INSET
            innerBound = outerEdge
        }
        // Rounding up turns 4.2 into 5, while an exact 4.0 stays 4.
        val horizontalPadding = Math.ceil(innerBound.toDouble()).toInt()
        // The vertical value comes from ShadowCardDrawable with the same edges and overlap flag,
        // so it can differ from the horizontal one.
        val verticalPadding = Math.ceil(
            ShadowCardDrawable.verticalPadding(outerEdge, innerEdge, cardView.preventCornerOverlap).toDouble()
        ).toInt()
        // The horizontal value is passed first and third, the vertical value second and fourth.
        backgroundDelegate.a(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

    /**
     * Returns wall-clock milliseconds, which can jump when the device time changes.
     */
    fun now(): Long = System.currentTimeMillis()

    fun onScroll(first: Float, second: Float, scope: ScrollScope) {
        throw NullPointerException()
    }
}
