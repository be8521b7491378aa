/*
 * Loads and builds bid-based ads in one of three formats picked by type: 0 for banner, 1 for
 * fullscreen and 2 for native. loadAd hands the AdResponse's bid response and server parameters,
 * with the per-request state kept in params.request.state, to the helper stored on the AdSlot.
 * createAd then turns the result into an ad object through the wrapper's component graph. In every
 * branch, createAd also resolves ten providers into one listener installed on the slot's callback
 * holder. The native branch wires its whole provider graph in place and returns what a
 * delegate-backed ad factory produces.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class RtbAdapterWrapper implements MediationAdapter {
    // Selects the ad format handled; fixed by the constructor that was used.
    public final byte type;
    public final Context context;
    /**
     * Concrete type follows type: AdComponentGraph for 0, RendererComponentGraph for 1 and
     * RendererComponent for 2. createAd casts it accordingly and pulls appComponent and self from
     * it.
     */
    public final Object component;
    /**
     * Holds an AdEventSink for type 1 and an AdConfig for type 2. The type-0 branch of createAd
     * reads it as an InterscrollerHolder, which that constructor leaves unset, so it must be
     * assigned before that path runs.
     */
    public Object dependency;
    /**
     * Holds an AdConfig for type 1, which neither method here reads. Type 0 reads it as the banner
     * View and type 2 as NativeAdOptions; their constructors do not set these, so the field has to
     * be assigned before createAd.
     */
    public Object argument;

    /**
     * Banner form; dependency and argument stay null until assigned from outside.
     */
    public RtbAdapterWrapper(Context context, AdComponentGraph component) {
        type = 0;
        this.context = context;
        this.component = component;
    }

    /**
     * Native form; the AdConfig goes into dependency, where loadAd reads its version.
     */
    public RtbAdapterWrapper(Context context, RendererComponent component, AdConfig config) {
        type = 2;
        this.context = context;
        this.component = component;
        this.dependency = config;
    }

    /**
     * Fullscreen form; the sink kept in dependency is registered with the event registry in
     * createAd.
     */
    public RtbAdapterWrapper(Context context, AdConfig config, RendererComponentGraph component, AdEventSink sink) {
        type = 1;
        this.context = context;
        this.argument = config;
        this.component = component;
        this.dependency = sink;
    }

    /**
     * Starts loading for the chosen type through the helper cast from slot.googleHelper, passing
     * the slot's callback cast to SlotCallbackHolder2. Each branch returns right after its call,
     * and remote failures surface as AdLoadException.
     */
    @Override
    public final void loadAd(RequestParams params, AdResponse response, AdSlot slot) throws AdLoadException {
        byte type = this.type;
        Context context = this.context;
        switch (type) {
            case 0:
                try {
                    // slot.googleHelper and slot.cb are typed loosely on the slot, so each branch
                    // casts them to what its format needs. A slot prepared for another format
                    // fails here with ClassCastException.
                    Object request = slot.googleHelper;
                    SlotCallbackHolder callback = slot.cb;
                    BannerRequester googleHelper = (BannerRequester) request;
                    String adapterName = response.adapterName;
                    JSONObject serverParameters = response.serverParameters;
                    googleHelper.setAdapterName(adapterName);
                    FlagKey flag = Keys.INTERSCROLLER_ENABLED;
                    // Interscroller loading needs both the global INTERSCROLLER_ENABLED setting
                    // and the response's own interscroller flag. For example, a true setting with
                    // response.interscroller false takes the plain banner path. The setting is
                    // cast to Boolean and unboxed, so Settings must hold a Boolean for that key.
                    if ((Boolean) Settings.instance.values.get(flag) && response.interscroller) {
                        String bidResponse = response.bidResponse;
                        String parameters = serverParameters.toString();
                        AdRequestState state = (AdRequestState) params.request.state;
                        // The context goes in wrapped in an ObjectWrapper, and an RtbListener
                        // bound to this wrapper and slot receives the outcome. The two banner
                        // calls differ only in the method used.
                        googleHelper.loadInterscroller(bidResponse, parameters, state.requestInfo, new ObjectWrapper(context), new RtbListener(this, slot), (SlotCallbackHolder2) callback, state.adSize);
                    } else {
                        String bidResponse = response.bidResponse;
                        String parameters = serverParameters.toString();
                        AdRequestState state = (AdRequestState) params.request.state;
                        googleHelper.loadBanner(bidResponse, parameters, state.requestInfo, new ObjectWrapper(context), new RtbListener(this, slot), (SlotCallbackHolder2) callback, state.adSize);
                    }
                    return;
                } catch (RemoteException e) {
                    throw new AdLoadException(e);
                }
            case 1:
                {
                    // Fullscreen ads load through the adapter held by the slot's
                    // FullscreenRequestQueue, not through a BannerRequester.
                    FullscreenRequestQueue request = (FullscreenRequestQueue) slot.googleHelper;
                    AdRequestState helper = (AdRequestState) params.request.state;
                    String string = response.serverParameters.toString();
                    // customData is formatted by Formats.format and passed separately from the
                    // server parameters string.
                    String format = Formats.format(response.customData);
                    SlotCallbackHolder2 callback = (SlotCallbackHolder2) slot.cb;
                    AdApiInitHelper adInfo = helper.requestInfo;
                    try {
                        request.adapter.loadRtbAd(new ObjectWrapper(context), adInfo, string, format, callback);
                        return;
                    } catch (Throwable th) {
                        throw new AdLoadException(th);
                    }
                }
            default:
                try {
                    BannerRequester googleHelper2 = (BannerRequester) slot.googleHelper;
                    SlotCallbackHolder cb = slot.cb;
                    googleHelper2.setAdapterName(response.adapterName);
                    // dependency holds the AdConfig given to the native constructor; its version
                    // picks the native load call.
                    AdConfig config = (AdConfig) dependency;
                    int version = config.version;
                    // Versions at or above the MIN_NATIVE_RENDER_VERSION setting also send
                    // state.nativeOptions. For example, with a minimum of 2, versions 2 and 3 use
                    // loadNativeWithOptions and version 1 falls back to loadNative. The setting is
                    // unboxed from Integer, so it must be present.
                    if (version >= (Integer) Settings.instance.values.get(Keys.MIN_NATIVE_RENDER_VERSION)) {
                        AdRequestState state = (AdRequestState) params.request.state;
                        googleHelper2.loadNativeWithOptions(response.bidResponse, response.serverParameters.toString(), state.requestInfo, new ObjectWrapper(context), new PostListener(this, slot), (SlotCallbackHolder2) cb, state.nativeOptions);
                    } else {
                        JSONObject serverParameters = response.serverParameters;
                        // Older configs get the same bid response, parameters, request info,
                        // context and PostListener, only without native options.
                        googleHelper2.loadNative(response.bidResponse, serverParameters.toString(), ((AdRequestState) params.request.state).requestInfo, new ObjectWrapper(context), new PostListener(this, slot), (SlotCallbackHolder2) cb);
                    }
                    return;
                } catch (RemoteException e) {
                    throw new AdLoadException(e);
                }
        }
    }

    /**
     * Builds the ad for the chosen type. Each branch assembles its module graph, resolves ten
     * providers into a listener set on slot.cb, and returns the built ad. AdRequestException
     * reports unsupported native formats; AdLoadException wraps view and threading failures.
     */
    @Override
    public final Object createAd(RequestParams params, AdResponse response, AdSlot slot) throws AdRequestException, AdLoadException {
        byte type = this.type;
        Object component = this.component;
        switch (type) {
            case 0:
                {
                    FlagKey flag = Keys.INTERSCROLLER_ENABLED;
                    View view;
                    // The same two conditions as in loadAd decide whether the view comes from the
                    // interscroller holder or from argument.
                    if ((Boolean) Settings.instance.values.get(flag) && response.interscroller) {
                        boolean ready;
                        try {
                            // Both remote calls share one try, so either failure becomes an
                            // AdLoadException before the null check runs.
                            view = (View) ObjectWrapper.unwrap(((InterscrollerHolder) dependency).getView());
                            ready = ((InterscrollerHolder) dependency).isReady();
                        } catch (RemoteException e) {
                            throw new AdLoadException(e);
                        }
                        // A null unwrapped view ends the load with an AdLoadException instead of
                        // reaching BannerViewModule.
                        if (view == null) {
                            Exception e = new Exception("BannerRtbAdapterWrapper interscrollerView should not be null");
                            throw new AdLoadException(e);
                        }
                        // When the holder reports ready, the view is replaced by the result of a
                        // ComponentTask with selector 7, run on the main-thread executor. The
                        // calling thread blocks on get() until that task finishes, and an
                        // interruption or task failure becomes AdLoadException. When not ready,
                        // the unwrapped view is used as is.
                        if (ready) {
                            PendingResult result = FutureUtils.submit(TaskKind.viewTask, new ComponentTask(this, view, response, (byte) 7), AdExecutors.mainThread);
                            try {
                                view = (View) result.get();
                            } catch (InterruptedException | ExecutionException e) {
                                throw new AdLoadException(e);
                            }
                        }
                    } else {
                        // Non-interscroller banners take their view from argument, which must
                        // already hold a View.
                        view = (View) argument;
                    }
                    AdComponentGraph graph = (AdComponentGraph) component;
                    String bannerText = slot.triggeredMessageBannerBodyText;
                    RefreshCallbackStrategy strategy = new RefreshCallbackStrategy(params, response, bannerText);
                    SlotBinding binding = new SlotBinding(slot, (byte) 12);
                    // Only the first adapter descriptor of the response is used, so that
                    // collection must not be empty.
                    AdapterDescriptor descriptor = (AdapterDescriptor) response.adapterDescriptors.get(0);
                    BannerViewModule module = new BannerViewModule(view, null, binding, descriptor);
                    AppComponent appComponent = graph.appComponent;
                    AdComponentGraph self = graph.self;
                    // OverlayDependencies combines the app and graph components with the request
                    // strategy and banner module. Every provider read below comes from it or from
                    // self.
                    OverlayDependencies overlay = new OverlayDependencies(appComponent, self, strategy, module);
                    ((RendererView) overlay.configProvider.get()).setNegative(view);
                    // The ten providers are passed in a fixed positional order. Each get() result
                    // is cast, so a provider in the wrong position shows up only at run time, as a
                    // ClassCastException.
                    SlotListenerHost host = (SlotListenerHost) slot.cb;
                    BannerResolver bannerResolver = (BannerResolver) overlay.touchController.get();
                    UnifiedNativeResolver nativeResolver = (UnifiedNativeResolver) overlay.visibilityObserver.get();
                    UnifiedInterstitialResolver interstitialResolver = (UnifiedInterstitialResolver) overlay.positionTracker.get();
                    PlacesAutocompleteSuggestView suggestView = (PlacesAutocompleteSuggestView) overlay.rendererFactory.get();
                    // The shader is created fresh by createOverlayView; the other nine arguments
                    // are read from providers.
                    UnifiedNativeShader shader = overlay.createOverlayView();
                    UnifiedRewardedHelper rewardedHelper = (UnifiedRewardedHelper) self.sessionProvider.get();
                    VideoAdsHelper videoAdsHelper = (VideoAdsHelper) overlay.inputHandler.get();
                    Handles handles = (Handles) overlay.sessionLogger.get();
                    NativeScrollableWidthLogger widthLogger = (NativeScrollableWidthLogger) overlay.resizeHandler.get();
                    AdsSettingsParser settingsParser = (AdsSettingsParser) overlay.adOutcome.get();
                    host.setListener(new NativeSlotListener(bannerResolver, nativeResolver, interstitialResolver, suggestView, shader, rewardedHelper, videoAdsHelper, handles, widthLogger, settingsParser));
                    // The returned ad is the plugin set built by the same OverlayDependencies that
                    // supplied the listeners.
                    return overlay.createPluginSet();
                }
            case 1:
                {
                    // Two strategies are built. One comes from the request, response and banner
                    // text for the view binder. The other is bound to this wrapper and slot with
                    // selector 24 and feeds RtbSlotHelper under selector 21.
                    String bannerText = slot.triggeredMessageBannerBodyText;
                    RefreshCallbackStrategy strategy = new RefreshCallbackStrategy(params, response, bannerText);
                    RefreshCallbackStrategy slotStrategy = new RefreshCallbackStrategy(this, slot, response, (byte) 24, false);
                    RtbSlotHelper slotHelper = new RtbSlotHelper(slotStrategy, null, (byte) 21, false);
                    RendererComponentGraph graph = (RendererComponentGraph) component;
                    AppComponent appComponent = graph.appComponent;
                    RendererComponentGraph self = graph.self;
                    FullscreenViewBinder binder = new FullscreenViewBinder(appComponent, self, strategy, slotHelper);
                    // Pairs a FullscreenAdapterListener for the slot's request queue with the
                    // AdEventSink held in dependency, registering both on the binder's event
                    // registry.
                    ListenerRegistry registry = (AdEventListenerRegistry) binder.configProvider.get();
                    FullscreenRequestQueue request = (FullscreenRequestQueue) slot.googleHelper;
                    registry.addListener(new FullscreenAdapterListener(request, (byte) 0), (AdEventSink) dependency);
                    SlotListenerHost host = (SlotListenerHost) slot.cb;
                    // Same ten-argument shape as the banner branch, but each value comes from a
                    // named binder provider and the listener type is FullscreenSlotListener.
                    BannerResolver bannerResolver = (BannerResolver) binder.bannerResolverProvider.get();
                    UnifiedNativeResolver nativeResolver = (UnifiedNativeResolver) binder.unifiedNativeResolverProvider.get();
                    UnifiedInterstitialResolver interstitialResolver = (UnifiedInterstitialResolver) binder.interstitialResolverProvider.get();
                    PlacesAutocompleteSuggestView suggestView = (PlacesAutocompleteSuggestView) binder.suggestViewProvider.get();
                    UnifiedNativeShader shader = (UnifiedNativeShader) binder.shaderProvider.get();
                    UnifiedRewardedHelper rewardedHelper = (UnifiedRewardedHelper) self.sessionProvider.get();
                    VideoAdsHelper videoAdsHelper = (VideoAdsHelper) binder.videoAdsHelperProvider.get();
                    Handles handles = (Handles) binder.handlesProvider.get();
                    NativeScrollableWidthLogger widthLogger = (NativeScrollableWidthLogger) binder.widthLoggerProvider.get();
                    AdsSettingsParser settingsParser = (AdsSettingsParser) binder.settingsParserProvider.get();
                    host.setListener(new FullscreenSlotListener(bannerResolver, nativeResolver, interstitialResolver, suggestView, shader, rewardedHelper, videoAdsHelper, handles, widthLogger, settingsParser));
                    // The binder that supplied the listeners also builds the returned ad.
                    return binder.buildAd();
                }
            default:
                {
                    // Two checks guard the native path. The request's supported formats must
                    // include "6", else error code 2. They must also include the format id of the
                    // adjustment made from argument, else code 1. For example, formats ["6"] with
                    // format id 6 pass both checks, while id 7 fails the second. Ids are compared
                    // through Integer.toString, so the list is expected to hold decimal strings.
                    ArrayList formats = ((AdRequestState) params.request.state).supportedFormats;
                    if (!formats.contains(Integer.toString(6))) {
                        throw new AdRequestException(2, "Unified must be used for RTB.");
                    }
                    AdAdjustment adjustment = AdAdjustment.from((NativeAdOptions) argument);
                    if (!formats.contains(Integer.toString(adjustment.getFormatId()))) {
                        throw new AdRequestException(1, "No corresponding native ad listener");
                    }
                    RendererComponent renderer = (RendererComponent) component;
                    String bannerText = slot.triggeredMessageBannerBodyText;
                    RefreshCallbackStrategy strategy = new RefreshCallbackStrategy(params, response, bannerText);
                    // formatBinding ties the adjustment to selector 5 and feeds formatFactory.
                    // optionsStrategy carries only the native options and feeds the three
                    // RequestFieldFactory nodes.
                    FormatBinding formatBinding = new FormatBinding(adjustment, (byte) 5);
                    NativeAdOptions options = (NativeAdOptions) argument;
                    RefreshCallbackStrategy optionsStrategy = new RefreshCallbackStrategy(null, null, options);
                    AppComponent app = renderer.appComponent;
                    RendererComponent self = renderer.self;
                    // ModuleValueProvider reads one value from strategy, picked by its byte. This
                    // branch uses selectors 0 to 3, all over the same strategy built from params,
                    // response and the banner text.
                    ModuleValueProvider requestValue = new ModuleValueProvider(strategy, (byte) 0);
                    CachedProvider adRequest = self.adRequestProvider;
                    InstanceProvider instanceProvider = app.instanceProvider;
                    // requestBinding pairs self.adRequestProvider with the request value. It is
                    // shared by the render listener (selector 4) and the request impression
                    // listener (selector 5).
                    CachedProvider requestBinding = CachedProvider.of(new PairFactory(adRequest, requestValue, (byte) 1));
                    CachedProvider requestListener = CachedProvider.of(new SingleFactory(requestBinding, (byte) 4));
                    int marker = ProviderSetFactory.initToken;
                    // Each listener family below follows one pattern. Single providers and
                    // providers of listener sets go into two lists, then a ProviderSetFactory,
                    // which a ListenerSetFactory wraps under a family selector; here it is 3, for
                    // render listeners. The capacity given to each ArrayList equals the number of
                    // items then added, so no list resizes.
                    List renderList = new ArrayList<>(1);
                    List renderSets = new ArrayList<>(2);
                    renderSets.add(self.renderListenerSets);
                    renderSets.add(self.extraRenderListenerSets);
                    renderList.add(requestListener);
                    ProviderSetFactory renderSet = new ProviderSetFactory(renderList, renderSets);
                    CachedProvider renderListeners = CachedProvider.of(new ListenerSetFactory(renderSet, (byte) 3));
                    // defaultListeners is one shared provider. ExecutorBoundFactory pairs it with
                    // the app executor under a per-family selector: 4 overlay, 9 asset, 3 click, 6
                    // load, 10 app event, 8 metadata and 5 failure.
                    CachedProvider defaultListeners = CachedProvider.of(ListenerDefaults.factory);
                    CachedProvider executor = app.executorProvider;
                    CachedProvider overlayExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 4));
                    ModuleValueProvider formatValue = new ModuleValueProvider(strategy, (byte) 3);
                    ModuleValueProvider slotValue = new ModuleValueProvider(strategy, (byte) 2);
                    ContextHolder contextHolder = app.contextHolder;
                    CachedProvider contextValue = CachedProvider.of(new ContextFactory(contextHolder, (byte) 17));
                    CachedProvider constantValue = CachedProvider.of(BasicFactories.factory);
                    ConfigHolder configHolder = app.configHolder;
                    CachedProvider loggerProvider = app.loggerProvider;
                    CachedProvider clockProvider = app.clockProvider;
                    // configComposite bundles the context and config holders, the context and
                    // constant values, the logger and the clock. requestComposite nests it with
                    // request, session, request and slot values and self's events, and
                    // nativeAssets consumes the result.
                    CachedProvider configComposite = CachedProvider.of(new CompositeFactory(contextHolder, configHolder, contextValue, constantValue, loggerProvider, clockProvider));
                    CachedProvider requestProvider = app.requestProvider;
                    CachedProvider sessionProvider = app.sessionProvider;
                    CachedProvider eventProvider = self.eventProvider;
                    CachedProvider requestComposite = CachedProvider.of(new CompositeFactory(requestProvider, sessionProvider, requestValue, slotValue, configComposite, eventProvider));
                    ConstantFactory firstConstant = new ConstantFactory((byte) 2);
                    ConstantFactory secondConstant = new ConstantFactory((byte) 0);
                    CachedProvider assetExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 9));
                    CachedProvider sharedValue = CachedProvider.of(SharedFactories.factory);
                    SingleFactory sharedListener = new SingleFactory(sharedValue, (byte) 25);
                    // Asset listeners hold the executor-bound listener, a SingleFactory over
                    // sharedValue (selector 25) and self's asset sets. TripleFactory then joins
                    // them with the request and format values under selector 5, in place of a
                    // ListenerSetFactory.
                    List assetList = new ArrayList<>(2);
                    List assetSets = new ArrayList<>(1);
                    assetSets.add(self.assetListenerSets);
                    assetList.add(assetExecutorListener);
                    assetList.add(sharedListener);
                    ProviderSetFactory assetSet = new ProviderSetFactory(assetList, assetSets);
                    CachedProvider assetListeners = CachedProvider.of(new TripleFactory(assetSet, requestValue, formatValue, (byte) 5));
                    ContextHolder assetContext = app.contextHolder;
                    CachedProvider assetExecutor = app.executorProvider;
                    CachedProvider assetClock = app.clockProvider;
                    CachedProvider nativeConfig = self.nativeConfigProvider;
                    CachedProvider settings = app.settingsProvider;
                    CachedProvider mediaConfig = self.mediaConfigProvider;
                    CachedProvider assetEvents = self.eventProvider;
                    ViewModule viewModule = self.viewModule;
                    // nativeAssets is the central asset node. DerivedFactory views of it feed the
                    // overlay (21), click (20), load (23), impression (24), signal (25), failure
                    // (22) and native (26) families, so it is built before any of them.
                    CachedProvider nativeAssets = CachedProvider.of(new NativeAssetFactory(assetContext, assetExecutor, assetClock, formatValue, requestValue, nativeConfig, requestComposite, firstConstant, secondConstant, settings, mediaConfig, assetEvents, viewModule, assetListeners));
                    DerivedFactory overlayAssetListener = new DerivedFactory(nativeAssets, (byte) 21);
                    TrackerHolder trackerHolder = app.trackerHolder;
                    // trackedRequest pairs the request value with the app tracker holder; its
                    // SingleFactory with selector 8 is the last single overlay listener.
                    CachedProvider trackedRequest = CachedProvider.of(new PairFactory(requestValue, trackerHolder, (byte) 0));
                    SingleFactory trackedListener = new SingleFactory(trackedRequest, (byte) 8);
                    // Overlay listeners, selector 4, combine self's overlay listener and two
                    // overlay sets with the executor-bound, asset-derived and tracked listeners.
                    // The metadata family later derives from this one.
                    List overlayList = new ArrayList<>(4);
                    List overlaySets = new ArrayList<>(2);
                    overlayList.add(self.overlayListener);
                    overlaySets.add(self.overlayListenerSets);
                    overlaySets.add(self.extraOverlayListenerSets);
                    overlayList.add(overlayExecutorListener);
                    overlayList.add(overlayAssetListener);
                    overlayList.add(trackedListener);
                    ProviderSetFactory overlaySet = new ProviderSetFactory(overlayList, overlaySets);
                    CachedProvider overlayListeners = CachedProvider.of(new ListenerSetFactory(overlaySet, (byte) 4));
                    ContextHolder signalContext = app.contextHolder;
                    CachedProvider storage = app.storageProvider;
                    CachedProvider handler = app.handlerProvider;
                    CachedProvider cache = app.cacheProvider;
                    InstanceProvider standardInstance = InstanceProviders.standard;
                    // signals combines context, storage, handler, format and request values, cache
                    // and the standard instance provider. SingleFactory and DerivedFactory views
                    // of it join the click (2), load (3), show (1), signal (29) and failure (27)
                    // families.
                    CachedProvider signals = CachedProvider.of(new SignalFactory(signalContext, storage, handler, formatValue, requestValue, cache, standardInstance));
                    CachedProvider signalClickListener = CachedProvider.of(new SingleFactory(signals, (byte) 2));
                    CachedProvider clickExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 3));
                    CachedProvider appEvents = app.eventProvider;
                    ComponentModule module = self.module;
                    // moduleEvents pairs app events with self.module. Its SingleFactory with
                    // selector 0 goes into the set list of the click family, not the single list.
                    CachedProvider moduleEvents = CachedProvider.of(new DualFactory(appEvents, module, (byte) 1));
                    CachedProvider moduleClickListener = CachedProvider.of(new SingleFactory(moduleEvents, (byte) 0));
                    DerivedFactory assetClickListener = new DerivedFactory(nativeAssets, (byte) 20);
                    // Click listeners, selector 0, take two of self's listeners and two of its
                    // sets, plus the signal, executor-bound and asset-derived listeners.
                    List clickList = new ArrayList<>(5);
                    List clickSets = new ArrayList<>(3);
                    clickList.add(self.clickListener);
                    clickList.add(self.extraClickListener);
                    clickSets.add(self.clickListenerSets);
                    clickSets.add(self.extraClickListenerSets);
                    clickList.add(signalClickListener);
                    clickList.add(clickExecutorListener);
                    clickSets.add(moduleClickListener);
                    clickList.add(assetClickListener);
                    ProviderSetFactory clickSet = new ProviderSetFactory(clickList, clickSets);
                    CachedProvider clickListeners = CachedProvider.of(new ListenerSetFactory(clickSet, (byte) 0));
                    CachedProvider signalLoadListener = CachedProvider.of(new SingleFactory(signals, (byte) 3));
                    CachedProvider loadExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 6));
                    DerivedFactory assetLoadListener = new DerivedFactory(assetListeners, (byte) 14);
                    DerivedFactory nativeLoadListener = new DerivedFactory(nativeAssets, (byte) 23);
                    // Load listeners, selector 2: the asset-listener family contributes through
                    // DerivedFactory 14, next to the nativeAssets view 23.
                    List loadList = new ArrayList<>(6);
                    List loadSets = new ArrayList<>(2);
                    loadList.add(self.loadListener);
                    loadList.add(self.extraLoadListener);
                    loadSets.add(self.loadListenerSets);
                    loadSets.add(self.extraLoadListenerSets);
                    loadList.add(signalLoadListener);
                    loadList.add(loadExecutorListener);
                    loadList.add(assetLoadListener);
                    loadList.add(nativeLoadListener);
                    ProviderSetFactory loadSet = new ProviderSetFactory(loadList, loadSets);
                    CachedProvider loadListeners = CachedProvider.of(new ListenerSetFactory(loadSet, (byte) 2));
                    DerivedFactory nativeAssetListener = new DerivedFactory(nativeAssets, (byte) 26);
                    // Native listeners, selector 19, hold only the nativeAssets view 26 and self's
                    // native sets; rendererFactory consumes them.
                    List nativeList = new ArrayList<>(1);
                    List nativeSets = new ArrayList<>(1);
                    nativeSets.add(self.nativeListenerSets);
                    nativeList.add(nativeAssetListener);
                    ProviderSetFactory nativeSet = new ProviderSetFactory(nativeList, nativeSets);
                    CachedProvider nativeListeners = CachedProvider.of(new ListenerSetFactory(nativeSet, (byte) 19));
                    CachedProvider detachedRequest = app.requestProvider;
                    CachedProvider detachedPair = CachedProvider.of(new PairFactory(requestValue, detachedRequest, (byte) 2));
                    DerivedFactory detachedListener = new DerivedFactory(detachedPair, (byte) 19);
                    List detachedList = new ArrayList<>(1);
                    new ArrayList<>(1).add(self.detachedListenerSets);
                    detachedList.add(detachedListener);
                    int secondMarker = ProviderSetFactory.initToken;
                    CachedProvider appEventExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 10));
                    // App event listeners, selector 20, contain just the executor-bound listener
                    // and self's app event sets.
                    List appEventList = new ArrayList<>(1);
                    List appEventSets = new ArrayList<>(1);
                    appEventSets.add(self.appEventListenerSets);
                    appEventList.add(appEventExecutorListener);
                    ProviderSetFactory appEventSet = new ProviderSetFactory(appEventList, appEventSets);
                    CachedProvider appEventListeners = CachedProvider.of(new ListenerSetFactory(appEventSet, (byte) 20));
                    CachedProvider requestImpressionListener = CachedProvider.of(new SingleFactory(requestBinding, (byte) 5));
                    DerivedFactory assetImpressionListener = new DerivedFactory(nativeAssets, (byte) 24);
                    // Impression listeners, selector 5, take five of self's listeners and four of
                    // its sets, then the request-binding listener and the nativeAssets view 24.
                    // rendererFactory takes this family.
                    List impressionList = new ArrayList<>(7);
                    List impressionSets = new ArrayList<>(4);
                    impressionList.add(self.impressionListener);
                    impressionSets.add(self.impressionListenerSets);
                    impressionList.add(self.secondImpressionListener);
                    impressionList.add(self.thirdImpressionListener);
                    impressionSets.add(self.secondImpressionListenerSets);
                    impressionSets.add(self.thirdImpressionListenerSets);
                    impressionSets.add(self.fourthImpressionListenerSets);
                    impressionList.add(self.fourthImpressionListener);
                    impressionList.add(self.fifthImpressionListener);
                    impressionList.add(requestImpressionListener);
                    impressionList.add(assetImpressionListener);
                    ProviderSetFactory impressionSet = new ProviderSetFactory(impressionList, impressionSets);
                    CachedProvider impressionListeners = CachedProvider.of(new ListenerSetFactory(impressionSet, (byte) 5));
                    // Metadata listeners, selector 9, reach the overlay family through a cached
                    // DerivedFactory (13), wrapped again with selector 28, plus the executor-bound
                    // listener.
                    CachedProvider overlayDerived = CachedProvider.of(new DerivedFactory(overlayListeners, (byte) 13));
                    DerivedFactory metadataOverlayListener = new DerivedFactory(overlayDerived, (byte) 28);
                    CachedProvider metadataExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 8));
                    List metadataList = new ArrayList<>(2);
                    List metadataSets = new ArrayList<>(1);
                    metadataSets.add(self.metadataListenerSets);
                    metadataList.add(metadataOverlayListener);
                    metadataList.add(metadataExecutorListener);
                    ProviderSetFactory metadataSet = new ProviderSetFactory(metadataList, metadataSets);
                    CachedProvider metadataListeners = CachedProvider.of(new ListenerSetFactory(metadataSet, (byte) 9));
                    // formatFactory, selector 13 over formatBinding, is reused by the reward and
                    // view mappers, viewFactory, each of the five delegate-bound nodes and the ad
                    // factory. Reward listeners bind its mapper (selector 1) to the executor.
                    FormatFactory formatFactory = new FormatFactory(formatBinding, (byte) 13);
                    FormatMapper rewardMapper = new FormatMapper(formatFactory, (byte) 1);
                    BoundFactory rewardListener = new BoundFactory(rewardMapper, executor, (byte) 13);
                    List rewardList = new ArrayList<>(1);
                    List rewardSets = new ArrayList<>(1);
                    rewardSets.add(self.rewardListenerSets);
                    rewardList.add(rewardListener);
                    ProviderSetFactory rewardSet = new ProviderSetFactory(rewardList, rewardSets);
                    CachedProvider rewardListeners = CachedProvider.of(new ListenerSetFactory(rewardSet, (byte) 24));
                    CachedProvider signalShowListener = CachedProvider.of(new SingleFactory(signals, (byte) 1));
                    // The three RequestFieldFactory nodes read fields 0, 1 and 2 from
                    // optionsStrategy and go first into NativeLoaderFactory.
                    RequestFieldFactory firstField = new RequestFieldFactory(optionsStrategy, (byte) 0);
                    RequestFieldFactory secondField = new RequestFieldFactory(optionsStrategy, (byte) 1);
                    RequestFieldFactory thirdField = new RequestFieldFactory(optionsStrategy, (byte) 2);
                    CachedProvider signalDerived = CachedProvider.of(new DerivedFactory(signals, (byte) 29));
                    DerivedFactory assetSignalListener = new DerivedFactory(nativeAssets, (byte) 25);
                    List signalList = new ArrayList<>(2);
                    List signalSets = new ArrayList<>(1);
                    signalSets.add(self.signalListenerSets);
                    signalList.add(signalDerived);
                    signalList.add(assetSignalListener);
                    ProviderSetFactory signalSet = new ProviderSetFactory(signalList, signalSets);
                    CachedProvider signalListeners = CachedProvider.of(new ListenerSetFactory(signalSet, (byte) 10));
                    CachedProvider loaderRequest = self.adRequestProvider;
                    ExecutorHolder executorHolder = app.executorHolder;
                    ComponentModule loaderModule = self.module;
                    // nativeLoader depends on the load, signal, click and app event families, so
                    // those are built first. Its SingleFactory views feed the show family (28) and
                    // the ad factory (27).
                    CachedProvider nativeLoader = CachedProvider.of(new NativeLoaderFactory(firstField, secondField, thirdField, loadListeners, signalListeners, clickListeners, appEventListeners, loaderRequest, requestValue, executorHolder, loaderModule));
                    SingleFactory loaderShowListener = new SingleFactory(nativeLoader, (byte) 28);
                    // Show listeners, selector 13: the signal listener is a single entry, while
                    // the loader view goes in as a set.
                    List showList = new ArrayList<>(1);
                    List showSets = new ArrayList<>(1);
                    showList.add(signalShowListener);
                    showSets.add(loaderShowListener);
                    ProviderSetFactory showSet = new ProviderSetFactory(showList, showSets);
                    CachedProvider showListeners = CachedProvider.of(new ListenerSetFactory(showSet, (byte) 13));
                    CachedProvider failureExecutorListener = CachedProvider.of(new ExecutorBoundFactory(defaultListeners, executor, (byte) 5));
                    DerivedFactory assetFailureListener = new DerivedFactory(nativeAssets, (byte) 22);
                    // Failure listeners are assembled in two parts. The usual list-and-set factory
                    // with selector 1 stays unwrapped, and a second ProviderSetFactory holds only
                    // the signal failure view with no sets. TripleFactory, selector 4, joins both
                    // with the app clock.
                    List failureList = new ArrayList<>(2);
                    List failureSets = new ArrayList<>(1);
                    failureSets.add(self.failureListenerSets);
                    failureList.add(failureExecutorListener);
                    failureList.add(assetFailureListener);
                    ProviderSetFactory failureSet = new ProviderSetFactory(failureList, failureSets);
                    ListenerSetFactory failureListenerFactory = new ListenerSetFactory(failureSet, (byte) 1);
                    CachedProvider signalFailure = CachedProvider.of(new DerivedFactory(signals, (byte) 27));
                    List signalFailureList = new ArrayList<>(1);
                    List noSets = Collections.EMPTY_LIST;
                    signalFailureList.add(signalFailure);
                    ProviderSetFactory signalFailureSet = new ProviderSetFactory(signalFailureList, noSets);
                    CachedProvider failureClock = app.clockProvider;
                    CachedProvider failureListeners = CachedProvider.of(new TripleFactory(failureListenerFactory, signalFailureSet, failureClock, (byte) 4));
                    // requestModule gathers the request, response and slot values with self's
                    // asset and format providers under selector 4, and is handed to
                    // rendererFactory.
                    ModuleValueProvider responseValue = new ModuleValueProvider(strategy, (byte) 1);
                    CachedProvider assetProvider = self.assetProvider;
                    CachedProvider formatProvider = self.formatProvider;
                    RequestModuleFactory requestModule = new RequestModuleFactory(requestValue, responseValue, assetProvider, slotValue, formatProvider, (byte) 4);
                    // Unload listeners, selector 6, come only from self and stay uncached for
                    // rendererFactory.
                    List unloadList = new ArrayList<>(1);
                    List unloadSets = new ArrayList<>(1);
                    unloadSets.add(self.unloadListenerSets);
                    unloadList.add(self.unloadListener);
                    ProviderSetFactory unloadSet = new ProviderSetFactory(unloadList, unloadSets);
                    ListenerSetFactory unloadListeners = new ListenerSetFactory(unloadSet, (byte) 6);
                    AssetModule assetModule = self.assetModule;
                    // rendererFactory combines the format and request values with the render,
                    // impression, default, unload and native listener families, self's asset
                    // module and requestModule.
                    NativeRendererFactory rendererFactory = new NativeRendererFactory(formatValue, requestValue, renderListeners, impressionListeners, assetModule, requestModule, defaultListeners, unloadListeners, nativeListeners);
                    SingleFactory loaderViewListener = new SingleFactory(nativeLoader, (byte) 27);
                    // viewFactory builds on config, self.module, the request source (selector 1),
                    // formatFactory, constants 3 and 4, the executor and viewFormat. viewFormat
                    // wraps the view mapper (selector 0) in a FormatFactory with selector 12.
                    CachedProvider requestSource = CachedProvider.of(new SingleSourceFactory(requestValue, (byte) 1));
                    ConstantFactory thirdConstant = new ConstantFactory((byte) 3);
                    ConstantFactory fourthConstant = new ConstantFactory((byte) 4);
                    FormatMapper viewMapper = new FormatMapper(formatFactory, (byte) 0);
                    CachedProvider viewFormat = CachedProvider.of(new FormatFactory(viewMapper, (byte) 12));
                    ConfigHolder viewConfig = app.configHolder;
                    ComponentModule viewComponentModule = self.module;
                    CachedProvider viewExecutor = app.executorProvider;
                    NativeViewFactory viewFactory = new NativeViewFactory(viewConfig, viewComponentModule, requestSource, formatFactory, thirdConstant, fourthConstant, viewExecutor, viewFormat);
                    // adDelegate stands in for the ad factory while the nodes that need it are
                    // built; get() is called on it only at the end, after its delegate is set.
                    DelegateProvider adDelegate = new DelegateProvider();
                    // Five nodes take adDelegate: TriFactory selectors 1 and 0 over the response
                    // value and formatFactory, QuadFactory 8 with the handler, BoundFactory 15,
                    // and QuadFactory 7 with the context and viewFactory.
                    CachedProvider secondBound = CachedProvider.of(new TriFactory(responseValue, adDelegate, formatFactory, (byte) 1));
                    CachedProvider firstBound = CachedProvider.of(new TriFactory(responseValue, adDelegate, formatFactory, (byte) 0));
                    CachedProvider viewHandler = app.handlerProvider;
                    CachedProvider handlerBound = CachedProvider.of(new QuadFactory(responseValue, adDelegate, formatFactory, viewHandler, (byte) 8));
                    CachedProvider delegateBound = CachedProvider.of(new BoundFactory(adDelegate, formatFactory, (byte) 15));
                    ContextHolder adContext;
                    // adContext and moduleContext are the same app context holder; the latter is
                    // paired with self.module for the ad factory.
                    ContextHolder moduleContext = adContext = app.contextHolder;
                    CachedProvider viewBound = CachedProvider.of(new QuadFactory(adContext, formatFactory, viewFactory, adDelegate, (byte) 7));
                    DualFactory moduleContextFactory = new DualFactory(moduleContext, viewComponentModule, (byte) 3);
                    ListenerModule listenerModule = self.listenerModule;
                    CachedProvider adSettings = app.settingsProvider;
                    ExecutorHolder adExecutorHolder = app.executorHolder;
                    CachedProvider mediaProvider = app.mediaProvider;
                    // The ad factory depends on providers that already point back at adDelegate.
                    DelegateProvider.setDelegate(adDelegate,
                            CachedProvider.of(new NativeAdFactory(rendererFactory, viewExecutor, formatFactory, loaderViewListener, viewFactory, requestSource, listenerModule, secondBound, firstBound, handlerBound, delegateBound, viewBound, moduleContextFactory, adSettings, adExecutorHolder, adContext,
                            viewFormat, sharedValue, mediaProvider)));
                    // Ten providers fill the slot listener in this order: click, app event, load,
                    // overlay and impression families, self's session provider, then metadata,
                    // reward, show and failure. Each cast must match the listener argument at that
                    // position.
                    SlotListenerHost host = (SlotListenerHost) slot.cb;
                    BannerResolver bannerResolver = (BannerResolver) clickListeners.get();
                    UnifiedNativeResolver nativeResolver = (UnifiedNativeResolver) appEventListeners.get();
                    UnifiedInterstitialResolver interstitialResolver = (UnifiedInterstitialResolver) loadListeners.get();
                    PlacesAutocompleteSuggestView suggestView = (PlacesAutocompleteSuggestView) overlayListeners.get();
                    UnifiedNativeShader shader = (UnifiedNativeShader) impressionListeners.get();
                    UnifiedRewardedHelper rewardedHelper = (UnifiedRewardedHelper) self.sessionProvider.get();
                    VideoAdsHelper videoAdsHelper = (VideoAdsHelper) metadataListeners.get();
                    Handles handles = (Handles) rewardListeners.get();
                    NativeScrollableWidthLogger widthLogger = (NativeScrollableWidthLogger) showListeners.get();
                    AdsSettingsParser settingsParser = (AdsSettingsParser) failureListeners.get();
                    host.setListener(new NativeSlotListener(bannerResolver, nativeResolver, interstitialResolver, suggestView, shader, rewardedHelper, videoAdsHelper, handles, widthLogger, settingsParser));
                    // Resolves the ad factory through the now-set delegate and casts its product
                    // to NativeAd.
                    return (NativeAd) adDelegate.get();
                }
        }
    }
}
