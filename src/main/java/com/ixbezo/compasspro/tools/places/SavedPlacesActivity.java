/*
 * Shows the saved-places screen: it binds the layout, fills a header, an ad area, a list of places
 * and a row of four filter chips, then wires the search field and the save-here button. The
 * current filter and search text live in two state flows, filterState and searchQuery, which start
 * at PlaceFilter.ALL and an empty string. Clicks, text changes and the adapter's callbacks go
 * through small listener objects that each receive this activity. setupViews casts getBinding() to
 * ActivitySavedPlacesBinding, so it depends on the binding built by inflateBinding, and it ends by
 * starting a suspend task through MiscUtils.launchOnLifecycle at the STARTED state.
 */
package com.ixbezo.compasspro.tools.places;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbezo.compasspro.R;
import com.ixbezo.compasspro.tools.ToolEmptyView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.koin.java.KoinJavaComponent;
import unnamed.ActivitySavedPlacesBinding;
import unnamed.AdsLayoutBinding;
import unnamed.BaseToolActivity;
import unnamed.ClickActionListener;
import unnamed.CoordinateClickListener;
import unnamed.DispatchFunction;
import unnamed.DispatchTask;
import unnamed.FilterChipHolder;
import unnamed.PlacesAdapter;
import unnamed.LocationHolder;
import unnamed.LocationPermission;
import unnamed.MiscUtils;
import unnamed.PlaceFilter;
import unnamed.SearchTextWatcher;
import unnamed.SuspendTask;
import unnamed.LocationTracker;
import unnamed.PlacesRepository;
import unnamed.ToolItemBinding;

public final class SavedPlacesActivity extends BaseToolActivity {

    /**
     * Both lazies resolve their object from Koin on first access only; SYNCHRONIZED means
     * concurrent first accesses still run a single lookup. viewModel yields a PlacesRepository and
     * sharedViewModel a LocationTracker.
     */
    public final Lazy viewModel;
    public final Lazy sharedViewModel;
    public final LocationPermission placeController;
    public LocationHolder placeAdapter;
    public final MutableStateFlow filterState;
    public final MutableStateFlow searchQuery;
    /**
     * Empty until setupViews replaces it with one FilterChipHolder per entry of filterLabelIds, in
     * the same order.
     */
    public List filterChips;
    public final PlacesAdapter placesAdapter;

    /**
     * A chip's position in this array is the index handed to its click listener, so reordering
     * entries changes which index each chip reports.
     */
    public static final int[] filterLabelIds = {
            R.string.places_filter_all,
            R.string.places_filter_home_work,
            R.string.places_filter_outdoor,
            R.string.places_filter_food};

    public SavedPlacesActivity() {
        super();
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(PlacesRepository.class));
        this.sharedViewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(LocationTracker.class));
        this.placeController = new LocationPermission(this, new DispatchTask(this, (byte) 18));
        this.filterState = StateFlowKt.MutableStateFlow(PlaceFilter.ALL);
        this.searchQuery = StateFlowKt.MutableStateFlow("");
        this.filterChips = CollectionsKt.emptyList();
        this.placesAdapter = new PlacesAdapter(new DispatchFunction(this, (byte) 12));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated with no parent; the root is later cast to LinearLayout, so the layout's root
        // must stay a LinearLayout.
        View view = layoutInflater.inflate(R.layout.activity_saved_places, null, false);
        // missingId is set just before each lookup, so if a lookup returns null the exception
        // names that view and no later one.
        int missingId = R.id.btnSaveHere;
        TextView btnSaveHere = (TextView) ViewBindings.findChildViewById(view, R.id.btnSaveHere);
        if (btnSaveHere != null) {
            missingId = R.id.edtSearch;
            EditText edtSearch = (EditText) ViewBindings.findChildViewById(view, R.id.edtSearch);
            if (edtSearch != null) {
                missingId = R.id.empty;
                ToolEmptyView empty = (ToolEmptyView) ViewBindings.findChildViewById(view, R.id.empty);
                if (empty != null) {
                    missingId = R.id.header;
                    View headerView = ViewBindings.findChildViewById(view, R.id.header);
                    if (headerView != null) {
                        // The header and ad areas are included layouts and get their own binding
                        // objects rather than plain views.
                        ToolItemBinding header = ToolItemBinding.bindHeader(headerView);
                        missingId = R.id.layAds;
                        View adsView = ViewBindings.findChildViewById(view, R.id.layAds);
                        if (adsView != null) {
                            AdsLayoutBinding layAds = AdsLayoutBinding.bind(adsView);
                            missingId = R.id.layFilters;
                            LinearLayout layFilters = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layFilters);
                            if (layFilters != null) {
                                missingId = R.id.layList;
                                LinearLayout layList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layList);
                                if (layList != null) {
                                    missingId = R.id.rvPlaces;
                                    RecyclerView rvPlaces = (RecyclerView) ViewBindings.findChildViewById(view,
                                            R.id.rvPlaces);
                                    if (rvPlaces != null) {
                                        missingId = R.id.txtNoMatch;
                                        TextView txtNoMatch = (TextView) ViewBindings.findChildViewById(view,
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
        // Reached only when some lookup above returned null, for example a layout without rvPlaces
        // reports the resource name of R.id.rvPlaces.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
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
        // With no item animator, list updates are applied without change animations.
        recyclerView.setItemAnimator(null);

        // Builds exactly four chips; iter and labelIndex both run 0 to 3 together, and labelIndex
        // is the value passed to each chip's listener.
        List resultHolder = new ArrayList(4);
        int iter = 0;
        int labelIndex = 0;
        while (iter < 4) {
            int labelResId = filterLabelIds[iter];
            int rowIndex = labelIndex + 1;
            // The parent is given only to obtain layout params; attaching here as well as calling
            // addView below would add a child that already has a parent and throw
            // IllegalStateException.
            View chipView = getLayoutInflater().inflate(R.layout.item_format_chip, filterLayout, false);
            if (chipView == null) {
                throw new NullPointerException("rootView");
            }
            TextView chip = (TextView) chipView;
            FilterChipHolder holder = new FilterChipHolder(chip);
            chip.setText(labelResId);
            // Each chip's listener carries its own index, 0 for the first label through 3 for the
            // last.
            chip.setOnClickListener(new CoordinateClickListener(this, labelIndex, (byte) 3));
            filterLayout.addView(chip);
            resultHolder.add(holder);
            iter++;
            labelIndex = rowIndex;
        }
        // Published only after all four chips exist, so filterChips is never seen partly filled.
        this.filterChips = resultHolder;

        binding.edtSearch.addTextChangedListener(new SearchTextWatcher(this, (byte) 0));
        binding.btnSaveHere.setOnClickListener(new ClickActionListener(this, (byte) 6));

        // Hands a SuspendTask built with this activity to MiscUtils.launchOnLifecycle, tied to
        // this activity's lifecycle at Lifecycle.State.STARTED.
        MiscUtils.launchOnLifecycle(this, Lifecycle.State.STARTED, new SuspendTask((byte) 12, null, this));
    }
}
