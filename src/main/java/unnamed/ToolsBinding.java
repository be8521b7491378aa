/*
 * Holds the tools tab's nine card bindings under a ScrollView root. The constructor stores each
 * one unchanged, and getRoot returns the ScrollView. Each card's own views are reached through its
 * ToolCardBinding.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_tools: the tools tab's nine cards. */
public final class ToolsBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ToolCardBinding cardBaro;
    public final ToolCardBinding cardDirection;
    public final ToolCardBinding cardLevel;
    public final ToolCardBinding cardLocation;
    public final ToolCardBinding cardMagnetic;
    public final ToolCardBinding cardMeasure;
    public final ToolCardBinding cardPlaces;
    public final ToolCardBinding cardSun;
    public final ToolCardBinding cardTrail;

    /**
     * The nine cards share one type and are passed positionally, in alphabetical order by name
     * from cardBaro to cardTrail. Two swapped arguments still compile and attach the wrong card
     * data.
     */
    public ToolsBinding(ScrollView rootView, ToolCardBinding cardBaro, ToolCardBinding cardDirection, ToolCardBinding cardLevel, ToolCardBinding cardLocation,
            ToolCardBinding cardMagnetic, ToolCardBinding cardMeasure, ToolCardBinding cardPlaces, ToolCardBinding cardSun, ToolCardBinding cardTrail) {
        this.rootView = rootView;
        this.cardBaro = cardBaro;
        this.cardDirection = cardDirection;
        this.cardLevel = cardLevel;
        this.cardLocation = cardLocation;
        this.cardMagnetic = cardMagnetic;
        this.cardMeasure = cardMeasure;
        this.cardPlaces = cardPlaces;
        this.cardSun = cardSun;
        this.cardTrail = cardTrail;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
