/*
 * Touch listener that lets a subclass start a popup by long press or by dragging out of the view,
 * then forwards the rest of the gesture into the popup's list. While not forwarding, a down event
 * schedules two callbacks on the view: one stops the parent from intercepting after the tap
 * timeout, and the other runs the long press later. The subclass supplies the popup and decides
 * through canStartLongPress whether to start. A true result switches popupShowing into forwarding
 * mode, and that field carries the mode from one event to the next until detach resets it.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    /**
     * Pointer id captured on down; move handling follows only this pointer, and detach sets it to
     * -1.
     */
    public int activePointerId;
    public final View view;
    /**
     * Scaled slop in pixels that widens each side of the view's bounds before a move counts as
     * leaving the view.
     */
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public DisallowInterceptRunnable disallowInterceptRunnable;
    public LongPressRunnable longPressRunnable;
    public boolean popupShowing;
    public final int[] location = new int[2];

    public LongPressTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        this.touchSlop = (float) ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The long press fires midway between the tap timeout and the system long-press timeout;
        // for example, values of 100 and 500 ms give 300 ms.
        this.longPressTimeout = (this.tapTimeout + ViewConfiguration.getLongPressTimeout()) / 2;
    }

    public abstract PopupView getPopup();

    public abstract boolean canStartLongPress();

    public boolean dismissPopup() {
        PopupView popup = this.getPopup();
        boolean result;
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            result = true;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean wasShowing = this.popupShowing;
        View view = this.view;
        boolean showing;
        // Forwarding mode ends after UP (1) or CANCEL (3), when the list rejects the event, or
        // when the list or popup is gone.
        if (wasShowing) {
            PopupView popup = this.getPopup();
            int forwarding;
            if (popup != null && popup.isShowing()) {
                DropdownListView listView = popup.getController();
                if (listView != null && listView.isShown()) {
                    // Translate the event into the list's coordinates and forward it
                    MotionEvent forwarded = MotionEvent.obtainNoHistory(event);
                    // One array serves both lookups: this view's screen offset is added and the
                    // list's is subtracted, so a view at y 500 and a list at y 200 shift the event
                    // by +300.
                    int[] location = this.location;
                    view.getLocationOnScreen(location);
                    forwarded.offsetLocation((float) location[0], (float) location[1]);
                    listView.getLocationOnScreen(location);
                    forwarded.offsetLocation((float) (-location[0]), (float) (-location[1]));
                    boolean handled = listView.onForwardedEvent(forwarded, this.activePointerId);
                    // The copy is recycled right after forwarding, so the list cannot hold on to
                    // it.
                    forwarded.recycle();
                    int action = event.getActionMasked();
                    if (handled && action != 1 && action != 3) {
                        forwarding = 1;
                    } else {
                        forwarding = 0;
                    }
                } else {
                    forwarding = 0;
                }
            } else {
                forwarding = 0;
            }

            // Once forwarding has ended, dismissPopup's result decides whether the mode is left.
            if (forwarding == 0 && this.dismissPopup()) {
                showing = false;
            } else {
                showing = true;
            }
        } else {
            // Detection mode: start becomes 1 only when a move of the tracked pointer leaves the
            // slop-widened bounds.
            int start;
            if (view.isEnabled()) {
                int action = event.getActionMasked();
                // Action codes are 0 DOWN, 1 UP, 2 MOVE and 3 CANCEL; UP and CANCEL drop both
                // pending callbacks.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            int pointerIndex = event.findPointerIndex(this.activePointerId);
                            // A negative index means the tracked pointer is not in this event, so
                            // the move is ignored.
                            if (pointerIndex >= 0) {
                                float x = event.getX(pointerIndex);
                                float y = event.getY(pointerIndex);
                                float slop = this.touchSlop;
                                float minimum = -slop;
                                // Bounds test in view-local coordinates; with a width of 100 and a
                                // slop of 8, x passes from -8 up to, but not including, 108.
                                boolean inside = x >= minimum && y >= minimum
                                        && x < (float) (view.getRight() - view.getLeft()) + slop
                                        && y < (float) (view.getBottom() - view.getTop()) + slop;
                                if (!inside) {
                                    this.cancelPendingCallbacks();
                                    // Leaving the view cancels the timed long press and takes the
                                    // gesture away from the parent.
                                    view.getParent().requestDisallowInterceptTouchEvent(true);
                                    start = 1;
                                } else {
                                    start = 0;
                                }
                            } else {
                                start = 0;
                            }
                        } else {
                            if (action == 3) {
                                this.cancelPendingCallbacks();
                            }
                            start = 0;
                        }
                    } else {
                        this.cancelPendingCallbacks();
                        start = 0;
                    }
                } else {
                    this.activePointerId = event.getPointerId(0);
                    // The runnables are created once and reused, and each down posts them again.
                    if (this.disallowInterceptRunnable == null) {
                        this.disallowInterceptRunnable = new DisallowInterceptRunnable();
                    }

                    view.postDelayed(this.disallowInterceptRunnable, (long) this.tapTimeout);

                    if (this.longPressRunnable == null) {
                        this.longPressRunnable = new LongPressRunnable();
                    }

                    view.postDelayed(this.longPressRunnable, (long) this.longPressTimeout);
                    start = 0;
                }
            } else {
                start = 0;
            }

            // The subclass may refuse, and then the listener stays in detection mode.
            if (start != 0 && this.canStartLongPress()) {
                showing = true;
            } else {
                showing = false;
            }

            if (showing) {
                // Cancel the view's own touch handling once the popup takes over
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                view.onTouchEvent(cancel);
                cancel.recycle();
            }
        }

        // Stored for the next event; a drag-out that starts the popup is reported as consumed.
        this.popupShowing = showing;
        return showing || wasShowing;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detach drops forwarding mode and the pointer, and it removes only the disallow-intercept
        // callback.
        this.popupShowing = false;
        this.activePointerId = -1;
        DisallowInterceptRunnable runnable = this.disallowInterceptRunnable;
        if (runnable != null) {
            this.view.removeCallbacks(runnable);
        }
    }

    /**
     * Removes both pending callbacks; it runs when the gesture ends, when the pointer leaves the
     * view or when the long press fires.
     */
    public final void cancelPendingCallbacks() {
        LongPressRunnable longPress = this.longPressRunnable;
        View view = this.view;
        if (longPress != null) {
            view.removeCallbacks(longPress);
        }

        DisallowInterceptRunnable disallowIntercept = this.disallowInterceptRunnable;
        if (disallowIntercept != null) {
            view.removeCallbacks(disallowIntercept);
        }

    }

    public final class DisallowInterceptRunnable implements Runnable {
        @Override
        public final void run() {
            // The parent is checked for null because the view may have been detached by the time
            // this runs.
            ViewParent parent = LongPressTouchListener.this.view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }

        }

    }

    public final class LongPressRunnable implements Runnable {
        @Override
        public final void run() {
            LongPressTouchListener listener = LongPressTouchListener.this;
            // Clears the pending disallow callback first, so it cannot run after the long press.
            listener.cancelPendingCallbacks();
            View view = listener.view;
            // On success this does what a drag-out does: the parent stops intercepting, the view
            // gets a CANCEL and forwarding mode starts.
            if (view.isEnabled() && !view.isLongClickable() && listener.canStartLongPress()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                long now = SystemClock.uptimeMillis();
                MotionEvent cancel = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                view.onTouchEvent(cancel);
                cancel.recycle();
                listener.popupShowing = true;
            }

        }
    }
}
