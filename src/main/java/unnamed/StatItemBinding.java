/*
 * View binding for a stat row or card: bind looks up an icon and two text children inside a
 * LinearLayout and keeps them with the root. The kind byte only decides which class getRoot casts
 * the root to, letting one class serve several layouts; bind always uses kind 3.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixbezo.compasspro.R;

public final class StatItemBinding implements ViewBinding {
    public final byte kind;
    public final ViewGroup rootView;
    public final View iconView;
    public final TextView labelView;
    public final View valueView;

    public StatItemBinding(ViewGroup linearLayout, View imageView, TextView textView, View textView2, byte b) {
        this.kind = b;
        this.rootView = linearLayout;
        this.iconView = imageView;
        this.labelView = textView;
        this.valueView = textView2;
    }

    @Override
    public final View getRoot() {
        byte b = this.kind;
        ViewGroup viewGroup = this.rootView;
        // Kind 2 expects a MaterialCardView root; 0, 1, 3 and any other value expect a
        // LinearLayout.
        switch (b) {
            case 0:
                return (LinearLayout) viewGroup;
            case 1:
                return (LinearLayout) viewGroup;
            case 2:
                return (MaterialCardView) viewGroup;
            default:
                return (LinearLayout) viewGroup;
        }
    }

    public static StatItemBinding bind(View view) {
        // i tracks the id being looked up, so the exception names the first missing child; e.g. a
        // missing label reports the resource name of txtStatLabel.
        int i = R.id.imgStat;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgStat);
        if (imageView != null) {
            i = R.id.txtStatLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatLabel);
            if (textView != null) {
                i = R.id.txtStatValue;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtStatValue);
                if (textView2 != null) {
                    // The root cast throws ClassCastException unless view is a LinearLayout.
                    return new StatItemBinding((LinearLayout) view, (View) imageView, textView, (View) textView2, (byte) 3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
