/*
 * Finds the language screen's views. inflate builds the layout with no parent and hands it to the
 * private constructor. The constructor looks each view up by id and wraps the native ad
 * placeholder and the ad card in their own small holders. getRoot returns the layout's top
 * LinearLayout for the screen to set as its content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixbezo.compasspro.R;

/** View binding of R.layout.activity_change_language, the language screen. */
public final class ChangeLanguageBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView languageList;
    public final View saveButton;
    public final View backButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FrameLayout bottomAdContainer;
    public final PlaceholderBinding nativeAdPlaceholder;
    public final FrameLayout nativeAdContainer;
    public final AdsBlock adsBlock;

    /** The ad card shown when the screen is opened from the settings. */
    public static final class AdsBlock {
        public final MaterialCardView cardView;

        AdsBlock(MaterialCardView cardView) {
            this.cardView = cardView;
        }
    }

    private ChangeLanguageBinding(View view) {
        // The layout's top element must be a LinearLayout, or this cast throws a
        // ClassCastException during inflate.
        root = (LinearLayout) view;
        // findViewById returns null for an id absent from this layout, and that null is stored as
        // it is.
        languageList = view.findViewById(R.id.languageList);
        saveButton = view.findViewById(R.id.saveButton);
        backButton = view.findViewById(R.id.backButton);
        titleText = view.findViewById(R.id.titleText);
        subtitleText = view.findViewById(R.id.subtitleText);
        bottomAdContainer = view.findViewById(R.id.bottomAdContainer);
        nativeAdPlaceholder = new PlaceholderBinding(view.findViewById(R.id.nativeAdPlaceholder), (byte) 0);
        nativeAdContainer = view.findViewById(R.id.nativeAdContainer);
        adsBlock = new AdsBlock(view.findViewById(R.id.adsBlock));
    }

    public static ChangeLanguageBinding inflate(LayoutInflater inflater) {
        // With no parent the root stays unattached until the screen sets it as its content.
        return new ChangeLanguageBinding(inflater.inflate(R.layout.activity_change_language, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
