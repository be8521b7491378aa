/*
 * Settings screen that shows the stored compass, unit, theme and coordinate choices and writes the
 * user's taps back to UnitSettings. onViewCreated must run first: it copies the binding's views
 * into the lateinit fields, paints the current values and wires the click handlers. onClick only
 * assigns UnitSettings properties; the buttons change their look only through
 * onSharedPreferenceChanged, which is registered in onResume and reacts to specific preference
 * keys. Purchases go through the injected BillingViewModel, whose billingState is collected while
 * the view is started to enable or hide the remove-ads card and to relaunch the app after a
 * purchase started here.
 */
package com.ixbezo.compasspro

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixbezo.compasspro.splash.SplashActivity
import com.ixbezo.compasspro.widgets.NKTextView

import billing.BillingState
import billing.BillingViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import common.BaseFragment
import common.UnitSettings

import databinding.DialogPrivacyPolicyBinding
import databinding.FragmentSettingBinding

import utils.setOnClickListeners
import utils.showToast

class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener,
    SharedPreferences.OnSharedPreferenceChangeListener {
    lateinit var btnRateApp: NKTextView
    lateinit var btnSupport: NKTextView
    lateinit var btnTellAFriend: NKTextView
    lateinit var btnMagnetic: NKTextView
    lateinit var btnTrue: NKTextView
    lateinit var btnImperial: NKTextView
    lateinit var cv_change_language: MaterialCardView
    lateinit var btnMetric: NKTextView
    lateinit var btnBlack: NKTextView
    lateinit var btnBlue: NKTextView
    lateinit var btnGreen: NKTextView
    lateinit var ll_display_coordinates: MaterialCardView
    lateinit var btnPrivacy: NKTextView
    lateinit var btnRemoveAds: MaterialCardView
    lateinit var btn_celsius: NKTextView
    lateinit var btn_fahrenheit: NKTextView
    lateinit var tv_language: NKTextView
    lateinit var bgTheme: ImageView
    lateinit var btnSelectedCoordinates: NKTextView

    // Set when the user starts a purchase from this screen
    private var purchaseRequested = false
    /**
     * UnitSettings.coordinateType is used directly as an index, so it must lie in 0..6; for
     * example 3 gives "Deg Min Secs", while "MGRS, USNG" is one entry, not two, and any index
     * above 6 throws.
     */
    private var coordinateFormats =
        arrayOf("Dec Degs", "Dec Degs Micro", "Dec Mins", "Deg Min Secs", "Dec Mins Secs","UTM","MGRS, USNG")
    /**
     * Resolved by Koin on first use, not when the fragment is constructed.
     */
    private val billingViewModel: BillingViewModel by inject()

    override fun inflateBinding(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?
    ): FragmentSettingBinding = FragmentSettingBinding.inflate(layoutInflater, viewGroup, false)

    override fun onViewCreated(view: View) {
        btnRateApp = binding.btnRateApp
        btnSupport = binding.btnSupport
        btnTellAFriend = binding.btnTellAFriend
        btnMagnetic = binding.btnMagnetic
        btnTrue = binding.btnTrue
        btnImperial = binding.btnImperial
        cv_change_language = binding.cvChangeLanguage
        btnMetric = binding.btnMetric
        btnBlack = binding.btnBlack
        btnBlue = binding.btnBlue
        btnGreen = binding.btnGreen
        ll_display_coordinates = binding.llDisplayCoordinates
        btnPrivacy = binding.btnPrivacy
        btnRemoveAds = binding.btnRemoveAds
        btn_celsius = binding.btnCelsius
        btn_fahrenheit = binding.btnFahrenheit
        tv_language = binding.tvLanguage
        bgTheme = binding.bgTheme
        btnSelectedCoordinates = binding.btnSelectedCoordinates

        // Premium users never see the remove-ads card; for others it also hides later, once
        // billing reports Purchased.
        btnRemoveAds.visibility = if (UnitSettings.isPremium) View.GONE else View.VISIBLE
        tv_language.text = UnitSettings.languageName
        btnSelectedCoordinates.text = coordinateFormats[UnitSettings.coordinateType]
        updateSelectionStates()
        updateThemeViews()

        // btnRemoveAds is left out of the shared click listener below because initIAP gives it its
        // own handler that starts a purchase.
        initIAP()

        setOnClickListeners(
            this, btnRateApp, btnSupport, btnTellAFriend, btnMagnetic,
            btnTrue, btnImperial, cv_change_language, btnMetric, btnBlack, btnBlue, btnGreen,
            ll_display_coordinates, btnPrivacy, btn_celsius, btn_fahrenheit
        )
    }

    fun initIAP() {
        // The flag is set before the purchase starts so that the billing states that follow count
        // as answers to a purchase made on this screen.
        btnRemoveAds.setOnClickListener {
            purchaseRequested = true
            billingViewModel.purchase(requireActivity())
        }
        // Tied to the view's lifecycle: collection stops at STOPPED and restarts at STARTED, so
        // any state the flow hands out again is handled again; purchaseRequested keeps such a
        // repeat from restarting the app.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                billingViewModel.billingState.collect { state ->
                    btnRemoveAds.isEnabled = state is BillingState.Ready || state is BillingState.Error
                    when {
                        // The card is hidden on any Purchased state, but the restart happens only
                        // after a purchase begun here; the flag is cleared first so a second
                        // Purchased emission cannot restart twice.
                        state == BillingState.Purchased -> {
                            btnRemoveAds.visibility = View.GONE
                            if (purchaseRequested) {
                                purchaseRequested = false
                                restartApp()
                            }
                        }

                        // The flag stays set here, so a later Purchased state still triggers the
                        // restart.
                        state == BillingState.Pending -> {
                            if (purchaseRequested) {
                                Toast.makeText(requireContext(), "Purchase is pending", Toast.LENGTH_SHORT).show()
                            }
                        }

                        // Clearing the flag means the same Error is shown only once, even if it is
                        // delivered again after a restart of collection.
                        state is BillingState.Error -> {
                            if (purchaseRequested) {
                                purchaseRequested = false
                                Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each pair gets opposite values, so exactly one button of each pair is shown as selected.
     */
    fun updateSelectionStates() {
        val isTrueNorth = UnitSettings.isTrueNorth
        btnTrue.isSelected = isTrueNorth
        btnMagnetic.isSelected = !isTrueNorth

        val isMetric = UnitSettings.isMetric
        btnMetric.isSelected = isMetric
        btnImperial.isSelected = !isMetric

        val isCelsius = UnitSettings.isCelsius
        btn_celsius.isSelected = isCelsius
        btn_fahrenheit.isSelected = !isCelsius
    }

    // Theme types: 0 = blue, 1 = black, 2 = green
    private fun updateThemeViews() {
        // A themeType outside 0..2 leaves all three theme buttons unselected and the background
        // untouched.
        val theme = UnitSettings.themeType
        btnBlue.isSelected = theme == 0
        btnBlack.isSelected = theme == 1
        btnGreen.isSelected = theme == 2
        when (theme) {
            0 -> {
                bgTheme.setImageResource(R.drawable.bg_main)
            }

            1 -> {
                // The image is cleared so the plain background color behind it becomes visible.
                bgTheme.setImageBitmap(null)
                bgTheme.setBackgroundColor(Color.BLACK)
            }

            2 -> {
                bgTheme.setImageBitmap(null)
                bgTheme.setBackgroundColor(Color.parseColor("#1a422c"))
            }
        }
    }

    // Relaunches the app from the splash screen in a fresh task
    fun restartApp(): Job {
        // Runs on the fragment's own lifecycleScope, so leaving the fragment before the 500 ms
        // delay ends cancels the restart; the delay gives the toast time to appear before the task
        // is cleared.
        return lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(requireActivity(), R.string.txt_apply_pro, Toast.LENGTH_SHORT).show()
            delay(500)

            val intent = Intent(requireActivity(), SplashActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task
                // and starts SplashActivity as its new root.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            requireActivity().finish()
        }
    }

    fun showPrivacyPolicy() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val bindingPrivacy = DialogPrivacyPolicyBinding.inflate(layoutInflater)
        builder.setView(bindingPrivacy.root)
        val dialog = builder.create()
        // The policy comes from an HTML file bundled in the app's assets, so no network access is
        // needed.
        bindingPrivacy.webView.loadUrl("file:///android_asset/html/privacy_policy.html")
        dialog.show()
    }

    /**
     * Unknown ids and a null view fall through without effect.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_celsius -> UnitSettings.isCelsius = true
            R.id.btn_fahrenheit -> UnitSettings.isCelsius = false

            R.id.cv_change_language -> {
                val act = requireActivity()
                val intent = Intent(act, ChangeLanguageActivity::class.java)
                intent.putExtra("extra_from_settings", true)
                act.startActivity(intent)
            }

            R.id.btnRateApp -> {
                try {
                    // Throws if no app can open the market URI; the catch turns that into a toast.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.ixbezo.compasspro")
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    requireContext().showToast("Sorry something went wrong.")
                }
            }

            R.id.btnSupport -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("support@mail.example")
                )
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                )
                // The rfc822 type limits the chooser to email apps; with none installed,
                // startActivity throws and the toast below is shown instead.
                intent.type = "message/rfc822"

                try {
                    startActivity(intent)
                } catch (ignored: Exception) {
                    Toast.makeText(
                        requireContext(),
                        "There are no email clients installed.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            R.id.btnTellAFriend -> {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey! I found great app. I think you'll enjoy it!\n\nhttps://play.google.com/store/apps/details?id=com.ixbezo.compasspro"
                    )
                    type = "text/plain"
                }
                // The chooser makes the user pick a target each time instead of reusing a default
                // sharing app.
                val shareIntent = Intent.createChooser(sendIntent, "Share Compass Pro")
                startActivity(shareIntent)
            }

            // These branches only store the choice; onSharedPreferenceChanged updates the buttons
            // once the matching key changes.
            R.id.btnMagnetic -> {
                UnitSettings.isTrueNorth = false
            }

            R.id.btnTrue -> {
                UnitSettings.isTrueNorth = true
            }

            R.id.btnImperial -> {
                UnitSettings.isMetric = false
            }

            R.id.btnMetric -> {
                UnitSettings.isMetric = true

            }

            R.id.btnBlue -> {
                // The numbers must match the cases in updateThemeViews: 0 blue, 1 black, 2 green.
                UnitSettings.themeType = 0

            }

            R.id.btnBlack -> {
                UnitSettings.themeType = 1

            }

            R.id.btnGreen -> {
                UnitSettings.themeType = 2
            }

            R.id.ll_display_coordinates -> {
                val act = requireActivity()
                val intent = Intent(act, DisplayingCoordActivity::class.java)
                act.startActivity(intent)
            }

            R.id.btnPrivacy -> {
                showPrivacyPolicy()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onResume; after this no preference change reaches the
        // now-destroyed views.
        UnitSettings.preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering only here means preference changes made before the first onResume are not
        // seen by the listener, but onViewCreated has already painted the values read at that
        // time.
        UnitSettings.preferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // The keys must match the names under which UnitSettings stores each value; any other key,
        // or a null one, is ignored.
        when (key) {
            "IS_TRUE_NORTH" -> {
                val isTrueNorth = UnitSettings.isTrueNorth
                btnTrue.isSelected = isTrueNorth
                btnMagnetic.isSelected = !isTrueNorth
            }

            "IS_METRIC" -> {
                val isMetric = UnitSettings.isMetric
                btnMetric.isSelected = isMetric
                btnImperial.isSelected = !isMetric
            }

            "UNIT_CELSIUS" -> {
                val isCelsius = UnitSettings.isCelsius
                btn_celsius.isSelected = isCelsius
                btn_fahrenheit.isSelected = !isCelsius
            }

            "CORDTYPE" -> {
                val index = UnitSettings.coordinateType
                // The same index rule as in onViewCreated applies: the stored type must lie in
                // 0..6.
                btnSelectedCoordinates.text = coordinateFormats[index]
            }

            "THEME_TYPE" -> {
                // Besides repainting this screen, the host is told to apply the theme; the cast
                // requires the fragment to be hosted by MainActivity, otherwise it throws.
                updateThemeViews()
                (activity as MainActivity).applyTheme()
            }
        }
    }
}
