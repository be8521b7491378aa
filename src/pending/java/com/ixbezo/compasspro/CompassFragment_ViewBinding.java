/*
 * Binds the views of a compass screen to the fields of a CompassFragment and wires six of them to
 * one click handler, initListeners. The constructor looks up each view by id under the source
 * view, casts it where the field needs a narrower type, and keeps the views that got listeners in
 * this object's fields. unbind undoes all of this: it nulls the fragment's view fields and
 * detaches every listener. unbind may succeed only once per binding, after the constructor has
 * run.
 */
package com.ixbezo.compasspro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixbezo.compasspro.widgets.ArcView;

public class CompassFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public CompassFragment target;

    /**
     * Views that carry click listeners are kept here, apart from the fragment's fields, so unbind
     * can detach their listeners; btnRefresh and btnThemes are held only here, since the fragment
     * has no field for them.
     */
    public View btnHeadingView;
    public View btnFlashlightView;
    public View txtImperialMetricView;
    public View txtMagneticTrueView;
    public View btnRefreshView;
    public View btnThemesView;

    /**
     * Runs on the UI thread after source has been inflated. Any id missing under source makes the
     * lookup throw, and the quoted text names the field or method in the error, so a layout
     * mismatch fails here rather than later as a null field.
     */
    @UiThread
    public CompassFragment_ViewBinding(final CompassFragment fragment, View source) {
        this.target = fragment;

        fragment.arcView = Utils.findRequiredViewAsType(source, R.id.arcView, "field 'arcView'", ArcView.class);
        // Views that are both stored and clickable are looked up once as a plain View and then
        // cast, so the same instance gets the typed field and the listener.
        View view = Utils.findRequiredView(source, R.id.btnHeading, "field 'btnHeading' and method 'initListeners'");
        fragment.btnHeading = (ImageView) Utils.castView(view, R.id.btnHeading, "field 'btnHeading'", ImageView.class);
        btnHeadingView = view;
        // Each listener passes the clicked view to initListeners, and that view is the only thing
        // telling the six sources apart for the one handler; the debouncing base class drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_flashlight, "field 'btnFlashlight' and method 'initListeners'");
        fragment.btnFlashlight = (ImageView) Utils.castView(view, R.id.btn_flashlight, "field 'btnFlashlight'", ImageView.class);
        btnFlashlightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });

        fragment.imgAlt = Utils.findRequiredViewAsType(source, R.id.imgAlt, "field 'imgAlt'", ImageView.class);
        fragment.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
        fragment.imgLeveler = Utils.findRequiredViewAsType(source, R.id.imgLeveler, "field 'imgLeveler'", ImageView.class);
        fragment.imgLevelerBG = Utils.findRequiredViewAsType(source, R.id.imgLevelerBG, "field 'imgLevelerBG'", ImageView.class);

        fragment.imgSpeed = Utils.findRequiredViewAsType(source, R.id.imgSpeed, "field 'imgSpeed'", ImageView.class);
        // layStartHeading is taken as a plain View with no type check, so any view class under
        // that id is accepted.
        fragment.layStartHeading = Utils.findRequiredView(source, R.id.layStartHeading, "field 'layStartHeading'");
        fragment.lblLat = Utils.findRequiredViewAsType(source, R.id.lblLat, "field 'lblLat'", TextView.class);
        fragment.lblLng = Utils.findRequiredViewAsType(source, R.id.lblLng, "field 'lblLng'", TextView.class);

        fragment.txtAccuracy = Utils.findRequiredViewAsType(source, R.id.txtAccuracy, "field 'txtAccuracy'", TextView.class);
        fragment.txtAlt = Utils.findRequiredViewAsType(source, R.id.txtAlt, "field 'txtAlt'", TextView.class);
        fragment.txtBarPres = Utils.findRequiredViewAsType(source, R.id.txtBarPres, "field 'txtBarPres'", TextView.class);
        fragment.txtCourse = Utils.findRequiredViewAsType(source, R.id.txtCourse, "field 'txtCourse'", TextView.class);

        fragment.txtDensity = Utils.findRequiredViewAsType(source, R.id.txtDensity, "field 'txtDensity'", TextView.class);
        fragment.txtHeading = Utils.findRequiredViewAsType(source, R.id.txtHeading, "field 'txtHeading'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtImperialMetric, "field 'txtImperialMetric' and method 'initListeners'");
        fragment.txtImperialMetric = (TextView) Utils.castView(view, R.id.txtImperialMetric, "field 'txtImperialMetric'", TextView.class);
        txtImperialMetricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });
        fragment.txtLat = Utils.findRequiredViewAsType(source, R.id.txtLat, "field 'txtLat'", TextView.class);
        fragment.txtLng = Utils.findRequiredViewAsType(source, R.id.txtLng, "field 'txtLng'", TextView.class);

        fragment.txtMagneticField = Utils.findRequiredViewAsType(source, R.id.txtMagneticField, "field 'txtMagneticField'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txtMagneticTrue, "field 'txtMagneticTrue' and method 'initListeners'");
        fragment.txtMagneticTrue = (TextView) Utils.castView(view, R.id.txtMagneticTrue, "field 'txtMagneticTrue'", TextView.class);
        txtMagneticTrueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });

        fragment.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txtSpeed, "field 'txtSpeed'", TextView.class);
        fragment.txtStartHeading = Utils.findRequiredViewAsType(source, R.id.txtStartHeading, "field 'txtStartHeading'", TextView.class);
        fragment.rootAdsView = Utils.findRequiredViewAsType(source, R.id.root_ads_view, "field 'rootAdsView'", ViewGroup.class);
        // btnRefresh only needs its click handled, so no fragment field is set and the error text
        // names only the method.
        view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'initListeners'");
        btnRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });
        // Same as btnRefresh: listener only, with the view kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.btnThemes, "method 'initListeners'");
        btnThemesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.initListeners(v);
            }
        });
    }

    @Override
    public void unbind() {
        CompassFragment fragment = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first marks the binding as spent before the fragment's fields are
            // released.
            this.target = null;
            fragment.arcView = null;
            fragment.btnHeading = null;
            fragment.btnFlashlight = null;

            fragment.imgAlt = null;
            fragment.imgCompass = null;
            fragment.imgLeveler = null;
            fragment.imgLevelerBG = null;
            fragment.imgSpeed = null;
            fragment.layStartHeading = null;
            fragment.lblLat = null;
            fragment.lblLng = null;

            fragment.txtAccuracy = null;
            fragment.txtAlt = null;
            fragment.txtBarPres = null;
            fragment.txtCourse = null;

            fragment.txtDensity = null;
            fragment.txtHeading = null;
            fragment.txtImperialMetric = null;
            fragment.txtLat = null;
            fragment.txtLng = null;
            fragment.txtMagneticField = null;
            fragment.txtMagneticTrue = null;
            fragment.txtSpeed = null;
            fragment.txtStartHeading = null;
            fragment.rootAdsView = null;
            // Each anonymous listener captures the fragment, so removing it from the view drops
            // that reference along with the stored view.
            btnHeadingView.setOnClickListener(null);
            btnHeadingView = null;
            btnFlashlightView.setOnClickListener(null);
            btnFlashlightView = null;
            txtImperialMetricView.setOnClickListener(null);
            txtImperialMetricView = null;
            txtMagneticTrueView.setOnClickListener(null);
            txtMagneticTrueView = null;
            btnRefreshView.setOnClickListener(null);
            btnRefreshView = null;
            btnThemesView.setOnClickListener(null);
            btnThemesView = null;
        }
    }
}
