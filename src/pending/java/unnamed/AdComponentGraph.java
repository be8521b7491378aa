/*
 * Builds the object graph of an ad component in one constructor pass. The eleven constructor
 * inputs and the fields of BaseDependencies are combined into factories, boxes, provider lists and
 * string-keyed maps, and the results are kept in public final fields. Statements run top to bottom
 * and each object can take only objects created above it, so the statement order is also the
 * dependency order. A few objects are shared by many consumers: bridgeHolder over the shared
 * store, the executor, the signal collector, scopedComponents and networkProvider. The wiring ends
 * in adLoaderProvider, which gathers the bidder, settings, rendering, state, network and adapter
 * branches; the fields assigned after it expose smaller readers, holders and buffers.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the providers of the ad component from its base dependencies and sources.
 */
public final class AdComponentGraph {
    /**
     * Set by the field initializer, which Java runs before the constructor body, so it already
     * refers to this graph when the first statement below executes.
     */
    public final AdComponentGraph self = this;
    /**
     * The first four fields hold constructor arguments exactly as passed; every later field is
     * built from the arguments inside the constructor.
     */
    public final BaseDependencies baseDeps;
    public final ApplicationContextHolder applicationContext;
    public final SharedStore sharedStore;
    public final SettingsSource settingsProvider;
    /**
     * Every field typed LazyProvider is assigned the result of LazyProvider.of around a factory or
     * default instance; fields of the other types are built with new, except contextRef, which
     * comes from ContextBox.of.
     */
    public final LazyProvider policyCache;
    public final ProviderWrapper configHolder;
    public final ClockSource stateCache;
    public final LazyProvider defaultSignalsProvider;
    public final LazyProvider requestFactory;
    public final ContextBox contextRef;
    public final LazyProvider clientProvider;
    public final LazyProvider sdkProvider;
    public final BridgeBox bridgeHolder;
    public final LazyProvider bridgeProvider;
    public final LazyProvider adRequestProvider;
    public final LazyProvider timeProvider;
    public final LazyProvider loaderProvider;
    public final LazyProvider fetcherProvider;
    public final LazyProvider webViewProvider;
    public final HolderBox webViewHolder;
    public final SupplierWrapper viewHolder;
    public final LazyProvider bannerProvider;
    public final HolderBox bannerHolder;
    public final LazyProvider signalsProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider mediationProvider;
    public final LazyProvider networkProvider;
    public final LazyProvider trackerProvider;
    public final LazyProvider componentsProvider;
    public final LazyProvider loggerProvider;
    public final LazyProvider adRendererProvider;
    public final LazyProvider renderTaskProvider;
    public final WebConfigHolder webConfigHolder;
    public final LazyProvider rendererSelectorProvider;
    public final LazyProvider adLoaderProvider;
    public final HolderBox webViewStateHolder;
    /**
     * Each BufferFactory field is built from a byte value alone, except applicationBuffer, which
     * takes the application holder instead.
     */
    public final BufferFactory eventBuffer;
    public final ConfigReader signalReader;
    public final HolderBox webViewConfigHolder;
    public final SupplierWrapper appStateSupplier;
    public final StoreReader storeReader;
    public final SupplierWrapper appInfoSupplier;
    public final ConfigReader signalConfigReader;
    public final LazyProvider clientConfigProvider;
    public final HolderBox webViewEventHolder;
    public final SupplierWrapper appContextSupplier;
    public final ConfigReader signalStateReader;
    public final LazyProvider clientStateProvider;
    public final HolderBox webViewMetricsHolder;
    public final SupplierWrapper appVersionSupplier;
    public final BufferFactory requestBuffer;
    public final BufferFactory responseBuffer;
    public final SupplierWrapper appSettingsSupplier;
    public final LazyProvider signalSettingsProvider;
    public final LazyProvider transformProvider;
    public final LazyProvider clientSettingsProvider;
    public final LazyProvider loaderConfigProvider;
    public final LazyProvider taskWrapperProvider;
    public final LazyProvider assemblyWrapperProvider;
    public final SupplierWrapper appLocaleSupplier;
    public final BufferFactory logBuffer;
    public final LazyProvider webViewSetProvider;
    public final SupplierWrapper appSupplier;
    public final BufferFactory metricsBuffer;
    public final SupplierWrapper appDisplaySupplier;
    public final SettingsReader settingsReader;
    public final HolderBox threadWebViewHolder;
    public final SupplierWrapper appNetworkSupplier;
    public final BufferFactory applicationBuffer;
    public final ApplicationReader applicationReader;
    public final SupplierWrapper appDeviceSupplier;
    public final HolderBox bannerStateHolder;
    public final SettingsAccessor settingsAccessor;
    public final LazyProvider appSetProvider;
    public final BufferFactory sessionBuffer;
    public final BufferFactory cacheBuffer;

    /**
     * All wiring happens in this constructor. Some parameters have a single use: rendererSource
     * only in threadWebViewHolder, contextSource only in contextFactory, rendererContext only in
     * rendererAssembly, and clientSource and extraSource each in one ContextBox.of call.
     */
    public AdComponentGraph(
            BaseDependencies baseDependencies,
            ContextSource contextSource,
            SettingsSource settingsSource,
            ThreadSource rendererSource,
            ApplicationContextHolder application,
            SharedStore sharedStore,
            ContextSource rendererContext,
            RenderDataSource renderDataSource,
            WebConfigSource bannerSource,
            ClientSource clientSource,
            ExtraSource extraSource
    ) {
        // Java rejects reading a blank final field, even as this.field, before it is definitely
        // assigned. Every field read later must therefore be assigned above that read, and moving
        // a statement upward can stop compilation.
        this.baseDeps = baseDependencies;
        this.applicationContext = application;
        this.sharedStore = sharedStore;
        this.settingsProvider = settingsSource;

        // Later sections read baseDependencies.core again into coreModule, bannerCore, graphCore,
        // loaderCore and similar locals. No statement in this constructor assigns that field, so
        // all of these name the same object.
        CoreModule core = baseDependencies.core;
        PolicyModule policy = baseDependencies.policy;

        // policyCache comes first because configHolder on the next line wraps it, and
        // signalRenderer further down receives it as well.
        this.policyCache = LazyProvider.of(new CacheProvider(core, policy, (byte) 15));
        this.configHolder = new ProviderWrapper(this.policyCache, (byte) 11);
        // stateCache has two consumers: the requestFactory assembly just below and the first
        // CoreGraph.
        this.stateCache = new ClockSource(core);
        // defaultSignalsProvider is passed both to requestFactory and to the first CoreGraph, so
        // both see this one wrapped default.
        this.defaultSignalsProvider = LazyProvider.of(DefaultSignals.INSTANCE);

        RequestSettings requestSettings = baseDependencies.requestSettings;
        BufferFactory emptyDefaults = EmptyDefaults.FACTORY;
        // requestFactory is reused by clientProvider, by the mediation combiner svc and by
        // firstPartyLoader, so all three share this single wrapped assembly instead of each
        // building its own.
        this.requestFactory = LazyProvider.of(new AssemblyFactory(core, this.stateCache, requestSettings, emptyDefaults, this.defaultSignalsProvider, (byte) 8));
        // clientAdapter in the signal list also reads contextRef.
        this.contextRef = ContextBox.of(clientSource);
        this.clientProvider = LazyProvider.of(new CombiningFactory(this.requestFactory, this.contextRef));
        // clientProvider feeds six ConfigReader objects that differ only in their byte argument:
        // 22 here, then 26, 24, 21, 23 and 25 further down. Each reader is a separate object over
        // the same client.
        this.sdkProvider = LazyProvider.of(new ConfigReader(this.clientProvider, (byte) 22));
        // This single BridgeBox over sharedStore goes to the bridge provider, the network clients,
        // the banner loader, many signal factories, the bidders, the first CoreGraph and the
        // network adapter. The locals bridgeBox and bridge below are further names for it, not new
        // objects.
        this.bridgeHolder = new BridgeBox(sharedStore);
        // bridgeProvider is read by adRequestProvider, bannerProvider, bridgeTimeCache,
        // configRouting and loggerProvider, so it must be assigned before all of them.
        this.bridgeProvider = LazyProvider.of(new HolderBox(this.bridgeHolder, (byte) 12));

        BufferFactory encoding = EncodingDefaults.FACTORY;
        LazyProvider deviceInfo = baseDependencies.deviceInfo;
        LazyProvider sdk = baseDependencies.sdkProvider;

        // adRequestProvider is shared by loaderProvider, the bidder listing, signalRenderer,
        // bidderFactory, firstPartyClient and renderGraph.
        this.adRequestProvider = LazyProvider.of(new NetworkClient(core, sdk, policy, this.bridgeHolder, this.bridgeProvider, encoding, deviceInfo));
        // BridgeFactory is built over sharedStore four times, with bytes 1 here and later 0
        // (storeFactory), 2 (storeRenderer) and 3 (storeRecursive). Only this one is kept in a
        // field; it is reused by loaderProvider, metricsChain, executorRenderer, bridgeTimeCache
        // and the first CoreGraph.
        this.timeProvider = LazyProvider.of(new BridgeFactory(sharedStore, (byte) 1));
        this.loaderProvider = LazyProvider.of(new LoaderFactory(this.adRequestProvider, sdk, this.timeProvider, (byte) 2));
        // loaderProvider backs three ConfigReader objects, with bytes 28 here, 27 in loaderConfig
        // and 29 in loaderConfigProvider.
        this.fetcherProvider = LazyProvider.of(new ConfigReader(this.loaderProvider, (byte) 28));

        LazyProvider script = baseDependencies.scriptProvider;
        ContextBox context = baseDependencies.contextBox;
        // webViewProvider is the source for eight HolderBox objects that differ only by byte (1,
        // 8, 4, 2, 0, 6, 7 and 5 in order of appearance). It also feeds threadWebViewHolder, which
        // pairs it with rendererSource instead of a byte.
        this.webViewProvider = LazyProvider.of(new CacheProvider(script, context, (byte) 5));

        this.webViewHolder = new HolderBox(this.webViewProvider, (byte) 1);
        // application is wrapped in a SupplierWrapper fifteen times in this constructor, and each
        // byte from 0 through 14 appears exactly once among them, 2 being this one.
        this.viewHolder = new SupplierWrapper(application, (byte) 2);

        LazyProvider view = baseDependencies.viewProvider;
        // bannerProvider is wrapped by three HolderBox objects: bannerHolder with 11,
        // bannerSettingsHolder with 10 and bannerStateHolder with 9.
        this.bannerProvider = LazyProvider.of(new LoaderFactory(view, this.bridgeHolder, this.bridgeProvider, (byte) 3));
        this.bannerHolder = new HolderBox(this.bannerProvider, (byte) 11);
        this.signalsProvider = LazyProvider.of(SignalsDefaults.INSTANCE);
        this.rendererProvider = LazyProvider.of(TimeDefaults.INSTANCE);

        int size = ProviderMap.defaultCapacity;
        // The argument 2 equals the number of entries put. LinkedHashMap keeps insertion order, so
        // SIGNALS precedes RENDERER when the map is iterated.
        LinkedHashMap builder = MapFactories.newLinkedHashMap(2);
        LazyProvider signals = this.signalsProvider;
        // Both entries go through NullChecks.checkNotNull with the label "provider" between being
        // read from their fields and being put into the map.
        NullChecks.checkNotNull(signals, "provider");
        builder.put(ProviderKey.SIGNALS, signals);
        LazyProvider renderer = this.rendererProvider;
        NullChecks.checkNotNull(renderer, "provider");
        builder.put(ProviderKey.RENDERER, renderer);

        ProviderMap nextBidders = new ProviderMap(builder);
        // The mediation branch pairs requestFactory with the two-entry nextBidders map, and
        // DelegatingFactory wraps that pair before LazyProvider.of. The result becomes
        // mediationProvider, which componentBuilder reads below.
        CombiningFactory svc = new CombiningFactory(this.requestFactory, nextBidders, (byte) 19);
        this.mediationProvider = LazyProvider.of(new DelegatingFactory(svc, (byte) 16));

        // Every ProviderCollection.builder call here is sized so that its first argument equals
        // the number of add calls and its second equals the number of addCollection calls.
        // Examples are 2 and 0 here, 41 and 2 for signalBuilder, and 9 and 2 for secondaryBuilder;
        // keep both counts in step when entries change.
        ListBuilder bidderBuilder = ProviderCollection.builder(2, 0);
        bidderBuilder.add(PrimaryBidderSource.INSTANCE);
        bidderBuilder.add(SecondaryBidderSource.INSTANCE);
        ProviderCollection bidders = bidderBuilder.build();

        LazyProvider cfg = baseDependencies.configProvider;
        // The two bidder sources are listed together with adRequestProvider and cfg, and
        // capabilities wraps that listing so it can be added to componentBuilder.
        LazyProvider bidderListProvider = LazyProvider.of(new ListingFactory(this.adRequestProvider, bidders, cfg, (byte) 11));
        LazyProvider capabilities = LazyProvider.of(new ProviderWrapper(bidderListProvider, (byte) 1));

        HolderBox codec = new HolderBox(this.webViewProvider, (byte) 8);
        LazyProvider bus = LazyProvider.of(EmptyProvider.INSTANCE);
        CoreModule coreModule = baseDependencies.core;
        HolderBox coreHolder = new HolderBox(coreModule, (byte) 16);
        LazyProvider errorHandler = baseDependencies.errorHandler;
        // workerFactory pairs a core holder with errorHandler. resourceWorker then adds resources,
        // busWorker adds the empty bus provider, and DelegatingFactory wraps the result.
        // workerFactory and bus are also passed on their own to graphAssembly later.
        CombiningFactory workerFactory = new CombiningFactory(coreHolder, errorHandler, (byte) 24);
        ResourceSource resources = baseDependencies.resources;

        CombiningFactory resourceWorker = new CombiningFactory(workerFactory, resources, (byte) 26);
        CombiningFactory busWorker = new CombiningFactory(bus, resourceWorker, (byte) 27);
        LazyProvider busWorkerProvider = LazyProvider.of(new DelegatingFactory(busWorker, (byte) 18));

        // The four entries are mediationProvider and codec through addCollection, and capabilities
        // and busWorkerProvider through add, matching the sizes 2 and 2.
        ListBuilder componentBuilder = ProviderCollection.builder(2, 2);
        componentBuilder.addCollection(this.mediationProvider);
        componentBuilder.add(capabilities);
        componentBuilder.addCollection(codec);
        componentBuilder.add(busWorkerProvider);
        ProviderCollection componentCollection = componentBuilder.build();

        ListProviderFactory sharedBridge = new ListProviderFactory(componentCollection, (byte) 25);
        LazyProvider executor = baseDependencies.executorProvider;
        // scopedComponents joins the executor with the component list. It is passed to
        // networkBridge, both CoreGraph objects, rtbBanner, thirdPartyBanner, customRenderer and
        // adLoaderProvider, so all of them share this one wrapped instance.
        LazyProvider scopedComponents = LazyProvider.of(new ScopedFactory(executor, sharedBridge));
        // networkProvider must be assigned before networkBridge reads it and before networkRef
        // aliases it. networkRef later feeds contextListing, executorRenderer, cookieTransform,
        // the renderer factories, the first-party pieces and networkWrapper.
        this.networkProvider = LazyProvider.of(new NetworkFactory(sharedStore, coreModule, (byte) 1));
        LazyProvider networkBridge = LazyProvider.of(new JoinFactory(scopedComponents, this.networkProvider, (byte) 8));

        // contextFactory is the only use of contextSource and is shared by bridgeListing,
        // contextListing and recursiveBanner.
        DelegatingFactory contextFactory = new DelegatingFactory(contextSource, (byte) 2);
        BridgeBox bridgeBox = this.bridgeHolder;
        // From here to networkBridgeFactory, nearly every local becomes one entry of
        // signalBuilder. Many entries pair a source with executor through ScopedFactory or
        // CombiningFactory; several are RoutingFactory objects whose last two arguments are
        // collector and executor.
        ListingFactory bridgeListing = new ListingFactory(coreModule, bridgeBox, contextFactory, (byte) 15);
        CombiningFactory bridgeListingTask = new CombiningFactory(bridgeListing, executor, (byte) 4);
        HolderBox bridgeHolderWrapper = new HolderBox(bridgeBox, (byte) 23);

        CombiningFactory bridgeHolderTask = new CombiningFactory(bridgeHolderWrapper, executor, (byte) 5);
        // encodings is a one-element collection holding the encoding defaults. It is shared by
        // contextListing and encodingHolder.
        ListBuilder encodingBuilder = ProviderCollection.builder(1, 0);
        encodingBuilder.add(encoding);

        ProviderCollection encodings = encodingBuilder.build();
        ListingFactory contextListing = new ListingFactory(contextFactory, this.networkProvider, encodings, (byte) 27);
        CombiningFactory contextListingTask = new CombiningFactory(contextListing, executor, (byte) 6);
        LazyProvider usage = baseDependencies.usageProvider;
        BridgeBox bridge = this.bridgeHolder;
        LazyProvider orientation = baseDependencies.orientationProvider;
        // usage feeds two list entries, usageRouting here and usageCache below. orientation also
        // goes to orientationInfo and orientationChain.
        RoutingFactory usageRouting = new RoutingFactory(usage, bridge, coreModule, orientation, (byte) 2);
        LazyProvider networkRef = this.networkProvider;

        CombiningFactory usageTask = new CombiningFactory(usageRouting, executor, (byte) 29);
        AdapterFactory coreAdapter = new AdapterFactory(coreModule, (byte) 2);
        ScopedFactory coreAdapterTask = new ScopedFactory(coreAdapter, executor, (byte) 9);
        LazyProvider info = baseDependencies.infoProvider;
        LazyProvider queue = baseDependencies.queueProvider;
        LazyProvider version = baseDependencies.versionProvider;
        ChainFactory infoChain = new ChainFactory(info, queue, version, (byte) 4);
        ScopedFactory infoTask = new ScopedFactory(infoChain, executor, (byte) 0);
        HolderBox coreStateHolder = new HolderBox(coreModule, (byte) 27);
        ScopedFactory coreStateTask = new ScopedFactory(coreStateHolder, executor, (byte) 4);
        LazyProvider storage = baseDependencies.storageProvider;
        LazyProvider timeout = baseDependencies.timeoutProvider;
        // QueryFactory, RequestScopeFactory, HandlerFactory and JobFactory below are each wrapped
        // by a RoutingFactory with collector and executor before they enter the list. signalGroup
        // is instead wrapped by ChainFactory together with exchange and collector.
        SignalGroupFactory signalGroup = new SignalGroupFactory(storage, timeout, coreModule);
        LazyProvider exchange = baseDependencies.exchangeProvider;
        LazyProvider collector = baseDependencies.signalCollector;
        ChainFactory signalGroupChain = new ChainFactory(signalGroup, exchange, collector, (byte) 9);
        QueryFactory query = new QueryFactory(coreModule);
        LazyProvider audio = baseDependencies.audioProvider;
        RoutingFactory queryRouting = new RoutingFactory(query, audio, collector, executor, (byte) 5);
        RequestSettings settings = baseDependencies.requestSettings;
        ScopeSource scope = baseDependencies.scope;
        // settings holds the same requestSettings object read at the top. It is reused by
        // settingsChain, OptionFactory and networkBridgeFactory.
        RequestScopeFactory requestScope = new RequestScopeFactory(coreModule, settings, scope);
        LazyProvider cellular = baseDependencies.cellularProvider;
        RoutingFactory requestScopeRouting = new RoutingFactory(requestScope, cellular, collector, executor, (byte) 7);
        CacheProvider usageCache = new CacheProvider(usage, executor, (byte) 11);
        HandlerFactory handler = new HandlerFactory(coreModule);
        LazyProvider environment = baseDependencies.environmentProvider;
        RoutingFactory handlerRouting = new RoutingFactory(handler, environment, collector, executor, (byte) 8);
        LazyProvider font = baseDependencies.fontProvider;
        CacheProvider fontCache = new CacheProvider(font, executor, (byte) 10);
        LazyProvider geo = baseDependencies.geoProvider;
        ChainFactory geoChain = new ChainFactory(geo, collector, executor, (byte) 8);
        LazyProvider report = baseDependencies.reportProvider;
        CacheProvider reportCache = new CacheProvider(report, coreModule, (byte) 13);
        ScopedFactory reportTask = new ScopedFactory(reportCache, executor, (byte) 11);
        HolderBox executorHolder = new HolderBox(executor, (byte) 26);
        LazyProvider browser = baseDependencies.browserProvider;
        AdapterFactory browserAdapter = new AdapterFactory(browser, (byte) 1);
        ScopedFactory browserTask = new ScopedFactory(browserAdapter, executor, (byte) 8);
        InfoFactory orientationInfo = new InfoFactory(orientation);
        LazyProvider json = baseDependencies.jsonProvider;
        RoutingFactory orientationRouting = new RoutingFactory(orientationInfo, json, collector, executor, (byte) 3);
        AdapterFactory coreFeatureAdapter = new AdapterFactory(coreModule, (byte) 4);
        ScopedFactory coreFeatureTask = new ScopedFactory(coreFeatureAdapter, executor, (byte) 12);
        // extraBox is the only use of extraSource; it reaches the list only through extraHolder
        // and extraTask.
        ContextBox extraBox = ContextBox.of(extraSource);
        HolderBox extraHolder = new HolderBox(extraBox, (byte) 24);
        ScopedFactory extraTask = new ScopedFactory(extraHolder, executor, (byte) 2);
        LazyProvider session = baseDependencies.sessionProvider;
        ChainFactory sessionChain = new ChainFactory(session, bridge, encoding, (byte) 6);
        ScopedFactory sessionTask = new ScopedFactory(sessionChain, executor, (byte) 3);
        HolderBox executorSet = new HolderBox(executor, (byte) 25);
        AdapterFactory viewAdapter = new AdapterFactory(view, (byte) 0);
        ScopedFactory viewTask = new ScopedFactory(viewAdapter, executor, (byte) 7);
        HolderBox bridgeStateHolder = new HolderBox(bridge, (byte) 29);
        ScopedFactory bridgeStateTask = new ScopedFactory(bridgeStateHolder, executor, (byte) 6);
        LazyProvider metrics = baseDependencies.metricsProvider;
        LazyProvider time = this.timeProvider;
        ChainFactory metricsChain = new ChainFactory(bridge, metrics, time, (byte) 3);
        CombiningFactory metricsTask = new CombiningFactory(metricsChain, executor, (byte) 28);
        ResultFactory result = new ResultFactory(coreModule);
        LazyProvider locale = baseDependencies.localeProvider;
        ChainFactory resultChain = new ChainFactory(result, locale, collector, (byte) 7);
        ChainFactory settingsChain = new ChainFactory(coreModule, bridge, settings, (byte) 11);
        ScopedFactory settingsTask = new ScopedFactory(settingsChain, executor, (byte) 10);
        OptionFactory option = new OptionFactory(settings);
        LazyProvider notification = baseDependencies.notificationProvider;
        RoutingFactory optionRouting = new RoutingFactory(option, notification, collector, executor, (byte) 4);
        HolderBox coreSetHolder = new HolderBox(coreModule, (byte) 28);
        ScopedFactory coreSetTask = new ScopedFactory(coreSetHolder, coreModule, (byte) 5);
        LazyProvider owner = baseDependencies.ownerProvider;
        JobFactory job = new JobFactory(coreModule, owner);
        LazyProvider quota = baseDependencies.quotaProvider;
        RoutingFactory jobRouting = new RoutingFactory(job, quota, collector, executor, (byte) 6);
        HolderBox coreInfoHolder = new HolderBox(coreModule, (byte) 22);
        ScopedFactory coreInfoTask = new ScopedFactory(coreInfoHolder, executor, (byte) 1);
        PolicyModule policyModule = baseDependencies.policy;
        LazyProvider policyChain = LazyProvider.of(new ChainFactory(cfg, policyModule, bridge, (byte) 1));
        // signalSource, a NotifierFactory over cfg and policyChain, is widely shared.
        // signalRenderer and signalTransform take it directly, and six ConfigReader objects read
        // it with bytes 19, 15, 12, 11, 13 and 14, including four public fields assigned near the
        // end.
        LazyProvider signalSource = LazyProvider.of(new NotifierFactory(cfg, policyChain, (byte) 1));
        // signalConfig is used twice: by signalRenderer in the signal list and later by
        // adRendererProvider.
        ConfigReader signalConfig = new ConfigReader(signalSource, (byte) 19);
        LazyProvider adapter = baseDependencies.adapterProvider;
        LazyProvider renderState = baseDependencies.renderProvider;
        LazyProvider screen = baseDependencies.screenProvider;
        RendererFactory signalRenderer = new RendererFactory(coreModule, signalConfig, adapter, signalSource,
                this.policyCache, bridge, this.adRequestProvider,
                renderState, screen);

        CacheProvider configBridgeCache = new CacheProvider(cfg, bridge, (byte) 8);
        HolderBox encodingHolder = new HolderBox(encodings, (byte) 21);
        BridgeFactory storeFactory = new BridgeFactory(sharedStore, (byte) 0);
        DelegatingFactory storeDelegate = new DelegatingFactory(storeFactory, (byte) 19);
        AdapterFactory clientAdapter = new AdapterFactory(this.contextRef, (byte) 3);
        CacheProvider bridgePolicyCache = new CacheProvider(bridge, policyModule, (byte) 9);
        LazyProvider cookie = baseDependencies.cookieProvider;
        LazyProvider cookieRouting = LazyProvider.of(new RoutingFactory(cookie, coreModule, bridge, screen, (byte) 1));
        // The cookie routing is wrapped with LazyProvider.of first, and only then paired with
        // executor by NotifierFactory to form the list entry.
        NotifierFactory cookieTask = new NotifierFactory(cookieRouting, executor, (byte) 12);
        // infoHolder has two consumers: executorRenderer, which also takes info directly, and
        // infoNotifier for the Rtb banner further down.
        LazyProvider infoHolder = LazyProvider.of(new HolderBox(info, (byte) 19));
        LazyProvider layout = baseDependencies.layoutProvider;
        LazyProvider options = baseDependencies.optionsProvider;
        RendererFactory executorRenderer = new RendererFactory(executor, encoding, layout, networkRef, bridge, infoHolder, info, options, time);

        CacheProvider bridgeTimeCache = new CacheProvider(this.bridgeProvider, time, (byte) 12);
        ChainFactory orientationChain = new ChainFactory(coreModule, orientation, executor, (byte) 5);
        // coreDetailHolder serves both networkBridgeFactory and topicsDelegate in the settings
        // map.
        HolderBox coreDetailHolder = new HolderBox(coreModule, (byte) 18);
        ResourceSource resourceSource = baseDependencies.resources;
        NetworkBridgeFactory networkBridgeFactory = new NetworkBridgeFactory(resourceSource, coreModule, executor, coreDetailHolder, bridge, settings);
        // The 43 calls below, 41 add and 2 addCollection (executorSet and coreSetTask), build
        // appInternals. baseDependencies.extraSignalProvider is the one entry not built in this
        // constructor.
        ListBuilder signalBuilder = ProviderCollection.builder(41, 2);
        signalBuilder.add(bridgeListingTask);
        signalBuilder.add(bridgeHolderTask);
        signalBuilder.add(contextListingTask);
        signalBuilder.add(usageTask);
        signalBuilder.add(coreAdapterTask);
        signalBuilder.add(infoTask);
        signalBuilder.add(coreStateTask);
        signalBuilder.add(signalGroupChain);
        signalBuilder.add(queryRouting);
        signalBuilder.add(requestScopeRouting);
        signalBuilder.add(usageCache);
        signalBuilder.add(handlerRouting);
        signalBuilder.add(fontCache);
        signalBuilder.add(geoChain);
        signalBuilder.add(reportTask);
        signalBuilder.add(executorHolder);
        signalBuilder.add(browserTask);
        signalBuilder.add(orientationRouting);
        signalBuilder.add(coreFeatureTask);
        signalBuilder.add(extraTask);
        signalBuilder.add(sessionTask);
        signalBuilder.addCollection(executorSet);
        signalBuilder.add(viewTask);
        signalBuilder.add(bridgeStateTask);
        signalBuilder.add(metricsTask);
        signalBuilder.add(resultChain);
        signalBuilder.add(settingsTask);
        signalBuilder.add(optionRouting);
        signalBuilder.addCollection(coreSetTask);
        signalBuilder.add(jobRouting);
        signalBuilder.add(coreInfoTask);
        signalBuilder.add(signalRenderer);
        signalBuilder.add(configBridgeCache);
        signalBuilder.add(encodingHolder);
        signalBuilder.add(storeDelegate);
        signalBuilder.add(clientAdapter);
        signalBuilder.add(bridgePolicyCache);
        signalBuilder.add(cookieTask);
        signalBuilder.add(baseDependencies.extraSignalProvider);
        signalBuilder.add(executorRenderer);
        signalBuilder.add(bridgeTimeCache);
        signalBuilder.add(orientationChain);
        signalBuilder.add(networkBridgeFactory);
        // appInternals reaches the rest of the graph only through internalsBanner, which passes it
        // to the first CoreGraph.
        ProviderCollection appInternals = signalBuilder.build();

        LazyProvider ping = baseDependencies.pingProvider;
        // trackerProvider is read by internalsBanner, bidderFactory, renderTaskProvider,
        // renderGraph and networkAdapter, so it must be assigned before all of them.
        this.trackerProvider = LazyProvider.of(new AdapterFactory(ping, (byte) 9));
        CoreModule bannerCore = baseDependencies.core;
        LazyProvider task = baseDependencies.taskProvider;
        LazyProvider tracker = this.trackerProvider;
        BannerFactory internalsBanner = new BannerFactory(bannerCore, appInternals, tracker, task, (byte) 13);
        LazyProvider renderSetting = baseDependencies.renderProvider;
        // configRouting is shared by configTransform with byte 18 and by the transformProvider
        // field with byte 17.
        LazyProvider configRouting = LazyProvider.of(new RoutingFactory(cfg, renderSetting, this.bridgeHolder, this.bridgeProvider, (byte) 0));
        LazyProvider configTransform = LazyProvider.of(new TransformFactory(configRouting, (byte) 18));
        ListBuilder transformBuilder = ProviderCollection.builder(0, 1);
        transformBuilder.addCollection(configTransform);
        ProviderCollection transforms = transformBuilder.build();
        LazyProvider transformList = LazyProvider.of(new ListProviderFactory(transforms, (byte) 16));
        RequestSettings graphSettings = baseDependencies.requestSettings;
        LazyProvider graphStorage = baseDependencies.storageProvider;
        LazyProvider graphTimeout = baseDependencies.timeoutProvider;
        ResourceSource graphResources = baseDependencies.resources;
        // The first CoreGraph receives scopedComponents twice, once directly and once inside
        // networkBridge. It feeds graphAssembly and is also passed directly to adLoaderProvider.
        CoreGraph coreGraph = new CoreGraph(scopedComponents, graphSettings, graphStorage, this.stateCache, graphTimeout,
                networkBridge, graphResources, this.defaultSignalsProvider, internalsBanner, this.bridgeHolder, transformList, this.timeProvider);

        CoreModule graphCore = baseDependencies.core;
        AssemblyFactory graphAssembly = new AssemblyFactory(graphCore, coreGraph, bus, workerFactory, graphResources);
        // assembly is wrapped twice by ProviderWrapper: with byte 8 into the component set, and
        // with byte 9 as assemblyWrapperProvider.
        LazyProvider assembly = LazyProvider.of(new CombiningFactory(graphAssembly, graphResources, (byte) 25));
        LazyProvider assemblyWrapper = LazyProvider.of(new ProviderWrapper(assembly, (byte) 8));
        ListBuilder componentSetBuilder = ProviderCollection.builder(5, 2);
        componentSetBuilder.add(this.configHolder);
        componentSetBuilder.add(this.sdkProvider);
        componentSetBuilder.add(this.fetcherProvider);
        componentSetBuilder.addCollection(this.webViewHolder);
        componentSetBuilder.addCollection(this.viewHolder);
        componentSetBuilder.add(this.bannerHolder);
        componentSetBuilder.add(assemblyWrapper);
        ProviderCollection componentSet = componentSetBuilder.build();
        // componentsProvider combines application with the seven-entry component set. It reaches
        // renderGraph through the componentProviders alias.
        this.componentsProvider = LazyProvider.of(new CombiningFactory(application, componentSet, (byte) 9));
        TransformFactory signalTransform = new TransformFactory(signalSource, (byte) 16);

        LazyProvider clientConfig = LazyProvider.of(new ConfigReader(this.clientProvider, (byte) 26));
        CoreModule loaderCore = baseDependencies.core;
        RequestSettings loaderSettings = baseDependencies.requestSettings;
        ResourceSource loaderResources = baseDependencies.resources;
        LazyProvider loaderQueue = baseDependencies.queueProvider;
        LazyProvider loaderPing = baseDependencies.pingProvider;
        LazyProvider loaderView = baseDependencies.viewProvider;
        // This is the second NetworkClient, with a different argument set from adRequestProvider;
        // a third, firstPartyClient, is built further down.
        LazyProvider loaderClient = LazyProvider.of(new NetworkClient(loaderCore, this.bridgeHolder, loaderSettings, loaderResources, loaderQueue, loaderPing, loaderView));
        LazyProvider loaderAggregate = LazyProvider.of(new AggregateFactory(loaderClient, (byte) 6));
        LazyProvider window = baseDependencies.windowProvider;
        LazyProvider componentProviders = this.componentsProvider;
        LazyProvider windowConfig = LazyProvider.of(new ConfigReader(window, (byte) 16));
        LazyProvider loaderConfig = LazyProvider.of(new ConfigReader(this.loaderProvider, (byte) 27));
        HolderBox webViewSettingsHolder = new HolderBox(this.webViewProvider, (byte) 4);
        SupplierWrapper appInfo = new SupplierWrapper(application, (byte) 11);

        HolderBox bannerSettingsHolder = new HolderBox(this.bannerProvider, (byte) 10);
        CacheProvider reportLoaderCache = new CacheProvider(loaderCore, report, (byte) 7);
        LazyProvider reportDelegate = LazyProvider.of(new DelegatingFactory(reportLoaderCache, (byte) 17));
        // taskCache is shared by taskWrapper with byte 5 in the secondary list and by the
        // taskWrapperProvider field with byte 4.
        LazyProvider taskCache = LazyProvider.of(new CacheProvider(loaderCore, task, (byte) 6));
        LazyProvider taskWrapper = LazyProvider.of(new ProviderWrapper(taskCache, (byte) 5));
        // bannerSource also backs recursiveConfig with byte 1 and the webConfigHolder field.
        LazyProvider bannerConfig = LazyProvider.of(new WebConfigFactory(bannerSource, (byte) 0));
        ListBuilder secondaryBuilder = ProviderCollection.builder(9, 2);
        secondaryBuilder.add(signalTransform);
        secondaryBuilder.add(clientConfig);
        secondaryBuilder.add(loaderAggregate);
        secondaryBuilder.add(windowConfig);
        secondaryBuilder.add(loaderConfig);
        secondaryBuilder.addCollection(webViewSettingsHolder);
        secondaryBuilder.addCollection(appInfo);
        secondaryBuilder.add(bannerSettingsHolder);
        secondaryBuilder.add(reportDelegate);
        secondaryBuilder.add(taskWrapper);
        secondaryBuilder.add(bannerConfig);
        ProviderCollection secondary = secondaryBuilder.build();
        // secondaryList reaches adLoaderProvider by two paths: inside bidderFactory and inside
        // adapterTask.
        ListProviderFactory secondaryList = new ListProviderFactory(secondary, (byte) 11);
        ContextBox bidderContext = baseDependencies.contextBox;
        CoreModule bidderCore = baseDependencies.core;
        RequestSettings bidderSettings = baseDependencies.requestSettings;
        LazyProvider bidderExecutor = baseDependencies.executorProvider;
        LazyProvider gesture = baseDependencies.gestureProvider;
        // bidderFactory collects context, core, settings, the bridge, encoding, tracker, the ad
        // request provider, the executor, gesture and the secondary list. It becomes the first
        // argument of adLoaderProvider.
        BidderFactory bidderFactory = new BidderFactory(bidderContext, bidderCore, bidderSettings, this.bridgeHolder, encoding, tracker, this.adRequestProvider, bidderExecutor, gesture, secondaryList);
        MeasurementSource measurement = baseDependencies.measurement;
        ConfigReader measurementReader = new ConfigReader(measurement, (byte) 7);

        ConfigReader inspectorReader = new ConfigReader(view, (byte) 4);
        // The two setting maps have disjoint string keys, two here and nine in settingBuilder, and
        // settingHandlers combines them. A repeated put of the same key into this LinkedHashMap
        // would replace the earlier value.
        LinkedHashMap settingMap = MapFactories.newLinkedHashMap(2);
        settingMap.put("setAppMeasurementNPA", measurementReader);
        settingMap.put("setInspectorServerData", inspectorReader);
        ProviderMap settingProviders = new ProviderMap(settingMap);
        TransformFactory cookieTransform = new TransformFactory(networkRef, (byte) 6);
        ConfigReader browserReader = new ConfigReader(browser, (byte) 6);

        // Only the URL opt-out reader over resources is wrapped with LazyProvider.of. The vertical
        // opt-out reader with byte 2 is stored unwrapped.
        LazyProvider urlOptOut = LazyProvider.of(new ConfigReader(resources, (byte) 1));
        ConfigReader verticalOptOut = new ConfigReader(resources, (byte) 2);
        ConfigReader consentReader = new ConfigReader(bannerCore, (byte) 5);
        // view backs three ConfigReader objects here that differ only by byte: inspectorReader
        // with 4, gestureReader with 3 and testModeReader with 8.
        ConfigReader gestureReader = new ConfigReader(view, (byte) 3);
        ConfigReader testModeReader = new ConfigReader(view, (byte) 8);
        OptionalBox privacyConsent = OptionalFactory.of(DefaultProviders.PRIVACY_API_CONSENT);
        DelegatingFactory topicsDelegate = new DelegatingFactory(coreDetailHolder, (byte) 1);
        // The argument 9 matches the nine put calls that follow.
        MapBuilder settingBuilder = new MapBuilder(9);
        settingBuilder.put("setCookie", cookieTransform);
        settingBuilder.put("setRenderInBrowser", browserReader);
        settingBuilder.put("contentUrlOptedOutSetting", urlOptOut);
        settingBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
        settingBuilder.put("setAppMeasurementConsentConfig", consentReader);
        settingBuilder.put("setInspectorGesture", gestureReader);
        settingBuilder.put("setTestMode", testModeReader);
        settingBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsDelegate);
        ProviderMap settingOverrides = settingBuilder.build();
        CombiningFactory settingHandlers = new CombiningFactory(settingProviders, settingOverrides, (byte) 2);

        LazyProvider visibility = baseDependencies.visibilityProvider;
        LazyProvider host = baseDependencies.hostProvider;
        ChainFactory visibilityChain = new ChainFactory(visibility, host, task, (byte) 2);
        // loggerProvider is built over sharedStore with bridgeProvider, whereas networkProvider
        // used coreModule. It is read by rendererAssembly, recursiveBanner, renderGraph and
        // adLoaderProvider.
        this.loggerProvider = LazyProvider.of(new NetworkFactory(sharedStore, this.bridgeProvider, (byte) 0));
        LazyProvider rendererConfig = baseDependencies.configProvider;
        LazyProvider rendererGesture = baseDependencies.gestureProvider;
        LazyProvider logger = this.loggerProvider;
        // rendererAssembly is shared by adRendererProvider, recursiveBanner, rendering and
        // renderGraph.
        LazyProvider rendererAssembly = LazyProvider.of(new AssemblyFactory(rendererContext, rendererConfig, visibilityChain, logger, rendererGesture, (byte) 14));

        BridgeFactory storeRenderer = new BridgeFactory(sharedStore, (byte) 2);
        LazyProvider rendererDefault = LazyProvider.of(DefaultProviders.RENDERER_DEFAULT);
        RequestSettings rendererSettings = baseDependencies.requestSettings;
        LazyProvider rendererAdapter = baseDependencies.adapterProvider;
        LazyProvider rendererCookie = baseDependencies.cookieProvider;
        this.adRendererProvider = LazyProvider.of(new RendererFactory(rendererAssembly, rendererSettings, signalConfig, rendererAdapter, networkRef, storeRenderer, rendererDefault, rendererConfig, rendererCookie));

        // selfBox wraps this graph while the constructor is still running. Every field assigned
        // below this line, including rendererSelectorProvider and adLoaderProvider, is unset when
        // selfBox is passed to networkElement, firstPartyClient, thirdPartyContext and
        // customRenderer.
        ContextBox selfBox = ContextBox.wrap(this);
        ElementFactory networkElement = new ElementFactory(networkRef, selfBox, (byte) 3);
        LazyProvider infoSource = baseDependencies.infoProvider;
        NotifierFactory infoNotifier = new NotifierFactory(infoHolder, infoSource, (byte) 11);
        LazyProvider webView = baseDependencies.webViewProvider;
        BannerFactory rtbBanner = new BannerFactory(scopedComponents, webView, networkElement, infoNotifier, (byte) 2);
        LazyProvider taskExecutor = baseDependencies.executorProvider;
        // renderTaskProvider and webConfigHolder are assigned here because firstPartyLoader reads
        // both a few lines below.
        this.renderTaskProvider = LazyProvider.of(new ChainFactory(bannerCore, taskExecutor, tracker, (byte) 0));
        this.webConfigHolder = new WebConfigHolder(bannerSource);
        LazyProvider loaderCookie = baseDependencies.cookieProvider;
        RequestSettings loaderRequestSettings = baseDependencies.requestSettings;
        DispatchSource dispatch = baseDependencies.dispatch;
        LazyProvider handlerProvider = baseDependencies.handlerProvider;
        LazyProvider inspector = baseDependencies.inspectorProvider;
        LazyProvider loaderTask = baseDependencies.taskProvider;
        WebConfigHolder webConfig = this.webConfigHolder;
        LazyProvider firstPartyLoader = LazyProvider.of(new BidderFactory(networkRef, loaderCookie, this.renderTaskProvider, loaderRequestSettings, dispatch, this.requestFactory, webConfig, handlerProvider, inspector, loaderTask));
        BridgeBox loaderBridge = this.bridgeHolder;
        LazyProvider loaderRequests = LazyProvider.of(new LoaderFactory(networkRef, loaderRequestSettings, loaderBridge));
        LazyProvider appSource = baseDependencies.applicationProvider;
        NetworkClient firstPartyClient = new NetworkClient(selfBox, networkRef, appSource, firstPartyLoader, loaderBridge, loaderRequests, this.adRequestProvider);
        DelegatingFactory firstPartyBanner = new DelegatingFactory(firstPartyClient, (byte) 6);
        BridgeFactory storeRecursive = new BridgeFactory(sharedStore, (byte) 3);
        RenderDataFactory recursiveRenderData = new RenderDataFactory(renderDataSource, (byte) 1);
        LazyProvider adRenderer = this.adRendererProvider;
        SupplierWrapper appRecursive = new SupplierWrapper(application, (byte) 14);
        DelegatingFactory settingsDelegate = new DelegatingFactory(settingsSource, (byte) 9);
        LazyProvider recursiveConfig = LazyProvider.of(new WebConfigFactory(bannerSource, (byte) 1));
        ContextBox recursiveContext = baseDependencies.contextBox;
        // recursiveBanner and thirdPartyBanner each appear twice in the renderer map: under their
        // own keys and inside rendererSwitcher, so the same objects serve both entries.
        BidderFactory recursiveBanner = new BidderFactory(recursiveContext, storeRecursive, recursiveRenderData, appRecursive, settingsDelegate, webConfig, contextFactory, recursiveConfig, rendererAssembly, logger);
        BannerContextFactory thirdPartyContext = new BannerContextFactory(networkRef, selfBox, appSource, (byte) 0);
        LazyProvider thirdParty = baseDependencies.thirdPartyProvider;
        BannerFactory thirdPartyBanner = new BannerFactory(scopedComponents, webView, thirdParty, thirdPartyContext, (byte) 11);
        CombiningFactory rendererSwitcher = new CombiningFactory(recursiveBanner, thirdPartyBanner, (byte) 7);
        RenderDataFactory renderData = new RenderDataFactory(renderDataSource, (byte) 0);
        AssemblyFactory customRenderer = new AssemblyFactory(networkRef, selfBox, scopedComponents, webView, renderData, (byte) 15);
        // The six string keys name the renderer entries and the argument 6 matches the number of
        // puts. Insertion order is kept by LinkedHashMap.
        LinkedHashMap rendererMap = MapFactories.newLinkedHashMap(6);
        rendererMap.put("RtbRendererBanner", rtbBanner);
        rendererMap.put("FirstPartyRendererBanner", firstPartyBanner);
        rendererMap.put("RecursiveRendererSwitcher", rendererSwitcher);
        rendererMap.put("ThirdPartyRendererBanner", thirdPartyBanner);
        rendererMap.put("CustomRenderer", customRenderer);
        rendererMap.put("RecursiveRendererBanner", recursiveBanner);
        ProviderMap renderers = new ProviderMap(rendererMap);
        // rendererSelectorProvider must be assigned before rendering and renderGraph read it on
        // the following lines.
        this.rendererSelectorProvider = LazyProvider.of(new DelegatingFactory(renderers, (byte) 8));
        LazyProvider renderExecutor = baseDependencies.executorProvider;
        LazyProvider rendererSelector = this.rendererSelectorProvider;
        RenderingFactory rendering = new RenderingFactory(renderExecutor, rendererSelector, rendererAssembly, adRenderer, (byte) 1);
        CoreModule renderCore = baseDependencies.core;
        LazyProvider renderGesture = baseDependencies.gestureProvider;
        // The second CoreGraph gathers the rendering side: rendererAssembly, componentProviders,
        // adRenderer, the selector, rendering, logger and tracker. adLoaderProvider then takes it
        // alongside the first CoreGraph.
        CoreGraph renderGraph = new CoreGraph(renderCore, scopedComponents, rendererAssembly, componentProviders, adRenderer, renderGesture, rendererSelector, renderExecutor, logger, tracker, rendering, this.adRequestProvider);
        ConfigReader signalStateConfig = new ConfigReader(signalSource, (byte) 15);
        LazyProvider clientState = LazyProvider.of(new ConfigReader(this.clientProvider, (byte) 24));
        ListBuilder stateBuilder = ProviderCollection.builder(2, 0);
        stateBuilder.add(signalStateConfig);
        stateBuilder.add(clientState);
        ProviderCollection states = stateBuilder.build();
        LazyProvider stateList = LazyProvider.of(new ListProviderFactory(states, (byte) 15));
        CoreModule networkCore = baseDependencies.core;
        HolderBox networkCoreHolder = new HolderBox(networkCore, (byte) 14);
        NetworkSettings networkSettings = baseDependencies.networkSettings;
        HolderBox networkSettingsHolder = new HolderBox(networkSettings, (byte) 15);
        NetworkState networkState = baseDependencies.networkState;
        LazyProvider networkSource = baseDependencies.networkProvider;
        LazyProvider networkPing = baseDependencies.pingProvider;
        // networkAssembly is shared by networkCoreTask with byte 23 and networkWrapperTask with
        // byte 21; only networkCoreTask goes straight into adLoaderProvider.
        AssemblyFactory networkAssembly = new AssemblyFactory(networkCore, networkState, networkSettingsHolder, networkSource, networkPing, (byte) 9);
        CombiningFactory networkCoreTask = new CombiningFactory(networkCoreHolder, networkAssembly, (byte) 23);
        ProviderWrapper networkWrapper = new ProviderWrapper(networkRef, (byte) 7);
        CombiningFactory networkWrapperTask = new CombiningFactory(networkWrapper, networkAssembly, (byte) 21);
        LazyProvider networkExecutor = baseDependencies.executorProvider;
        NetworkBridgeFactory networkAdapter = new NetworkBridgeFactory(networkCore, this.bridgeHolder, networkWrapperTask, networkExecutor, bus, tracker);
        LinkedHashMap adapterMap = MapFactories.newLinkedHashMap(1);
        adapterMap.put("Network", networkAdapter);
        // The single "Network" adapter goes into a ResolvedProviderMap rather than the ProviderMap
        // used elsewhere, and adapterTask pairs it with secondaryList.
        ResolvedProviderMap adapters = new ResolvedProviderMap(adapterMap);
        CombiningFactory adapterTask = new CombiningFactory(adapters, secondaryList, (byte) 22);
        // adLoaderProvider is the last object built from the main branches and has ten inputs,
        // bidderFactory, the bridge, scopedComponents, settingHandlers, renderGraph, stateList,
        // networkCoreTask, coreGraph, adapterTask and logger.
        this.adLoaderProvider = LazyProvider.of(new BidderFactory(bidderFactory, this.bridgeHolder, scopedComponents, settingHandlers, renderGraph, stateList, networkCoreTask, coreGraph, adapterTask, logger));
        // Objects created after this point are stored in fields or small lists only; none is
        // passed as an argument to any object built above.
        LazyProvider webViewSource = this.webViewProvider;
        this.webViewStateHolder = new HolderBox(webViewSource, (byte) 2);
        this.eventBuffer = new BufferFactory((byte) 17);
        this.signalReader = new ConfigReader(signalSource, (byte) 12);
        this.webViewConfigHolder = new HolderBox(webViewSource, (byte) 0);
        this.appStateSupplier = new SupplierWrapper(application, (byte) 5);
        this.storeReader = new StoreReader(sharedStore);
        this.appInfoSupplier = new SupplierWrapper(application, (byte) 10);
        this.signalConfigReader = new ConfigReader(signalSource, (byte) 11);
        LazyProvider client = this.clientProvider;
        this.clientConfigProvider = LazyProvider.of(new ConfigReader(client, (byte) 21));
        this.webViewEventHolder = new HolderBox(webViewSource, (byte) 6);
        this.appContextSupplier = new SupplierWrapper(application, (byte) 1);
        this.signalStateReader = new ConfigReader(signalSource, (byte) 13);
        this.clientStateProvider = LazyProvider.of(new ConfigReader(client, (byte) 23));
        this.webViewMetricsHolder = new HolderBox(webViewSource, (byte) 7);
        this.appVersionSupplier = new SupplierWrapper(application, (byte) 4);
        this.requestBuffer = new BufferFactory((byte) 21);
        this.responseBuffer = new BufferFactory((byte) 23);
        this.appSettingsSupplier = new SupplierWrapper(application, (byte) 13);
        this.signalSettingsProvider = LazyProvider.of(new ConfigReader(signalSource, (byte) 14));
        // transformProvider reuses the configRouting instance that configTransform already wraps,
        // differing only by byte.
        this.transformProvider = LazyProvider.of(new TransformFactory(configRouting, (byte) 17));
        this.clientSettingsProvider = LazyProvider.of(new ConfigReader(client, (byte) 25));
        this.loaderConfigProvider = LazyProvider.of(new ConfigReader(this.loaderProvider, (byte) 29));
        this.taskWrapperProvider = LazyProvider.of(new ProviderWrapper(taskCache, (byte) 4));
        this.assemblyWrapperProvider = LazyProvider.of(new ProviderWrapper(assembly, (byte) 9));
        this.appLocaleSupplier = new SupplierWrapper(application, (byte) 9);
        this.logBuffer = new BufferFactory((byte) 19);
        HolderBox webViewDetailHolder = new HolderBox(webViewSource, (byte) 5);
        SupplierWrapper appDetail = new SupplierWrapper(application, (byte) 12);
        // webViewSet holds one webView holder and one application supplier, both added through
        // addCollection, hence sizes 0 and 2.
        ListBuilder webViewSetBuilder = ProviderCollection.builder(0, 2);
        webViewSetBuilder.addCollection(webViewDetailHolder);
        webViewSetBuilder.addCollection(appDetail);
        ProviderCollection webViewSet = webViewSetBuilder.build();
        this.webViewSetProvider = LazyProvider.of(new ListProviderFactory(webViewSet, (byte) 14));
        this.appSupplier = new SupplierWrapper(application, (byte) 0);
        this.metricsBuffer = new BufferFactory((byte) 24);
        this.appDisplaySupplier = new SupplierWrapper(application, (byte) 3);
        this.settingsReader = new SettingsReader(settingsSource);
        // threadWebViewHolder is the only use of rendererSource and uses the two-object HolderBox
        // form with no byte.
        this.threadWebViewHolder = new HolderBox(rendererSource, this.webViewProvider);
        this.appNetworkSupplier = new SupplierWrapper(application, (byte) 6);
        this.applicationBuffer = new BufferFactory(application);
        this.applicationReader = new ApplicationReader(application);
        this.appDeviceSupplier = new SupplierWrapper(application, (byte) 7);
        this.bannerStateHolder = new HolderBox(this.bannerProvider, (byte) 9);
        // settingsSource is also read by settingsReader and by settingsDelegate in
        // recursiveBanner.
        this.settingsAccessor = new SettingsAccessor(settingsSource);
        SupplierWrapper appSetSupplier = new SupplierWrapper(application, (byte) 8);
        // appSetProvider wraps a one-element list holding the application supplier with byte 8,
        // added through addCollection.
        ListBuilder appSetBuilder = ProviderCollection.builder(0, 1);
        appSetBuilder.addCollection(appSetSupplier);
        ProviderCollection appSet = appSetBuilder.build();
        this.appSetProvider = LazyProvider.of(new ListProviderFactory(appSet, (byte) 7));
        this.sessionBuffer = new BufferFactory((byte) 22);
        this.cacheBuffer = new BufferFactory((byte) 20);
    }
}
