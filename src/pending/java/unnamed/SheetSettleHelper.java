/*
 * Merges repeated sheet state requests into one callback on the next animation frame.
 * scheduleState records the latest requested state and posts the stored runnable on the sheet's
 * view only while posted is false. Later calls before it runs only overwrite pendingState, so the
 * last request wins. The constructor used fixes the mode, the sheet and the runnable's type.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

public final class SheetSettleHelper {
    public boolean posted;
    public int pendingState;
    public Object sheet;
    public final Object callback;
    /** 0 for a bottom sheet, 1 for a side sheet, 2 for a plain slot array. */
    public final byte mode;

    public SheetSettleHelper(final BottomSheetBehavior bottomSheetBehavior) {
        // Bottom-sheet mode pairs the behaviour with an AnimationTask that holds this helper.
        this.mode = (byte) (0 & 0xFF);
        this.sheet = bottomSheetBehavior;
        this.callback = new AnimationTask(this, (byte) 1);
    }

    public SheetSettleHelper(final int n) {
        this.mode = (byte) (2 & 0xFF);
        // In this mode, callback is an array of n SlotEntry, and sheet stays null.
        this.callback = new SlotEntry[n];
        this.posted = false;
    }

    public SheetSettleHelper(final SideSheetBehavior sideSheetBehavior) {
        this.mode = (byte) (1 & 0xFF);
        this.sheet = sideSheetBehavior;
        // Side-sheet mode pairs the behaviour with a DeferredTask that holds this helper.
        this.callback = new DeferredTask(this, (byte) 16);
    }

    /** Stores the state and posts the callback on the sheet's view once. */
    public void scheduleState(final int pendingState) {
        switch (this.mode) {
            case 0: {
                // If U or its referent is null, the call returns without storing the state or
                // posting.
                if (((BottomSheetBehavior) this.sheet).U == null) {
                    return;
                }
                if (((BottomSheetBehavior) this.sheet).U.get() == null) {
                    return;
                }
                this.pendingState = pendingState;
                if (!this.posted) {
                    final View view = (View) ((BottomSheetBehavior) this.sheet).U.get();
                    final AnimationTask runnable = (AnimationTask) this.callback;
                    final WeakHashMap views = ViewSupport.weakViews;
                    view.postOnAnimation(runnable);
                    // Set right after posting, so later calls skip the post until something resets
                    // the flag.
                    this.posted = true;
                    return;
                }
                return;
            }
            // Every mode other than 0 takes this branch and treats sheet as a SideSheetBehavior.
            default: {
                if (((SideSheetBehavior) this.sheet).p == null) {
                    return;
                }
                if (((SideSheetBehavior) this.sheet).p.get() == null) {
                    return;
                }
                this.pendingState = pendingState;
                if (!this.posted) {
                    final View view2 = (View) ((SideSheetBehavior) this.sheet).p.get();
                    final DeferredTask runnable2 = (DeferredTask) this.callback;
                    final WeakHashMap views2 = ViewSupport.weakViews;
                    view2.postOnAnimation(runnable2);
                    this.posted = true;
                    return;
                }
                return;
            }
        }
    }
}
