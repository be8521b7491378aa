/*
 * Runs the app's main screen: a pager of five tab fragments (compass, map, weather, tools,
 * settings) switched from a bottom navigation bar, with a banner ad area, the location-permission
 * flow and an in-app update check. initViews must run first, because it fills the view fields,
 * builds tabFragments and wires the navigation listener; it then requests location permission and
 * starts the update check. The lazily built LocationTracker is started from the permission
 * callbacks, from activity results, or directly once permission is present. An open_tab intent
 * extra can switch tabs at creation and on later intents, while onResume reapplies the background
 * theme and onStop switches the torch off.
 */
package com.ixbezo.compasspro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.ixbezo.compasspro.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import unnamed.AdManager;
import unnamed.AdsLayoutBinding;
import unnamed.AndroidCompatUtils;
import unnamed.AppPrefs;
import unnamed.AppUtils;
import unnamed.BannerAdManager;
import unnamed.BindingFragment;
import unnamed.ChangeEvent;
import unnamed.MultiCallbackListener;
import unnamed.CompassFragment;
import unnamed.DeferredTask;
import unnamed.DispatchFunction;
import unnamed.FragmentBackStackListener;
import unnamed.HostActivity;
import unnamed.LocationTracker;
import unnamed.MainBinding;
import unnamed.MapFragment;
import unnamed.InAppUpdateHolder;
import unnamed.SettingsFragment;
import unnamed.TabSelectedListener;
import unnamed.ToolsFragment;
import unnamed.ViewModelFactory;
import unnamed.WeatherFragment;

/**
 * Implementing PermissionCallbacks lets EasyPermissions, fed from onRequestPermissionsResult, call
 * back into onPermissionsGranted and onPermissionsDenied.
 */
public final class MainActivity extends HostActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Static, so one flag serves every instance in the process; onStop reads it and always clears
     * it.
     */
    public static boolean torchEnabled;
    public InAppUpdateHolder appUpdateManager;
    /**
     * Set by selectTab to the fragment at the chosen page index.
     */
    public BindingFragment currentFragment;
    /**
     * Set to true only around this activity's own setSelectedItemId calls and cleared right after
     * each returns.
     */
    public boolean isProgrammaticTabChange;
    /**
     * Built on the first getValue call; SYNCHRONIZED mode runs the initializer at most once even
     * with concurrent callers, and every use casts the value to LocationTracker.
     */
    public final Lazy locationHelper;
    public BottomNavigationView bottomNavigationView;
    public boolean pendingPermissionRequest;
    public final short updateRequestCode;
    public ViewPagerFixed viewPager;
    public CoordinatorLayout rootView;
    /**
     * Order is fixed in initViews: 0 compass, 1 map, 2 weather, 3 tools, 4 settings. selectTab and
     * onNewIntent depend on these indices.
     */
    public final ArrayList tabFragments;

    public MainActivity() {
        ViewModelFactory h = new ViewModelFactory(this, (byte) 9);
        this.locationHelper = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, h);
        // Handed to InAppUpdateHolder only when this activity creates the shared instance. A reused
        // instance keeps whatever code it was built with.
        this.updateRequestCode = 999;
        this.tabFragments = new ArrayList();
    }

    /**
     * Maps a navigation item id to a page index. For example action_weather gives index 2, which
     * stores the weather fragment and shows page 2. An unknown id returns with nothing changed.
     * Called before initViews, tabFragments is still empty and get throws.
     */
    public final void selectTab(int itemId) {
        int index;
        if (itemId == R.id.action_compass) { index = 0; }
        else if (itemId == R.id.action_map) { index = 1; }
        else if (itemId == R.id.action_weather) { index = 2; }
        else if (itemId == R.id.action_tools) { index = 3; }
        else {
            if (itemId != R.id.action_settings) {
                return;
            }
            index = 4;
        }
        this.currentFragment = (BindingFragment) this.tabFragments.get(index);
        ViewPagerFixed pager = this.viewPager;
        if (pager != null) {
            pager.setCurrentItem(index);
        } else {
            // The Kotlin runtime helper throws UninitializedPropertyAccessException, so the throw
            // null after it is never reached; the same pair recurs wherever a view field is read
            // before initViews.
            Intrinsics.throwUninitializedPropertyAccessException("tabPager");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A return from the app-settings dialog starts tracking once the permission was granted
        // there. Request code 1 is the location-settings resolution; any other result is ignored.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE && hasLocationPermission()) {
            ((LocationTracker) this.locationHelper.getValue()).start();
            return;
        }
        if (requestCode == 1) {
            // Result codes other than OK return without action whether or not they are
            // RESULT_CANCELED, which only adds a log line.
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("MainActivity", "User chose not to make required location settings changes.");
                    return;
                }
                return;
            }
            // On OK the tracker starts, the same step that follows a granted permission.
            Log.i("MainActivity", "User agreed to make required location settings changes.");
            ((LocationTracker) this.locationHelper.getValue()).start();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getClass on the argument is a null check: a null intent throws NullPointerException
        // here, and the same idiom guards the other parameters and service lookups below.
        intent.getClass();
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see this intent rather than the
        // one that created the activity.
        setIntent(intent);
        // handleDigestOpen is called for every new intent, before the extra is read, so it runs
        // even when open_tab selects the map or nothing.
        boolean digestOpened = AndroidCompatUtils.handleDigestOpen(this);
        int openTab = intent.getIntExtra("open_tab", -1);
        // open_tab 1 selects the map and 2 the weather tab. Weather is selected only when
        // handleDigestOpen returns true. A missing extra defaults to -1, and any other value leaves
        // the current tab alone.
        if (openTab != 1) {
            if (openTab == 2 && digestOpened) {
                // The flag brackets only the weather selection; the map path below does not set
                // it.
                this.isProgrammaticTabChange = true;
                BottomNavigationView navigationView = this.bottomNavigationView;
                if (navigationView != null) {
                    navigationView.setSelectedItemId(R.id.action_weather);
                    this.isProgrammaticTabChange = false;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationItemView");
                    throw null;
                }
            }
            return;
        }
        // The map tab is selected whatever handleDigestOpen returned.
        BottomNavigationView navigationView2 = this.bottomNavigationView;
        if (navigationView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationItemView");
            throw null;
        }
        navigationView2.setSelectedItemId(R.id.action_map);
        // A non-MapFragment at index 1 yields null, and that null is what the deferred task
        // receives.
        Object mapTab = this.tabFragments.get(1);
        MapFragment mapFragment = mapTab instanceof MapFragment ? (MapFragment) mapTab : null;
        ViewPagerFixed pager = this.viewPager;
        if (pager != null) {
            // Posting on the pager runs the task on a later pass of the main thread's message
            // queue, after this method and the tab selection have returned.
            pager.post(new DeferredTask(mapFragment, (byte) 10));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tabPager");
            throw null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and,
        // when every permission of request 1000 is granted, invokes requestPermissionLocation
        // again through its annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reading THEME_TYPE on every resume lets a change made while the activity was in the
        // background take effect on return.
        applyTheme();
        AppUtils.applyKeepScreenOn(this);
        SharedPreferences prefs = AppPrefs.prefs;
        prefs.getClass();
        // The ad area is hidden on every resume while the purchase flag is set.
        // Once hidden, nothing here shows it again.
        if (prefs.getBoolean("isPurcheshOrNot", false)) {
            // getBinding returns the MainBinding built in inflateBinding, whose ad layout root is
            // a RelativeLayout.
            AdsLayoutBinding adsLayoutBinding = ((MainBinding) getBinding()).adsLayout;
            RelativeLayout adContainer = (RelativeLayout) adsLayoutBinding.root;
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The torch is switched off on the first camera id only. An empty id list or any camera
        // error throws inside the try and is swallowed.
        if (torchEnabled) {
            try {
                CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], false);
                }
            } catch (Exception ignored) {
            }
        }
        // Cleared even when switching the torch off failed.
        torchEnabled = false;
    }

    /**
     * Starts tracking for any request code and whatever permissions perms holds.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, List perms) {
        ((LocationTracker) this.locationHelper.getValue()).start();
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        // Every denial goes to showSettingsDialog, which acts only on permissions that no longer
        // warrant a rationale.
        showSettingsDialog(perms);
    }

    /**
     * The annotation makes EasyPermissions call this method again after request 1000 is fully
     * granted, so it may run twice: once from initViews and once after the grant, in which case
     * onPermissionsGranted has also started the tracker.
     */
    @AfterPermissionGranted(1000)
    public final void requestPermissionLocation() {
        boolean lbs = hasLocationPermission();
        if (lbs) {
            ((LocationTracker) this.locationHelper.getValue()).start();
            Object systemService = getSystemService(Context.SENSOR_SERVICE);
            systemService.getClass();
            // The unsupported-device dialog is shown when either list is empty.
            Collection accelerometers = ((SensorManager) systemService).getSensorList(Sensor.TYPE_ACCELEROMETER);
            accelerometers.getClass();
            if (!accelerometers.isEmpty()) {
                Object systemService1 = getSystemService(Context.SENSOR_SERVICE);
                systemService1.getClass();
                Collection magnetometers = ((SensorManager) systemService1).getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
                magnetometers.getClass();
                if (!magnetometers.isEmpty()) {
                    return;
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.lbl_device_unsupport);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.create().show();
            return;
        }
        // Without permission, this path requests fine and coarse location under request code 1000
        // and shows the rationale text if the system asks for one.
        String[] requiredPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
        String rationale = getString(R.string.permission_denide) + "\n";
        // Copies and clones keep each consumer below on its own array; all of them hold the same
        // two permissions.
        String[] copiedPermissions = Arrays.copyOf(requiredPermissions, 2);
        PermissionHelper easyPerms = PermissionHelper.newInstance(this);
        String positiveText = easyPerms.getContext().getString(android.R.string.ok);
        String negativeText = easyPerms.getContext().getString(android.R.string.cancel);
        String[] permissionsSnapshot = copiedPermissions.clone();
        Context context = easyPerms.getContext();
        String[] perms = permissionsSnapshot.clone();
        if (context != null) {
            int index = 0;
            for (String permission : perms) {
                // 0 is PackageManager.PERMISSION_GRANTED. The first permission not granted starts
                // the request, and the loop never moves on to a second.
                if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                    String[] pendingPermissions = permissionsSnapshot.clone();
                    int count = pendingPermissions.length;
                    // index is still 0 here, so the scan covers every permission. If any one
                    // should show a rationale, the dialog asks for all of them; otherwise they are
                    // requested directly.
                    for (; index < count; index++) {
                        if (easyPerms.shouldShowRequestPermissionRationale(pendingPermissions[index])) {
                            easyPerms.showRequestPermissionRationale(rationale, positiveText, negativeText, -1, 1000, pendingPermissions);
                            return;
                        }
                    }
                    easyPerms.directRequestPermissions(1000, pendingPermissions);
                    return;
                }
            }
            // Reached only when every permission already checks as granted; an all-zero result
            // array is sent through EasyPermissions so the usual granted callbacks run.
            Object host = easyPerms.getHost();
            String[] pendingPermissions = permissionsSnapshot.clone();
            int[] grantResults = new int[pendingPermissions.length];
            for (int k = 0; k < pendingPermissions.length; k++) {
                grantResults[k] = 0;
            }
            EasyPermissions.onRequestPermissionsResult(1000, pendingPermissions, grantResults, host);
            return;
        }
        // The helper's context is null only when it has no host context, and then no check is
        // possible.
        throw new IllegalStateException("Can't check permissions for null context");
    }

    /**
     * Inflates without a parent and looks up the required children in the order bottom_bar,
     * bottom_navigation_view, layAds, tabPager. The first one missing is named in the
     * NullPointerException; for example, a layout without layAds fails with its resource name.
     */
    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.activity_main, null, false);
        int i;
        LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_bar);
        if (bottomBar != null) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewBindings.findChildViewById(inflate, R.id.bottom_navigation_view);
            if (bottomNavigationView != null) {
                View layAds = ViewBindings.findChildViewById(inflate, R.id.layAds);
                if (layAds != null) {
                    AdsLayoutBinding adsLayoutBinding = AdsLayoutBinding.bind(layAds);
                    // The layout root must be a CoordinatorLayout or this cast throws. The same
                    // root serves as both the binding root and its coordinator field.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                    ViewPagerFixed viewPagerFixed = (ViewPagerFixed) ViewBindings.findChildViewById(inflate, R.id.tabPager);
                    if (viewPagerFixed != null) {
                        return new MainBinding(coordinatorLayout, bottomNavigationView, adsLayoutBinding, coordinatorLayout, viewPagerFixed);
                    }
                    i = R.id.tabPager;
                } else {
                    i = R.id.layAds;
                }
            } else {
                i = R.id.bottom_navigation_view;
            }
        } else {
            i = R.id.bottom_bar;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // These three fields are read by every other method, so until this runs those methods
        // throw the uninitialized-property exception.
        this.viewPager = ((MainBinding) getBinding()).tabPager;
        CoordinatorLayout coordinatorLayout = ((MainBinding) getBinding()).coordinator;
        coordinatorLayout.getClass();
        this.rootView = coordinatorLayout;
        BottomNavigationView bottomNavigationView = ((MainBinding) getBinding()).bottomNavigationView;
        // A listener returning the insets unchanged replaces the bar's own inset handling.
        // Together with the zero padding below, the bar gets no padding for system bars.
        ViewCompat.setOnApplyWindowInsetsListener(bottomNavigationView, (view, insets) -> insets);
        this.bottomNavigationView = bottomNavigationView;
        BottomNavigationView navigationView = this.bottomNavigationView;
        if (navigationView != null) {
            navigationView.setPadding(0, 0, 0, 0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationItemView");
            throw null;
        }
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started.
        getBackDispatcher().addCallback(this, new ChangeEvent(this, (byte) 1));
        SharedPreferences prefs = AppPrefs.prefs;
        prefs.getClass();
        SharedPreferences.Editor editor = prefs.edit();
        // Written on every initViews; apply writes to disk asynchronously.
        editor.putBoolean("FIRST_OPEN_APP", false);
        editor.apply();
        AdManager.shutdown();
        MainActivity context = this;
        // Adding order fixes the page indices that selectTab and onNewIntent use.
        CompassFragment compassFragment = new CompassFragment();
        this.tabFragments.add(compassFragment);
        MapFragment mapFragment = new MapFragment();
        this.tabFragments.add(mapFragment);
        WeatherFragment weatherFragment = new WeatherFragment();
        this.tabFragments.add(weatherFragment);
        ToolsFragment toolsFragment = new ToolsFragment();
        this.tabFragments.add(toolsFragment);
        SettingsFragment settingsFragment = new SettingsFragment();
        this.tabFragments.add(settingsFragment);
        FragmentBackStackListener tabAdapter = new FragmentBackStackListener(getHostFragmentManager(), this.tabFragments);
        ViewPagerFixed pager = this.viewPager;
        if (pager != null) {
            pager.setAdapter(tabAdapter);
            ViewPagerFixed pager2 = this.viewPager;
            if (pager2 != null) {
                pager2.setCurrentItem(0);
                ViewPagerFixed viewPagerFixed = this.viewPager;
                if (viewPagerFixed != null) {
                    viewPagerFixed.swipeLocked = true;
                    // A limit of 5 pages on each side covers all five tabs, so the pager keeps
                    // every tab fragment instead of destroying pages that scroll away.
                    viewPagerFixed.setOffscreenPageLimit(5);
                    BottomNavigationView bottomNavigationView2 = this.bottomNavigationView;
                    BottomNavigationView bottomNavigationView3 = null;
                    if (bottomNavigationView2 != null) {
                        bottomNavigationView2.setOnItemSelectedListener(new TabSelectedListener(this));
                        // Only on a fresh start; a recreated activity keeps its restored page.
                        // With a saved state, short-circuiting also skips the handleDigestOpen
                        // call.
                        if (savedInstanceState == null && AndroidCompatUtils.handleDigestOpen(this) && getIntent().getIntExtra("open_tab", -1) == 2) {
                            this.isProgrammaticTabChange = true;
                            BottomNavigationView selectedView = this.bottomNavigationView;
                            if (selectedView != null) {
                                bottomNavigationView3 = selectedView;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationItemView");
                                throw null;
                            }
                            bottomNavigationView3.setSelectedItemId(R.id.action_weather);
                            this.isProgrammaticTabChange = false;
                        }
                        AdsLayoutBinding adsLayoutBinding = ((MainBinding) getBinding()).adsLayout;
                        RelativeLayout adContainer = (RelativeLayout) adsLayoutBinding.root;
                        SharedPreferences prefs2 = AppPrefs.prefs;
                        prefs2.getClass();
                        // With the purchase flag set, the ad area is hidden and no banner manager
                        // is created; otherwise the banner manager receives the container.
                        if (prefs2.getBoolean("isPurcheshOrNot", false)) {
                            adContainer.setVisibility(View.GONE);
                        } else {
                            new BannerAdManager(context, adContainer).attachListeners();
                        }
                        // Called last so that a grant, which starts the tracker, or the
                        // unsupported-device dialog comes only after the tabs and views exist.
                        requestPermissionLocation();
                        // One InAppUpdateHolder is shared across activity instances. Only the first
                        // creation uses updateRequestCode, and each later call just rebinds
                        // activity and settings to this activity.
                        InAppUpdateHolder updater = InAppUpdateHolder.instance;
                        if (updater == null) {
                            updater = new InAppUpdateHolder(context, this.updateRequestCode);
                            InAppUpdateHolder.instance = updater;
                        }
                        this.appUpdateManager = updater;
                        // These settings are written on every creation, so a reused holder always
                        // ends up flexible, enabled and bound to the current activity.
                        updater.isImmediate = false;
                        updater.updateType = AppUpdateType.FLEXIBLE;
                        updater.isEnabled = true;
                        updater.activity = context;
                        // Asks the Play update manager for update info; the request runs
                        // asynchronously.
                        Task<AppUpdateInfo> task = updater.getUpdateManager().getAppUpdateInfo();
                        task.getClass();
                        DispatchFunction updateInfoHandler = new DispatchFunction(updater, (byte) 6);
                        MultiCallbackListener updateInfoListener = new MultiCallbackListener(updateInfoHandler, (byte) 11);
                        // The update-info result is handled on the main thread.
                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfoListener);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationItemView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tabPager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("tabPager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabPager");
        throw null;
    }

    /**
     * THEME_TYPE 0 sets the bg_main drawable, 1 sets black (0xFF000000) and 2 sets #1a422c. In
     * cases 1 and 2 the white set first is overwritten at once, and any other value leaves the
     * background as it was. rootView must already be set.
     */
    public final void applyTheme() {
        SharedPreferences prefs = AppPrefs.prefs;
        prefs.getClass();
        int themeType = prefs.getInt("THEME_TYPE", 0);
        if (themeType != 0) {
            if (themeType != 1) {
                if (themeType == 2) {
                    CoordinatorLayout coordinatorLayout = this.rootView;
                    if (coordinatorLayout != null) {
                        coordinatorLayout.setBackgroundColor(-1);
                        CoordinatorLayout coordinatorLayout5 = this.rootView;
                        if (coordinatorLayout5 != null) {
                            coordinatorLayout5.setBackgroundColor(Color.parseColor("#1a422c"));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("rootView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                }
            } else {
                CoordinatorLayout coordinatorLayout2 = this.rootView;
                if (coordinatorLayout2 != null) {
                    coordinatorLayout2.setBackgroundColor(-1);
                    CoordinatorLayout coordinatorLayout3 = this.rootView;
                    if (coordinatorLayout3 != null) {
                        coordinatorLayout3.setBackgroundColor(-16777216);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("rootView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
            }
        } else {
            CoordinatorLayout coordinatorLayout4 = this.rootView;
            if (coordinatorLayout4 != null) {
                coordinatorLayout4.setBackgroundResource(R.drawable.bg_main);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rootView");
                throw null;
            }
        }
    }

    /**
     * Walks the denied permissions and skips each one for which the system still wants a
     * rationale. For the first permission without that request, for example fine location after
     * the user chose not to be asked again, it launches the app-settings dialog and returns, so at
     * most one dialog opens. If every denied permission still wants a rationale, nothing is shown.
     */
    public final void showSettingsDialog(List perms) {
        perms.getClass();
        PermissionHelper easyPerms = PermissionHelper.newInstance(this);
        Iterator iterPerms = perms.iterator();
        while (iterPerms.hasNext()) {
            String permission = (String) iterPerms.next();
            if (easyPerms.shouldShowRequestPermissionRationale(permission)) {
                continue;
            } else {
                // Each text starts as null, so every isEmpty check passes and all four texts come
                // from the resource defaults.
                String rationale = null;
                if (TextUtils.isEmpty(rationale)) {
                    rationale = getString(R.string.rationale_ask_again);
                }
                String title = null;
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.title_settings_dialog);
                }
                String positiveButton = null;
                if (TextUtils.isEmpty(positiveButton)) {
                    positiveButton = getString(android.R.string.ok);
                }
                String negativeButton = null;
                if (TextUtils.isEmpty(negativeButton)) {
                    negativeButton = getString(android.R.string.cancel);
                }
                // The request code under which the settings dialog result returns to
                // onActivityResult.
                int requestCode = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
                final AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(requestCode).build();
                // The holder activity receives the built dialog under extra_app_settings. Its
                // result returns to onActivityResult, which starts tracking if permission was
                // granted in settings.
                Intent intent = new Intent(this, AppSettingsDialogHolderActivity.class);
                intent.putExtra("extra_app_settings", appSettingsDialog);
                startActivityForResult(intent, requestCode);
                return;
            }
        }
    }
}
