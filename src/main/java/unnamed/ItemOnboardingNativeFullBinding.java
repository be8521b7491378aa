/*
 * Gives one full-screen onboarding page built around a native ad direct fields for its views. The
 * constructor only stores its arguments, and getRoot returns the outer linear layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_onboarding_native_full. */
public final class ItemOnboardingNativeFullBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView closeButton;
    public final FrameLayout nativeAdContainer;
    public final FrameLayout nativeAdFrame;
    /**
     * A nested binding rather than a single view; its views are reached through its own fields.
     */
    public final PlaceholderBinding placeholder;
    public final TextView countdownText;

    public ItemOnboardingNativeFullBinding(LinearLayout root, ImageView closeButton, FrameLayout nativeAdContainer,
                                           FrameLayout nativeAdFrame, PlaceholderBinding placeholder, TextView countdownText) {
        this.root = root;
        this.closeButton = closeButton;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdFrame = nativeAdFrame;
        this.placeholder = placeholder;
        this.countdownText = countdownText;
    }

    @Override
    public View getRoot() {
        // Returns the outer linear layout held in root.
        return root;
    }
}
