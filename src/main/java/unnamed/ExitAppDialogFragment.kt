/*
 * Shows a dialog asking the user to confirm leaving the app. For users whose stored purchase flag
 * is false, the dialog also fills a native ad slot. onCreateView inflates the layout, fails fast
 * if a required child view is missing, and keeps the views in a binding that onDestroyView clears.
 * onViewCreated reads that binding, wires both buttons, and then either reuses a fresh ad from
 * AdManager's shared queue or requests a new one; either path ends in a local showAd that reveals
 * the ad view. onResume caps the window width.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixbezo.compasspro.R
import kotlin.math.min

class ExitAppDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists. onViewCreated returns early if it is null.
     */
    private var binding: StatItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the dialog's frame and title handling, while the custom theme
        // supplies the look.
        setStyle(/* style = */ STYLE_NORMAL, /* theme = */ R.style.ExitAppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment, not the inflater, places the root into the
        // dialog's window.
        val view = inflater.inflate(R.layout.dialog_exit_app, container, false)
        // Each required lookup throws a NullPointerException naming the missing resource ID. A
        // layout that no longer matches this code therefore fails when the view is created, not
        // later when a view is used.
        val adPanel = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ad_panel)
        if (adPanel == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ad_panel))
            return null
        }
        val btnCancel = ViewBindings.findChildViewById<TextView>(view, R.id.btn_cancel)
        if (btnCancel == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_cancel))
            return null
        }
        val btnExit = ViewBindings.findChildViewById<TextView>(view, R.id.btn_exit)
        if (btnExit == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_exit))
            return null
        }
        val layoutAds = ViewBindings.findChildViewById<View>(view, R.id.layout_ads)
        if (layoutAds == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layout_ads))
            return null
        }
        // These two IDs are searched inside layoutAds, not the root. Here they are only checked
        // for presence; showAd looks them up again to change their visibility.
        if (ViewBindings.findChildViewById<NativeAdView>(layoutAds, R.id.native_ad) == null) {
            throw NullPointerException("Missing required view with ID: " + layoutAds.resources.getResourceName(R.id.native_ad))
            return null
        }
        if (ViewBindings.findChildViewById<RelativeLayout>(layoutAds, R.id.rl_ads_zone) == null) {
            throw NullPointerException("Missing required view with ID: " + layoutAds.resources.getResourceName(R.id.rl_ads_zone))
            return null
        }
        // The included ads layout is expected to have a FrameLayout root
        layoutAds as FrameLayout
        // The cast requires the dialog_exit_app root to be a LinearLayout; any other root type
        // throws ClassCastException.
        this.binding = StatItemBinding(
            view as LinearLayout,
            adPanel,
            btnCancel,
            btnExit,
            1.toByte(),
        )

        return view
    }

    override fun onDestroyView() {
        // Dropping the binding before super means no reference to the destroyed view outlives it.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val metrics = resources.displayMetrics
        val widthDp = metrics.widthPixels
        // The width is capped at 440 dp, converted to pixels. For example, at density 2.75 the cap
        // is 1210 px, so a 1080 px wide screen gets 1080 px, while a 1600 px wide screen gets 1210
        // px.
        val maxWidthDp = (440 * metrics.density).toInt()
        val finalWidth = min(a = widthDp, b = maxWidthDp)
        dialog?.window?.setLayout(finalWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val localBinding = binding ?: return
        // Both buttons use one listener class, told apart by the byte tag: 0 for labelView and 1
        // for valueView.
        localBinding.labelView.setOnClickListener(ExitAppClickListener(this, 0.toByte()))
        (localBinding.valueView as TextView).setOnClickListener(ExitAppClickListener(this, 1.toByte()))
        val context = requireActivity()
        val adHolder = AdHolder()
        // The holder observes the view lifecycle rather than the fragment's, so it is tied to the
        // same lifetime as the binding.
        viewLifecycleOwner.lifecycle.addObserver(adHolder)
        val layoutAds = localBinding.iconView as LinearLayout
        // The ad is stored in adHolder before being bound, so the holder always refers to the ad
        // the view is showing. The placeholder zone is hidden only once a real ad is set.
        fun showAd(nativeAd: NativeAd) {
            layoutAds.findViewById<NativeAdView>(R.id.native_ad)!!.apply {
                visibility = View.VISIBLE
                adHolder.nativeAd = nativeAd
                setNativeAd(adHolder.nativeAd!!)
            }
            layoutAds.findViewById<RelativeLayout>(R.id.rl_ads_zone)!!.visibility = View.GONE
        }

        // Subscribed users get no ad slot, and the function returns before touching the ad queue
        // or making any request.
        val isSubscribed = AppPrefs.prefs.getBoolean("isPurcheshOrNot", false)
        if (isSubscribed) {
            layoutAds.visibility = View.GONE
            return
        }
        val adCache = AdManager.keptAds
        val mutableFlow = adCache.items as AdQueue
        val cachedAd: NativeAd? = if (!AppPrefs.prefs.getBoolean(
                "isPurcheshOrNot",
                false
            )
        ) {
            var nativeAd: NativeAd? = null
            // Entries are taken from the front until a fresh one is found. Every stale entry
            // removed on the way is destroyed. An empty queue leaves nativeAd null.
            while (!mutableFlow.isEmpty()) {
                val item = mutableFlow.removeFirst() as KeptNativeAd
                val currentTime = System.currentTimeMillis()
                val timestamp = item.timestamp
                // Queued ads older than 55 minutes (3,300,000 ms) are thrown away. An ad cached 54
                // minutes ago is used; one cached 56 minutes ago is destroyed and the next
                // entry is checked.
                val fiftyFiveMinutesInMs = 55 * 60 * 1000L
                if (currentTime - timestamp < fiftyFiveMinutesInMs) {
                    nativeAd = item.payload as NativeAd
                    break
                }
                // Each discarded stale ad goes to the shared destroyer, not into the dialog.
                DefaultDestroyer.INSTANCE.invoke(item.payload)
            }
            nativeAd
        } else {
            val nativeAd: NativeAd? = null
            // This branch uses no entry. It empties the whole queue, destroying each ad.
            while (!mutableFlow.isEmpty()) {
                val entry = mutableFlow.removeFirst() as KeptNativeAd
                DefaultDestroyer.INSTANCE.invoke(entry.payload)
            }
            nativeAd
        }
        val ad: NativeAd? = cachedAd
        // This is null when no fresh ad was found. For a new request, showAd later overwrites it
        // with the loaded ad.
        adHolder.nativeAd = ad
        // With nothing cached, a new ad is requested. showAd runs later from the native
        // ad callback, not here.
        if (ad == null) {
            // forNativeAd delivers the loaded ad to showAd. Video ads start muted, and the
            // attached AdListener overrides no callbacks, so load failures leave the placeholder
            // zone visible.
            val builder = AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
            builder.forNativeAd { showAd(it) }
            val adListener = object : AdListener() {}
            val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
            builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
            builder.withAdListener(adListener)
            builder.build().loadAd(AdRequestBuilder.build(context))
        } else {
            showAd(nativeAd = ad)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touches outside the window no longer cancel the dialog, so the user must choose a
        // button; the back key still follows the default cancel behaviour.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
