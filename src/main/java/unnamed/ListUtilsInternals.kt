// Inlined library internals moved out of ListUtils: they cannot compile without the hidden parts of
// kotlinx-coroutines (Symbol, CompletedExceptionally, DispatchedContinuation), kotlin.Result.Failure,
// ConstraintLayout 1.1 chains, protobuf, Guava Suppliers, lifecycle ViewModel tags and Firebase
// components/Remote Config, so this file stays out of the build (README). filterItemsByType (Catalog)
// and totalDuration (a duration RecordEntity lacks) wait
// here on app classes that are missing or not yet built.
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

/**
 * The instance side implements several callback and factory interfaces. Most of those methods are
 * no-ops or pass values through, and the rest build or read a single value per call. The layout,
 * coroutine, escaping and memoizing helpers live in the companion and never touch instance state,
 * so they can be called without creating this class.
 */
open class ListUtilsInternals : FeatureGate.Condition, ValueTransformer, UrlRequestObserver, EventSink, DependencyFactory,
    ValueSupplier, SuccessContinuation<Any?, Any?>, UrlResponseObserver {

    companion object {
        /**
         * Markers are compared by identity, so each one is a distinct instance.
         */
        @JvmField
        val RESUME_TOKEN = NamedMarker("RESUME_TOKEN")

        @JvmField
        val UNDEFINED = NamedMarker("UNDEFINED")

        @JvmField
        val REUSABLE_CLAIMED = NamedMarker("REUSABLE_CLAIMED")

        /**
         * Builds a fresh list and does not modify the input list. Ordinal 0 keeps every category
         * unchanged. Ordinal 1 keeps only categories whose budget is non-null. Ordinal 2 removes
         * hidden items from each category, as below. Any other ordinal throws
         * NoWhenBranchMatchedException on the first category, so an unknown filter with an empty
         * input still returns an empty list.
         */
        @JvmStatic
        fun filterItemsByType(list: ArrayList<Catalog.Category>, type: CategoryFilter): ArrayList<Catalog.Category> {
            val newList = ArrayList<Catalog.Category>()
            for (category in list) {
                // The branch is chosen by type.ordinal rather than by the enum constant itself, so
                // the meaning of each branch follows the declaration order of CategoryFilter.
                val filtered: Catalog.Category? = when (type.ordinal) {
                    0 -> category
                    1 -> if (category.budget != null) category else null
                    2 -> {
                        // A hidden category whose items are all hidden is dropped entirely
                        if (category.isHidden && category.items.all { it.isHidden }) {
                            null
                        } else {
                            // Every other category is kept through copy, holding only its visible
                            // items. A visible category whose items are all hidden therefore
                            // stays, with an empty item list. A hidden category that still has one
                            // visible item also stays, holding just that item.
                            category.copy(items = category.items.filter { !it.isHidden })
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // A null from the when means the category is dropped. Categories that are kept
                // stay in their input order.
                if (filtered != null) {
                    newList.add(filtered)
                }
            }
            return newList
        }

        /**
         * Adds every record's duration into one Long. An empty list gives 0. Long addition in
         * Kotlin is unchecked, so a total beyond Long.MAX_VALUE wraps around to a negative value.
         */
        @JvmStatic
        fun totalDuration(records: List<RecordEntity>): Long {
            var totalDuration = 0L
            records.forEach {
                totalDuration += it.duration
            }
            return totalDuration
        }

        /**
         * Shares the scope under the same tag key as the androidx ViewModel scope, so both reach
         * one scope. The scope uses a supervising job, where one child's failure does not cancel
         * its siblings, and the main immediate dispatcher.
         */
        @JvmStatic
        fun getViewModelScope(viewModel: ScopedViewModel): ScopeHandle {
            // A null tags map skips the lookup entirely, and a new scope is created and stored
            // through putTagIfAbsent.
            val tags = viewModel.tags
            val existing: Any? = if (tags == null) {
                null
            } else {
                // The read holds the map's monitor. Inside the lock, the map is read again through
                // viewModel.tags rather than through the local copy.
                synchronized(tags) {
                    viewModel.tags?.get("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY")
                }
            }
            // A value stored under this key that is not a ScopeHandle makes this cast throw
            // ClassCastException instead of creating a new scope.
            val scope = existing as ScopeHandle?
            if (scope != null) {
                return scope
            }
            // A new job is built only when no scope was found, so repeated calls on the same view
            // model reuse the first stored scope.
            val job: JobBase = SupervisingJob(null)
            val context = job.plus(MainDispatchers.dispatcher.getImmediate())
            // If another thread stored a scope first, putTagIfAbsent returns that one, so the new
            // scope may be discarded.
            return viewModel.putTagIfAbsent(
                CloseableScope(context),
                "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"
            ) as ScopeHandle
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
            // A non-null exception takes priority. The continuation then receives an
            // Outcome.Failure, and throwOnFailure can tell that wrapper apart from a plain value.
            // Otherwise getSuccessfulResult unwraps the same state into the plain value.
            val result: Any? = if (exception != null) wrapFailure(
                exception
            ) else task.getSuccessfulResult(state)
            if (undispatched) {
                // The undispatched path requires delegate to be a DispatchedResumable. Any other
                // type throws ClassCastException here, before the thread context is touched.
                val dispatched = delegate as DispatchedResumable
                val continuation = dispatched.continuation
                val context = continuation.getContext()
                // updateThreadContext installs the continuation's thread-local elements and
                // returns the previous values. restoreThreadContext needs exactly that returned
                // value to put them back.
                val oldValue = ThreadContexts.updateThreadContext(context, dispatched.countOrElement)
                val completion: UndispatchedCompletion? =
                    if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                        CompletionLookup.updateUndispatchedCompletion(continuation, context, oldValue)
                    } else {
                        null
                    }
                // The resume runs inside try, so the thread context is restored even when the
                // continuation throws. The exception still propagates to the caller.
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    if (completion == null || completion.clearThreadContext()) {
                        ThreadContexts.restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                // On the dispatched path no thread context is changed here. The delegate's own
                // resumeWith decides where the continuation runs.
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
            // Only a DispatchedResumable carries a dispatcher, a state slot and a resume mode. The
            // whole dispatch logic below depends on those fields.
            if (cont is DispatchedResumable) {
                // exceptionOrNull returns the exception only when result is a failure wrapper. A
                // plain success value, including null, yields null here.
                val exception = Outcome.exceptionOrNull(result)
                // cancelled records that the job check below has already resumed the continuation
                // with the cancellation exception, so the normal resume must be skipped.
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
                // The dispatcher decides whether the resume must leave the current thread. If it
                // does, the continuation is handed over as a task and this call returns without
                // resuming anything itself.
                val dispatcher = cont.dispatcher
                if (dispatcher.isDispatchNeeded()) {
                    // State and resume mode are stored before dispatching, because the dispatched
                    // task reads them when it runs.
                    cont.state = state
                    cont.resumeMode = 1
                    dispatcher.dispatch(cont.getContext(), cont)
                } else {
                    // The event loop fetched here is used by both branches below. Both read it
                    // again only through the same local reference.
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
                                // The continuation is resumed through its own resumeWith with the
                                // wrapped cause. The delegate therefore never sees the original
                                // result.
                                cont.resumeWith(wrapFailure(cause))
                                cancelled = true
                            }
                            if (!cancelled) {
                                val countOrElement = cont.countOrElement
                                val delegateContext = delegate.getContext()
                                // The delegate's context, not the wrapper's, supplies the
                                // thread-local elements installed around the resume, and
                                // countOrElement says which elements to apply.
                                val oldValue = ThreadContexts.updateThreadContext(delegateContext, countOrElement)
                                val completion: UndispatchedCompletion? =
                                    if (oldValue !== ThreadContexts.NO_THREAD_ELEMENTS) {
                                        CompletionLookup.updateUndispatchedCompletion(delegate, delegateContext, oldValue)
                                    } else {
                                        null
                                    }
                                try {
                                    // The delegate receives the raw result, not the state built
                                    // above. That state is used only when the resume is queued or
                                    // dropped.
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
                                // Any throwable from the resume or the drain goes to
                                // handleFatalException. If that call returns normally, control
                                // falls through to the single decrement below. If it throws, the
                                // decrement happens in the inner catch before the rethrow.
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
                // A plain continuation is resumed directly, and onCancellation is ignored on this
                // path.
                cont.resumeWith(result)
            }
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
                // block receives receiver first and coroutine second. Anything it throws is turned
                // into a FailedState, so a thrown failure travels through makeCompletingOnce the
                // same way as a returned value.
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(e, false)
            }
            var outcome: Any? = CoroutineMarkers.COROUTINE_SUSPENDED
            // A block that returned the COROUTINE_SUSPENDED marker leaves the coroutine untouched.
            // The marker is returned to the caller as is.
            if (result !== outcome) {
                // makeCompletingOnce returns the coroutine's resulting state. That state may be a
                // failure recorded earlier even when block returned normally, which is why the
                // FailedState check comes after it.
                val state = coroutine.makeCompletingOnce(result)
                // While children are still running, the coroutine is not complete, so
                // COROUTINE_SUSPENDED is returned and the final value arrives later.
                if (state !== StorageDirs.COMPLETING_WAITING_CHILDREN) {
                    if (state is FailedState) {
                        throw state.cause
                    }
                    // unboxState turns the stored completion state back into the plain value the
                    // caller sees.
                    outcome = StorageDirs.unboxState(state)
                }
            }
            return outcome
        }

        /**
         * Only an Outcome.Failure throws, and it throws its stored exception. Any other value,
         * including null and Unit, returns without effect.
         */
        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Outcome.Failure) throw result.exception
        }

        /**
         * Each chain of one orientation is built once (flagged by `defined`). It is then either
         * placed directly from already resolved end points, or handed to applyChainForAxis as
         * solver constraints. `offset` picks the anchor pair: 0 and 1 for horizontal start and
         * end, 2 and 3 for vertical.
         */
        @JvmStatic
        fun applyChainConstraints(container: WidgetContainer, solver: ConstraintSolver, orientation: Int) {
            // Orientation 0 reads the horizontal chains. Any other value reads the vertical chains
            // and uses anchor offset 2.
            val chainsSize = if (orientation == 0) container.horizontalChainsSize else container.verticalChainsSize
            val chains = if (orientation == 0) container.horizontalChains else container.verticalChains
            val offset = if (orientation == 0) 0 else 2
            // Only the first chainsSize entries of the chain array are read, so any slots past
            // that count are ignored.
            for (chainIndex in 0 until chainsSize) {
                val chain = chains[chainIndex]
                val first = chain.first
                // This walk links the chain's widgets and records the first and last visible
                // widgets and the match widgets. It also totals the positive weights. It runs only
                // on the chain's first pass, because `defined` is set afterwards.
                if (!chain.defined) {
                    val chainOrientation = chain.orientation
                    // anchorOffset comes from the chain's stored orientation, not from the
                    // orientation argument. The build walk therefore indexes anchors and link
                    // arrays by the chain's own axis.
                    val anchorOffset = chainOrientation * 2
                    var widget: LayoutWidget = first
                    var lastVisited: LayoutWidget = widget
                    var done = false
                    while (!done) {
                        // widgetsCount includes gone widgets. widgetsMatchCount below counts only
                        // visible match widgets, and applyChainForAxis compares the two counts.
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
                                // Only these match-default values count toward widgetsMatchCount
                                // and totalWeight. Visible match widgets with other defaults are
                                // still walked, but they take no share.
                                if (matchDefault == 0 || matchDefault == 3 || matchDefault == 2) {
                                    chain.widgetsMatchCount++
                                    val weight = widget.weights[chainOrientation]
                                    // Negative weights stay out of totalWeight. For example,
                                    // weights 2, -1 and 3 give a total of 5.
                                    if (weight > 0.0f) {
                                        chain.totalWeight += weight
                                    }
                                    // The visibility and behaviour checks hold already by the
                                    // enclosing branches, so only the narrower match-default test
                                    // decides whether the widget joins weightedMatchWidgets.
                                    if (visibility != 8 && behavior == 3 && (matchDefault == 0 || matchDefault == 3)) {
                                        // A negative weight counts as undefined, while zero and
                                        // positive weights count as defined. Together these two
                                        // flags decide hasComplexMatchWeights after the walk.
                                        if (weight < 0.0f) {
                                            chain.hasUndefinedWeights = true
                                        } else {
                                            chain.hasDefinedWeights = true
                                        }
                                        // The list is allocated on the first weighted match
                                        // widget, so a chain without any keeps it null.
                                        // applyChainForAxis checks for that null.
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
                                        // nextMatchWidgets links match widgets in chain order and
                                        // skips widgets that are not match-constraint.
                                        lastMatch.nextMatchWidgets[chainOrientation] = widget
                                    }
                                    chain.lastMatch = widget
                                }
                            }
                        }
                        // On the first step lastVisited is the widget itself, so no self-link is
                        // written. Every later step links the previous widget to the current one.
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
                        // When no two-way link exists, widget stays on the current member and the
                        // loop ends. chain.last therefore becomes the final linked widget.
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
                // defined is set on every call. Later calls for the same chain skip the build walk
                // and reuse the counts, links and weights recorded the first time.
                chain.defined = true
                // When optimizeFor(4) is false on the container, the chain always goes to
                // applyChainForAxis without trying direct placement.
                if (container.optimizeFor(4)) {
                    val last = chain.last
                    val firstVisible = chain.firstVisible
                    val lastVisible = chain.lastVisible
                    val head = chain.head
                    val totalWeights = chain.totalWeight
                    // Chain styles: 0 spread, 1 spread inside, 2 packed
                    val chainStyle = if (orientation == 0) head.horizontalChainStyle else head.verticalChainStyle
                    // A style value outside 0 to 2 leaves all three flags false. In the direct
                    // pass that also means no outer margins are subtracted.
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
                        // The walk adds each visible widget's size plus its inner margins to
                        // totalSize. The first visible widget's start margin and the last visible
                        // widget's end margin are left out of totalSize, but every margin goes
                        // into totalMargins.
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
                            // A match widget with its own default, min or max setting, or with a
                            // dimension ratio, cannot be sized by the even split. The whole chain
                            // then goes to the solver.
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
                        // Direct placement reads positions from the resolution nodes of the first
                        // widget's start anchor and the last widget's end anchor.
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
                                // With no recognised style, extraMargin stays 0. Otherwise it is
                                // the first visible widget's start margin plus the last visible
                                // widget's end margin.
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
                                // The span is an absolute difference, so end points in either
                                // order give the same distance. Positions below are still laid out
                                // forward from startPosition.
                                var startPosition = firstNode.targetNode.position
                                val endPosition = lastNode.targetNode.position
                                // `distance` is the free space left after widget sizes and inner
                                // margins. For outer targets at 0 and 100 and widgets totalling
                                // 80, it is 20.
                                var distance = (if (startPosition < endPosition) endPosition - startPosition
                                else startPosition - endPosition) - totalSize
                                // bias stays at -1 unless the packed branch overwrites it. It is
                                // read only inside that branch.
                                var bias = -1.0f
                                // Given the check on the enclosing if, this branch runs only when
                                // there are no match-constraint widgets. The all-match case falls
                                // through to the share-out further down.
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
                                        // An orientation other than 0 or 1 leaves bias at -1. That
                                        // would place the first widget before startPosition by the
                                        // free space.
                                        if (orientation == 0) {
                                            bias = first.horizontalBias
                                        } else if (orientation == 1) {
                                            bias = first.verticalBias
                                        }
                                        var position = remaining * bias + startPosition
                                        var current: LayoutWidget? = first
                                        while (current != null) {
                                            val nextWidget = current.nextChainWidgets[orientation]
                                            // Every widget reached through the links passes this
                                            // test, because only last lacks a next link. Gone
                                            // widgets are placed too, using their own size.
                                            if (nextWidget != null || current === last) {
                                                val size = (if (orientation == 0) current.getWidth() else current.getHeight()).toFloat()
                                                val currentAnchors = current.anchors
                                                val start = position + currentAnchors[offset].getMargin()
                                                // Each anchor is resolved against the first node's
                                                // resolved target. All positions in this chain are
                                                // therefore offsets within that target's frame.
                                                currentAnchors[offset].resolutionNode.resolve(firstNode.resolvedTarget, start)
                                                val endNode = currentAnchors[endOffset].resolutionNode
                                                val target = firstNode.resolvedTarget
                                                val end = start + size
                                                endNode.resolve(target, end)
                                                currentAnchors[offset].resolutionNode.addToSolver(solver)
                                                currentAnchors[endOffset].resolutionNode.addToSolver(solver)
                                                // The next widget's position starts after this
                                                // widget's end margin, and its own start margin is
                                                // added at the top of the next iteration.
                                                position = end + currentAnchors[endOffset].getMargin()
                                            }
                                            current = nextWidget
                                        }
                                    } else if (isChainSpread || isChainSpreadInside) {
                                        // The inner check repeats the outer condition, so on this
                                        // path the outer margins are always taken out of the free
                                        // space before the gaps are computed.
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
                                            // Spread inside with 60 free and 3 visible widgets
                                            // gives inner gaps of 30. With one visible widget the
                                            // divisor is 2, giving a gap of 30.
                                            gap = distance / (if (numVisibleWidgets > 1) (numVisibleWidgets - 1).toFloat() else 2.0f)
                                        }
                                        // A gone first widget starts exactly at startPosition with
                                        // no leading gap, so it occupies no space before the
                                        // visible widgets.
                                        var position = if (first.visibility != 8) {
                                            startPosition + gap
                                        } else {
                                            startPosition
                                        }
                                        if (isChainSpreadInside && numVisibleWidgets > 1) {
                                            // Spread inside with two or more visible widgets
                                            // starts flush against the start, at its margin from
                                            // startPosition. The leading gap is dropped.
                                            position = firstVisible.anchors[offset].getMargin() + startPosition
                                        }
                                        // Plain spread adds the first visible widget's start
                                        // margin on top of the leading gap. That widget's margin
                                        // is then skipped inside the loop.
                                        if (isChainSpread && firstVisible != null) {
                                            position += firstVisible.anchors[offset].getMargin().toFloat()
                                        }
                                        var current: LayoutWidget? = first
                                        while (current != null) {
                                            val nextWidget = current.nextChainWidgets[orientation]
                                            if (nextWidget != null || current === last) {
                                                val size = (if (orientation == 0) current.getWidth() else current.getHeight()).toFloat()
                                                val currentAnchors = current.anchors
                                                // The first visible widget's start margin was
                                                // already added before the loop, so it is not added
                                                // a second time.
                                                if (current !== firstVisible) {
                                                    position += currentAnchors[offset].getMargin().toFloat()
                                                }
                                                currentAnchors[offset].resolutionNode.resolve(firstNode.resolvedTarget, position)
                                                currentAnchors[endOffset].resolutionNode.resolve(firstNode.resolvedTarget, position + size)
                                                currentAnchors[offset].resolutionNode.addToSolver(solver)
                                                currentAnchors[endOffset].resolutionNode.addToSolver(solver)
                                                position += size + currentAnchors[endOffset].getMargin()
                                                // A gap follows a widget only when the next linked
                                                // widget is visible, so gone widgets neither take a
                                                // gap nor add one.
                                                if (nextWidget != null && nextWidget.visibility != 8) {
                                                    position += gap
                                                }
                                            }
                                            current = nextWidget
                                        }
                                    }
                                    return@resolveChain true
                                }
                                // After the walk, widget is the last chain member, so the parent
                                // checked here is that widget's parent.
                                val parent = widget.parent
                                // A parent whose behaviour along this axis is 2 leaves the
                                // shared-out sizes undecided. The chain then goes to the solver.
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
                                            // startPosition advances past this widget and its end
                                            // margin. The next widget's start margin is then added
                                            // on top of it at the start of the next pass.
                                            startPosition = end + currentAnchors[endOffset].getMargin()
                                        }
                                        current = nextWidget
                                    }
                                    return@resolveChain true
                                }
                            }
                        }
                        // Reaching this line means an outer target was missing or not at state 1,
                        // or that the match widgets were only part of the visible widgets.
                        false
                    }
                    // Any case the direct pass cannot settle falls back to solver constraints.
                    if (!resolved) {
                        applyChainForAxis(container, solver, orientation, offset, chain)
                    }
                } else {
                    // This is the path taken when the container's optimizeFor check fails. Each
                    // chain is then expressed entirely through solver constraints.
                    applyChainForAxis(container, solver, orientation, offset, chain)
                }
            }
        }

        /**
         * Printable ASCII is kept as is, the common control characters get their backslash
         * escapes, and every other byte becomes a three-digit octal escape. The masks work on the
         * sign-extended byte, so 0x80 gives \200 and 0xFF gives \377.
         */
        @JvmStatic
        fun escapeBytes(bytes: ByteSequence): String {
            // The builder starts with room for one character per byte. Escapes grow it past that
            // as needed.
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // toInt sign-extends the byte, so bytes 0x80 to 0xFF arrive as negative numbers.
                // They match none of the cases before else and always reach the octal branch.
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
                    // 11 and 12 are the vertical tab and form feed codes. The \v and \f appended
                    // here follow the same backslash scheme as the named escapes above.
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    in 0x20..0x7E -> builder.append(b.toChar())
                    else -> {
                        builder.append('\\')
                        // Only two bits are taken for the first digit because three octal digits
                        // cover one byte. For example, 0x1F gives 0, 3 and 7, which is \037.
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
            // totalWeights is a local copy. The match-count substitution below changes only this
            // copy, never the chain's stored total.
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
            // This first walk adds the start-link rows for each widget. It follows the same
            // two-way link test as the build walk, so it visits the same widgets, gone ones
            // included.
            while (!done) {
                var next: LayoutWidget? = null
                val begin = widget.anchors[offset]
                // Packed chains and chains inside a wrap-content container start each link at a
                // lower strength than other chains.
                var strength = if (!isWrapContent && !isChainPacked) 4 else 1
                var margin = begin.getMargin()
                val beginTarget = begin.target
                // For every widget after the first, the target's own margin is added. For example,
                // margins 8 and 4 on facing anchors ask for a gap of 12.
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
                    // The first visible widget's minimum-distance row uses a different strength
                    // from the other widgets' rows. All widgets also get the equality row below.
                    if (widget === firstVisible) {
                        solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 5)
                    } else {
                        solver.addGreaterThan(begin.solverVariable, target.solverVariable, margin, 6)
                    }
                    // Besides the minimum distance, an equality row at the chosen strength asks
                    // for exactly that margin, so the solver can still stretch gaps when it has
                    // to.
                    solver.addEquality(begin.solverVariable, begin.target.solverVariable, margin, strength)
                }
                val anchors = widget.anchors
                if (isWrapContent) {
                    // In a wrap-content container, a visible match widget's end must not fall
                    // before its start. Every widget's start must also lie at or after the
                    // container's start.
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
            // The last visible widget's end must stay before the last widget's end target by that
            // anchor's margin. The margin is negated for that reason.
            if (lastVisible != null) {
                val endIndex = offset + 1
                val lastTarget = last.anchors[endIndex].target
                if (lastTarget != null) {
                    val end = lastVisible.anchors[endIndex]
                    solver.addLowerThan(end.solverVariable, lastTarget.solverVariable, -end.getMargin(), 5)
                }
            }
            // A wrap-content container must reach at least the last widget's end plus its margin,
            // so it grows to fit the chain.
            if (isWrapContent) {
                val endIndex = offset + 1
                val containerEnd = containerAnchors[endIndex].solverVariable
                val lastEnd = last.anchors[endIndex]
                solver.addGreaterThan(containerEnd, lastEnd.solverVariable, lastEnd.getMargin(), 6)
            }
            val matchWidgets = chain.weightedMatchWidgets
            if (matchWidgets != null) {
                val count = matchWidgets.size
                // A single weighted match widget gets no ratio rows, because there is nothing to
                // compare it with.
                if (count > 1) {
                    // When no match widget has a weight, each one counts as weight 1, and the
                    // total becomes their count.
                    if (chain.hasUndefinedWeights && !chain.hasComplexMatchWeights) {
                        // For example, three match widgets with no weights give a total of 3, with
                        // each widget treated as weight 1.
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
                        // A weight of exactly zero pins that widget's size to zero. The widget
                        // does not become lastMatch, so the next ratio row skips it.
                        if (weight == 0.0f) {
                            solver.addEquality(anchors[offset + 1].solverVariable, anchors[offset].solverVariable, 0, 6)
                        } else {
                            // Rows are written only between consecutive weighted widgets. The
                            // first weighted widget just becomes lastMatch.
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
                                    // Equal weights, or a zero total, give the row begin - end +
                                    // nextEnd - nextBegin = 0. The two widgets therefore get the
                                    // same size.
                                    variables.put(begin, 1.0f)
                                    variables.put(end, -1.0f)
                                    variables.put(nextEnd, 1.0f)
                                    variables.put(nextBegin, -1.0f)
                                }
                                // The row's constant is 0, so each row fixes only the proportion
                                // between two sizes, never an absolute size.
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
                    // The head's bias places the block between the outer targets. A bias of 0.5
                    // centres it, and 0 puts it against the start target.
                    val bias = if (orientation == 0) head.horizontalBias else head.verticalBias
                    val beginMargin = begin.getMargin()
                    val endMargin = end.getMargin()
                    // The centring needs both outer targets. A chain with either end unattached
                    // gets no centring row here.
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
                        // After the first visible widget, each widget measures from the previous
                        // visible widget's end rather than from its own target. Gone widgets in
                        // between are passed over.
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
                            // The last visible widget centres toward the last widget's end target
                            // instead of another widget.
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
                    // A gone current resets to previousVisible, so the next visible widget still
                    // measures from the last visible one.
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
                        // When the next visible widget is the last visible one, nextVisible
                        // becomes null. This widget then centres toward its own end target, and
                        // the loop stops after this pass because current becomes null.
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
                        // The total margin on each side joins both facing margins. For example, 8
                        // on this widget's end and 4 on the next widget's start gives 12.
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
                    // With two or more visible widgets, the first visible start is pinned to the
                    // chain's start target. A single visible widget is centred between both outer
                    // targets instead.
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
                    // The end is pinned with a negative margin, so the last visible widget ends
                    // that far before the last widget's end target.
                    solver.addEquality(endAnchor.solverVariable, lastTarget.solverVariable, -endAnchor.getMargin(), 5)
                }
            }
            // Both spread styles also get a centring row between the outer targets at strength 5.
            // It runs after the style-specific rows above.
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
                // A single visible widget uses its own end anchor, so the block being centred is
                // just that widget.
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

        /**
         * The SdkVersion built from the two arguments is wrapped in ConstantFactory and registered
         * as a VersionEntry component with type 1.
         */
        @JvmStatic
        fun buildDescriptor(sdkName: String, version: String): ComponentSpec {
            val sdkVersion = SdkVersion(sdkName, version)
            val component = ComponentSpec.builder(VersionEntry::class.java)
            component.type = 1
            component.factory = ConstantFactory(sdkVersion)
            return component.build()
        }

        /**
         * Failures are wrapped in Outcome.Failure so that throwOnFailure can tell them apart from
         * plain success values passed through the same Any? slot.
         */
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
            // The continuation is intercepted before it is wrapped, so its later resume goes
            // through the context's interceptor.
            val cancellable = CancellableResumable<Unit>(ContinuationHelpers.intercepted(continuation))
            // Cancellability is set up before the resume is scheduled, so a cancellation arriving
            // during scheduling can still resume the caller.
            cancellable.initCancellability()
            if (timeMillis < Long.MAX_VALUE) {
                // Delay support is looked up on the interceptor element of the continuation's
                // context. Any element that is not DelayCapable counts as having none.
                val element: ContextMap.Element? = cancellable.context.get(InterceptorElement.Key)
                val delay: DelayCapable? = if (element is DelayCapable) element else null
                (delay ?: FallbackDelay).scheduleResumeAfterDelay(timeMillis, cancellable)
            }
            // getResult returns COROUTINE_SUSPENDED while the resume is still pending. That marker
            // tells the caller to suspend.
            val result = cancellable.getResult()
            if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                return result
            }
            // Any already completed result is reported as Unit, whatever value getResult returned.
            return Unit
        }
    }

    /**
     * Change events are accepted and ignored.
     */
    override fun onEvent(event: ChangeEvent) {
    }

    /**
     * The value passes through unchanged, and the context is not read.
     */
    override fun transform(value: InterceptedValue, context: InterceptionContext): InterceptedValue {
        return value
    }

    /**
     * The flag is evaluated on every call. A result that is not a Boolean throws
     * ClassCastException.
     */
    override fun isEnabled(): Boolean {
        return FeatureFlags.enabledFlag.invoke() as Boolean
    }

    /**
     * Request notifications are ignored.
     */
    override fun onRequest(url: RequestUrl) {
    }

    /**
     * Response notifications are ignored, and the items list is not read.
     */
    override fun onResponse(url: RequestUrl, items: List<*>) {
    }

    /**
     * Each call builds a new ContextBoundService from the Context and ServiceDependency that the
     * container supplies.
     */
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
     * The value must be a ConfigSnapshot, otherwise the cast throws. Tasks.forResult returns a
     * task that has already completed with a SnapshotResult wrapping that snapshot.
     */
    override fun then(value: Any?): Task<Any?> {
        val snapshot = value as ConfigSnapshot
        return Tasks.forResult(SnapshotResult(snapshot))
    }
}
