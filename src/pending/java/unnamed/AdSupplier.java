/*
 * Supplies a preloaded ad object, for app-open when kind is 0 and for rewarded otherwise. Both
 * branches read the current ad config, check the placement's preload count flag and the
 * preloadRequiresFlag gate, and then either build a CompositeAd through the loader factory or
 * return a plain DispatchHolder. The context, request config and loader factory are resolved
 * through their providers on each call.
 */
package unnamed;

import android.content.Context;

public final class AdSupplier implements ValueFactory {
	public final ContextHolder context;

	public final LazyValue requestProvider;
	public final LazyValue loaderProvider;
	public final byte kind;

	public AdSupplier(ContextHolder context, CachedValue requestProvider, CachedValue loaderProvider, byte kind) {
		this.kind = kind;
		this.context = context;
		this.requestProvider = requestProvider;
		this.loaderProvider = loaderProvider;
	}

	public final AdResult createAd() {
		// The two branches differ only in the preload count flag and the AdPlacement they pass to
		// the loader factory.
		if (this.kind == 0) {
			Context context = (Context) this.context.instance;
			RequestConfig request = (RequestConfig) this.requestProvider.get();
			AdLoaderFactory loaderFactory = (AdLoaderFactory) this.loaderProvider.get();
			FlagKey enabledKey = FlagKeys.configAccessorEnabled;
			FlagStore flags = FlagStore.INSTANCE;
			AdConfig adConfig;
			// A flag decides whether the config is read through readConfig or taken straight from
			// the holder's field under its lock. A missing flag value would throw on unboxing.
			if ((Boolean) flags.values.get(enabledKey)) {
				adConfig = AppGlobals.INSTANCE.settings.holder().readConfig();
			} else {
				SettingsHolder settingsHolder = AppGlobals.INSTANCE.settings.holder();
				synchronized (settingsHolder.lock) {
					adConfig = settingsHolder.config;
				}
			}
			boolean isTestDevice = adConfig.testDevice;
			FlagKey countKey = FlagKeys.appOpenPreloadCount;
			// A preload count of zero or less skips loading and returns the fallback holder below.
			if (((Integer) flags.values.get(countKey)).intValue() > 0) {
				FlagKey checkKey = FlagKeys.preloadRequiresFlag;
				// Loading goes ahead when the gate flag is off, or when it is on and the config
				// marks a test device.
				if (!((Boolean) flags.values.get(checkKey)).booleanValue() || isTestDevice) {
					FormBuilder formBuilder = new FormBuilder((byte) 12, false);
					LoadResult loadResult = loaderFactory.create(AdPlacement.AppOpen, context, request, new AdRequestWrapper(formBuilder, (byte) 10));
					ResultWrapper qualifier = new ResultWrapper((byte) 25, new DispatchHolder((byte) 16), false);
					AdTemplate template = loadResult.template;
					AdEventSink sink;
					// The same default event sink is given to both the pipeline and the composite
					// ad.
					return new CompositeAd(qualifier, new AdPipeline(template, sink = AdEvents.DEFAULT), loadResult.component, ((AdDetails) template.details).config, sink);
				}
			}
			return new DispatchHolder((byte) 16);
		} else {
			Context context = (Context) this.context.instance;
			RequestConfig request = (RequestConfig) this.requestProvider.get();
			AdLoaderFactory loaderFactory = (AdLoaderFactory) this.loaderProvider.get();
			FlagKey enabledKey = FlagKeys.configAccessorEnabled;
			FlagStore flags = FlagStore.INSTANCE;
			AdConfig adConfig;
			if ((Boolean) flags.values.get(enabledKey)) {
				adConfig = AppGlobals.INSTANCE.settings.holder().readConfig();
			} else {
				SettingsHolder settingsHolder = AppGlobals.INSTANCE.settings.holder();
				synchronized (settingsHolder.lock) {
					adConfig = settingsHolder.config;
				}
			}
			boolean isTestDevice = adConfig.testDevice;
			FlagKey countKey = FlagKeys.rewardedPreloadCount;
			if (((Integer) flags.values.get(countKey)).intValue() > 0) {
				FlagKey checkKey = FlagKeys.preloadRequiresFlag;
				if (!((Boolean) flags.values.get(checkKey)).booleanValue() || isTestDevice) {
					FormBuilder formBuilder = new FormBuilder((byte) 12, false);
					LoadResult loadResult = loaderFactory.create(AdPlacement.Rewarded, context, request, new AdRequestWrapper(formBuilder, (byte) 10));
					ResultWrapper qualifier = new ResultWrapper((byte) 25, new DispatchHolder((byte) 16), false);
					AdTemplate template = loadResult.template;
					AdEventSink sink;
					return new CompositeAd(qualifier, new AdPipeline(template, sink = AdEvents.DEFAULT), loadResult.component, ((AdDetails) template.details).config, sink);
				}
			}
			return new DispatchHolder((byte) 16);
		}
	}


	@Override
	public final Object get() {
		// Both branches return createAd's result; the kind decides the placement inside createAd.
		if (kind == 0) return this.createAd();
		else return this.createAd();
	}
}
