package com.ixbezo.compasspro.tools.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySavedPlacesBinding;
import unnamed.AdsLayoutBinding;
import unnamed.BaseToolActivity;
import unnamed.ClickActionListener;
import unnamed.Collections2;
import unnamed.CoordinateClickListener;
import unnamed.DispatchFunction;
import unnamed.DispatchTask;
import unnamed.Failures;
import unnamed.FilterChipHolder;
import unnamed.Formats;
import unnamed.ToolItemBinding;
import unnamed.Invoker;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.LifecycleState;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.MiscUtils;
import unnamed.ObservableValue;
import unnamed.PlaceFilter;
import unnamed.ScreenBinding;
import unnamed.SearchTextWatcher;
import unnamed.SingleArgFunction;
import unnamed.StateFactory;
import unnamed.SuspendTask;
import unnamed.ViewFinder;
import unnamed.ViewModelInitializer;

/**
 * Saved-places screen: a search box, four filter chips, a list of places and a save button.
 */
public final class SavedPlacesActivity extends BaseToolActivity {

    public final LazyHolder viewModel;
    public final LazyHolder sharedViewModel;
    public final LocationPermission placeController;
    public LocationHolder placeAdapter;
    public final ObservableValue filterState;
    public final ObservableValue searchQuery;
    public List filterChips;
    public final Invoker placesAdapter;

    /**
     * This order sets the on-screen chip order and the index each chip reports when clicked.
     * initViews loops exactly four times, so the array must keep four entries.
     */
    public static final int[] filterLabelIds = {
            R.string.places_filter_all,
            R.string.places_filter_home_work,
            R.string.places_filter_outdoor,
            R.string.places_filter_food};

    public SavedPlacesActivity() {
        super();
        this.viewModel = Formats.lazy(LazyMode.SYNCHRONIZED, new ViewModelInitializer(this, (byte) 0));
        this.sharedViewModel = Formats.lazy(LazyMode.SYNCHRONIZED, new ViewModelInitializer(this, (byte) 1));
        this.placeController = new LocationPermission(this, new DispatchTask(this, (byte) 18));
        // Starts on PlaceFilter.ALL and an empty query, matching the first chip,
        // places_filter_all.
        this.filterState = StateFactory.create(PlaceFilter.ALL);
        this.searchQuery = StateFactory.create("");
        // Empty until initViews fills it. After that, index i holds the chip for
        // filterLabelIds[i].
        this.filterChips = Collections2.EMPTY;
        this.placesAdapter = new Invoker((SingleArgFunction) new DispatchFunction(this, (byte) 12));
    }

    @Override
    public final ScreenBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent. The root must be a LinearLayout, or the cast in the binding
        // constructor throws ClassCastException.
        View view = layoutInflater.inflate(R.layout.activity_saved_places, null, false);
        // missingId is moved to each view just before its lookup, so the error below names the
        // first required view that was absent.
        int missingId = R.id.btnSaveHere;
        TextView btnSaveHere = (TextView) ViewFinder.findChildViewById(view, R.id.btnSaveHere);
        if (btnSaveHere != null) {
            missingId = R.id.edtSearch;
            EditText edtSearch = (EditText) ViewFinder.findChildViewById(view, R.id.edtSearch);
            if (edtSearch != null) {
                missingId = R.id.empty;
                ToolEmptyView empty = (ToolEmptyView) ViewFinder.findChildViewById(view, R.id.empty);
                if (empty != null) {
                    missingId = R.id.header;
                    View headerView = ViewFinder.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                        missingId = R.id.layAds;
                        View adsView = ViewFinder.findChildViewById(view, R.id.layAds);
                        if (adsView != null) {
                            AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
                            missingId = R.id.layFilters;
                            LinearLayout layFilters = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layFilters);
                            if (layFilters != null) {
                                missingId = R.id.layList;
                                LinearLayout layList = (LinearLayout) ViewFinder.findChildViewById(view, R.id.layList);
                                if (layList != null) {
                                    missingId = R.id.rvPlaces;
                                    RecyclerView rvPlaces = (RecyclerView) ViewFinder.findChildViewById(view,
                                            R.id.rvPlaces);
                                    if (rvPlaces != null) {
                                        missingId = R.id.txtNoMatch;
                                        TextView txtNoMatch = (TextView) ViewFinder.findChildViewById(view,
                                                R.id.txtNoMatch);
                                        if (txtNoMatch != null) {
                                            return new ActivitySavedPlacesBinding((LinearLayout) view, btnSaveHere,
                                                    edtSearch, empty, header, layAds, layFilters, layList, rvPlaces,
                                                    txtNoMatch);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        Failures.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void setupViews(Bundle bundle) {
        ActivitySavedPlacesBinding binding = (ActivitySavedPlacesBinding) getBinding();
        ViewGroup filterLayout = binding.layFilters;
        BaseToolActivity.applyInsets(binding.root);
        setupHeader(binding.header, R.string.places_title, R.string.places_info_body);
        setupAds((RelativeLayout) binding.layAds.root);

        RecyclerView recyclerView = binding.rvPlaces;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.placesAdapter);
        // With no item animator, list updates redraw in place without change animations.
        recyclerView.setItemAnimator(null);

        // Four chips, one per filterLabelIds entry, in the same order.
        List resultHolder = new ArrayList(4);
        int iter = 0;
        int labelIndex = 0;
        while (iter < 4) {
            int labelResId = filterLabelIds[iter];
            int rowIndex = labelIndex + 1;
            // Inflated against filterLayout for its layout params but not attached; addView below
            // attaches it. The layout's root must be a TextView.
            View chipView = getLayoutInflater().inflate(R.layout.item_format_chip, filterLayout, false);
            if (chipView == null) {
                Failures.throwNullPointer("rootView");
                return;
            }
            TextView chip = (TextView) chipView;
            FilterChipHolder holder = new FilterChipHolder(chip);
            chip.setText(labelResId);
            // labelIndex always equals iter here, so chip n reports index n, from 0 to 3.
            chip.setOnClickListener(new CoordinateClickListener(this, labelIndex, (byte) 3));
            filterLayout.addView(chip);
            resultHolder.add(holder);
            iter++;
            labelIndex = rowIndex;
        }
        // Assigned once, after all four chips exist, so filterChips is never seen partly filled.
        this.filterChips = resultHolder;

        binding.edtSearch.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        binding.btnSaveHere.setOnClickListener(new ClickActionListener(this, (byte) 6));

        // Launched last, once the adapter, chips and listeners are in place.
        MiscUtils.launchInScope(this, LifecycleState.STARTED, new SuspendTask((byte) 12, null, this));
    }
}
