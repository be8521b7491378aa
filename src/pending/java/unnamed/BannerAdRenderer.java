/*
 * Places banner ad views. attachView moves a prepared primary or secondary view from a shared
 * WebViewPair into a container. showWebView adds a factory-made view to the activity's window
 * after an ad-policy check. applyRulePosition maps a corner code onto RelativeLayout rules. All
 * collaborators are supplied once through the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.Executor;

public final class BannerAdRenderer {
    public static final ImageView.ScaleType defaultScaleType = ImageView.ScaleType.CENTER_INSIDE;
    public final SettingsHolder context;
    public final AdRequestState adRequest;
    public final AdResources resources;
    public final AdListener adListener;
    public final WebViewPair webViews;
    public final LayoutHelper layoutHelper;
    public final WebViewFactory webViewFactory;
    public final Executor executor;
    public final AdEventSink viewBinder;
    public final AdRenderer renderer;

    public BannerAdRenderer(SettingsHolder settings, AdRequestState adRequest, AdListener listener, WebViewPair webViews, LayoutHelper layoutHelper, WebViewFactory webViewFactory, Executor executor, AdEventSink viewBinder, AdRenderer renderer) {
        this.context = settings;
        this.adRequest = adRequest;
        // Read from adRequest once here, so a later reassignment of adRequest.resources is not
        // seen.
        this.resources = adRequest.resources;
        this.adListener = listener;
        this.webViews = webViews;
        this.layoutHelper = layoutHelper;
        this.webViewFactory = webViewFactory;
        this.executor = executor;
        this.viewBinder = viewBinder;
        this.renderer = renderer;
    }

    /**
     * Codes map to corners through the parent-alignment rules (9 left, 10 top, 11 right, 12
     * bottom): 0 top-left, 2 bottom-right, 3 bottom-left, and any other value, including 1,
     * top-right.
     */
    public static void applyRulePosition(RelativeLayout.LayoutParams layoutParams, int i) {
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    layoutParams.addRule(10);
                    layoutParams.addRule(11);
                    return;
                }
                layoutParams.addRule(12);
                layoutParams.addRule(9);
                return;
            }
            layoutParams.addRule(12);
            layoutParams.addRule(11);
            return;
        }
        layoutParams.addRule(10);
        layoutParams.addRule(9);
    }

    /**
     * Does nothing for a null holder, a failed policy check, a non-Activity context (which only
     * logs a warning), a missing factory or a missing web view; a WebViewException from the
     * factory is logged, not thrown.
     */
    public final void showWebView(WebViewHolder repository) {
        if (repository != null) {
            Context context2 = repository.getView().getContext();
            if (AdPolicy.checkPolicy(context2, this.adListener.policy)) {
                if (context2 instanceof Activity) {
                    WebViewFactory factory = this.webViewFactory;
                    if (factory != null && repository.getWebView() != null) {
                        try {
                            WindowManager windowManager = (WindowManager) context2.getSystemService("window");
                            windowManager.addView(factory.create(repository.getWebView(), windowManager), AdPolicy.createLayoutParams());
                        } catch (WebViewException e) {
                            Logger2.error("web view can not be obtained", e);
                        }
                    }
                } else {
                    Logger2.warn("Activity context is needed for policy validator.");
                }
            }
        }
    }

    public final boolean attachView(ViewGroup viewGroup, boolean z) {
        View a;
        FrameLayout.LayoutParams layoutParams;
        WebViewPair repository = this.webViews;
        if (z) {
            synchronized (repository) {
                a = repository.primaryView;
            }
        } else {
            synchronized (repository) {
                a = repository.secondaryView;
            }
        }
        // With no prepared view, returns false and leaves the container's children untouched.
        if (a == null) {
            return false;
        }
        viewGroup.removeAllViews();
        // A view can have only one parent, so it is detached from any previous one before addView,
        // which would otherwise throw.
        if (a.getParent() instanceof ViewGroup) {
            ((ViewGroup) a.getParent()).removeView(a);
        }
        // The flag picks MATCH_PARENT (-1) or WRAP_CONTENT (-2) sizing; 17 is Gravity.CENTER in
        // both cases.
        FlagKey fillFlag = FlagKeys.FILL_CONTAINER;
        if (((Boolean) FlagStore.settings.reader.get(fillFlag)).booleanValue()) {
            layoutParams = new FrameLayout.LayoutParams(-1, -1, 17);
        } else {
            layoutParams = new FrameLayout.LayoutParams(-2, -2, 17);
        }
        viewGroup.addView(a, layoutParams);
        return true;
    }
}
