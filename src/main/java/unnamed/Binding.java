package unnamed;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.fragment_tools: the tools tab's nine cards. */
public final class Binding implements ViewBinding {
    public final ScrollView rootView;
    public final Label cardBaro;
    public final Label cardDirection;
    public final Label cardLevel;
    public final Label cardLocation;
    public final Label cardMagnetic;
    public final Label cardMeasure;
    public final Label cardPlaces;
    public final Label cardSun;
    public final Label cardTrail;

    public Binding(ScrollView rootView, Label cardBaro, Label cardDirection, Label cardLevel, Label cardLocation,
            Label cardMagnetic, Label cardMeasure, Label cardPlaces, Label cardSun, Label cardTrail) {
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
