package unnamed;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ixbezo.compasspro.splash.SplashActivity;
import com.ixbezo.compasspro.start.OnboardingActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * One listener class for several callbacks: kind picks the callback and the type of target.
 */
public final class MultiCallbackListener implements Consumer<Object>,
        ConsentInformation.OnConsentInfoUpdateFailureListener, ConsentForm.OnConsentFormDismissedListener,
        NativeAd.OnNativeAdLoadedListener, ActivityResultCallback<Object>, OnSuccessListener<Object> {
    public final Object target;
    public final byte kind;

    public MultiCallbackListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
            case 1:
            case 3:
                // An RxJava stream's items (0), its error (1) or RxJava's global error handler's
                // errors (3) are handed to a function.
                ((Function1) target).invoke(value);
                return;
        }
    }

    /** Kind 10: a failed consent information update ends consent gathering with its error. */
    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        ((ConsentForm.OnConsentFormDismissedListener) target).onConsentFormDismissed(error);
    }

    /**
     * Kind 21: consent gathering on the splash is over. If ads may be requested the ads SDK
     * starts; the countdown starts either way.
     */
    @Override
    public void onConsentFormDismissed(FormError error) {
        SplashActivity activity = (SplashActivity) target;
        if (((ConsentManager) activity.purchaseManager.getValue()).session.isReady()) {
            activity.getViewModel().onEvent(SplashCreatedEvent.INSTANCE);
        }
        activity.getViewModel().onEvent(SplashStartEvent.INSTANCE);
    }

    /** Kind 17: a native ad for an ad card has loaded. */
    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        ((BannerAdHandler) target).show(ad);
    }

    /** Kind 18: the onboarding's permissions were answered, granted or not; the onboarding ends. */
    @Override
    public void onActivityResult(Object grants) {
        ((OnboardingActivity) target).finishOnboarding();
    }

    /** Kind 11: a task's result (the in-app update's info) is handed to a function. */
    @Override
    public void onSuccess(Object result) {
        ((Function1) target).invoke(result);
    }
}
