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

open class ListUtils : FeatureGate.Condition, ValueTransformer, UrlRequestObserver, EventSink, DependencyFactory,
    ValueSupplier, ObjectConstructor<Any?>, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, UrlResponseObserver {

    companion object {
        /**
         * Markers are compared by identity, so each one is a distinct instance.
         */
        @JvmField
        val RESUME_TOKEN = NamedMarker("RESUME_TOKEN")

        /**
         * Zero length, so one shared instance can hold no state for callers to change.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val UNDEFINED = NamedMarker("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED = NamedMarker("REUSABLE_CLAIMED")

        /**
         * DEFAULT, SHARED, PRIMARY and SECONDARY are separate instances of this class and can be
         * told apart only by identity.
         */
        @JvmField
        val DEFAULT = ListUtils()

        @JvmField
        val SHARED = ListUtils()

        @JvmField
        val PRIMARY = ListUtils()

        @JvmField
        val SECONDARY = ListUtils()

        /**
         * Null-safe: two nulls are equal, and equals is called only on a non-null `a`.
         */
        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a === b || (a != null && a == b)
        }

        @JvmStatic
        fun filterItemsByType(list: ArrayList<Catalog.Category>, type: CategoryFilter): ArrayList<Catalog.Category> {
            val newList = ArrayList<Catalog.Category>()
            for (category in list) {
                val filtered: Catalog.Category? = when (type.ordinal) {
                    0 -> category
                    1 -> if (category.budget != null) category else null
                    2 -> {
                        // A hidden category whose items are all hidden is dropped entirely
                        if (category.isHidden && category.items.all { it.isHidden }) {
                            null
                        } else {
                            category.copy(items = category.items.filter { !it.isHidden })
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                if (filtered != null) {
                    newList.add(filtered)
                }
            }
            return newList
        }

        @JvmStatic
        fun navController(activity: Activity, viewId: Int): NavController {
            // From API 28, requireViewById throws for an unknown id by itself; earlier versions
            // need the explicit null check.
            val view: View = if (Build.VERSION.SDK_INT >= 28) {
                activity.requireViewById<View>(viewId)
            } else {
                activity.findViewById<View>(viewId)
                    ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
            }
            return Navigation.findNavController(view)
                ?: throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
        }

        /**
         * Replaces only "%s" placeholders, in order. Arguments left over are appended in brackets,
         * and placeholders left over stay as literal text. format("a %s b", 1, 2) gives "a 1 b
         * [2]", and format("%s %s", 1) gives "1 %s".
         */
        @JvmStatic
        fun format(template: String, vararg args: Any?): String {
            var templateStart = 0
            var i = 0
            // Capacity guesses 16 characters per argument; the builder grows if that is exceeded.
            val builder = StringBuilder(template.length + 16 * args.size)
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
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
        fun totalDuration(records: List<RecordEntity>): Long {
            var totalDuration = 0L
            records.forEach {
                totalDuration += it.duration
            }
            return totalDuration
        }

        /**
         * Returns -1 for an empty list.
         */
        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            return list.size - 1
        }

        /**
         * Shares the scope under the same tag key as the androidx ViewModel scope, so both reach
         * one scope. The scope uses a supervising job, where one child's failure does not cancel
         * its siblings, and the main immediate dispatcher.
         */
        @JvmStatic
        fun getViewModelScope(viewModel: ScopedViewModel): ScopeHandle {
            val tags = viewModel.tags
            val existing: Any? = if (tags == null) {
                null
            } else {
                synchronized(tags) {
                    viewModel.tags?.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
                }
            }
            val scope = existing as ScopeHandle?
            if (scope != null) {
                return scope
            }
            val job: JobBase = SupervisingJob(null)
            val context = job.plus(MainDispatchers.dispatcher.getImmediate())
            // If another thread stored a scope first, putTagIfAbsent returns that one, so the new
            // scope may be discarded.
            return viewModel.putTagIfAbsent(
                CloseableScope(context),
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
            ) as ScopeHandle
        }

        @JvmStatic
        fun isSpecialValue(value: Long): Boolean {
            return value == -1L || value == -2L
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return Collections.singletonList(element)
        }

        /**
         * The returned list is fixed-size and backed by the vararg array.
         */
        @JvmStatic
        fun listOfOrEmpty(vararg elements: Any?): List<Any?> {
            return if (elements.isNotEmpty()) elements.asList() else emptyList<Any?>()
        }

        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.isEmpty()) ArrayList<Any?>() else ArrayList(
                elements.asList()
            )
        }

        /**
         * Throws IllegalArgumentException, not NullPointerException, naming the value.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, name: String) {
            if (value == null) {
                throw IllegalArgumentException("$name can not be null")
            }
        }

        /**
         * Zero or one element gives an immutable list; longer input returns the same list
         * instance.
         */
        @JvmStatic
        fun emptyOrSingletonList(contents: List<Any?>): List<Any?> {
            return if (contents.size == 0) emptyList<Any?>() else if (contents.size == 1) singletonListOf(
                contents[0]
            ) else contents
        }

        @JvmStatic
        fun rethrowIoException(e: IOException): Nothing {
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
            throw CharConversionException("Unsupported UCS-4 endianness ($type) detected")
        }

        /**
         * Takes the task's state once and turns it into either a failure wrapper or the plain
         * success value. Undispatched resumes run inline under the continuation's thread context;
         * otherwise the delegate resumes itself.
         */
        @JvmStatic
        fun resume(task: DispatchedTaskBase, delegate: Resumable, undispatched: Boolean) {
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Any? = if (exception != null) wrapFailure(
                exception
            ) else task.getSuccessfulResult(state)
            if (undispatched) {
                val dispatched = delegate as DispatchedResumable
                val continuation = dispatched.continuation
                val context = continuation.getContext()
                val oldValue = ThreadContexts.updateThreadContext(context, dispatched.countOrElement)
                val completion: UndispatchedCompletion? =
                    if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                        CompletionLookup.updateUndispatchedCompletion(continuation, context, oldValue)
                    } else {
                        null
                    }
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    if (completion == null || completion.clearThreadContext()) {
                        ThreadContexts.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        /**
         * Resumes `cont` with `result`, and also applies the dispatcher and cancellation rules
         * when it is a DispatchedResumable. Any other continuation is resumed directly on this
         * thread.
         */
        @JvmStatic
        fun dispatchResume(cont: Resumable, result: Any?, onCancellation: CancelCallback?) {
            if (cont is DispatchedResumable) {
                val exception = Outcome.exceptionOrNull(result)
                var cancelled = false
                // A success result is wrapped with its cancellation callback so that callback can
                // still run if the resume is cancelled later. A failure becomes a FailedState
                // carrying the exception.
                val state: Any? = if (exception == null) {
                    if (onCancellation != null) ResultWithCancelHandler(result, onCancellation) else result
                } else {
                    FailedState(exception, false)
                }
                val delegate = cont.continuation
                val dispatcher = cont.dispatcher
                if (dispatcher.isDispatchNeeded()) {
                    // State and resume mode are stored before dispatching, because the dispatched
                    // task reads them when it runs.
                    cont.state = state
                    cont.resumeMode = 1
                    dispatcher.dispatch(cont.getContext(), cont)
                } else {
                    val eventLoop = ThreadLoops.eventLoop()
                    // An unconfined loop is already running on this thread, so the resume is
                    // queued on it instead of nesting another resume on the current stack.
                    if (eventLoop.isUnconfinedLoopActive()) {
                        cont.state = state
                        cont.resumeMode = 1
                        eventLoop.dispatchUnconfined(cont)
                    } else {
                        // This call becomes the unconfined loop itself. The use count stays raised
                        // until every queued event has run. It is lowered exactly once, either
                        // after the drain below or just before a failure from handleFatalException
                        // propagates.
                        eventLoop.incrementUseCount(true)
                        try {
                            val context = cont.getContext()
                            val job = context.get(JobHandle.Key)
                            // A job that is no longer active makes the continuation resume with
                            // its cancellation exception instead of `result`.
                            // cancelCompletedResult first gets the chance to release the result
                            // that is being dropped.
                            if (job != null && !job.isActive()) {
                                val cause = job.getCancellationException()
                                cont.cancelCompletedResult(state, cause)
                                cont.resumeWith(wrapFailure(cause))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val countOrElement = cont.countOrElement
                                val delegateContext = delegate.getContext()
                                val oldValue = ThreadContexts.updateThreadContext(delegateContext, countOrElement)
                                val completion: UndispatchedCompletion? =
                                    if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                                        CompletionLookup.updateUndispatchedCompletion(delegate, delegateContext, oldValue)
                                    } else {
                                        null
                                    }
                                try {
                                    delegate.resumeWith(result)
                                } finally {
                                    // The thread context is put back only when no undispatched
                                    // completion claims it, or when that completion reports it has
                                    // cleared its own copy.
                                    if (completion == null || completion.clearThreadContext()) {
                                        ThreadContexts.restoreThreadContext(delegateContext, oldValue)
                                    }
                                }
                            }
                            // Drain the unconfined event queue
                            while (eventLoop.processUnconfinedEvent()) {
                            }
                        } catch (e: Throwable) {
                            try {
                                cont.handleFatalException(e, null)
                            } catch (fatal: Throwable) {
                                eventLoop.decrementUseCount()
                                throw fatal
                            }
                        }
                        eventLoop.decrementUseCount()
                    }
                }
            } else {
                cont.resumeWith(result)
            }
        }

        /**
         * NaN is rejected because Math.round would quietly return 0 for it. Other values round
         * half up and clamp to the Int range: 2.5f gives 3 and -2.5f gives -2.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(value)
        }

        @JvmStatic
        fun setIsViewModel(entry: BeanDefinition<*>) {
            val extras = entry.properties
            extras.set("isViewModel", true)
        }

        /**
         * Runs `block` on the current thread and returns COROUTINE_SUSPENDED if the block
         * suspended or still waits for children. Otherwise it returns the completed value. A
         * failure, whether thrown by the block or already recorded on the coroutine, is rethrown
         * here rather than returned.
         */
        @JvmStatic
        fun runUndispatched(coroutine: ScopedCoroutine, receiver: ScopedCoroutine, block: TwoArgBlock): Any? {
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(e, false)
            }
            var outcome: Any? = CoroutineMarkers.COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = coroutine.makeCompletingOnce(result)
                // While children are still running, the coroutine is not complete, so
                // COROUTINE_SUSPENDED is returned and the final value arrives later.
                if (state !== StorageDirs.COMPLETING_WAITING_CHILDREN) {
                    if (state is FailedState) {
                        throw state.cause
                    }
                    outcome = StorageDirs.unboxState(state)
                }
            }
            return outcome
        }

        @JvmStatic
        fun throwIndexOverflow(): Nothing {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Outcome.Failure) throw result.exception
        }

        /**
         * Copies the collection by iterating it, without trusting the size it reported up front.
         * If the iteration yields more elements than `size`, the array grows. If it yields fewer,
         * the array is trimmed to the count actually read. An empty collection returns the shared
         * zero-length EMPTY_ARRAY rather than a new array.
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
                            // The collection ended before filling the array, so the result is cut
                            // down to the `next` elements actually read.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        i = next
                    }
                }
            }
            return result
        }

        /**
         * Fills `array` the way Collection.toArray(T[]) does. A large enough array is reused in
         * place. A smaller one is replaced by a new array of the same component type, and a later
         * growth step also yields a new array. The growth and trimming rules follow toObjectArray.
         */
        @JvmStatic
        fun toTypedArray(receiver: Collection<*>, array: Array<Any?>): Array<Any?> {
            val size = receiver.size
            var i = 0
            if (size == 0) {
                // For an empty collection, only slot 0 is cleared, so a caller scanning the reused
                // array stops at the first null.
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = receiver.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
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
                            // When the caller's array is reused and has room left, the slot after
                            // the last element is nulled as an end marker. With 3 elements in a
                            // 5-slot array, index 3 becomes null and index 4 is left as it was.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            // Only an array this method created gets trimmed; the caller's own
                            // array is returned at its full length.
                            return Arrays.copyOf(result, next)
                        }
                        i = next
                    }
                }
                // The iterator was empty even though size was nonzero, so the input counts as
                // empty.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Each chain of one orientation is built once (flagged by `defined`). It is then either
         * placed directly from already resolved end points, or handed to applyChainForAxis as
         * solver constraints. `offset` picks the anchor pair: 0 and 1 for horizontal start and
         * end, 2 and 3 for vertical.
         */
        @JvmStatic
        fun applyChainConstraints(container: WidgetContainer, solver: ConstraintSolver, orientation: Int) {
            val chainsSize = if (orientation == 0) container.horizontalChainsSize else container.verticalChainsSize
            val chains = if (orientation == 0) container.horizontalChains else container.verticalChains
            val offset = if (orientation == 0) 0 else 2
            for (chainIndex in 0 until chainsSize) {
                val chain = chains[chainIndex]
                val first = chain.first
                // This walk links the chain's widgets and records the first and last visible
                // widgets and the match widgets. It also totals the positive weights. It runs only
                // on the chain's first pass, because `defined` is set afterwards.
                if (!chain.defined) {
                    val chainOrientation = chain.orientation
                    val anchorOffset = chainOrientation * 2
                    var widget: LayoutWidget = first
                    var lastVisited: LayoutWidget = widget
                    var done = false
                    while (!done) {
                        chain.widgetsCount++
                        widget.nextChainWidgets[chainOrientation] = null
                        widget.nextMatchWidgets[chainOrientation] = null
                        val visibility = widget.visibility
                        // 8 marks a gone widget
                        if (visibility != 8) {
                            if (chain.firstVisible == null) {
                                chain.firstVisible = widget
                            }
                            chain.lastVisible = widget
                            val behavior = widget.dimensionBehaviors[chainOrientation]
                            // 3 marks a match-constraint dimension
                            if (behavior == 3) {
                                val matchDefault = widget.resolvedMatchDefaults[chainOrientation]
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chain.widgetsMatchCount++
                                    val weight = widget.weights[chainOrientation]
                                    if (weight > 0.0f) {
                                        chain.totalWeight += weight
                                    }
                                    if (visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        if (weight < 0.0f) {
                                            chain.hasUndefinedWeights = true
                                        } else {
                                            chain.hasDefinedWeights = true
                                        }
                                        if (chain.weightedMatchWidgets == null) {
                                            chain.weightedMatchWidgets = ArrayList()
                                        }
                                        chain.weightedMatchWidgets.add(widget)
                                    }
                                    if (chain.firstMatch == null) {
                                        chain.firstMatch = widget
                                    }
                                    val lastMatch = chain.lastMatch
                                    if (lastMatch != null) {
                                        lastMatch.nextMatchWidgets[chainOrientation] = widget
                                    }
                                    chain.lastMatch = widget
                                }
                            }
                        }
                        if (lastVisited !== widget) {
                            lastVisited.nextChainWidgets[chainOrientation] = widget
                        }
                        // A widget is followed only when its end anchor targets the next widget
                        // and that widget's start anchor points back. A one-way link ends the
                        // chain at the current widget.
                        val nextTarget = widget.anchors[anchorOffset + 1].target
                        var next: LayoutWidget?
                        if (nextTarget != null) {
                            next = nextTarget.owner
                            val backTarget = next.anchors[anchorOffset].target
                            if (backTarget == null || backTarget.owner !== widget) {
                                next = null
                            }
                        } else {
                            next = null
                        }
                        if (next == null) {
                            next = widget
                            done = true
                        }
                        lastVisited = widget
                        widget = next
                    }
                    chain.last = widget
                    // In a right-to-left horizontal chain, the head whose style and bias apply is
                    // the last widget, not the first.
                    if (chainOrientation == 0 && chain.isRtl) {
                        chain.head = widget
                    } else {
                        chain.head = first
                    }
                    // Mixing weighted and unweighted match widgets in one chain is recorded here.
                    // applyChainForAxis then pins the unweighted ones instead of giving them a
                    // share.
                    chain.hasComplexMatchWeights = chain.hasDefinedWeights && chain.hasUndefinedWeights
                }
                chain.defined = true
                if (container.optimizeFor(4)) {
                    val last = chain.last
                    val firstVisible = chain.firstVisible
                    val lastVisible = chain.lastVisible
                    val head = chain.head
                    val totalWeights = chain.totalWeight
                    // Chain styles: 0 spread, 1 spread inside, 2 packed
                    val chainStyle = if (orientation == 0) head.horizontalChainStyle else head.verticalChainStyle
                    var isChainSpread = chainStyle == 0
                    var isChainSpreadInside = chainStyle == 1
                    var isChainPacked = chainStyle == 2
                    var widget: LayoutWidget = first
                    var numMatchConstraints = 0
                    var numVisibleWidgets = 0
                    var done = false
                    var totalSize = 0.0f
                    var totalMargins = 0.0f
                    // Tries to place the chain directly from already resolved end points
                    val resolved = run resolveChain@{
                        while (!done) {
                            val anchors = widget.anchors
                            if (widget.visibility != 8) {
                                numVisibleWidgets++
                                totalSize += (if (orientation == 0) widget.getWidth() else widget.getHeight()).toFloat()
                                if (widget !== firstVisible) {
                                    totalSize += anchors[offset].getMargin().toFloat()
                                }
                                if (widget !== lastVisible) {
                                    totalSize += anchors[offset + 1].getMargin().toFloat()
                                }
                                totalMargins = totalMargins + anchors[offset].getMargin() + anchors[offset + 1].getMargin()
                            }
                            if (widget.visibility != 8 && widget.dimensionBehaviors[orientation] == 3) {
                                numMatchConstraints++
                                if ((if (orientation == 0) {
                                        widget.matchDefaultWidth != 0 || widget.matchMinWidth != 0 || widget.matchMaxWidth != 0
                                    } else {
                                        widget.matchDefaultHeight != 0 || widget.matchMinHeight != 0 || widget.matchMaxHeight != 0
                                    }) || widget.dimensionRatio != 0.0f
                                ) {
                                    return@resolveChain false
                                }
                            }
                            val nextTarget = anchors[offset + 1].target
                            var next: LayoutWidget?
                            if (nextTarget != null) {
                                next = nextTarget.owner
                                val backTarget = next.anchors[offset].target
                                if (backTarget == null || backTarget.owner !== widget) {
                                    next = null
                                }
                            } else {
                                next = null
                            }
                            if (next != null) {
                                widget = next
                            } else {
                                done = true
                            }
                        }
                        val firstNode = first.anchors[offset].resolutionNode
                        val lastAnchors = last.anchors
                        val endOffset = offset + 1
                        val lastNode = lastAnchors[endOffset].resolutionNode
                        val firstTarget = firstNode.targetNode
                        if (firstTarget != null) {
                            val lastTarget = lastNode.targetNode
                            // Direct placement needs both outer targets at state 1. The
                            // match-constraint widgets must also be either none or all of the
                            // visible widgets; any mix goes to the solver.
                            if (lastTarget != null && (firstTarget.state == 1 && lastTarget.state == 1
                                        && (numMatchConstraints <= 0 || numMatchConstraints == numVisibleWidgets))
                            ) {
                                var extraMargin: Float
                                if (!isChainPacked && !isChainSpread && !isChainSpreadInside) {
                                    extraMargin = 0.0f
                                } else {
                                    extraMargin = if (firstVisible != null) {
                                        firstVisible.anchors[offset].getMargin().toFloat()
                                    } else {
                                        0.0f
                                    }
                                    if (lastVisible != null) {
                                        extraMargin += lastVisible.anchors[endOffset].getMargin().toFloat()
                                    }
                                }
                                var startPosition = firstNode.targetNode.position
                                val endPosition = lastNode.targetNode.position
                                // `distance` is the free space left after widget sizes and inner
                                // margins. For outer targets at 0 and 100 and widgets totalling
                                // 80, it is 20.
                                var distance = (if (startPosition < endPosition) endPosition - startPosition
                                else startPosition - endPosition) - totalSize
                                var bias = -1.0f
                                if (numMatchConstraints <= 0 || numMatchConstraints != numVisibleWidgets) {
                                    // A chain that does not fit is laid out as packed, whatever
                                    // its declared style.
                                    if (distance < 0.0f) {
                                        isChainSpread = false
                                        isChainSpreadInside = false
                                        isChainPacked = true
                                    }
                                    if (isChainPacked) {
                                        // Packed placement starts at the free space times the
                                        // first widget's bias. With 20 free, no outer margins and
                                        // bias 0.5, the first widget begins at 10 and the rest
                                        // follow end to end.
                                        val remaining = distance - extraMargin
                                        if (orientation == 0) {
                                            bias = first.horizontalBias
                                        } else if (orientation == 1) {
                                            bias = first.verticalBias
                                        }
                                        var position = remaining * bias + startPosition
                                        var current: LayoutWidget? = first
                                        while (current != null) {
                                            val nextWidget = current.nextChainWidgets[orientation]
                                            if (nextWidget != null || current === last) {
                                                val size = (if (orientation == 0) current.getWidth() else current.getHeight()).toFloat()
                                                val currentAnchors = current.anchors
                                                val start = position + currentAnchors[offset].getMargin()
                                                currentAnchors[offset].resolutionNode.resolve(firstNode.resolvedTarget, start)
                                                val endNode = currentAnchors[endOffset].resolutionNode
                                                val target = firstNode.resolvedTarget
                                                val end = start + size
                                                endNode.resolve(target, end)
                                                currentAnchors[offset].resolutionNode.addToSolver(solver)
                                                currentAnchors[endOffset].resolutionNode.addToSolver(solver)
                                                position = end + currentAnchors[endOffset].getMargin()
                                            }
                                            current = nextWidget
                                        }
                                    } else if (isChainSpread || isChainSpreadInside) {
                                        if (isChainSpread || isChainSpreadInside) {
                                            distance -= extraMargin
                                        }
                                        // Spread places equal gaps before, between and after the
                                        // visible widgets. For example, 60 free with 2 widgets
                                        // gives gaps of 20. Spread inside divides by the number of
                                        // inner gaps only, and a single visible widget uses 2 as
                                        // the divisor.
                                        var gap = distance / (numVisibleWidgets + 1)
                                        if (isChainSpreadInside) {
                                            gap = distance / (if (numVisibleWidgets > 1) (numVisibleWidgets - 1).toFloat() else 2.0f)
                                        }
                                        var position = if (first.visibility != 8) {
                                            startPosition + gap
                                        } else {
                                            startPosition
                                        }
                                        if (isChainSpreadInside && numVisibleWidgets > 1) {
                                            position = firstVisible.anchors[offset].getMargin() + startPosition
                                        }
                                        if (isChainSpread && firstVisible != null) {
                                            position += firstVisible.anchors[offset].getMargin().toFloat()
                                        }
                                        var current: LayoutWidget? = first
                                        while (current != null) {
                                            val nextWidget = current.nextChainWidgets[orientation]
                                            if (nextWidget != null || current === last) {
                                                val size = (if (orientation == 0) current.getWidth() else current.getHeight()).toFloat()
                                                val currentAnchors = current.anchors
                                                if (current !== firstVisible) {
                                                    position += currentAnchors[offset].getMargin().toFloat()
                                                }
                                                currentAnchors[offset].resolutionNode.resolve(firstNode.resolvedTarget, position)
                                                currentAnchors[endOffset].resolutionNode.resolve(firstNode.resolvedTarget, position + size)
                                                currentAnchors[offset].resolutionNode.addToSolver(solver)
                                                currentAnchors[endOffset].resolutionNode.addToSolver(solver)
                                                position += size + currentAnchors[endOffset].getMargin()
                                                if (nextWidget != null && nextWidget.visibility != 8) {
                                                    position += gap
                                                }
                                            }
                                            current = nextWidget
                                        }
                                    }
                                    return@resolveChain true
                                }
                                val parent = widget.parent
                                if (parent == null || parent.dimensionBehaviors[orientation] != 2) {
                                    // Every visible widget is match-constraint here, so the free
                                    // space plus their current sizes, minus all margins, is shared
                                    // out among them.
                                    val remaining = distance + totalSize - totalMargins
                                    var current: LayoutWidget? = first
                                    while (current != null) {
                                        val nextWidget = current.nextChainWidgets[orientation]
                                        if (nextWidget != null || current === last) {
                                            // Without weights the space is split evenly. With
                                            // weights each widget gets its weight's fraction: 90
                                            // shared between weights 1 and 2 gives 30 and 60. A
                                            // weight of -1 and a gone widget both get 0.
                                            var size = remaining / numMatchConstraints
                                            if (totalWeights > 0.0f) {
                                                val weight = current.weights[orientation]
                                                size = if (weight == -1.0f) 0.0f else weight * remaining / totalWeights
                                            }
                                            if (current.visibility == 8) {
                                                size = 0.0f
                                            }
                                            val currentAnchors = current.anchors
                                            val start = startPosition + currentAnchors[offset].getMargin()
                                            currentAnchors[offset].resolutionNode.resolve(firstNode.resolvedTarget, start)
                                            val endNode = currentAnchors[endOffset].resolutionNode
                                            val target = firstNode.resolvedTarget
                                            val end = start + size
                                            endNode.resolve(target, end)
                                            currentAnchors[offset].resolutionNode.addToSolver(solver)
                                            currentAnchors[endOffset].resolutionNode.addToSolver(solver)
                                            startPosition = end + currentAnchors[endOffset].getMargin()
                                        }
                                        current = nextWidget
                                    }
                                    return@resolveChain true
                                }
                            }
                        }
                        false
                    }
                    // Any case the direct pass cannot settle falls back to solver constraints.
                    if (!resolved) {
                        applyChainForAxis(container, solver, orientation, offset, chain)
                    }
                } else {
                    applyChainForAxis(container, solver, orientation, offset, chain)
                }
            }
        }

        /**
         * Maps index 0..5 to codes 1..6, so index 2 gives 3. Any other index, negative ones
         * included, gives 1.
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

        /**
         * Printable ASCII is kept as is, the common control characters get their backslash
         * escapes, and every other byte becomes a three-digit octal escape. The masks work on the
         * sign-extended byte, so 0x80 gives \200 and 0xFF gives \377.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteSequence): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i).toInt()
                when (b) {
                    '\\'.code -> builder.append("\\\\")
                    '\''.code -> builder.append("\\'")
                    '"'.code -> builder.append("\\\"")
                    '\u0007'.code -> builder.append("\\a")
                    '\b'.code -> builder.append("\\b")
                    '\n'.code -> builder.append("\\n")
                    '\r'.code -> builder.append("\\r")
                    '\t'.code -> builder.append("\\t")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    in 0x20..0x7E -> builder.append(b.toChar())
                    else -> {
                        builder.append('\\')
                        builder.append(
                            '0' + ((b ushr 6) and 0x3)
                        )
                        builder.append(
                            '0' + ((b ushr 3) and 0x7)
                        )
                        builder.append(
                            '0' + (b and 0x7)
                        )
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Expresses one chain as solver constraints: the links between consecutive widgets, the
         * wrap-content bounds, weight ratios between match widgets, and the placement for the
         * chain's style.
         */
        @JvmStatic
        fun applyChainForAxis(
            container: WidgetContainer,
            solver: ConstraintSolver,
            orientation: Int,
            offset: Int,
            chain: WidgetChain,
        ) {
            val last = chain.last
            val firstVisible = chain.firstVisible
            val lastVisible = chain.lastVisible
            val head = chain.head
            var totalWeights = chain.totalWeight
            // 2 marks a wrap-content container dimension
            val isWrapContent = container.dimensionBehaviors[orientation] == 2
            // Chain styles: 0 spread, 1 spread inside, 2 packed
            val chainStyle = if (orientation == 0) head.horizontalChainStyle else head.verticalChainStyle
            val isChainSpread = chainStyle == 0
            val isChainSpreadInside = chainStyle == 1
            val isChainPacked = chainStyle == 2
            val first = chain.first
            var widget: LayoutWidget = first
            var done = false
            val containerAnchors = container.anchors
            while (!done) {
                var next: LayoutWidget? = null
                val begin = widget.anchors[offset]
                // Packed chains and chains inside a wrap-content container start each link at a
                // lower strength than other chains.
                var strength = if (!isWrapContent && !isChainPacked) 4 else 1
                var margin = begin.getMargin()
                val beginTarget = begin.target
                if (beginTarget != null && widget !== first) {
                    margin = beginTarget.getMargin() + margin
                }
                if (isChainPacked && widget !== first && widget !== firstVisible) {
                    strength = 6
                } else if (isChainSpread && isWrapContent) {
                    strength = 4
                }
                val target = begin.target
                if (target != null) {
                    if (widget === firstVisible) {
                        solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 5)
                    } else {
                        solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6)
                    }
                    solver.addEquality(begin.solverVariable, begin.target.solverVariable, margin, strength)
                }
                val anchors = widget.anchors
                if (isWrapContent) {
                    if (widget.visibility != 8 && widget.dimensionBehaviors[orientation] == 3) {
                        solver.addGreaterThan(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 5)
                    }
                    solver.addGreaterThan(anchors[offset].solverVariable, containerAnchors[offset].solverVariable, 0, 6)
                }
                val nextTarget = anchors[offset + 1].target
                if (nextTarget != null) {
                    val candidate = nextTarget.owner
                    val backTarget = candidate.anchors[offset].target
                    if (backTarget != null && backTarget.owner === widget) {
                        next = candidate
                    }
                }
                if (next != null) {
                    widget = next
                } else {
                    done = true
                }
            }
            if (lastVisible != null) {
                val endIndex = offset + 1
                val lastTarget = last.anchors[endIndex].target
                if (lastTarget != null) {
                    val end = lastVisible.anchors[endIndex]
                    solver.addLowerThan(end.solverVariable, lastTarget.solverVariable, -end.getMargin(), 5)
                }
            }
            if (isWrapContent) {
                val endIndex = offset + 1
                val containerEnd = containerAnchors[endIndex].solverVariable
                val lastEnd = last.anchors[endIndex]
                solver.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 6)
            }
            val matchWidgets = chain.weightedMatchWidgets
            if (matchWidgets != null) {
                val count = matchWidgets.size
                if (count > 1) {
                    // When no match widget has a weight, each one counts as weight 1, and the
                    // total becomes their count.
                    if (chain.hasUndefinedWeights && !chain.hasComplexMatchWeights) {
                        totalWeights = chain.widgetsMatchCount.toFloat()
                    }
                    var lastMatch: LayoutWidget? = null
                    var lastWeight = 0.0f
                    for (index in 0 until count) {
                        val match = matchWidgets.get(index)
                        var weight = match.weights[orientation]
                        val anchors = match.anchors
                        // A missing (negative) weight normally counts as 1. In a chain that also
                        // has weighted widgets, it instead forces that widget's size to zero and
                        // is left out of the ratio rows.
                        if (weight < 0.0f) {
                            if (chain.hasComplexMatchWeights) {
                                solver.addEquality(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 4)
                                continue
                            }
                            weight = 1.0f
                        }
                        if (weight == 0.0f) {
                            solver.addEquality(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 6)
                        } else {
                            if (lastMatch != null) {
                                val lastAnchors = lastMatch.anchors
                                val begin = lastAnchors[offset].solverVariable
                                val endIndex = offset + 1
                                val end = lastAnchors[endIndex].solverVariable
                                val nextBegin = anchors[offset].solverVariable
                                val nextEnd = anchors[endIndex].solverVariable
                                val row = solver.createRow()
                                row.constantValue = 0.0f
                                val variables = row.variables
                                if (totalWeights != 0.0f && lastWeight != weight) {
                                    if (lastWeight == 0.0f) {
                                        variables.put(begin, 1.0f)
                                        variables.put(end, -1.0f)
                                    } else if (weight == 0.0f) {
                                        variables.put(nextBegin, 1.0f)
                                        variables.put(nextEnd, -1.0f)
                                    } else {
                                        // Each row ties a match widget's size to the next one's:
                                        // previous size = (lastWeight / weight) * next size. With
                                        // weights 1 and 2 the ratio is 0.5, so the first widget is
                                        // half as large. Equal weights give the plain equality in
                                        // the else branch.
                                        val ratio = lastWeight / totalWeights / (weight / totalWeights)
                                        variables.put(begin, 1.0f)
                                        variables.put(end, -1.0f)
                                        variables.put(nextEnd, ratio)
                                        variables.put(nextBegin, -ratio)
                                    }
                                } else {
                                    variables.put(begin, 1.0f)
                                    variables.put(end, -1.0f)
                                    variables.put(nextEnd, 1.0f)
                                    variables.put(nextBegin, -1.0f)
                                }
                                solver.addConstraint(row)
                            }
                            lastWeight = weight
                            lastMatch = match
                        }
                    }
                }
            }
            // A packed chain, or one with a single visible widget, is centred as one block between
            // the outer targets using the head's bias. A single visible widget uses its own
            // anchors as the block edges.
            if (firstVisible != null && (firstVisible === lastVisible || isChainPacked)) {
                var begin = first.anchors[offset]
                val lastAnchors = last.anchors
                val endIndex = offset + 1
                var end = lastAnchors[endIndex]
                val beginTarget = begin.target
                val beginVar: SolverVar? = if (beginTarget != null) beginTarget.solverVariable else null
                val endTarget = end.target
                val endVar: SolverVar? = if (endTarget != null) endTarget.solverVariable else null
                if (firstVisible === lastVisible) {
                    val visibleAnchors = firstVisible.anchors
                    begin = visibleAnchors[offset]
                    end = visibleAnchors[endIndex]
                }
                if (beginVar != null && endVar != null) {
                    val bias = if (orientation == 0) head.horizontalBias else head.verticalBias
                    val beginMargin = begin.getMargin()
                    val endMargin = end.getMargin()
                    solver.addCentering(begin.solverVariable, beginVar, beginMargin, bias, endVar, end.solverVariable, endMargin, 5)
                }
            } else if (isChainSpread && firstVisible != null) {
                val matchCount = chain.widgetsMatchCount
                // When every widget is match-constraint, the centring below uses the higher
                // strength.
                val applyFixedEquality = matchCount > 0 && chain.widgetsCount == matchCount
                var current: LayoutWidget? = firstVisible
                var previousVisible: LayoutWidget = firstVisible
                while (current != null) {
                    var nextVisible: LayoutWidget? = current.nextChainWidgets[orientation]
                    // Gone widgets are skipped, so each visible widget is centred at 0.5 between
                    // the end of the previous visible widget and the start of the next one.
                    while (nextVisible != null && nextVisible.visibility == 8) {
                        nextVisible = nextVisible.nextChainWidgets[orientation]
                    }
                    if (nextVisible != null || current === lastVisible) {
                        val anchors = current.anchors
                        val beginAnchor = anchors[offset]
                        val beginVar = beginAnchor.solverVariable
                        val beginTarget = beginAnchor.target
                        var beginNext: SolverVar? = if (beginTarget != null) beginTarget.solverVariable else null
                        if (previousVisible !== current) {
                            beginNext = previousVisible.anchors[offset + 1].solverVariable
                        } else if (current === firstVisible && previousVisible === current) {
                            val firstTarget = first.anchors[offset].target
                            beginNext = if (firstTarget != null) firstTarget.solverVariable else null
                        }
                        var beginMargin = beginAnchor.getMargin()
                        val endIndex = offset + 1
                        var nextMargin = anchors[endIndex].getMargin()
                        val nextAnchor: WidgetAnchor?
                        val nextBegin: SolverVar?
                        val endVar: SolverVar?
                        if (nextVisible != null) {
                            nextAnchor = nextVisible.anchors[offset]
                            nextBegin = nextAnchor.solverVariable
                            endVar = anchors[endIndex].solverVariable
                        } else {
                            nextAnchor = last.anchors[endIndex].target
                            nextBegin = if (nextAnchor != null) nextAnchor.solverVariable else null
                            endVar = anchors[endIndex].solverVariable
                        }
                        if (nextAnchor != null) {
                            nextMargin += nextAnchor.getMargin()
                        }
                        if (previousVisible != null) {
                            beginMargin += previousVisible.anchors[endIndex].getMargin()
                        }
                        if (beginVar != null && beginNext != null && nextBegin != null && endVar != null) {
                            solver.addCentering(
                                beginVar,
                                beginNext,
                                if (current === firstVisible) firstVisible.anchors[offset].getMargin() else beginMargin,
                                0.5f,
                                nextBegin,
                                endVar,
                                if (current === lastVisible) lastVisible.anchors[endIndex].getMargin() else nextMargin,
                                if (applyFixedEquality) 6 else 4
                            )
                        }
                    }
                    if (current.visibility == 8) {
                        current = previousVisible
                    }
                    previousVisible = current
                    current = nextVisible
                }
            } else if (isChainSpreadInside && firstVisible != null) {
                val matchCount = chain.widgetsMatchCount
                val applyFixedEquality = matchCount > 0 && chain.widgetsCount == matchCount
                var current: LayoutWidget? = firstVisible
                var previousVisible: LayoutWidget = firstVisible
                while (current != null) {
                    var nextVisible: LayoutWidget? = current.nextChainWidgets[orientation]
                    while (nextVisible != null && nextVisible.visibility == 8) {
                        nextVisible = nextVisible.nextChainWidgets[orientation]
                    }
                    // In spread inside, only inner visible widgets are centred between their
                    // neighbours; the first and last visible widgets are pinned to the outer
                    // targets below.
                    if (current !== firstVisible && current !== lastVisible && nextVisible != null) {
                        if (nextVisible === lastVisible) {
                            nextVisible = null
                        }
                        val anchors = current.anchors
                        val beginAnchor = anchors[offset]
                        val beginVar = beginAnchor.solverVariable
                        val previousAnchors = previousVisible.anchors
                        val endIndex = offset + 1
                        val beginNext = previousAnchors[endIndex].solverVariable
                        val beginMargin = beginAnchor.getMargin()
                        val nextMargin = anchors[endIndex].getMargin()
                        val nextAnchor: WidgetAnchor?
                        val nextBegin: SolverVar?
                        val endVar: SolverVar?
                        if (nextVisible != null) {
                            nextAnchor = nextVisible.anchors[offset]
                            nextBegin = nextAnchor.solverVariable
                            val nextTarget = nextAnchor.target
                            endVar = if (nextTarget != null) nextTarget.solverVariable else null
                        } else {
                            val endAnchor = anchors[endIndex]
                            nextAnchor = endAnchor.target
                            nextBegin = if (nextAnchor != null) nextAnchor.solverVariable else null
                            endVar = endAnchor.solverVariable
                        }
                        val totalNextMargin = if (nextAnchor != null) nextAnchor.getMargin() + nextMargin else nextMargin
                        val totalBeginMargin = previousVisible.anchors[endIndex].getMargin() + beginMargin
                        val strength = if (applyFixedEquality) 6 else 4
                        if (beginVar != null && beginNext != null && nextBegin != null && endVar != null) {
                            solver.addCentering(beginVar, beginNext, totalBeginMargin, 0.5f, nextBegin, endVar, totalNextMargin, strength)
                        }
                    }
                    if (current.visibility == 8) {
                        current = previousVisible
                    }
                    previousVisible = current
                    current = nextVisible
                }
                val beginAnchor = firstVisible.anchors[offset]
                val firstTarget = first.anchors[offset].target
                val lastAnchors = lastVisible.anchors
                val endIndex = offset + 1
                val endAnchor = lastAnchors[endIndex]
                val lastTarget = last.anchors[endIndex].target
                if (firstTarget != null) {
                    if (firstVisible !== lastVisible) {
                        solver.addEquality(beginAnchor.solverVariable, firstTarget.solverVariable, beginAnchor.getMargin(), 5)
                    } else if (lastTarget != null) {
                        solver.addCentering(
                            beginAnchor.solverVariable,
                            firstTarget.solverVariable,
                            beginAnchor.getMargin(),
                            0.5f,
                            endAnchor.solverVariable,
                            lastTarget.solverVariable,
                            endAnchor.getMargin(),
                            5
                        )
                    }
                }
                if (lastTarget != null && firstVisible !== lastVisible) {
                    solver.addEquality(endAnchor.solverVariable, lastTarget.solverVariable, -endAnchor.getMargin(), 5)
                }
            }
            if ((isChainSpread || isChainSpreadInside) && firstVisible != null) {
                val firstAnchors = firstVisible.anchors
                val begin = firstAnchors[offset]
                val lastAnchors = lastVisible.anchors
                val endIndex = offset + 1
                var end = lastAnchors[endIndex]
                val beginTarget = begin.target
                val beginVar: SolverVar? = if (beginTarget != null) beginTarget.solverVariable else null
                val endTarget = end.target
                var endVar: SolverVar? = if (endTarget != null) endTarget.solverVariable else null
                // When the last widget is gone, the chain's outer end is taken from the last
                // widget's target, not from the last visible widget.
                if (last !== lastVisible) {
                    val lastTarget = last.anchors[endIndex].target
                    endVar = if (lastTarget != null) lastTarget.solverVariable else null
                }
                if (firstVisible === lastVisible) {
                    end = firstAnchors[endIndex]
                }
                if (beginVar != null && endVar != null) {
                    val beginMargin = begin.getMargin()
                    val endMargin = lastVisible.anchors[endIndex].getMargin()
                    solver.addCentering(begin.solverVariable, beginVar, beginMargin, 0.5f, endVar, end.solverVariable, endMargin, 5)
                }
            }
        }

        /**
         * Sources that already memoize are returned as they are, so wrapping never stacks. A
         * Serializable source gets the wrapper that stays Serializable.
         */
        @JvmStatic
        fun <T> memoize(source: ValueSource<T>): ValueSource<T> {
            if (source !is MemoizingSource<*> && source !is SerializableMemoizingSource<*>) {
                if (source is Serializable) {
                    return SerializableMemoizingSource(source)
                }
                return MemoizingSource(source)
            }
            return source
        }

        @JvmStatic
        fun mutableListOf(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.isEmpty()) ArrayList<Any?>() else ArrayList(
                elements.asList()
            )
        }

        /**
         * Maps index 0..2 to codes 1..3; any other index gives 1.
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

        /**
         * Used only once the index is already known to be out of range: a negative index, or one
         * above size.
         */
        @JvmStatic
        fun badIndexMessage(index: Int, size: Int, descX: String): String {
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
         * Anonymous classes have an empty simple name, so the text after the last '.' of the full
         * class name is used instead. The identity hash is appended in hex after '{'.
         */
        @JvmStatic
        fun appendIdentity(o: Any?, builder2: StringBuilder) {
            if (o == null) {
                builder2.append("null")
            } else {
                var simpleName = o.javaClass.simpleName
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

        /**
         * A null message produces the text "null".
         */
        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: Any?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * An element index must be below size, so checkElementIndex(5, 5) fails. A position index
         * may equal size, so checkPositionIndex(5, 5) passes. A negative size throws
         * IllegalArgumentException instead of IndexOutOfBoundsException.
         */
        @CanIgnoreReturnValue
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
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
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badIndexMessage(index, size, "index"))
            }
        }

        /**
         * The message reports the first problem found: start out of range, then end out of range,
         * then end before start. (3, 2, 5) gives "end index (2) must not be less than start index
         * (3)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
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

        /**
         * min is applied before max, so when min > max the result is always max: clampValue(5, 10,
         * 3) is 3.
         */
        @JvmStatic
        fun clampValue(value: Int, min: Int, max: Int): Int {
            var clamped = value
            if (clamped < min) clamped = min
            if (clamped > max) clamped = max
            return clamped
        }

        /**
         * Copies every file of the export directory into "backup/<folderName>". That folder sits
         * under the external files directory when external storage is mounted, and under internal
         * files otherwise. Nothing is copied when the folder does not exist. copyTo does not
         * overwrite, so a file already present there throws.
         */
        @JvmStatic
        fun notifyBackupCompleted(context: Context, folderName: String) {
            // Đọc thư mục cũ và sao lưu file
            val oldDirectory = StorageDirs.dataDir(context)
            oldDirectory?.listFiles()?.forEach { file ->
                val oldFilePath = file.path
                val baseDirectory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    // getExternalFilesDir can still return null while mounted, and the !! then
                    // throws NullPointerException.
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

        @JvmStatic
        fun buildDescriptor(sdkName: String, version: String): ComponentSpec {
            val sdkVersion = SdkVersion(sdkName, version)
            val component = ComponentSpec.builder(VersionEntry::class.java)
            component.type = 1
            component.factory = ConstantFactory(sdkVersion)
            return component.build()
        }

        @JvmStatic
        fun buildBackupInfo(context: Context): BackupInfo {
            var exportCount = 0
            val backupInfo = BackupInfo()
            val databaseHelper = RealmHolder(context)
            backupInfo.appName = context.getString(R.string.app_name)
            backupInfo.device = "${Build.MANUFACTURER} ${Build.MODEL}"
            backupInfo.appVersion = "2.4.6"
            backupInfo.timeMillis = System.currentTimeMillis()
            val provider = databaseHelper.realmProvider
            backupInfo.records = provider.getRealm().where(Record::class.java).findAll().size
            backupInfo.sheets = provider.getRealm().where(Sheet::class.java).findAll().size
            val applicationContext = context.applicationContext
            val exportDirectory = StorageDirs.dataDir(applicationContext)
            val exportNames = exportDirectory?.list()
            // Two directory entries count as one archive: 6 entries give 3.
            val archiveCount = if (exportNames != null) exportNames.size / 2 else 0
            backupInfo.photoFiles =
                "$archiveCount (${BackupManager.formatFileSize(BackupManager.getDataSize(applicationContext))})"
            backupInfo.databaseFiles =
                "1 (${BackupManager.formatFileSize(File(provider.getRealm().configuration.path).length())})"
            val exportDirectory1 = StorageDirs.dataDir(context.applicationContext)
            if (exportDirectory1 != null) {
                val names = exportDirectory1.list()
                if (names != null) {
                    exportCount = names.size / 2
                }
            }
            // The count is one above the pair count, and the size below adds the database file's
            // length to the export directory size.
            exportCount++
            val realmLength = File(provider.getRealm().configuration.path).length()
            backupInfo.totalFiles =
                "$exportCount (${BackupManager.formatFileSize(BackupManager.getDataSize(context) + realmLength)})"
            val otherProvider = RealmHolder(context).realmProvider
            // Holds the schema version of a second provider's realm, or 0 when that realm is
            // closed.
            backupInfo.dbVersion = (if (!otherProvider.getRealm().isClosed()) {
                otherProvider.getRealm().configuration.schemaVersion
            } else {
                0L
            }).toString()
            return backupInfo
        }

        /**
         * The sum wraps past Long.MAX_VALUE; AmountFormatter.fromPartsUnsigned reads it as unsigned.
         */
        @JvmStatic
        fun sumFractionalParts(records: List<Record>): Long = records.sumOf { it.fractionalPart }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Outcome.Failure {
            return Outcome.Failure(exception)
        }

        /**
         * A non-positive delay returns Unit without suspending. Long.MAX_VALUE schedules nothing,
         * so only cancellation resumes the caller. Otherwise the interceptor's own delay is used
         * when it supports one, and FallbackDelay is used when it does not.
         */
        @JvmStatic
        fun delayFor(timeMillis: Long, continuation: Resumable): Any? {
            if (timeMillis <= 0L) {
                return Unit
            }
            val cancellable = CancellableResumable<Unit>(ContinuationHelpers.intercepted(continuation))
            // Cancellability is set up before the resume is scheduled, so a cancellation arriving
            // during scheduling can still resume the caller.
            cancellable.initCancellability()
            if (timeMillis < Long.MAX_VALUE) {
                val element: ContextMap.Element? = cancellable.context.get(InterceptorElement.Key)
                val delay: DelayCapable? = if (element is DelayCapable) element else null
                (delay ?: FallbackDelay).scheduleResumeAfterDelay(timeMillis, cancellable)
            }
            val result = cancellable.getResult()
            if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }
    }

    override fun onEvent(event: ChangeEvent) {
    }

    override fun transform(value: InterceptedValue, context: InterceptionContext): InterceptedValue {
        return value
    }

    override fun isEnabled(): Boolean {
        return FeatureFlags.enabledFlag.invoke() as Boolean
    }

    override fun onRequest(url: RequestUrl) {
    }

    override fun onResponse(url: RequestUrl, items: List<*>) {
    }

    override fun create(container: DependencyContainer): Any {
        return ContextBoundService(
            container.get(Context::class.java),
            container.get(ServiceDependency::class.java)
        )
    }

    /**
     * The flag's maxEntries value is narrowed with toInt, so values outside the Int range wrap.
     */
    override fun get(): Any {
        return (FlagStore.current.get() as FlagValues).maxEntries().toInt()
    }

    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    override fun construct(): Any? {
        return ConcurrentHashMap<Any, Any>()
    }

    override fun then(value: Any?): Task<Any?> {
        val snapshot = value as ConfigSnapshot
        return Tasks.forResult(SnapshotResult(snapshot))
    }

    @Throws(ApiException::class)
    override fun then(task: Task<Any?>): Any? {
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
