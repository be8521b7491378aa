/*
 * Builds the object graph behind an overlay. The constructor turns values from BaseDependencies,
 * an AdComponentGraph, a RequestQueue and a PgsDecoder into factory objects, most of them passed
 * through dd6.b and kept in final fields, and later factories take earlier ones as inputs.
 * Collections of collaborators are described as nd6 values made from a list of single entries and
 * a list of sets, then handed to ListProviderFactory or another factory. createOverlayView reads
 * several of these fields through i(), casts the results, and combines them with view-side values
 * from the PgsDecoder into a new OverlayController. Along the way it calls createPluginSet, which
 * gathers paired entries and sets into a cu5 and passes it to the PgsDecoder's createRegistry.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Every field is final and set only in the constructor. Each dd6 field that is not copied from a
 * parameter holds a dd6.b result.
 */
public final class OverlayDependencies extends CardinalFormatter {
    public final BaseDependencies appComponent;
    public final AdComponentGraph activityModule;
    /**
     * Holds the PgsDecoder passed as presetOverlay, despite the field name; createOverlayView
     * reads its layoutBinding, view, formManager and inputState, and createPluginSet uses it to
     * build the registry.
     */
    public final PgsDecoder viewBinder;
    /**
     * Holds the RequestQueue passed as cardProvider; the two public methods read its form,
     * requestConfig, sessionId and metadata from here.
     */
    public final RequestQueue viewState;
    public final dd6 overlayViewModel;
    public final dd6 scheduler;
    public final dd6 overlayPresenter;
    public final dd6 rendererFactory;
    public final dd6 touchController;
    public final dd6 gestureHandler;
    public final dd6 anchorController;
    public final dd6 autoHideTimer;
    public final dd6 fadeAnimator;
    public final dd6 visibilityObserver;
    public final dd6 overlayStateFlow;
    public final dd6 singleListenerProvider;
    public final dd6 inputHandler;
    public final dd6 sessionLogger;
    public final dd6 resizeHandler;
    public final dd6 windowManagerProxy;
    /**
     * The only field built with new rather than dd6.b. The constructor creates it, the bidder
     * captures it, and createOverlayView passes it through dd6.a.
     */
    public final lg5 eventBus;
    public final dd6 configProvider;
    public final dd6 overlayFactory;
    public final dd6 listenerSetProvider;
    public final dd6 sessionManager;

    /**
     * Statements follow dependency order: every factory is created after all the factories it
     * takes as arguments. Reading a field such as this.sessionManager before the line that assigns
     * it would compile, but it would pass null into the later factory.
     */
    public OverlayDependencies(BaseDependencies baseDependencies, AdComponentGraph currentActivity, RequestQueue cardProvider, PgsDecoder presetOverlay) {
        this.appComponent = baseDependencies;
        this.activityModule = currentActivity;
        // The PgsDecoder goes to viewBinder and the RequestQueue to viewState, the reverse of what
        // the names suggest.
        this.viewBinder = presetOverlay;
        this.viewState = cardProvider;
        // One of four QueueProviderFactory wrappers around the same RequestQueue that differ only
        // in their byte argument; this one, built with 0, is the input shared most widely below.
        QueueProviderFactory queueFactoryB = new QueueProviderFactory(cardProvider, (byte)0);
        dd6 contextSource = currentActivity.networkProvider;
        ClockWrapper referencePoint = baseDependencies.clock;
        dd6 contextQueue = dd6.b(new ZipProviderFactory(contextSource, queueFactoryB, (byte)1));
        dd6 contextListener = dd6.b(new ProviderFactoryX(contextQueue, (byte)4));
        dd6 rawConfig = baseDependencies.rawConfig;
        dd6 zone = dd6.b(new ConfigReader(rawConfig, (byte)9));
        dd6 buildingDao = dd6.b(new TaskProviderFactory(queueFactoryB, (byte)0));
        RequestSettings attribute = baseDependencies.requestSettings;
        // The static clock is used twice: by the timed-task factory and by the NetworkClient built
        // further down.
        ClockWrapper port = DateFormatUtils.systemClock;
        dd6 timedTasks = dd6.b(new ProviderFactoryE(attribute, buildingDao, port));
        CoreModule profileStatus = baseDependencies.coreModule;
        dd6 carrierId = dd6.b(new ProviderFactoryV(profileStatus, timedTasks, (byte)0));
        dd6 flow = dd6.b(new ProviderFactoryJ(timedTasks, zone, (byte)0));
        dd6 cellPrefs = baseDependencies.executor;
        dd6 storage = baseDependencies.storage;
        // The session factory combines zone, carrier, executor, flow and storage inputs. Three
        // ProviderFactoryJ values pair it with buildingDao using bytes 2, 1 and 3: one goes into
        // the view-model sets, one into the listener sets and one into the config sets. It is also
        // passed to the service factory at the end.
        this.sessionManager = dd6.b(new ProviderFactoryB(zone, carrierId, cellPrefs, flow, storage));
        dd6 btnClick = dd6.b(new ProviderFactoryJ(this.sessionManager, buildingDao, (byte)2));
        dd6 sessionRef = this.sessionManager;
        // The byte-3 decoder wrapper around presetOverlay is reused by the presenter, the gesture
        // and anchor factories, the cookie wrapper, the bidder and the executor hook.
        DecoderProvider decoderProvider = new DecoderProvider(presetOverlay, (byte)3);
        ProviderFactoryG decoderWrapper = new ProviderFactoryG(decoderProvider, (byte)14);
        ProviderFactoryG decoderListener = new ProviderFactoryG(decoderWrapper, (byte)15);
        int setMarker = nd6.c;
        // Each set pairs single providers with providers of whole collections.
        List viewModelEntries = new ArrayList<>(2);
        // Each initial ArrayList capacity matches the number of adds that follow: 2 entries
        // (contextListener, decoderListener) and 3 sets (two activity holders and btnClick). A
        // mismatch only costs a resize.
        List viewModelSets = new ArrayList<>(3);
        viewModelSets.add(currentActivity.adapterHolder);
        viewModelSets.add(currentActivity.lazyHolder);
        viewModelEntries.add(contextListener);
        viewModelSets.add(btnClick);
        viewModelEntries.add(decoderListener);
        nd6 viewModelSet = new nd6(viewModelEntries, viewModelSets);
        this.overlayViewModel = dd6.b(new ListProviderFactory(viewModelSet, (byte)3));
        // One scheduler object, stored both locally and in the scheduler field, is paired with the
        // base executor by eight ProviderFactoryV objects that differ only in byte (4, 9, 3, 6,
        // 10, 7, 8, 5). Each of them lands in a different collection below.
        dd6 schedulerSource = dd6.b(ProviderFactoryK.INSTANCE);
        this.scheduler = schedulerSource;
        dd6 executorSource = baseDependencies.executor;
        dd6 schedulerEntry = dd6.b(new ProviderFactoryV(schedulerSource, executorSource, (byte)4));
        dd6 viewModelRef = this.overlayViewModel;
        QueueProviderFactory queueFactoryD = new QueueProviderFactory(cardProvider, (byte)3);
        QueueProviderFactory queueFactoryC = new QueueProviderFactory(cardProvider, (byte)2);
        CoreModule core = baseDependencies.coreModule;
        dd6 ad = dd6.b(new HolderBox(core, (byte)17));
        dd6 singletonSource = dd6.b(SingletonFactory.INSTANCE);
        RequestOptions requestOptions = baseDependencies.requestOptions;
        dd6 connectivity = baseDependencies.connectivity;
        dd6 member = baseDependencies.handler;
        // The bridge built from core, options, ad, singleton, connectivity and handler feeds the
        // second NetworkBridgeFactory. It also goes straight into the service factory at the end.
        dd6 outsource = dd6.b(new NetworkBridgeFactory(core, requestOptions, ad, singletonSource, connectivity, member));
        dd6 settingsSource = baseDependencies.settings;
        dd6 cache = baseDependencies.cache;
        dd6 signals = currentActivity.signalsGateway;
        dd6 bridgeFactory = dd6.b(new NetworkBridgeFactory(settingsSource, cache, queueFactoryB, queueFactoryC, outsource, signals));
        DecoderProvider primaryDecoder = new DecoderProvider(presetOverlay, (byte)0);
        dd6 display = dd6.b(new ProviderFactoryV(schedulerSource, executorSource, (byte)9));
        List consentEntries = new ArrayList<>(1);
        List consentSets = new ArrayList<>(1);
        consentSets.add(currentActivity.consentHolder);
        consentEntries.add(display);
        nd6 consentSet = new nd6(consentEntries, consentSets);
        // Consent state comes from a one-entry, one-set collection plus two queue wrappers. It is
        // passed to the presenter and wrapped twice more (bytes 14 and 15) for the listener and
        // play collections.
        dd6 consentState = dd6.b(new ProviderFactoryH(consentSet, queueFactoryB, queueFactoryD, (byte)5));
        CoreModule presenterCore = baseDependencies.coreModule;
        dd6 presenterExecutor = baseDependencies.executor;
        dd6 handlerSource = baseDependencies.handler;
        dd6 adLoader = currentActivity.adLoader;
        dd6 flags = baseDependencies.flags;
        dd6 reason = currentActivity.reason;
        dd6 sender = currentActivity.signalsGateway;
        ClockBox timerClock = currentActivity.timerClock;
        dd6 schedulerRef = this.scheduler;
        // The presenter takes fourteen inputs, so it must come after consentState, bridgeFactory
        // and the three decoder wrappers. Seven ProviderFactoryW wrappers over it (bytes 20 to 26)
        // are later placed in the touch, renderer, listener, hide-timer, decoder, proxy and plugin
        // collections.
        this.overlayPresenter = dd6.b(new RendererFactory(presenterCore, presenterExecutor, handlerSource, queueFactoryD, queueFactoryB, adLoader, bridgeFactory, primaryDecoder, decoderProvider, flags, reason, sender, timerClock, consentState));
        ProviderFactoryW mediaSession = new ProviderFactoryW(this.overlayPresenter, (byte)21);
        PolicyModule policy = baseDependencies.policyModule;
        dd6 settingsProvider = dd6.b(new ZipProviderFactory(queueFactoryB, policy, (byte)0));
        ProviderFactoryX dialerId = new ProviderFactoryX(settingsProvider, (byte)8);
        // Four entries (the activity media provider, the scheduler entry, the presenter wrapper
        // and dialerId) and two activity sets, matching the capacities.
        List rendererEntries = new ArrayList<>(4);
        List rendererSets = new ArrayList<>(2);
        rendererEntries.add(currentActivity.mediaProvider);
        rendererSets.add(currentActivity.cacheHolder);
        rendererSets.add(currentActivity.eventHolder);
        rendererEntries.add(schedulerEntry);
        rendererEntries.add(mediaSession);
        rendererEntries.add(dialerId);
        nd6 rendererSet = new nd6(rendererEntries, rendererSets);
        this.rendererFactory = dd6.b(new ListProviderFactory(rendererSet, (byte)4));
        CoreModule clientCore = baseDependencies.coreModule;
        dd6 connection = baseDependencies.connection;
        dd6 cookies = baseDependencies.cookieJar;
        dd6 events = baseDependencies.events;
        dd6 rendererRef = this.rendererFactory;
        dd6 presenterRef = this.overlayPresenter;
        // The NetworkClient result is reused by five wrappers: ProviderFactoryX with bytes 2, 3
        // and 1, and ProviderFactoryW with bytes 29 and 27. They feed the touch, listener, resize,
        // decoder and pay collections.
        dd6 requestUtil = dd6.b(new NetworkClient(clientCore, connection, cookies, queueFactoryD, queueFactoryB, events, port));
        dd6 deviceName = dd6.b(new ProviderFactoryX(requestUtil, (byte)2));
        dd6 domainName = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)3));
        dd6 urlBuilder = baseDependencies.urlBuilder;
        BridgeBox bridge = currentActivity.bridge;
        dd6 domainSource = dd6.b(new CacheProvider(urlBuilder, bridge, (byte)1));
        dd6 httpsSource = dd6.b(new ProviderFactoryX(domainSource, (byte)0));
        ProviderFactoryW presenterListener = new ProviderFactoryW(presenterRef, (byte)20);
        // Five entries and three sets. httpsSource is the only set not taken from the activity
        // graph.
        List touchEntries = new ArrayList<>(5);
        List touchSets = new ArrayList<>(3);
        touchEntries.add(currentActivity.touchListener);
        touchEntries.add(currentActivity.dragListener);
        touchSets.add(currentActivity.touchListenerSet);
        touchSets.add(currentActivity.dragListenerSet);
        touchEntries.add(deviceName);
        touchEntries.add(domainName);
        touchSets.add(httpsSource);
        touchEntries.add(presenterListener);
        nd6 touchSet = new nd6(touchEntries, touchSets);
        this.touchController = dd6.b(new ListProviderFactory(touchSet, (byte)0));
        CoreModule gestureCore = baseDependencies.coreModule;
        RequestSettings gestureSettings = baseDependencies.requestSettings;
        dd6 gestureCookies = baseDependencies.cookieJar;
        dd6 touchRef = this.touchController;
        // The gesture factory has to come before the anchor factory, which takes it as its fifth
        // argument. The anchor result is read again by createPluginSet and wrapped for the
        // listener entries and the plugin entries.
        this.gestureHandler = dd6.b(new ProviderFactoryB(gestureCore, gestureSettings, queueFactoryB, decoderProvider, gestureCookies, (byte)11));
        this.anchorController = dd6.b(new ProviderFactoryB(gestureCore, decoderProvider, queueFactoryB, gestureSettings, this.gestureHandler, (byte)2));
        ProviderFactoryW anchorHook = new ProviderFactoryW(this.anchorController, (byte)9);
        ProviderFactoryH decoderCookies = new ProviderFactoryH(decoderProvider, gestureCookies, queueFactoryB, (byte)2);
        ProviderFactoryG cookieWrapper = new ProviderFactoryG(decoderCookies, (byte)4);
        dd6 buttonView = dd6.b(new ProviderFactoryX(requestUtil, (byte)3));
        dd6 sim = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)6));
        ProviderFactoryW consentListener = new ProviderFactoryW(consentState, (byte)14);
        dd6 anchorRef = this.anchorController;
        ProviderFactoryW presenterHook = new ProviderFactoryW(presenterRef, (byte)23);
        dd6 sessionTasks = dd6.b(new ProviderFactoryJ(sessionRef, buildingDao, (byte)1));
        // Eight entries: two from the activity graph and six built here. Three sets: two from the
        // activity graph and the session-task factory.
        List listenerEntries = new ArrayList<>(8);
        List listenerSets = new ArrayList<>(3);
        listenerEntries.add(currentActivity.anchorListener);
        listenerEntries.add(currentActivity.layoutListener);
        listenerSets.add(currentActivity.anchorListenerSet);
        listenerSets.add(currentActivity.layoutListenerSet);
        listenerEntries.add(anchorHook);
        listenerEntries.add(cookieWrapper);
        listenerEntries.add(buttonView);
        listenerEntries.add(sim);
        listenerEntries.add(consentListener);
        listenerEntries.add(presenterHook);
        listenerSets.add(sessionTasks);
        nd6 listenerSet = new nd6(listenerEntries, listenerSets);
        // This result is one of the four inputs of overlayStateFlow, so it must be assigned before
        // that field.
        this.listenerSetProvider = dd6.b(new ListProviderFactory(listenerSet, (byte)2));
        ProviderFactoryW hideHook = new ProviderFactoryW(presenterRef, (byte)26);
        List hideTimerEntries = new ArrayList<>(1);
        List hideTimerSets = new ArrayList<>(1);
        hideTimerSets.add(currentActivity.hideTimerListenerSet);
        hideTimerEntries.add(hideHook);
        nd6 hideTimerSet = new nd6(hideTimerEntries, hideTimerSets);
        // Read in two places: the overlay source factory below, and createOverlayView, which casts
        // its value to HideTimer.
        this.autoHideTimer = dd6.b(new ListProviderFactory(hideTimerSet, (byte)19));
        dd6 fadeSettings = baseDependencies.settings;
        dd6 fadeSource = dd6.b(new ZipProviderFactory(queueFactoryB, fadeSettings, (byte)2));
        ProviderFactoryW fadeHook = new ProviderFactoryW(fadeSource, (byte)19);
        List fadeEntries = new ArrayList<>(1);
        List fadeSets = new ArrayList<>(1);
        fadeSets.add(currentActivity.fadeListenerSet);
        fadeEntries.add(fadeHook);
        nd6 fadeSet = new nd6(fadeEntries, fadeSets);
        // The fade factory goes to the bidder as fadeRef, and createOverlayView reads it as a
        // FadeState.
        this.fadeAnimator = dd6.b(new ListProviderFactory(fadeSet, (byte)21));
        dd6 visibilityEntry = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)10));
        List visibilityEntries = new ArrayList<>(1);
        List visibilitySets = new ArrayList<>(1);
        visibilitySets.add(currentActivity.visibilityListenerSet);
        visibilityEntries.add(visibilityEntry);
        nd6 visibilitySet = new nd6(visibilityEntries, visibilitySets);
        this.visibilityObserver = dd6.b(new ListProviderFactory(visibilitySet, (byte)20));
        dd6 guide = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)7));
        ProviderFactoryW consentHook = new ProviderFactoryW(consentState, (byte)15);
        List playEntries = new ArrayList<>(2);
        List playSets = new ArrayList<>(1);
        playSets.add(currentActivity.stateListenerSet);
        playEntries.add(guide);
        playEntries.add(consentHook);
        nd6 playSet = new nd6(playEntries, playSets);
        dd6 playCallback = dd6.b(new ListProviderFactory(playSet, (byte)8));
        dd6 phoneFactory = dd6.b(new ProviderFactoryW(requestUtil, (byte)29));
        ProviderFactoryW layoutId = new ProviderFactoryW(presenterRef, (byte)25);
        dd6 visibilityRef = this.visibilityObserver;
        List decoderEntries = new ArrayList<>(2);
        dd6 hideTimerRef = this.autoHideTimer;
        List decoderSets = new ArrayList<>(1);
        decoderSets.add(currentActivity.flowListenerSet);
        decoderEntries.add(phoneFactory);
        decoderEntries.add(layoutId);
        nd6 decoderSet = new nd6(decoderEntries, decoderSets);
        dd6 decoderBox = dd6.b(new ListProviderFactory(decoderSet, (byte)10));
        // Combines the shared queue wrapper, the listener set provider, the play callback and the
        // decoder collection. It must be assigned before stateHook, brandId and stateEntry wrap it
        // below.
        this.overlayStateFlow = dd6.b(new ProviderFactoryZ(queueFactoryB, this.listenerSetProvider, playCallback, decoderBox));
        // Built from the same contextQueue as contextListener, with byte 5 instead of 4. It sits
        // in the plugin entries here and is read again directly by createPluginSet.
        this.singleListenerProvider = dd6.b(new ProviderFactoryX(contextQueue, (byte)5));
        dd6 rendererEntry = dd6.b(new ProviderFactoryW(rendererRef, (byte)13));
        ProviderFactoryW rendererHook = new ProviderFactoryW(rendererEntry, (byte)28);
        dd6 layerJob = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)8));
        List inputEntries = new ArrayList<>(2);
        List inputSets = new ArrayList<>(1);
        inputSets.add(currentActivity.inputListenerSet);
        inputEntries.add(rendererHook);
        inputEntries.add(layerJob);
        nd6 inputSet = new nd6(inputEntries, inputSets);
        this.inputHandler = dd6.b(new ListProviderFactory(inputSet, (byte)9));
        // This collection has no single entries, only the activity's logger set;
        // Collections.emptyList is immutable but is only passed along.
        List loggerEntries = Collections.emptyList();
        List loggerSets = new ArrayList<>(1);
        loggerSets.add(currentActivity.loggerListenerSet);
        nd6 loggerSet = new nd6(loggerEntries, loggerSets);
        this.sessionLogger = dd6.b(new ListProviderFactory(loggerSet, (byte)24));
        ProviderFactoryW stateHook = new ProviderFactoryW(this.overlayStateFlow, (byte)7);
        dd6 packageName = dd6.b(new ProviderFactoryX(requestUtil, (byte)1));
        List resizeEntries = new ArrayList<>(1);
        List resizeSets = new ArrayList<>(1);
        // Here the wrapped state flow goes in the set list and the packageName wrapper is the
        // single entry.
        resizeSets.add(stateHook);
        resizeEntries.add(packageName);
        nd6 resizeSet = new nd6(resizeEntries, resizeSets);
        this.resizeHandler = dd6.b(new ListProviderFactory(resizeSet, (byte)13));
        dd6 resizeEntry = dd6.b(new ProviderFactoryV(schedulerRef, executorSource, (byte)5));
        ProviderFactoryW proxyHook = new ProviderFactoryW(presenterRef, (byte)22);
        List proxyEntries = new ArrayList<>(2);
        List proxySets = new ArrayList<>(1);
        proxySets.add(currentActivity.resizeListenerSet);
        proxyEntries.add(resizeEntry);
        proxyEntries.add(proxyHook);
        nd6 proxySet = new nd6(proxyEntries, proxySets);
        // The proxy collection factory is not passed through dd6.b; it goes straight to
        // ProviderFactoryH with the pay collection (one entry, no sets) and the base handler.
        ListProviderFactory proxyListeners = new ListProviderFactory(proxySet, (byte)1);
        dd6 payUtil = dd6.b(new ProviderFactoryW(requestUtil, (byte)27));
        List payEntries = new ArrayList<>(1);
        List paySets = Collections.emptyList();
        payEntries.add(payUtil);
        nd6 paySet = new nd6(payEntries, paySets);
        dd6 proxyHandler = baseDependencies.handler;
        this.windowManagerProxy = dd6.b(new ProviderFactoryH(proxyListeners, paySet, proxyHandler, (byte)4));
        ProviderFactoryW brandId = new ProviderFactoryW(presetOverlay, this.overlayStateFlow, (byte)8);
        ProviderFactoryW anchorSignature = new ProviderFactoryW(presetOverlay, anchorRef, (byte)10);
        dd6 loaderContext = currentActivity.networkProvider;
        RequestSettings loaderSettings = baseDependencies.requestSettings;
        BridgeBox loaderBridge = currentActivity.bridge;
        dd6 fadeRef = this.fadeAnimator;
        LoaderFactory initMap = new LoaderFactory(presetOverlay, loaderContext, loaderSettings, queueFactoryB, loaderBridge);
        ProviderFactoryW invoker = new ProviderFactoryW(presenterRef, (byte)24);
        // Nine entries and five sets, matching the capacities. The activity providers and
        // singleListenerProvider listed here are the same ones createPluginSet reads directly, and
        // overlayStateFlow, anchorController and the presenter appear here only through wrappers.
        List pluginEntries = new ArrayList<>(9);
        List pluginSets = new ArrayList<>(5);
        pluginEntries.add(currentActivity.auctionProvider);
        pluginSets.add(currentActivity.reportProvider);
        pluginEntries.add(currentActivity.routerProvider);
        pluginEntries.add(currentActivity.dispatchProvider);
        pluginSets.add(currentActivity.eventListenerSet);
        pluginSets.add(currentActivity.impressionListenerSet);
        pluginSets.add(currentActivity.clickListenerSet);
        pluginEntries.add(currentActivity.cookieProvider);
        pluginEntries.add(currentActivity.profileProvider);
        pluginSets.add(brandId);
        pluginEntries.add(anchorSignature);
        pluginEntries.add(initMap);
        pluginEntries.add(this.singleListenerProvider);
        pluginEntries.add(invoker);
        nd6 pluginSet = new nd6(pluginEntries, pluginSets);
        ProviderFactoryC pluginFactory = new ProviderFactoryC(presetOverlay, pluginSet, (byte)3);
        QueueProviderFactory queueFactoryA = new QueueProviderFactory(cardProvider, (byte)1);
        dd6 loggerSource = currentActivity.loggerProvider;
        dd6 bridgeSource = currentActivity.bridgeProvider;
        ProviderFactoryB windowBridge = new ProviderFactoryB(queueFactoryB, queueFactoryA, loggerSource, queueFactoryC, bridgeSource, (byte)4);
        List windowEntries = new ArrayList<>(1);
        List windowSets = new ArrayList<>(1);
        windowSets.add(currentActivity.windowListenerSet);
        windowEntries.add(currentActivity.windowListener);
        nd6 windowSet = new nd6(windowEntries, windowSets);
        ListProviderFactory windowListeners = new ListProviderFactory(windowSet, (byte)6);
        BundleBox bundle = currentActivity.bundle;
        dd6 inputRef = this.inputHandler;
        // Takes nine inputs, among them the view model, the plugin factory, the window bridge, the
        // scheduler and the hide timer; it is used only as the first argument of the bidder.
        OverlayProviderFactory overlaySourceFactory = new OverlayProviderFactory(queueFactoryD, queueFactoryB, viewModelRef, pluginFactory, bundle, windowBridge, schedulerRef, windowListeners, hideTimerRef);
        DecoderProvider bidderDecoder = new DecoderProvider(presetOverlay, (byte)1);
        DecoderProvider secondaryDecoder = new DecoderProvider(presetOverlay, (byte)2);
        // The bus must exist before the bidder captures it. lg5.a then receives a factory that
        // contains the bidder wrapper, so the bus and that factory end up referring to each other,
        // and this is only possible in this order.
        this.eventBus = new lg5();
        dd6 backendAd = currentActivity.networkProvider;
        JobBox job = currentActivity.job;
        dd6 bidderExecutor = baseDependencies.executor;
        lg5 eventBusRef = this.eventBus;
        BidderFactory bidder = new BidderFactory(overlaySourceFactory, backendAd, bidderDecoder, primaryDecoder, decoderProvider, secondaryDecoder, job, fadeRef, eventBusRef, bidderExecutor);
        ProviderFactoryG bidderWrapper = new ProviderFactoryG(bidder, (byte)3);
        ParserBox parser = currentActivity.parser;
        BridgeBox parserBridge = currentActivity.bridge;
        dd6 parserCookies = baseDependencies.cookieJar;
        lg5.a(eventBusRef, new ProviderFactoryB(backendAd, parser, parserBridge, bidderWrapper, parserCookies, (byte)16));
        ProviderFactoryW stateEntry = new ProviderFactoryW(this.overlayStateFlow, (byte)11);
        BridgeBox cacheBridge = currentActivity.bridge;
        CacheProvider timeout = new CacheProvider(profileStatus, cacheBridge, (byte)0);
        dd6 callSignature = dd6.b(new ProviderFactoryG(timeout, (byte)7));
        ProviderFactoryW signatureHook = new ProviderFactoryW(callSignature, (byte)12);
        ProviderFactoryC factoryLong = new ProviderFactoryC(decoderProvider, executorSource, (byte)8);
        ProviderFactoryG executorHook = new ProviderFactoryG(factoryLong, (byte)5);
        dd6 sessionHook = dd6.b(new ProviderFactoryJ(sessionRef, buildingDao, (byte)3));
        List configEntries = new ArrayList<>(1);
        // One entry (the signature hook) and four sets: the activity config set, the wrapped state
        // flow, the executor hook and the session hook.
        List configSets = new ArrayList<>(4);
        configSets.add(currentActivity.configListenerSet);
        configSets.add(stateEntry);
        configEntries.add(signatureHook);
        configSets.add(executorHook);
        configSets.add(sessionHook);
        nd6 configSet = new nd6(configEntries, configSets);
        dd6 configContext = currentActivity.networkProvider;
        this.configProvider = dd6.b(new ProviderFactoryH(configContext, configSet, queueFactoryB, (byte)6));
        // settingsRef is built from the same context, the request settings and the queue wrapper;
        // settingsPair combines it with the context again, and both go to the service factory.
        dd6 settingsRef = dd6.b(new ProviderFactoryH(configContext, attribute, queueFactoryB, (byte)3));
        dd6 settingsPair = dd6.b(new ProviderFactoryV(configContext, settingsRef, (byte)2));
        DialogBox dialog = currentActivity.dialog;
        ConfigReader dialogReader = new ConfigReader(dialog, (byte)10);
        List dialogEntries = new ArrayList<>(1);
        List dialogSets = new ArrayList<>(1);
        dialogSets.add(currentActivity.dialogListenerSet);
        dialogEntries.add(dialogReader);
        nd6 dialogSet = new nd6(dialogEntries, dialogSets);
        dd6 dialogListeners = dd6.b(new ListProviderFactory(dialogSet, (byte)12));
        dd6 overlaySource = currentActivity.overlayProvider;
        dd6 dismissSource = currentActivity.dismissProvider;
        dd6 serviceExecutor = baseDependencies.executor;
        dd6 serviceFlags = baseDependencies.flags;
        dd6 serviceEvents = baseDependencies.events;
        dd6 serviceSettings = baseDependencies.settings;
        dd6 serviceCookies = baseDependencies.cookieJar;
        // Needs eighteen inputs, including touchController, rendererFactory, inputHandler,
        // configProvider, sessionManager and visibilityObserver, so it has to be the last
        // assignment. Its result is stored in overlayFactory.
        dd6 overlayFactory2 = dd6.b(new ServiceProviderFactory(touchRef, rendererRef, overlaySource, inputRef, dismissSource, serviceExecutor, this.configProvider, sessionRef, settingsPair, settingsRef, serviceFlags, dialogListeners, serviceEvents, serviceSettings, serviceCookies, visibilityRef, outsource, singletonSource));
        this.overlayFactory = overlayFactory2;
    }

    /**
     * Builds a new OverlayController on every call, first gathering request data, the view model,
     * a fresh plugin registry, session info, the scheduler, the banner group and the hide timer
     * into OverlayComponents. View-side values from the PgsDecoder are then added. Any value from
     * i() that is not the type cast here fails with ClassCastException at that line.
     */
    public final OverlayController createOverlayView() {
        RequestQueue cardProvider = this.viewState;
        FormAlpha form = (FormAlpha)cardProvider.form;
        gx.S(form);
        RequestConfig requestConfig = (RequestConfig)cardProvider.requestConfig;
        gx.S(requestConfig);
        OverlayViewModel viewModel = (OverlayViewModel)this.overlayViewModel.i();
        // The registry is rebuilt on each call, so each controller gets the registry produced for
        // it.
        ListenerRegistry registry = this.createPluginSet();
        AdComponentGraph activity = this.activityModule;
        SdkInfo sdkInfo = activity.adConfig.sdkInfo;
        String sessionId = (String)cardProvider.sessionId;
        LogSettings logSettings = (LogSettings)activity.loggerProvider.i();
        RequestMetadata metadata = cardProvider.getMetadata();
        String bridgeName = (String)activity.bridgeProvider.i();
        // Three values come from the RequestQueue (config, sessionId, metadata) and two from
        // activity providers (log settings and the bridge name string).
        SessionInfo sessionInfo = new SessionInfo(requestConfig, sessionId, logSettings, metadata, bridgeName);
        TaskScheduler taskScheduler = (TaskScheduler)this.scheduler.i();
        bu5 bannerBuilder = cu5.r(2);
        // The activity's banner listeners are added first; the single provider-backed listener
        // paired with the UI dispatcher follows.
        bannerBuilder.g(activity.adConfig.bannerListeners);
        BannerListener bannerListener = (BannerListener)activity.bannerProvider.i();
        Dispatcher uiExecutor = ExecutorHolder.uiExecutor;
        gx.S(uiExecutor);
        ListenerPair bannerPair = new ListenerPair(bannerListener, uiExecutor);
        bannerBuilder.f(bannerPair);
        cu5 bannerSet = bannerBuilder.h();
        ListenerGroup listenerGroup = new ListenerGroup(bannerSet);
        HideTimer hideTimer = (HideTimer)this.autoHideTimer.i();
        // OverlayComponents takes its nine values in this exact order; swapping two of the same
        // type would compile unnoticed.
        OverlayComponents components = new OverlayComponents(form, requestConfig, viewModel, registry, sdkInfo, sessionInfo, taskScheduler, listenerGroup, hideTimer);
        Context context = (Context)activity.networkProvider.i();
        PgsDecoder presetOverlay = this.viewBinder;
        LayoutBinding layoutBinding = (LayoutBinding)presetOverlay.layoutBinding;
        gx.S(layoutBinding);
        View view = (View)presetOverlay.view;
        gx.S(view);
        FormManager formManager = (FormManager)presetOverlay.formManager;
        InputState inputState = (InputState)presetOverlay.inputState;
        ServiceConfig serviceConfig = (ServiceConfig)activity.serviceModule.serviceConfig;
        gx.S(serviceConfig);
        FadeState fadeState = (FadeState)this.fadeAnimator.i();
        // The event bus is passed through dd6.a instead of directly, unlike the other controller
        // arguments.
        bd6 eventBusLazy = dd6.a(this.eventBus);
        // The executor comes from the base component's executor provider, not from ExecutorHolder.
        Executor executor = (Executor)this.appComponent.executor.i();
        OverlayController controller = new OverlayController(components, context, layoutBinding, view, formManager, inputState, serviceConfig, fadeState, eventBusLazy, executor);
        return controller;
    }

    /**
     * Adds single ListenerPair values with f and whole collections with g into one cu5, in a fixed
     * order: activity auction, report, router and dispatch providers, then the web view set, the
     * global and empty sets, cookie and profile pairs, then pairs built from this object's fields.
     * The result goes to the PgsDecoder's createRegistry.
     */
    public final ListenerRegistry createPluginSet() {
        bu5 pluginBuilder = cu5.r(14);
        AdComponentGraph activity = this.activityModule;
        ListenerPair auctionPair = (ListenerPair)activity.auctionProvider.i();
        pluginBuilder.f(auctionPair);
        Iterable reports = (Iterable)activity.reportProvider.i();
        pluginBuilder.g(reports);
        ListenerPair routerPair = (ListenerPair)activity.routerProvider.i();
        pluginBuilder.f(routerPair);
        ListenerPair dispatchPair = (ListenerPair)activity.dispatchProvider.i();
        pluginBuilder.f(dispatchPair);
        WebViewBridge webViewBridge = (WebViewBridge)activity.webViewProvider.i();
        Dispatcher uiExecutor = ExecutorHolder.uiExecutor;
        gx.S(uiExecutor);
        // The web view bridge is expanded into a set paired with the UI dispatcher, and the set is
        // added as a whole.
        Set set = ThreadSource.listenersFor(webViewBridge, uiExecutor);
        gx.S(set);
        pluginBuilder.g(set);
        Set globalListeners = activity.adConfig.globalListeners;
        pluginBuilder.g(globalListeners);
        Set emptyListeners = Collections.emptySet();
        gx.S(emptyListeners);
        pluginBuilder.g(emptyListeners);
        ListenerPair cookiePair = (ListenerPair)activity.cookieProvider.i();
        pluginBuilder.f(cookiePair);
        ListenerPair profilePair = (ListenerPair)activity.profileProvider.i();
        pluginBuilder.f(profilePair);
        OverlayState overlayState = (OverlayState)this.overlayStateFlow.i();
        Dispatcher backgroundExecutor = ExecutorHolder.backgroundExecutor;
        // The overlay state is paired with the background dispatcher and wrapped in an immutable
        // one-element set, so it is added with g rather than f.
        Set stateListeners = Collections.singleton(new ListenerPair(overlayState, backgroundExecutor));
        gx.S(stateListeners);
        pluginBuilder.g(stateListeners);
        AnchorState anchorState = (AnchorState)this.anchorController.i();
        // The anchor state uses the callback dispatcher. In this method the UI dispatcher goes
        // with the web view set and the presenter, and the background dispatcher with the state
        // and context pairs.
        ListenerPair anchorPair = new ListenerPair(anchorState, ExecutorHolder.callbackExecutor);
        pluginBuilder.f(anchorPair);
        Context context = (Context)activity.networkProvider.i();
        AppConfig appConfig = this.appComponent.appModule.appConfig;
        gx.S(appConfig);
        RequestConfig requestConfig = (RequestConfig)this.viewState.requestConfig;
        gx.S(requestConfig);
        AdRequestState requestState = activity.requestModule.requestState;
        gx.S(requestState);
        // A new ContextProviderFactory is built on each call from the current context, app config,
        // request config and request state.
        ListenerPair contextPair = new ListenerPair(new ContextProviderFactory(context, appConfig, requestConfig, requestState, (byte)0), backgroundExecutor);
        pluginBuilder.f(contextPair);
        ListenerPair singlePair = (ListenerPair)this.singleListenerProvider.i();
        pluginBuilder.f(singlePair);
        OverlayPresenter presenter = (OverlayPresenter)this.overlayPresenter.i();
        ListenerPair presenterPair = new ListenerPair(presenter, uiExecutor);
        pluginBuilder.f(presenterPair);
        cu5 plugins = pluginBuilder.h();
        ListenerRegistry registry = this.viewBinder.createRegistry(plugins);
        return registry;
    }
}
