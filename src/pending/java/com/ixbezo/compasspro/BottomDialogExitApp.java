/*
 * Shows a bottom-sheet exit confirmation: the cancel button dismisses the sheet and the exit
 * button finishes the hosting activity. onCreateView inflates the layout and binds the ad
 * container and both button clicks through ButterKnife, and onViewCreated depends on that binding.
 * It sets the window animation and dim, attaches the state callback so that swiping the sheet to
 * hidden also dismisses it, and loads a native ad into the container.
 */
package com.ixbezo.compasspro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixbezo.compasspro.core.ads.admob.NativeAdsLoader;

import reporting.ErrorReporter;

public class BottomDialogExitApp extends BottomSheetDialogFragment {

    @BindView(R.id.layout_ads)
    ViewGroup rootAdsView;

    /**
     * Dismisses the fragment once the sheet is dragged fully down, so the dialog does not stay
     * open with nothing visible; slide progress is ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @OnClick(
            {
                    R.id.btn_cancel,
                    R.id.btn_exit
            }
    )
    public void onClickView(View v) {
        // Both bound buttons arrive here, and the clicked view's id selects the action.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_exit:
                // Ends the host activity itself, not just this sheet.
                requireActivity().finish();
                System.gc();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set here, before the dialog is built, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_exit, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while reaching the dialog window is reported, and the behavior and ad
        // setup below still run.
        try {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimation;
            getDialog().getWindow().setDimAmount(0.3f);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e);
        }

        View parent = (View) view.getParent();
        // The cast assumes the sheet's parent sits in a CoordinatorLayout; the callback is
        // attached only when its behavior is a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).u(bottomSheetCallback);
        }
        // The loader is tied to this fragment's lifecycle and fills the container bound in
        // onCreateView.
        NativeAdsLoader loader = new NativeAdsLoader(getActivity(), getLifecycle());
        loader.loadAd("YOUR_ADMOB_NATIVE_AD_UNIT_ID", rootAdsView);
    }

    public static BottomDialogExitApp newInstance() {
        return new BottomDialogExitApp();
    }
}
