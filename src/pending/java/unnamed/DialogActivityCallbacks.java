/*
 * Lifecycle callbacks that keep a consent dialog tied to one activity across recreation. If any
 * activity is created while the dialog is showing, the dialog and holder move to it, the
 * registered callbacks are swapped for ones tracking it, and the dialog is shown again. When the
 * tracked activity is destroyed, a configuration change only dismisses the dialog. Any other
 * destruction tears the form down and cancels its pending work.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class DialogActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ConsentFormHost dialogHolder;
    public final Activity activity;

    public DialogActivityCallbacks(ConsentFormHost consentForm, Activity activity) {
        this.dialogHolder = consentForm;
        this.activity = activity;
    }

    /**
     * Not filtered by activity: every creation while showing is treated as the replacement
     * activity.
     */
    @Override
    public final void onActivityCreated(Activity activity2, Bundle bundle) {
        ConsentFormHost consentForm = this.dialogHolder;
        Dialog dialog = consentForm.dialog;
        AtomicReference atomicReference = consentForm.callbacksRef;
        if (dialog == null || !consentForm.showing) {
            return;
        }
        dialog.setOwnerActivity(activity2);
        ActivityHolder activityHolder = consentForm.holder;
        if (activityHolder != null) {
            activityHolder.activity = activity2;
        }
        // The swap happens only if callbacks were registered; getAndSet(null) hands the old
        // instance to exactly one caller for unregistering, and the new one is stored back.
        DialogActivityCallbacks previousCallbacks = (DialogActivityCallbacks) atomicReference.getAndSet(null);
        if (previousCallbacks != null) {
            previousCallbacks.dialogHolder.application.unregisterActivityLifecycleCallbacks(previousCallbacks);
            DialogActivityCallbacks newCallbacks = new DialogActivityCallbacks(consentForm, activity2);
            consentForm.application.registerActivityLifecycleCallbacks(newCallbacks);
            atomicReference.set(newCallbacks);
        }
        Dialog dialog2 = consentForm.dialog;
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity2) {
        if (activity2 == this.activity) {
            boolean changingConfigurations = activity2.isChangingConfigurations();
            ConsentFormHost consentForm = this.dialogHolder;
            // On a configuration change the dialog is only dismissed, and dialog, holder and
            // showing keep their values so onActivityCreated can show it again; with no dialog it
            // falls through to teardown.
            if (changingConfigurations && consentForm.showing) {
                Dialog dialog = consentForm.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
            }
            ConsentFormError formError = new ConsentFormError(3, "Activity is destroyed.");
            Dialog dialog2 = consentForm.dialog;
            if (dialog2 != null) {
                dialog2.dismiss();
                consentForm.dialog = null;
            }
            // holder is dereferenced without a null check, so it must be set on this path.
            consentForm.holder.activity = null;
            DialogActivityCallbacks previousCallbacks = (DialogActivityCallbacks) consentForm.callbacksRef.getAndSet(null);
            if (previousCallbacks != null) {
                previousCallbacks.dialogHolder.application.unregisterActivityLifecycleCallbacks(previousCallbacks);
            }
            // The error is logged only when a cancellable was still pending.
            Cancellable cancellable = (Cancellable) consentForm.cancelRef.getAndSet(null);
            if (cancellable != null) {
                formError.log();
                cancellable.cancel();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity2) {
    }

    @Override
    public final void onActivityResumed(Activity activity2) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity2, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity2) {
    }

    @Override
    public final void onActivityStopped(Activity activity2) {
    }
}
