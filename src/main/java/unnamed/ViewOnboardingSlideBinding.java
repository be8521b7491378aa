/*
 * Holds the views of one onboarding slide, found by the caller and passed in: the title, body and
 * visual, the dot indicator, the next and not-now buttons with the arrow, a bottom space, and a
 * native ad container and frame with a placeholder binding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.item_onboarding_slide. */
public final class ViewOnboardingSlideBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView nextButton;
    public final TextView notNowButton;
    public final ImageView nextArrow;
    public final LinearLayout layDots;
    public final FrameLayout nativeAdContainer;
    public final FrameLayout nativeAdFrame;
    /**
     * The placeholder is a nested binding, not a view, so its views are reached through its own
     * fields.
     */
    public final PlaceholderBinding nativePlaceholder;
    public final Space bottomSpace;
    public final TextView body;
    public final TextView title;
    public final FrameLayout visual;

    /**
     * The constructor only stores references and does no lookup or null check, so every argument
     * must already be the matching view from the slide layout.
     */
    public ViewOnboardingSlideBinding(LinearLayout root, TextView nextButton, TextView notNowButton, ImageView nextArrow,
                                      LinearLayout layDots, FrameLayout nativeAdContainer, FrameLayout nativeAdFrame,
                                      PlaceholderBinding nativePlaceholder, Space bottomSpace, TextView body, TextView title,
                                      FrameLayout visual) {
        this.root = root;
        this.nextButton = nextButton;
        this.notNowButton = notNowButton;
        this.nextArrow = nextArrow;
        this.layDots = layDots;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdFrame = nativeAdFrame;
        this.nativePlaceholder = nativePlaceholder;
        this.bottomSpace = bottomSpace;
        this.body = body;
        this.title = title;
        this.visual = visual;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
