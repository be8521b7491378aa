/*
 * Screen that lists the seven coordinate display formats in a vertical RecyclerView over a themed
 * background. inflateBinding builds the view binding by hand, and setupContent reads THEME_TYPE
 * from AppPrefs to style the background and then fills the list from string resources.
 */
package com.ixbezo.compasspro;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AppPrefs;
import unnamed.CoordFormatAdapter;
import unnamed.DisplayingCoordBinding;
import unnamed.HostActivity;

public final class DisplayingCoordActivity extends HostActivity {
    public ImageView bgThemeView;
    public RecyclerView recyclerView;

    /**
     * Closes the screen; view is only null-checked.
     */
    public final void btnBack_Click(View view) {
        view.getClass();
        finish();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        // Inflated without a parent, so the root view is returned detached.
        View view = inflater.inflate(R.layout.activity_displaying_coord, null, false);
        // missingId follows each lookup so the exception names the first required view that was
        // not found; btnBack is only checked and is not kept in the binding.
        int missingId = R.id.bgTheme;
        ImageView bgTheme = (ImageView) ViewBindings.findChildViewById(view, R.id.bgTheme);
        if (bgTheme != null) {
            missingId = R.id.btnBack;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.btnBack) != null) {
                missingId = R.id.recView;
                RecyclerView recView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recView);
                if (recView != null) {
                    return new DisplayingCoordBinding((RelativeLayout) view, bgTheme, recView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setupContent(Bundle savedInstanceState) {
        this.bgThemeView = ((DisplayingCoordBinding) this.getBinding()).bgTheme;
        this.recyclerView = ((DisplayingCoordBinding) this.getBinding()).recView;
        SharedPreferences prefs = AppPrefs.prefs;
        prefs.getClass();
        // THEME_TYPE defaults to 0. Theme 0 shows the bg_main image, 1 and 2 clear the image and
        // paint a fixed background colour, and any other value leaves the layout's own background.
        int themeType = prefs.getInt("THEME_TYPE", 0);

        switch (themeType) {
            case 0:
                ImageView bgView = this.bgThemeView;

                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgTheme");
                    throw null;
                }

                bgView.setImageResource(R.drawable.bg_main);
                break;
            case 1:
                bgView = this.bgThemeView;
                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgTheme");
                    throw null;
                }

                bgView.setImageBitmap(null);
                View themedView = this.bgThemeView;
                if (themedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgTheme");
                    throw null;
                }

                themedView.setBackgroundColor(-16777216);
                break;
            case 2:
                bgView = this.bgThemeView;
                if (bgView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgTheme");
                    throw null;
                }

                bgView.setImageBitmap(null);
                themedView = this.bgThemeView;
                if (themedView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bgTheme");
                    throw null;
                }

                themedView.setBackgroundColor(Color.parseColor("#1a422c"));
                break;
            default:
                break;
        }

        RecyclerView list = this.recyclerView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        } else {
            // Item changes do not resize the list, which lets RecyclerView skip relayout.
            list.setHasFixedSize(true);
            RecyclerView layoutTarget = this.recyclerView;
            if (layoutTarget == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            } else {
                layoutTarget.setLayoutManager(new LinearLayoutManager(this));
                RecyclerView adapterTarget = this.recyclerView;
                if (adapterTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                    throw null;
                } else {
                    // Labels in this order become list positions 0 to 6, from decimal degrees
                    // through UTM and MGRS; the adapter receives them as given.
                    String[] formats = new String[7];
                    formats[0] = this.getString(R.string.settings_fmt_dec_degs);
                    formats[1] = this.getString(R.string.settings_fmt_dec_degs_micro);

                    formats[2] = this.getString(R.string.settings_fmt_dec_mins);

                    formats[3] = this.getString(R.string.settings_fmt_deg_min_secs);

                    formats[4] = this.getString(R.string.settings_fmt_dec_min_secs);

                    formats[5] = this.getString(R.string.settings_fmt_utm);

                    formats[6] = this.getString(R.string.settings_fmt_mgrs);

                    adapterTarget.setAdapter(new CoordFormatAdapter(formats));
                }
            }
        }
    }
}
