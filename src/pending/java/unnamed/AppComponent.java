/*
 * Wires a large object graph in a single constructor. It reads providers and factories off a
 * BaseDependencies instance and the other constructor arguments, feeds them into factory objects,
 * and nests those into lists, maps and further factories until one top-level mainProvider holds
 * everything. Construction order is strict: each local or field must exist before a later factory
 * takes it as an argument. Several objects, notably factory, cacheProvider, lazyProvider,
 * clientProvider, scope and dispatchProvider, are shared by many consumers. After construction the
 * instance exposes its pieces through public final fields and three overridden methods: getRequest
 * and getResponse read straight from the settings holder and the shared store, while getResult
 * pulls on the whole graph through mainProvider.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class AppComponent implements ServiceProvider {
    /**
     * Set to this as the constructor's first step, so it already refers to the instance when this
     * is wrapped into selfBox later on.
     */
    public final AppComponent self;
    /**
     * The SharedStore passed in as store. getResponse reads its state field, and the same store
     * backs factory and every BridgeFactory, NetworkFactory and ClockBox built here.
     */
    public final SharedStore context;
    /**
     * The settings holder passed to the constructor. getRequest returns its requestCallback, and
     * the constructor wraps it in SupplierWrapper objects under many different byte tags.
     */
    public final ApplicationContextHolder config;
    /**
     * Kept as passed in; the constructor reads every provider and factory it needs directly from
     * the dependencies parameter rather than through this field.
     */
    public final BaseDependencies graph;
    /**
     * BridgeBox over the shared store, built before any other factory because rendererProvider,
     * both NetworkClient objects and many signal factories take it as an argument.
     */
    public final BridgeBox factory;
    /**
     * Built from the preferences provider with tag 9. The constructor reads it back through the
     * local handler and passes it to assembly, the signal router, bridgeProvider, loadPipeline and
     * networkBridge.
     */
    public final LazyProvider handlerProvider;
    /**
     * Wraps a HolderBox over factory and feeds networkClientProvider, fallbackProvider,
     * boundProvider, rendererStore and registryQuad, so it has to be assigned right after factory.
     */
    public final LazyProvider rendererProvider;
    /**
     * Assigned partway through the constructor because HolderBox objects with tags 10 and 11 wrap
     * it into the primary list and the listener list.
     */
    public final LazyProvider fallbackProvider;
    /**
     * Shared by the setCookie command, sessionLink, rtbSignal, lookupProvider, both
     * ComponentBoundFactory objects, the first-party factories and sessionKeyed; it must be
     * assigned before any of them is built.
     */
    public final LazyProvider sessionProvider;
    /**
     * Uses the same NetworkFactory class as sessionProvider, but is built from rendererProvider
     * with tag 0 instead of appContext with tag 1. contextLoaderProvider, recursiveRenderer,
     * loadPipeline and mainProvider all take it.
     */
    public final LazyProvider boundProvider;
    /**
     * Combines settings with the seven-entry listener list; loadPipeline takes it as an input.
     */
    public final LazyProvider combinedProvider;
    /**
     * One instance shared by loaderFactory and loadPipeline, which both receive it directly.
     */
    public final LazyProvider lookupProvider;
    /**
     * Built from appContext, scope and handler; firstPartyAssembly takes it, so it is assigned
     * just before that factory.
     */
    public final LazyProvider bridgeProvider;
    /**
     * Root of the graph and assigned after all ten of its inputs exist; getResult reads from it on
     * every call.
     */
    public final LazyProvider mainProvider;
    /**
     * Most fields from here down are built at the end of the constructor from a few shared inputs
     * under different byte tags: HolderBox over cacheProvider, ConfigReader over lazyProvider,
     * clientProvider or chainProvider, SupplierWrapper over settings, and ClockWrapper from a tag
     * alone.
     */
    public final HolderBox timeoutHolder;
    public final ClockWrapper clockHolder;
    public final ConfigReader flagHolder;
    public final HolderBox limitHolder;
    public final SupplierWrapper counterHolder;
    /**
     * The only ClockBox in this class; it wraps the store directly rather than going through
     * cacheProvider or settings.
     */
    public final ClockBox cacheHolder;
    public final SupplierWrapper sizeHolder;
    public final ConfigReader modeHolder;
    public final LazyProvider tagProvider;
    public final HolderBox rateHolder;
    public final SupplierWrapper limitCounter;
    public final ClockWrapper levelHolder;
    public final ConfigReader codeHolder;
    public final LazyProvider nameProvider;
    public final HolderBox delayHolder;
    public final SupplierWrapper indexHolder;
    public final ClockWrapper gateHolder;
    public final ClockWrapper switchHolder;
    public final SupplierWrapper offsetHolder;
    public final LazyProvider labelProvider;
    /**
     * Shares registryQuad with the registry list entry, using tag 17 where that entry's
     * WrappedFactory uses 18.
     */
    public final LazyProvider resultProvider;
    public final LazyProvider titleProvider;
    public final LazyProvider linkProvider;
    /**
     * Unlike the other HolderBox fields, it is built from two objects, the threadSource argument
     * and cacheProvider. It is the only place threadSource is used.
     */
    public final HolderBox pathHolder;
    public final SupplierWrapper sequenceHolder;
    /**
     * The one ClockWrapper built from settings instead of from a byte tag.
     */
    public final ClockWrapper stateHolder;
    public final LazyProvider pageProvider;
    /**
     * A second KeyedFactory over pipelineProvider, with tag 9 against the listener entry's tag 8,
     * so the two are separate objects over one provider.
     */
    public final LazyProvider tokenProvider;
    public final LazyProvider groupProvider;
    public final SupplierWrapper pinHolder;
    public final ClockWrapper keyHolder;
    public final SupplierWrapper scaleHolder;
    public final LazyProvider headerProvider;
    public final ClockWrapper rangeHolder;
    public final ClockWrapper balanceHolder;

    /**
     * Each of the four source arguments is consumed in exactly one place: threadSource by
     * pathHolder, clockSource by contextLoaderProvider, contextSource through clientBox, and
     * requestSource through requestBox.
     */
    public AppComponent(BaseDependencies dependencies, ThreadSource threadSource, ApplicationContextHolder settings, SharedStore store, ContextSource clockSource, ClientSource contextSource, ExtraSource requestSource) {
        this.self = this;
        this.graph = dependencies;
        this.context = store;
        this.config = settings;
        // Must precede rendererProvider, which wraps it, and both NetworkClient objects, which
        // take it directly.
        this.factory = new BridgeBox(store);
        // Read once and reused for handlerProvider, the second NetworkClient and topicsComposite.
        LazyProvider preferences = dependencies.preferencesProvider;
        this.handlerProvider = LazyProvider.of(new SourceFactory(preferences, (byte) 9));
        this.rendererProvider = LazyProvider.of(new HolderBox(this.factory, (byte) 12));
        AppContextFactory appContext = dependencies.appContextFactory;
        LazyProvider executor = dependencies.executorProvider;
        VersionInfoFactory versionInfo = dependencies.versionInfoFactory;
        ClockWrapper defaultClock = ClockDefaults.INSTANCE;
        LazyProvider eventBus = dependencies.eventBusProvider;
        // The first of two NetworkClient objects. It is reused by chainProvider, assembly,
        // handlerFactoryProvider, adapterSignal, firstParty and loadPipeline, so all of them share
        // one client provider.
        LazyProvider networkClientProvider = LazyProvider.of(new NetworkClient(appContext, executor, versionInfo, this.factory, this.rendererProvider, defaultClock, eventBus));
        LazyProvider backgroundExecutor = dependencies.backgroundExecutorProvider;
        // serviceProvider feeds only lazyProvider. lazyProvider is then shared by wrappedFactory,
        // adapterSignal and ConfigReader objects with tags 11, 12, 13, 14, 15 and 19.
        LazyProvider serviceProvider = LazyProvider.of(new TripleFactory(backgroundExecutor, versionInfo, this.factory, (byte) 1));
        LazyProvider lazyProvider = LazyProvider.of(new PairedFactory(backgroundExecutor, serviceProvider, (byte) 1));
        WrappedFactory wrappedFactory = new WrappedFactory(lazyProvider, (byte) 16);
        // The clock built from appContext goes into both signalProvider and the request pipeline.
        ClockSource clock = new ClockSource(appContext);
        LazyProvider defaultSignals = LazyProvider.of(DefaultSignals.INSTANCE);
        ClockFactory clockFactory = dependencies.clockFactory;
        ClockWrapper timeDefault = TimeDefaults.INSTANCE;
        // signalProvider is read by clientProvider, formatCombiner and firstPartyAssembly.
        LazyProvider signalProvider = LazyProvider.of(new CompositeFactory(appContext, clock, clockFactory, timeDefault, defaultSignals, (byte) 8));
        ContextBox clientBox = ContextBox.of(contextSource);
        // Pairs signalProvider with the boxed contextSource. Six ConfigReader objects read from
        // it, with tags 21 through 26, each used once.
        LazyProvider clientProvider = LazyProvider.of(new CombiningFactory(signalProvider, clientBox));
        LazyProvider configProvider = LazyProvider.of(new ConfigReader(clientProvider, (byte) 26));
        FlagsFactory flags = dependencies.flagsFactory;
        LazyProvider uiExecutor = dependencies.uiExecutorProvider;
        LazyProvider settingsProvider = dependencies.settingsProvider;
        // Local alias for handlerProvider, which is already assigned at this point, so every later
        // use sees the same object.
        LazyProvider handler = this.handlerProvider;
        // The second NetworkClient takes a different set of inputs: flags, uiExecutor, preferences
        // and settingsProvider in place of the executor, renderer and event bus. Only
        // adapterProvider consumes it.
        LazyProvider secondaryClientProvider = LazyProvider.of(new NetworkClient(appContext, this.factory, clockFactory, flags, uiExecutor, preferences, settingsProvider));
        LazyProvider adapterProvider = LazyProvider.of(new AdapterFactory(secondaryClientProvider, (byte) 6));
        LazyProvider scheduledExecutor = dependencies.scheduledExecutorProvider;
        LazyProvider scheduledConfig = LazyProvider.of(new ConfigReader(scheduledExecutor, (byte) 16));
        // storeProvider uses tag 1. The BridgeFactory objects over the same store with tags 0, 2
        // and 3 are built separately further down and are not this instance.
        LazyProvider storeProvider = LazyProvider.of(new BridgeFactory(store, (byte) 1));
        // chainProvider combines the first network client, the executor and storeProvider.
        // ConfigReader objects read it with tags 27, 28 and 29.
        LazyProvider chainProvider = LazyProvider.of(new ChainFactory(networkClientProvider, executor, storeProvider, (byte) 2));
        LazyProvider chainConfig = LazyProvider.of(new ConfigReader(chainProvider, (byte) 27));
        LazyProvider cacheStore = dependencies.cacheStoreProvider;
        ContextBox applicationBox = dependencies.applicationBox;
        // cacheProvider is wrapped by HolderBox objects with tags 0, 1, 2, 4, 5, 6, 7 and 8, and
        // by pathHolder. Each wrapper is its own object, but all of them draw on this one
        // provider.
        LazyProvider cacheProvider = LazyProvider.of(new CacheProvider(cacheStore, applicationBox, (byte) 5));
        HolderBox cacheHolderSet = new HolderBox(cacheProvider, (byte) 4);
        // settings is wrapped this way thirteen times with distinct tags across the constructor,
        // so no two SupplierWrapper objects here are the same instance.
        SupplierWrapper settingsSet = new SupplierWrapper(settings, (byte) 11);
        this.fallbackProvider = LazyProvider.of(new ChainFactory(settingsProvider, this.factory, this.rendererProvider, (byte) 3));
        HolderBox fallbackHolder = new HolderBox(this.fallbackProvider, (byte) 10);
        LazyProvider packageInfo = dependencies.packageInfoProvider;
        CacheProvider packageCache = new CacheProvider(appContext, packageInfo, (byte) 7);
        LazyProvider packageGuard = LazyProvider.of(new GuardedFactory(packageCache, (byte) 17));
        LazyProvider deviceInfo = dependencies.deviceInfoProvider;
        LazyProvider deviceCache = LazyProvider.of(new CacheProvider(appContext, deviceInfo, (byte) 6));
        LazyProvider deviceKeyed = LazyProvider.of(new KeyedFactory(deviceCache, (byte) 5));
        // The two builder sizes match the add and addAll calls that follow: 8 add calls and 2
        // addAll calls, the latter for cacheHolderSet and settingsSet. Every builder in this
        // constructor is sized this way, so both numbers move when an entry is added or removed.
        ListBuilder primaryBuilder = ProviderSet.builder(8, 2);
        primaryBuilder.add(wrappedFactory);
        primaryBuilder.add(configProvider);
        primaryBuilder.add(adapterProvider);
        primaryBuilder.add(scheduledConfig);
        primaryBuilder.add(chainConfig);
        primaryBuilder.addAll(cacheHolderSet);
        primaryBuilder.addAll(settingsSet);
        primaryBuilder.add(fallbackHolder);
        primaryBuilder.add(packageGuard);
        primaryBuilder.add(deviceKeyed);
        ProviderSet primarySet = primaryBuilder.build();
        // primaryListFactory is shared by assembly and networkCombiner, so both see the same list.
        ListProviderFactory primaryListFactory = new ListProviderFactory(primarySet, (byte) 11);
        LazyProvider scope = dependencies.scopeProvider;
        LazyProvider sessionStore = dependencies.sessionStoreProvider;
        // Ten-argument assembly that becomes the first input of mainProvider; it receives the
        // network client, scope, session store and primary list built above.
        AssemblyFactory assembly = new AssemblyFactory(applicationBox, appContext, clockFactory, this.factory, defaultClock, handler, networkClientProvider, scope, sessionStore, primaryListFactory);
        LazyProvider signalsDefaults = LazyProvider.of(SignalsDefaults.INSTANCE);
        LazyProvider rendererDefaults = LazyProvider.of(RendererDefaults.INSTANCE);
        int sizeHint = ProviderMap.sizeHint;
        // Sized for exactly the two entries put next. LinkedHashMap keeps insertion order, SIGNALS
        // before RENDERER, and a repeated key would replace the earlier value in place.
        LinkedHashMap formatMap = ProviderMaps.newLinkedHashMap(2);
        formatMap.put(ProviderKind.SIGNALS, signalsDefaults);
        formatMap.put(ProviderKind.RENDERER, rendererDefaults);
        ProviderMap formatProviders = new ProviderMap(formatMap);
        CombiningFactory formatCombiner = new CombiningFactory(signalProvider, formatProviders, (byte) 19);
        LazyProvider formatGuard = LazyProvider.of(new GuardedFactory(formatCombiner, (byte) 16));
        // Sized (2, 0) for the two resolver singletons added with add.
        ListBuilder resolverBuilder = ProviderSet.builder(2, 0);
        resolverBuilder.add(PrimaryResolver.INSTANCE);
        resolverBuilder.add(SecondaryResolver.INSTANCE);
        ProviderSet resolverSet = resolverBuilder.build();
        LazyProvider handlerFactoryProvider = LazyProvider.of(new HandlerFactory(networkClientProvider, resolverSet, backgroundExecutor, (byte) 11));
        LazyProvider handlerKeyed = LazyProvider.of(new KeyedFactory(handlerFactoryProvider, (byte) 1));
        HolderBox cacheHolderSet2 = new HolderBox(cacheProvider, (byte) 8);
        LazyProvider emptyProvider = LazyProvider.of(EmptyProvider.INSTANCE);
        HolderBox contextHolder = new HolderBox(appContext, (byte) 16);
        LazyProvider userAgent = dependencies.userAgentProvider;
        // Three CombiningFactory objects are layered: contextHolder with userAgent, that with
        // flags, and emptyProvider with the result. userAgentCombiner is also reused later inside
        // pipelineComposite.
        CombiningFactory userAgentCombiner = new CombiningFactory(contextHolder, userAgent, (byte) 24);
        CombiningFactory flagsCombiner = new CombiningFactory(userAgentCombiner, flags, (byte) 26);
        CombiningFactory emptyCombiner = new CombiningFactory(emptyProvider, flagsCombiner, (byte) 27);
        LazyProvider emptyGuard = LazyProvider.of(new GuardedFactory(emptyCombiner, (byte) 18));
        // Sized (2, 2): handlerKeyed and emptyGuard go through add, and formatGuard and
        // cacheHolderSet2 go through addAll.
        ListBuilder secondaryBuilder = ProviderSet.builder(2, 2);
        secondaryBuilder.addAll(formatGuard);
        secondaryBuilder.add(handlerKeyed);
        secondaryBuilder.addAll(cacheHolderSet2);
        secondaryBuilder.add(emptyGuard);
        ProviderSet secondarySet = secondaryBuilder.build();
        ListProviderFactory secondaryListFactory = new ListProviderFactory(secondarySet, (byte) 25);
        // dispatchProvider pairs scope with the secondary list. It is shared by sessionLink,
        // pipeline, both RouterFactory objects, loadPipeline and mainProvider.
        LazyProvider dispatchProvider = LazyProvider.of(new DispatchFactory(scope, secondaryListFactory));
        MeasurementFactory measurement = dependencies.measurementFactory;
        ConfigReader measurementReader = new ConfigReader(measurement, (byte) 7);
        ConfigReader inspectorReader = new ConfigReader(settingsProvider, (byte) 4);
        // The first of two command maps, keyed by string. Its two keys do not appear among the
        // nine keys of the second map, and both maps are merged in commandCombiner.
        LinkedHashMap commandMap = ProviderMaps.newLinkedHashMap(2);
        commandMap.put("setAppMeasurementNPA", measurementReader);
        commandMap.put("setInspectorServerData", inspectorReader);
        ProviderMap commandProviders = new ProviderMap(commandMap);
        this.sessionProvider = LazyProvider.of(new NetworkFactory(store, appContext, (byte) 1));
        WrappedFactory cookieFactory = new WrappedFactory(this.sessionProvider, (byte) 6);
        LazyProvider browserSettings = dependencies.browserSettingsProvider;
        ConfigReader browserReader = new ConfigReader(browserSettings, (byte) 6);
        // Only urlOptOut among the command values is wrapped in LazyProvider.of; its neighbour
        // verticalOptOut reads the same flags with tag 2 and is stored unwrapped.
        LazyProvider urlOptOut = LazyProvider.of(new ConfigReader(flags, (byte) 1));
        ConfigReader verticalOptOut = new ConfigReader(flags, (byte) 2);
        ConfigReader consentReader = new ConfigReader(appContext, (byte) 5);
        ConfigReader gestureReader = new ConfigReader(settingsProvider, (byte) 3);
        ConfigReader testModeReader = new ConfigReader(settingsProvider, (byte) 8);
        MapBox privacyConsent = OptionalFactory.of(ConfigDefaults.CONSENT);
        // topicsHolder is shared by topicsGuard in the command map and by flagsSignal in the
        // signal set.
        HolderBox topicsHolder = new HolderBox(appContext, (byte) 18);
        GuardedFactory topicsGuard = new GuardedFactory(topicsHolder, (byte) 1);
        // Sized for nine entries, matching the nine put calls below.
        MapBuilder commandBuilder = new MapBuilder(9);
        commandBuilder.put("setCookie", cookieFactory);
        commandBuilder.put("setRenderInBrowser", browserReader);
        commandBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        commandBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        commandBuilder.put("setAppMeasurementConsentConfig", consentReader);
        commandBuilder.put("setInspectorGesture", gestureReader);
        commandBuilder.put("setTestMode", testModeReader);
        commandBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        commandBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsGuard);
        ProviderMap extraCommands = commandBuilder.build();
        // Merges the two-entry and nine-entry command maps into the single command input for
        // mainProvider.
        CombiningFactory commandCombiner = new CombiningFactory(commandProviders, extraCommands, (byte) 2);
        LazyProvider cookieManager = dependencies.cookieManagerProvider;
        LazyProvider networkState = dependencies.networkStateProvider;
        // cookieTriple feeds contextLoaderProvider together with clockSource, backgroundExecutor,
        // boundProvider and sessionStore.
        TripleFactory cookieTriple = new TripleFactory(cookieManager, networkState, deviceInfo, (byte) 2);
        this.boundProvider = LazyProvider.of(new NetworkFactory(store, this.rendererProvider, (byte) 0));
        // contextLoaderProvider is shared by lookupProvider, recursiveRenderer, loaderFactory and
        // loadPipeline.
        LazyProvider contextLoaderProvider = LazyProvider.of(new CompositeFactory(clockSource, backgroundExecutor, cookieTriple, this.boundProvider, sessionStore, (byte) 14));
        // versionCache is read by versionKeyed in the listener list and by adapterSignal in the
        // signal set.
        LazyProvider versionCache = LazyProvider.of(new CacheProvider(appContext, versionInfo, (byte) 15));
        KeyedFactory versionKeyed = new KeyedFactory(versionCache, (byte) 11);
        LazyProvider clientConfig = LazyProvider.of(new ConfigReader(clientProvider, (byte) 22));
        LazyProvider chainConfig2 = LazyProvider.of(new ConfigReader(chainProvider, (byte) 28));
        HolderBox cacheHolderSet3 = new HolderBox(cacheProvider, (byte) 1);
        SupplierWrapper settingsSet2 = new SupplierWrapper(settings, (byte) 2);
        HolderBox fallbackHolder2 = new HolderBox(this.fallbackProvider, (byte) 11);
        // Links dispatchProvider with sessionProvider; the result goes only into pipeline.
        LazyProvider sessionLink = LazyProvider.of(new LinkFactory(dispatchProvider, this.sessionProvider, (byte) 8));
        // From here to flagsSignal the locals build the entries of signalSet, mostly by pairing a
        // source with scope through DispatchFactory, TripleFactory or QuadFactory. Nine of the
        // device-state entries share signalExecutor.
        LazyProvider location = dependencies.locationProvider;
        LazyProvider advertisingId = dependencies.advertisingIdProvider;
        QuadFactory locationQuad = new QuadFactory(location, this.factory, appContext, advertisingId, (byte) 2);
        CombiningFactory locationSignal = new CombiningFactory(locationQuad, scope, (byte) 29);
        SourceFactory contextSourceFactory = new SourceFactory(appContext, (byte) 2);
        DispatchFactory contextSignal = new DispatchFactory(contextSourceFactory, scope, (byte) 9);
        LazyProvider webView = dependencies.webViewProvider;
        LazyProvider audio = dependencies.audioProvider;
        TripleFactory audioTriple = new TripleFactory(webView, uiExecutor, audio, (byte) 4);
        DispatchFactory audioSignal = new DispatchFactory(audioTriple, scope, (byte) 0);
        HolderBox contextHolder27 = new HolderBox(appContext, (byte) 27);
        DispatchFactory contextSignal2 = new DispatchFactory(contextHolder27, scope, (byte) 4);
        BatteryFactory battery = dependencies.batteryFactory;
        LazyProvider batteryState = dependencies.batteryStateProvider;
        LazyProvider signalExecutor = dependencies.signalExecutorProvider;
        TripleFactory batterySignal = new TripleFactory(battery, batteryState, signalExecutor, (byte) 9);
        DisplayFactory display = dependencies.displayFactory;
        LazyProvider displayState = dependencies.displayStateProvider;
        QuadFactory displaySignal = new QuadFactory(display, displayState, signalExecutor, scope, (byte) 5);
        MemoryFactory memory = dependencies.memoryFactory;
        LazyProvider memoryState = dependencies.memoryStateProvider;
        QuadFactory memorySignal = new QuadFactory(memory, memoryState, signalExecutor, scope, (byte) 7);
        CacheProvider locationCache = new CacheProvider(location, scope, (byte) 11);
        StorageFactory storage = dependencies.storageFactory;
        LazyProvider storageState = dependencies.storageStateProvider;
        QuadFactory storageSignal = new QuadFactory(storage, storageState, signalExecutor, scope, (byte) 8);
        LazyProvider telephony = dependencies.telephonyProvider;
        CacheProvider telephonySignal = new CacheProvider(telephony, scope, (byte) 10);
        LazyProvider connectivity = dependencies.connectivityProvider;
        TripleFactory connectivitySignal = new TripleFactory(connectivity, signalExecutor, scope, (byte) 8);
        CacheProvider packageCache2 = new CacheProvider(packageInfo, appContext, (byte) 13);
        DispatchFactory packageSignal = new DispatchFactory(packageCache2, scope, (byte) 11);
        HolderBox scopeHolder26 = new HolderBox(scope, (byte) 26);
        SourceFactory browserSource = new SourceFactory(browserSettings, (byte) 1);
        DispatchFactory browserSignal = new DispatchFactory(browserSource, scope, (byte) 8);
        OrientationFactory orientation = dependencies.orientationFactory;
        LazyProvider orientationState = dependencies.orientationStateProvider;
        QuadFactory orientationSignal = new QuadFactory(orientation, orientationState, signalExecutor, scope, (byte) 3);
        SourceFactory contextSourceFactory4 = new SourceFactory(appContext, (byte) 4);
        DispatchFactory contextSignal4 = new DispatchFactory(contextSourceFactory4, scope, (byte) 12);
        ContextBox requestBox = ContextBox.of(requestSource);
        HolderBox requestHolder = new HolderBox(requestBox, (byte) 24);
        DispatchFactory requestSignal = new DispatchFactory(requestHolder, scope, (byte) 2);
        LazyProvider sdkVersion = dependencies.sdkVersionProvider;
        TripleFactory sdkTriple = new TripleFactory(sdkVersion, this.factory, defaultClock, (byte) 6);
        DispatchFactory sdkSignal = new DispatchFactory(sdkTriple, scope, (byte) 3);
        HolderBox scopeHolder25 = new HolderBox(scope, (byte) 25);
        SourceFactory settingsSource = new SourceFactory(settingsProvider, (byte) 0);
        DispatchFactory settingsSignal = new DispatchFactory(settingsSource, scope, (byte) 7);
        HolderBox bridgeHolder = new HolderBox(this.factory, (byte) 29);
        DispatchFactory bridgeSignal = new DispatchFactory(bridgeHolder, scope, (byte) 6);
        LazyProvider appSetId = dependencies.appSetIdProvider;
        TripleFactory appSetTriple = new TripleFactory(this.factory, appSetId, storeProvider, (byte) 3);
        CombiningFactory appSetSignal = new CombiningFactory(appSetTriple, scope, (byte) 28);
        LocaleFactory locale = dependencies.localeFactory;
        LazyProvider localeState = dependencies.localeStateProvider;
        TripleFactory localeSignal = new TripleFactory(locale, localeState, signalExecutor, (byte) 7);
        TripleFactory clockTriple = new TripleFactory(appContext, this.factory, clockFactory, (byte) 11);
        DispatchFactory clockSignal = new DispatchFactory(clockTriple, scope, (byte) 10);
        ScreenFactory screen = dependencies.screenFactory;
        LazyProvider screenState = dependencies.screenStateProvider;
        QuadFactory screenSignal = new QuadFactory(screen, screenState, signalExecutor, scope, (byte) 4);
        HolderBox contextHolder28 = new HolderBox(appContext, (byte) 28);
        // Unlike its neighbours, this DispatchFactory takes appContext as its second argument
        // instead of scope; it enters the set through addAll.
        DispatchFactory contextSignal5 = new DispatchFactory(contextHolder28, appContext, (byte) 5);
        TimezoneFactory timezone = dependencies.timezoneFactory;
        LazyProvider timezoneState = dependencies.timezoneStateProvider;
        QuadFactory timezoneSignal = new QuadFactory(timezone, timezoneState, signalExecutor, scope, (byte) 6);
        HolderBox contextHolder22 = new HolderBox(appContext, (byte) 22);
        DispatchFactory contextSignal6 = new DispatchFactory(contextHolder22, scope, (byte) 1);
        ConfigReader lazyConfig = new ConfigReader(lazyProvider, (byte) 19);
        LazyProvider requestQueue = dependencies.requestQueueProvider;
        LazyProvider adapterRegistry = dependencies.adapterRegistryProvider;
        LazyProvider mediationConfig = dependencies.mediationConfigProvider;
        // Nine-argument factory combining lazyConfig, requestQueue, lazyProvider, versionCache,
        // factory, the network client, adapterRegistry and mediationConfig into one signal entry.
        RendererFactory adapterSignal = new RendererFactory(appContext, lazyConfig, requestQueue, lazyProvider, versionCache, this.factory, networkClientProvider, adapterRegistry, mediationConfig);
        CacheProvider executorBridge = new CacheProvider(backgroundExecutor, this.factory, (byte) 8);
        // A one-element set sized (1, 0) holding only defaultClock, then wrapped by a HolderBox
        // with tag 21.
        ListBuilder clockBuilder = ProviderSet.builder(1, 0);
        clockBuilder.add(defaultClock);
        ProviderSet clockSet = clockBuilder.build();
        HolderBox clockSetHolder = new HolderBox(clockSet, (byte) 21);
        BridgeFactory storeFactory = new BridgeFactory(store, (byte) 0);
        GuardedFactory storeGuard = new GuardedFactory(storeFactory, (byte) 19);
        SourceFactory clientSource = new SourceFactory(clientBox, (byte) 3);
        CacheProvider versionBridge = new CacheProvider(this.factory, versionInfo, (byte) 9);
        LazyProvider logger = dependencies.loggerProvider;
        LazyProvider loggerQuad = LazyProvider.of(new QuadFactory(logger, appContext, this.factory, mediationConfig, (byte) 1));
        PairedFactory loggerSignal = new PairedFactory(loggerQuad, scope, (byte) 12);
        // webViewHolder is shared by rtbSignal and webViewPair, so both see the same provider.
        LazyProvider webViewHolder = LazyProvider.of(new HolderBox(webView, (byte) 19));
        LazyProvider rtbAdapter = dependencies.rtbAdapterProvider;
        LazyProvider rtbConfig = dependencies.rtbConfigProvider;
        RendererFactory rtbSignal = new RendererFactory(scope, defaultClock, rtbAdapter, this.sessionProvider, this.factory, webViewHolder, webView, rtbConfig, storeProvider);
        CacheProvider rendererStore = new CacheProvider(this.rendererProvider, storeProvider, (byte) 12);
        TripleFactory advertisingSignal = new TripleFactory(appContext, advertisingId, scope, (byte) 5);
        NetworkBridgeFactory flagsSignal = new NetworkBridgeFactory(flags, appContext, scope, topicsHolder, this.factory, clockFactory);
        // Sized (38, 2): scopeHolder25 and contextSignal5 go through addAll and the other 38
        // entries through add, 40 in total.
        ListBuilder signalBuilder = ProviderSet.builder(38, 2);
        signalBuilder.add(locationSignal);
        signalBuilder.add(contextSignal);
        signalBuilder.add(audioSignal);
        signalBuilder.add(contextSignal2);
        signalBuilder.add(batterySignal);
        signalBuilder.add(displaySignal);
        signalBuilder.add(memorySignal);
        signalBuilder.add(locationCache);
        signalBuilder.add(storageSignal);
        signalBuilder.add(telephonySignal);
        signalBuilder.add(connectivitySignal);
        signalBuilder.add(packageSignal);
        signalBuilder.add(scopeHolder26);
        signalBuilder.add(browserSignal);
        signalBuilder.add(orientationSignal);
        signalBuilder.add(contextSignal4);
        signalBuilder.add(requestSignal);
        signalBuilder.add(sdkSignal);
        signalBuilder.addAll(scopeHolder25);
        signalBuilder.add(settingsSignal);
        signalBuilder.add(bridgeSignal);
        signalBuilder.add(appSetSignal);
        signalBuilder.add(localeSignal);
        signalBuilder.add(clockSignal);
        signalBuilder.add(screenSignal);
        signalBuilder.addAll(contextSignal5);
        signalBuilder.add(timezoneSignal);
        signalBuilder.add(contextSignal6);
        signalBuilder.add(adapterSignal);
        signalBuilder.add(executorBridge);
        signalBuilder.add(clockSetHolder);
        signalBuilder.add(storeGuard);
        signalBuilder.add(clientSource);
        signalBuilder.add(versionBridge);
        signalBuilder.add(loggerSignal);
        // The only signal entry taken straight from dependencies without a local wrapper.
        signalBuilder.add(dependencies.extraSignalProvider);
        signalBuilder.add(rtbSignal);
        signalBuilder.add(rendererStore);
        signalBuilder.add(advertisingSignal);
        signalBuilder.add(flagsSignal);
        ProviderSet signalSet = signalBuilder.build();
        // Routes the full signal set together with appContext, handler and deviceInfo; the router
        // is one of pipeline's inputs.
        RouterFactory signalRouter = new RouterFactory(appContext, signalSet, handler, deviceInfo, (byte) 13);
        // registryQuad is shared by registryWrapped with tag 18 and by resultProvider with tag 17.
        LazyProvider registryQuad = LazyProvider.of(new QuadFactory(backgroundExecutor, adapterRegistry, this.factory, this.rendererProvider, (byte) 0));
        LazyProvider registryWrapped = LazyProvider.of(new WrappedFactory(registryQuad, (byte) 18));
        // Sized (0, 1) for the single addAll of registryWrapped.
        ListBuilder registryBuilder = ProviderSet.builder(0, 1);
        registryBuilder.addAll(registryWrapped);
        ProviderSet registrySet = registryBuilder.build();
        LazyProvider registryList = LazyProvider.of(new ListProviderFactory(registrySet, (byte) 16));
        LazyProvider adapterLoader = dependencies.adapterLoaderProvider;
        LazyProvider adapterCache = dependencies.adapterCacheProvider;
        // One pipeline instance serves twice, inside pipelineComposite and as a direct input of
        // mainProvider, so both paths share its state.
        RequestPipelineFactory pipeline = new RequestPipelineFactory(dispatchProvider, clockFactory, adapterLoader, clock, adapterCache, sessionLink, flags, defaultSignals, signalRouter, this.factory, registryList, storeProvider);
        CompositeFactory pipelineComposite = new CompositeFactory(appContext, pipeline, emptyProvider, userAgentCombiner, flags);
        // pipelineProvider is keyed twice: with tag 8 into the listener list and with tag 9 into
        // tokenProvider.
        LazyProvider pipelineProvider = LazyProvider.of(new CombiningFactory(pipelineComposite, flags, (byte) 25));
        LazyProvider pipelineKeyed = LazyProvider.of(new KeyedFactory(pipelineProvider, (byte) 8));
        // Sized (5, 2): five add calls, plus addAll for cacheHolderSet3 and settingsSet2.
        ListBuilder listenerBuilder = ProviderSet.builder(5, 2);
        listenerBuilder.add(versionKeyed);
        listenerBuilder.add(clientConfig);
        listenerBuilder.add(chainConfig2);
        listenerBuilder.addAll(cacheHolderSet3);
        listenerBuilder.addAll(settingsSet2);
        listenerBuilder.add(fallbackHolder2);
        listenerBuilder.add(pipelineKeyed);
        ProviderSet listenerSet = listenerBuilder.build();
        this.combinedProvider = LazyProvider.of(new CombiningFactory(settings, listenerSet, (byte) 9));
        BridgeFactory storeFactory2 = new BridgeFactory(store, (byte) 2);
        LazyProvider lookupDefaults = LazyProvider.of(ConfigDefaults.LOOKUP);
        this.lookupProvider = LazyProvider.of(new RendererFactory(contextLoaderProvider, clockFactory, lazyConfig, requestQueue, this.sessionProvider, storeFactory2, lookupDefaults, backgroundExecutor, logger));
        // this is wrapped before bridgeProvider, mainProvider and all fields from timeoutHolder
        // down are assigned. Anything that reads those fields through selfBox before the
        // constructor returns sees null.
        ContextBox selfBox = ContextBox.wrap(this);
        ComponentBoundFactory rtbBound = new ComponentBoundFactory(this.sessionProvider, selfBox, (byte) 2);
        PairedFactory webViewPair = new PairedFactory(webViewHolder, webView, (byte) 11);
        LazyProvider rtbRenderer = dependencies.rtbRendererProvider;
        // rtbRouter and thirdPartyRouter both route over dispatchProvider and rtbRenderer. They
        // differ in their last two inputs and in their tags, 1 and 11.
        RouterFactory rtbRouter = new RouterFactory(dispatchProvider, rtbRenderer, rtbBound, webViewPair, (byte) 1);
        this.bridgeProvider = LazyProvider.of(new TripleFactory(appContext, scope, handler, (byte) 0));
        WebViewFactory webViewFactory = dependencies.webViewFactory;
        ConfigReader webViewReader = new ConfigReader(webViewFactory, (byte) 18);
        ViewFactory viewFactory = dependencies.viewFactory;
        LazyProvider webClient = dependencies.webClientProvider;
        LazyProvider webChrome = dependencies.webChromeProvider;
        LazyProvider firstPartyAssembly = LazyProvider.of(new AssemblyFactory(this.sessionProvider, logger, this.bridgeProvider, clockFactory, viewFactory, signalProvider, webViewReader, webClient, webChrome, deviceInfo));
        LazyProvider firstPartyConfig = dependencies.firstPartyConfigProvider;
        FirstPartyRendererFactory firstParty = new FirstPartyRendererFactory(selfBox, this.sessionProvider, firstPartyConfig, firstPartyAssembly, this.factory, clockFactory, webClient, networkClientProvider, deviceInfo);
        BridgeFactory storeFactory3 = new BridgeFactory(store, (byte) 3);
        SupplierWrapper settingsSet14 = new SupplierWrapper(settings, (byte) 14);
        CompositeFactory recursiveRenderer = new CompositeFactory(applicationBox, storeFactory3, settingsSet14, contextLoaderProvider, this.boundProvider, (byte) 13);
        ComponentBoundFactory thirdPartyBound = new ComponentBoundFactory(this.sessionProvider, selfBox, (byte) 1);
        LazyProvider thirdPartyRenderer = dependencies.thirdPartyRendererProvider;
        RouterFactory thirdPartyRouter = new RouterFactory(dispatchProvider, rtbRenderer, thirdPartyRenderer, thirdPartyBound, (byte) 11);
        // Sized for the four renderer entries. Insertion order is kept in the order the puts run,
        // and the four string keys are distinct.
        LinkedHashMap rendererMap = ProviderMaps.newLinkedHashMap(4);
        rendererMap.put("RtbRendererAppOpenInterstitial", rtbRouter);
        rendererMap.put("FirstPartyRendererAppOpenInterstitial", firstParty);
        rendererMap.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMap.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRouter);
        ProviderMap rendererProviders = new ProviderMap(rendererMap);
        // rendererGuard is shared by loaderFactory and loadPipeline.
        LazyProvider rendererGuard = LazyProvider.of(new GuardedFactory(rendererProviders, (byte) 8));
        LoaderFactory loaderFactory = new LoaderFactory(scope, rendererGuard, contextLoaderProvider, this.lookupProvider, (byte) 1);
        // Twelve-argument load pipeline. It draws on combinedProvider, lookupProvider,
        // rendererGuard, boundProvider and loaderFactory, so all of them must already exist.
        RequestPipelineFactory loadPipeline = new RequestPipelineFactory(appContext, dispatchProvider, contextLoaderProvider, this.combinedProvider, this.lookupProvider, sessionStore, rendererGuard, scope, this.boundProvider, handler, loaderFactory, networkClientProvider);
        ConfigReader lazyConfig15 = new ConfigReader(lazyProvider, (byte) 15);
        LazyProvider clientConfig24 = LazyProvider.of(new ConfigReader(clientProvider, (byte) 24));
        // Sized (2, 0) for two ConfigReader entries, one over lazyProvider with tag 15 and one
        // over clientProvider with tag 24.
        ListBuilder configBuilder = ProviderSet.builder(2, 0);
        configBuilder.add(lazyConfig15);
        configBuilder.add(clientConfig24);
        ProviderSet configSet = configBuilder.build();
        LazyProvider configList = LazyProvider.of(new ListProviderFactory(configSet, (byte) 15));
        HolderBox contextHolder14 = new HolderBox(appContext, (byte) 14);
        TopicsFactory topics = dependencies.topicsFactory;
        HolderBox topicsHolder15 = new HolderBox(topics, (byte) 15);
        MeasurementManagerFactory measurementManager = dependencies.measurementManagerFactory;
        LazyProvider topicsClient = dependencies.topicsClientProvider;
        // topicsComposite is shared by topicsCombiner with contextHolder14 and by sessionTopics
        // with sessionKeyed.
        CompositeFactory topicsComposite = new CompositeFactory(appContext, measurementManager, topicsHolder15, topicsClient, preferences, (byte) 9);
        CombiningFactory topicsCombiner = new CombiningFactory(contextHolder14, topicsComposite, (byte) 23);
        KeyedFactory sessionKeyed = new KeyedFactory(this.sessionProvider, (byte) 7);
        CombiningFactory sessionTopics = new CombiningFactory(sessionKeyed, topicsComposite, (byte) 21);
        NetworkBridgeFactory networkBridge = new NetworkBridgeFactory(appContext, this.factory, sessionTopics, scope, emptyProvider, handler);
        // A one-entry map under the key Network. It is wrapped in ProviderMapFactory rather than
        // ProviderMap and combined with the same primaryListFactory that assembly holds.
        LinkedHashMap networkMap = ProviderMaps.newLinkedHashMap(1);
        networkMap.put("Network", networkBridge);
        ProviderMapFactory networkProviders = new ProviderMapFactory(networkMap);
        CombiningFactory networkCombiner = new CombiningFactory(networkProviders, primaryListFactory, (byte) 22);
        // The root factory takes assembly, factory, dispatchProvider, the merged commands,
        // loadPipeline, configList, topicsCombiner, pipeline, networkCombiner and boundProvider.
        // It is assigned only after every one of them exists.
        this.mainProvider = LazyProvider.of(new AssemblyFactory(assembly, this.factory, dispatchProvider, commandCombiner, loadPipeline, configList, topicsCombiner, pipeline, networkCombiner, this.boundProvider));
        this.timeoutHolder = new HolderBox(cacheProvider, (byte) 2);
        this.clockHolder = new ClockWrapper((byte) 17);
        this.flagHolder = new ConfigReader(lazyProvider, (byte) 12);
        this.limitHolder = new HolderBox(cacheProvider, (byte) 0);
        this.counterHolder = new SupplierWrapper(settings, (byte) 5);
        this.cacheHolder = new ClockBox(store);
        this.sizeHolder = new SupplierWrapper(settings, (byte) 10);
        this.modeHolder = new ConfigReader(lazyProvider, (byte) 13);
        this.tagProvider = LazyProvider.of(new ConfigReader(clientProvider, (byte) 23));
        this.rateHolder = new HolderBox(cacheProvider, (byte) 7);
        this.limitCounter = new SupplierWrapper(settings, (byte) 4);
        this.levelHolder = new ClockWrapper((byte) 19);
        this.codeHolder = new ConfigReader(lazyProvider, (byte) 11);
        this.nameProvider = LazyProvider.of(new ConfigReader(clientProvider, (byte) 21));
        this.delayHolder = new HolderBox(cacheProvider, (byte) 6);
        this.indexHolder = new SupplierWrapper(settings, (byte) 1);
        this.gateHolder = new ClockWrapper((byte) 21);
        this.switchHolder = new ClockWrapper((byte) 23);
        this.offsetHolder = new SupplierWrapper(settings, (byte) 13);
        this.labelProvider = LazyProvider.of(new ConfigReader(lazyProvider, (byte) 14));
        this.resultProvider = LazyProvider.of(new WrappedFactory(registryQuad, (byte) 17));
        this.titleProvider = LazyProvider.of(new ConfigReader(clientProvider, (byte) 25));
        this.linkProvider = LazyProvider.of(new ConfigReader(chainProvider, (byte) 29));
        // The two-object HolderBox constructor, taking threadSource and cacheProvider instead of a
        // byte tag.
        this.pathHolder = new HolderBox(threadSource, cacheProvider);
        this.sequenceHolder = new SupplierWrapper(settings, (byte) 6);
        this.stateHolder = new ClockWrapper(settings);
        // Keys deviceCache with tag 4; the primary list's deviceKeyed keys the same cache with tag
        // 5.
        this.pageProvider = LazyProvider.of(new KeyedFactory(deviceCache, (byte) 4));
        this.tokenProvider = LazyProvider.of(new KeyedFactory(pipelineProvider, (byte) 9));
        HolderBox cacheHolderSet5 = new HolderBox(cacheProvider, (byte) 5);
        SupplierWrapper settingsSet12 = new SupplierWrapper(settings, (byte) 12);
        // Sized (0, 2) for the two addAll calls: cacheHolderSet5 and settingsSet12.
        ListBuilder groupBuilder = ProviderSet.builder(0, 2);
        groupBuilder.addAll(cacheHolderSet5);
        groupBuilder.addAll(settingsSet12);
        ProviderSet groupSet = groupBuilder.build();
        this.groupProvider = LazyProvider.of(new ListProviderFactory(groupSet, (byte) 14));
        this.pinHolder = new SupplierWrapper(settings, (byte) 0);
        this.keyHolder = new ClockWrapper((byte) 24);
        this.scaleHolder = new SupplierWrapper(settings, (byte) 3);
        SupplierWrapper settingsSet8 = new SupplierWrapper(settings, (byte) 8);
        // Sized (0, 1) for the single addAll of settingsSet8.
        ListBuilder headerBuilder = ProviderSet.builder(0, 1);
        headerBuilder.addAll(settingsSet8);
        ProviderSet headerSet = headerBuilder.build();
        this.headerProvider = LazyProvider.of(new ListProviderFactory(headerSet, (byte) 7));
        this.rangeHolder = new ClockWrapper((byte) 22);
        this.balanceHolder = new ClockWrapper((byte) 20);
    }

    /**
     * Returns the settings holder's requestCallback exactly as stored, with no null check.
     */
    @Override
    public final RequestCallback getRequest() {
        return config.requestCallback;
    }

    /**
     * Reads the store's state at call time and passes it through Checks.ensureNotNull before
     * returning the same reference. A later change to the store shows up on the next call.
     */
    @Override
    public final AdRequestState getResponse() {
        AdRequestState state = context.state;
        Checks.ensureNotNull(state);
        return state;
    }

    /**
     * Fetches the assembled object through mainProvider and casts it. A non-null result that is
     * not a TaskResult makes the cast throw ClassCastException, while a null result passes the
     * cast unchanged.
     */
    @Override
    public final TaskResult getResult() {
        return (TaskResult) mainProvider.get();
    }
}
