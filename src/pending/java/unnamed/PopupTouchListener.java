/*
 * Lets a drag that starts on an anchor view open a popup and then steer it. While not forwarding,
 * DOWN schedules a tap runnable and a long-press runnable. A MOVE that leaves the view plus touch
 * slop cancels them and calls performPress, and a true result starts forwarding and sends the view
 * a synthetic CANCEL. While forwarding, each event is moved into the popup content's coordinates
 * and passed to onForwardedEvent. Forwarding ends when the content rejects an event or the gesture
 * ends. popupActive carries this state from one event to the next.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class PopupTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View view;
    public final int tapTimeout;
    public final float touchSlop;
    public final int longPressTimeout;
    public final int[] locationBuffer = new int[2];
    /**
     * Set from the DOWN event's first pointer, and reset to -1 on detach.
     */
    public int pointerId;
    /**
     * True while events are being forwarded to the popup.
     */
    public boolean popupActive;
    /**
     * Both runnables are created on the first DOWN and reused after that.
     */
    public PressRunnable tapRunnable;
    public PressRunnable longPressRunnable;

    /**
     * May return null, which the caller treats the same as a popup that is not showing.
     */
    public abstract PopupWindow2 getPopup();

    /**
     * A true result starts forwarding for the rest of the gesture.
     */
    public abstract boolean performPress();

    public PopupTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // Uses the midpoint of the system long-press and tap timeouts; for example, 500 and 100 ms
        // give 300 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public final void cancelPending() {
        PressRunnable longPress = longPressRunnable;
        View target = view;
        if (longPress != null) {
            target.removeCallbacks(longPress);
        }
        PressRunnable tap = tapRunnable;
        if (tap != null) {
            target.removeCallbacks(tap);
        }
    }

    /**
     * Dismisses the popup if it is showing. This base version always returns true, so onTouch then
     * ends forwarding without consuming the event.
     */
    public boolean dismissPopup() {
        PopupWindow2 popup = getPopup();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View touchedView, MotionEvent event) {
        boolean active = popupActive;
        View target = view;

        boolean consumed;
        popupTouch: {
            if (active) {
                PopupWindow2 popup = getPopup();
                if (popup != null && popup.isShowing()) {
                    PopupContentView content = popup.getContentView();
                    if (content != null && content.isShown()) {
                        // Works on a history-free copy: it adds the anchor's screen offset and
                        // subtracts the content's. For example, (10,5) with the anchor at
                        // (100,200) and the content at (80,250) becomes (30,-45).
                        MotionEvent localEvent = MotionEvent.obtainNoHistory(event);
                        int[] location = locationBuffer;
                        target.getLocationOnScreen(location);
                        localEvent.offsetLocation((float) location[0], (float) location[1]);
                        content.getLocationOnScreen(location);
                        localEvent.offsetLocation((float) (-location[0]), (float) (-location[1]));
                        boolean handled = content.onForwardedEvent(localEvent, pointerId);
                        localEvent.recycle();
                        int actionMasked = event.getActionMasked();
                        // Action 1 is UP and 3 is CANCEL; forwarding continues only when the
                        // content handled the event and the gesture has not ended.
                        if (handled && (actionMasked != 1 && actionMasked != 3 ? 1 : 0) != 0) {
                            consumed = true;
                            break popupTouch;
                        }
                    }
                }
                if (dismissPopup()) {
                    consumed = false;
                } else {
                    consumed = true;
                }
            } else {
                viewTouch: {
                    if (target.isEnabled()) {
                        int actionMasked = event.getActionMasked();
                        // Action 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL; an UP or CANCEL cancels the
                        // pending press runnables.
                        if (actionMasked != 0) {
                            if (actionMasked != 1) {
                                if (actionMasked == 2) {
                                    int findPointerIndex = event.findPointerIndex(pointerId);
                                    if (findPointerIndex >= 0) {
                                        float pointerX = event.getX(findPointerIndex);
                                        float pointerY = event.getY(findPointerIndex);
                                        float slop = touchSlop;
                                        float min = -slop;
                                        // The inside area is the view's size widened by the slop
                                        // on every side; for example, with width 100 and slop 8, x
                                        // stays inside from -8 up to just under 108.
                                        if (!(pointerX >= min) || !(pointerY >= min) || !(pointerX < ((float) (target.getRight() - target.getLeft())) + slop) || !(pointerY < ((float) (target.getBottom() - target.getTop())) + slop)) {
                                            cancelPending();
                                            // Stops parents such as scroll containers from taking
                                            // the rest of the gesture once the popup may open.
                                            target.getParent().requestDisallowInterceptTouchEvent(true);
                                            if (performPress()) {
                                                consumed = true;
                                                break viewTouch;
                                            }
                                        }
                                    }
                                } else if (actionMasked == 3) {
                                    cancelPending();
                                }
                            } else {
                                cancelPending();
                            }
                        } else {
                            pointerId = event.getPointerId(0);
                            PressRunnable tap = tapRunnable;
                            if (tap == null) {
                                tap = new PressRunnable(this, (byte) 0);
                                tapRunnable = tap;
                            }
                            target.postDelayed(tap, (long) tapTimeout);
                            PressRunnable longPress = longPressRunnable;
                            if (longPress == null) {
                                longPress = new PressRunnable(this, (byte) 1);
                                longPressRunnable = longPress;
                            }
                            target.postDelayed(longPress, (long) longPressTimeout);
                        }
                    }
                    consumed = false;
                }
                if (consumed) {
                    long uptime;
                    // A synthetic CANCEL makes the anchor drop its pressed or long-press state,
                    // because later events go to the popup instead.
                    MotionEvent cancelEvent = MotionEvent.obtain(uptime = SystemClock.uptimeMillis(), uptime, 3, 0.0f, 0.0f, 0);
                    target.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
        }
        popupActive = consumed;
        // The event that ends forwarding is still reported as consumed, because active was true
        // when it arrived.
        return consumed || active;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Clears forwarding state on detach, so the next gesture starts fresh.
        popupActive = false;
        pointerId = -1;
        PressRunnable tap = tapRunnable;
        if (tap != null) {
            view.removeCallbacks(tap);
        }
    }
}
