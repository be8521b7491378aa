/*
 * Holds the views of several list-item and header layouts in one binding type. Each constructor
 * records a layout code in layoutType and places that layout's views into the same five slots, so
 * the widget type in a slot depends on the layout. Three static bind methods look up required
 * children by id in a fixed order and build one of these layouts. If a child is missing, they
 * throw a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;
import com.ixbezo.compasspro.tools.trail.RouteView;

public final class ToolItemBinding implements ViewBinding {

    // Identifies which layout this binding was created for.
    public final byte layoutType;
    /**
     * The root must be a LinearLayout in every layout, including the one whose root is a
     * ToolEmptyView.
     */
    public final LinearLayout root;
    /**
     * These four slots are typed View because each layout puts different widgets in them; for
     * example, layout 3 keeps a RouteView in subView and a TextView in imageView. Casts should
     * follow layoutType.
     */
    public final View subView;
    public final View imageView;
    /**
     * In every constructor this slot receives a TextView.
     */
    public final TextView titleView;
    public final View previewView;

    /**
     * Layout 5, whose root is a ToolEmptyView; all other slots hold TextViews except imageView.
     */
    public ToolItemBinding(ToolEmptyView root, TextView titleView, ImageView imageView, TextView previewView, TextView subView) {
        this.layoutType = 5;
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.previewView = previewView;
        this.subView = subView;
    }

    /**
     * Layout 1, built by bind: imgCheck goes to imageView, imgStyle to subView, txtStyle to
     * titleView and viewPreview to previewView.
     */
    public ToolItemBinding(LinearLayout root, ImageView imageView, ImageView subView, TextView titleView, ImageView previewView) {
        this.layoutType = 1;
        this.root = root;
        this.imageView = imageView;
        this.subView = subView;
        this.titleView = titleView;
        this.previewView = previewView;
    }

    /**
     * Layout 0, where subView is a nested LinearLayout.
     */
    public ToolItemBinding(LinearLayout root, LinearLayout subView, ImageView imageView, TextView titleView, TextView previewView) {
        this.layoutType = 0;
        this.root = root;
        this.subView = subView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.previewView = previewView;
    }

    /**
     * Layout 4, built by bindHeader: the back button goes to subView, the info button to imageView
     * and the extra frame to previewView.
     */
    public ToolItemBinding(LinearLayout root, ImageButton subView, ImageButton imageView, FrameLayout previewView, TextView titleView) {
        this.layoutType = 4;
        this.root = root;
        this.subView = subView;
        this.imageView = imageView;
        this.previewView = previewView;
        this.titleView = titleView;
    }

    /**
     * Layout 2, built by bindPhase: imgPhase goes to imageView, the date to titleView, the "in"
     * text to previewView and the phase name to subView.
     */
    public ToolItemBinding(LinearLayout root, ImageView imageView, TextView titleView, TextView previewView, TextView subView) {
        this.layoutType = 2;
        this.root = root;
        this.imageView = imageView;
        this.titleView = titleView;
        this.previewView = previewView;
        this.subView = subView;
    }

    /**
     * Layout 3: subView holds a RouteView, and three TextViews fill titleView, previewView and
     * imageView.
     */
    public ToolItemBinding(LinearLayout root, RouteView subView, TextView titleView, TextView previewView, TextView imageView) {
        this.layoutType = 3;
        this.root = root;
        this.subView = subView;
        this.titleView = titleView;
        this.previewView = previewView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up four children in order, and id always holds the id being searched, so a failure
     * reports the first one not found. The root is cast to LinearLayout, so any other root type
     * fails with a ClassCastException.
     */
    public static ToolItemBinding bind(View view) {
        int id = R.id.imgCheck;
        ImageView imgCheck = (ImageView) ViewBindings.findChildViewById(view, R.id.imgCheck);
        if (imgCheck != null) {
            id = R.id.imgStyle;
            ImageView imgStyle = (ImageView) ViewBindings.findChildViewById(view, R.id.imgStyle);
            if (imgStyle != null) {
                id = R.id.txtStyle;
                TextView txtStyle = (TextView) ViewBindings.findChildViewById(view, R.id.txtStyle);
                if (txtStyle != null) {
                    id = R.id.viewPreview;
                    ImageView viewPreview = (ImageView) ViewBindings.findChildViewById(view, R.id.viewPreview);
                    if (viewPreview != null) {
                        return new ToolItemBinding((LinearLayout) view, imgCheck, imgStyle, txtStyle, viewPreview);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same lookup pattern as bind, for the four phase views, producing layout 2.
     */
    public static ToolItemBinding bindPhase(View view) {
        int id = R.id.imgPhase;
        ImageView imgPhase = (ImageView) ViewBindings.findChildViewById(view, R.id.imgPhase);
        if (imgPhase != null) {
            id = R.id.txtPhaseDate;
            TextView txtPhaseDate = (TextView) ViewBindings.findChildViewById(view, R.id.txtPhaseDate);
            if (txtPhaseDate != null) {
                id = R.id.txtPhaseIn;
                TextView txtPhaseIn = (TextView) ViewBindings.findChildViewById(view, R.id.txtPhaseIn);
                if (txtPhaseIn != null) {
                    id = R.id.txtPhaseName;
                    TextView txtPhaseName = (TextView) ViewBindings.findChildViewById(view, R.id.txtPhaseName);
                    if (txtPhaseName != null) {
                        return new ToolItemBinding((LinearLayout) view, imgPhase, txtPhaseDate, txtPhaseIn, txtPhaseName);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Same lookup pattern as bind, for the header's buttons, frame and title, producing layout 4.
     */
    public static ToolItemBinding bindHeader(View view) {
        int id = R.id.btnBack;
        ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnBack);
        if (btnBack != null) {
            id = R.id.btnInfo;
            ImageButton btnInfo = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnInfo);
            if (btnInfo != null) {
                id = R.id.headerExtra;
                FrameLayout headerExtra = (FrameLayout) ViewBindings.findChildViewById(view, R.id.headerExtra);
                if (headerExtra != null) {
                    id = R.id.txtTitle;
                    TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                    if (txtTitle != null) {
                        return new ToolItemBinding((LinearLayout) view, btnBack, btnInfo, headerExtra, txtTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
