/*
 * Builds the object graph for one renderer scope inside a single constructor. It takes providers
 * exposed by a parent AppComponent and a few scope inputs: a thread source, the application
 * context holder, a shared store, and context, render data, client and extra sources. It composes
 * them into factories, provider sets and provider maps. Most intermediate providers stay local,
 * and the ones other code reads are kept in public final fields. Steps run in dependency order,
 * because each factory receives providers already created above it. One provider instance is often
 * handed to several consumers, so they all share the same source.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Wires the providers of the renderer component on top of its parent {@link AppComponent}. */
public final class RendererComponentGraph {
    /**
     * Field initializers run before the constructor body, so this reference to the graph itself is
     * set before any field assigned below.
     */
    public final RendererComponentGraph selfRef = this;
    /**
     * Parent component that supplies most shared inputs. The constructor reads many of its
     * providers into locals once and then reuses those locals.
     */
    public final AppComponent appComponent;
    /**
     * Passed to every SupplierWrapper below, each time with a different byte argument. It is also
     * passed to the pair factory behind rendererSetProvider and to contextFactory.
     */
    public final ApplicationContextHolder contextHolder;
    /**
     * CacheProvider over the application and base accessor. It feeds configHolder and the
     * nine-argument js ComponentFactory.
     */
    public final LazyProvider defaultLoader;
    public final ConfigHolderProvider configHolder;
    public final ClockSource clockSource;
    public final LazyProvider defaultSignalsProvider;
    /**
     * Consumed by configSource, by the keyed pair behind signalsBundle and by the first-party
     * PipelineFactory. All three share this one provider instance.
     */
    public final LazyProvider requestFactory;
    /**
     * Built from clientSource, the only place that constructor argument is used. It is paired into
     * configSource and, further down, wrapped by the settings SourceProviderFactory.
     */
    public final ContextBox settingsHolder;
    /**
     * Base for six ConfigReader instances that differ only in their byte argument: configReader,
     * configTaskProvider, configStateReader, configValueProvider, configStateProvider and
     * configResultProvider.
     */
    public final LazyProvider configSource;
    public final LazyProvider configReader;
    /**
     * BridgeBox over sharedStore. The local named storage below is this same object, and most
     * factories take it directly. Only a few take the lazily wrapped storageProvider instead: the
     * network client, telemetry client, identity cache, web storage and store network factories.
     */
    public final BridgeBox storageAccess;
    public final LazyProvider storageProvider;
    public final LazyProvider networkClientProvider;
    public final LazyProvider identityProvider;
    /**
     * Built from networkClientProvider, the parent's network provider and identityProvider. It is
     * read again through ConfigReaders for sessionReader, sessionConfig and sessionResultProvider.
     */
    public final LazyProvider sessionManager;
    public final LazyProvider sessionReader;
    public final LazyProvider cacheProvider;
    /**
     * storageSupplier and cacheWrapper are later added to the renderer set as collection
     * providers, not as single providers.
     */
    public final HolderBox cacheWrapper;
    public final SupplierWrapper storageSupplier;
    public final LazyProvider telemetryClient;
    public final HolderBox telemetryWrapper;
    public final LazyProvider signalsProvider;
    public final LazyProvider rendererProvider;
    public final LazyProvider signalsBundle;
    /**
     * NetworkFactory over sharedStore and the application. The local networkFactory below aliases
     * it, and that local is what the renderer, settings and adapter branches receive.
     * storeNetworkProvider is a separate NetworkFactory built over storageProvider.
     */
    public final LazyProvider networkFactoryProvider;
    public final LazyProvider pageLoaderProvider;
    /**
     * Pairs contextHolder with the seven-entry renderer set built in the middle of the
     * constructor. It is consumed by the renderer RequestPipelineFactory.
     */
    public final LazyProvider rendererSetProvider;
    public final LazyProvider storeNetworkProvider;
    public final LazyProvider adLoaderProvider;
    public final LazyProvider requestScheduleProvider;
    /**
     * Top of the graph. It is assigned only after every branch it aggregates has been built.
     */
    public final LazyProvider pipelineProvider;
    /**
     * The fields from here to the end of the list are assigned in the last block of the
     * constructor. Many of them wrap the same source (cacheProvider, contextHolder,
     * jsLinkProvider, configSource or sessionManager) and differ only in the byte argument given
     * to the wrapper.
     */
    public final HolderBox cacheStateHolder;
    public final ConstantFactory eventFactory;
    public final ConfigReader linkedReader;
    public final HolderBox cacheEntryHolder;
    public final SupplierWrapper contextSupplier;
    public final AggregateFactory sharedAggregate;
    public final StoreBridge storeBridge;
    public final SupplierWrapper contextValueSupplier;
    public final ConfigReader linkedConfigReader;
    public final LazyProvider configValueProvider;
    public final HolderBox cacheValueHolder;
    public final SupplierWrapper contextDataSupplier;
    public final ConstantFactory statusFactory;
    public final ConfigReader linkedStateReader;
    public final LazyProvider configStateProvider;
    public final HolderBox cacheStatusHolder;
    public final SupplierWrapper contextStateSupplier;
    public final ConstantFactory resultFactory;
    public final ConstantFactory responseFactory;
    public final SupplierWrapper contextResultSupplier;
    public final LazyProvider linkedResultProvider;
    public final LazyProvider webTaskProvider;
    public final LazyProvider configResultProvider;
    public final LazyProvider sessionResultProvider;
    public final HolderBox threadCacheHolder;
    public final SupplierWrapper contextConfigSupplier;
    public final ConstantFactory contextFactory;
    public final LazyProvider adConfigHolderProvider;
    public final LazyProvider rendererHolderProvider;
    public final LazyProvider contextListProvider;
    public final SupplierWrapper contextDefaultSupplier;
    public final ConstantFactory defaultFactory;
    public final SupplierWrapper contextOptionSupplier;
    public final LazyProvider contextOptionListProvider;
    public final ConstantFactory optionFactory;
    public final ConstantFactory settingFactory;

    /**
     * Each constructor argument except appComponent and contextHolder feeds only a few steps.
     * threadSource reaches only threadCacheHolder, and contextSource reaches only contextLoader.
     * renderDataSource feeds the two RenderDataFactory instances, and extraSource feeds only
     * extraBox.
     */
    public RendererComponentGraph(
            AppComponent appComponent,
            ThreadSource threadSource,
            ApplicationContextHolder contextHolder,
            SharedStore sharedStore,
            ContextSource contextSource,
            RenderDataSource renderDataSource,
            ClientSource clientSource,
            ExtraSource extraSource) {
        this.appComponent = appComponent;
        this.contextHolder = contextHolder;
        // Read once and reused throughout. Every consumer below therefore receives the same
        // application provider and base accessor instances.
        ApplicationProvider application = appComponent.applicationProvider;
        BaseAccessor baseAccessor = appComponent.baseAccessor;
        this.defaultLoader = LazyProvider.of(new CacheProvider(application, baseAccessor, (byte) 15));
        this.configHolder = new ConfigHolderProvider(this.defaultLoader, (byte) 11);
        this.clockSource = new ClockSource(application);
        this.defaultSignalsProvider = LazyProvider.of(DefaultSignals.INSTANCE);
        ConfigurationProvider configuration = appComponent.configurationProvider;
        ConstantFactory sharedDefault = SharedFactories.DEFAULT;
        // Combines the application, the clock, the configuration, the shared default factory and
        // the default signals. clockSource and defaultSignalsProvider must exist before this line,
        // which is why they are created just above.
        this.requestFactory = LazyProvider.of(new CompositeProviderFactory(application, this.clockSource, configuration, sharedDefault, this.defaultSignalsProvider, (byte) 8));
        this.settingsHolder = ContextBox.of(clientSource);
        this.configSource = LazyProvider.of(new PairProviderFactory(this.requestFactory, this.settingsHolder));
        this.configReader = LazyProvider.of(new ConfigReader(this.configSource, (byte) 22));
        this.storageAccess = new BridgeBox(sharedStore);
        // storageAccess is wrapped in a HolderBox inside a LazyProvider, giving a second access
        // path to the same store alongside the bare storageAccess.
        this.storageProvider = LazyProvider.of(new HolderBox(this.storageAccess, (byte) 12));
        ConstantFactory fallbackDefault = DefaultFactories.DEFAULT;
        LazyProvider clientState = appComponent.clientStateProvider;
        LazyProvider network = appComponent.networkProvider;
        // Needs storageAccess and storageProvider already assigned. fallbackDefault, clientState
        // and network are read from the parent just above for this call and reused later.
        this.networkClientProvider = LazyProvider.of(new ClientFactory(application, network, baseAccessor, this.storageAccess, this.storageProvider, fallbackDefault, clientState));
        // Reads from sharedStore with byte argument 1. Other StoreValueFactory instances over the
        // same store use 0, 2 and 3 (storeValue, storeOptions and storeRecursion).
        this.identityProvider = LazyProvider.of(new StoreValueFactory(sharedStore, (byte) 1));
        this.sessionManager = LazyProvider.of(new SessionFactory(this.networkClientProvider, network, this.identityProvider, (byte) 2));
        this.sessionReader = LazyProvider.of(new ConfigReader(this.sessionManager, (byte) 28));
        LazyProvider cacheSource = appComponent.cacheSourceProvider;
        ContextBox instances = appComponent.instanceProvider;
        this.cacheProvider = LazyProvider.of(new CacheProvider(cacheSource, instances, (byte) 5));
        this.cacheWrapper = new HolderBox(this.cacheProvider, (byte) 1);
        this.storageSupplier = new SupplierWrapper(contextHolder, (byte) 2);
        LazyProvider telemetrySource = appComponent.telemetrySourceProvider;
        // Same SessionFactory class as sessionManager, but fed by the parent's telemetry source
        // and the two storage providers instead of the network client.
        this.telemetryClient = LazyProvider.of(new SessionFactory(telemetrySource, this.storageAccess, this.storageProvider, (byte) 3));
        this.telemetryWrapper = new HolderBox(this.telemetryClient, (byte) 11);
        this.signalsProvider = LazyProvider.of(SignalsDefaults.INSTANCE);
        this.rendererProvider = LazyProvider.of(TimeDefaults.INSTANCE);
        int defaultSize = ProviderMap.defaultSize;
        // Insertion-ordered map with two entries, SIGNALS then RENDERER. Each provider is checked
        // with Precondition.checkNotNull just before it is put.
        LinkedHashMap signalMap = MapUtils.newLinkedMap(2);
        LazyProvider signals = this.signalsProvider;
        Precondition.checkNotNull(signals, "provider");
        signalMap.put(ComponentKey.SIGNALS, signals);
        LazyProvider renderer = this.rendererProvider;
        Precondition.checkNotNull(renderer, "provider");
        signalMap.put(ComponentKey.RENDERER, renderer);
        ProviderMap signalProviders = new ProviderMap(signalMap);
        // Pairs requestFactory with the keyed provider map. SingleProviderFactory then wraps the
        // pair, and the result is stored as signalsBundle.
        PairProviderFactory keyedRequest = new PairProviderFactory(this.requestFactory, signalProviders, (byte) 19);
        this.signalsBundle = LazyProvider.of(new SingleProviderFactory(keyedRequest, (byte) 16));

        // The two builder arguments match how many addProvider and addCollectionProvider calls
        // follow. Here there are two single providers and no collection providers. The same match
        // holds for every ProviderSet.builder call in this constructor.
        ListBuilder resolverBuilder = ProviderSet.builder(2, 0);
        resolverBuilder.addProvider(PrimaryResolver.INSTANCE);
        resolverBuilder.addProvider(SecondaryResolver.INSTANCE);
        ProviderSet resolvers = resolverBuilder.build();
        LazyProvider jsLoader = appComponent.jsLoaderProvider;
        // Loader over the network client, the two-resolver set and the parent's js loader. It is
        // reached only through urlLoaderHolder in the signal set.
        LazyProvider urlLoader = LazyProvider.of(new LoaderFactory(this.networkClientProvider, resolvers, jsLoader, (byte) 11));
        LazyProvider urlLoaderHolder = LazyProvider.of(new ConfigHolderProvider(urlLoader, (byte) 1));
        HolderBox cacheBundle = new HolderBox(this.cacheProvider, (byte) 8);
        LazyProvider emptyProvider = LazyProvider.of(EmptyProvider.INSTANCE);
        HolderBox applicationHolder = new HolderBox(application, (byte) 16);
        LazyProvider resourceSource = appComponent.resourceSourceProvider;
        // Step one of a chain: the application holder is paired with the resource source. The next
        // two steps add the resource provider and then the empty provider. applicationResources is
        // reused later by resourcePipeline.
        PairProviderFactory applicationResources = new PairProviderFactory(applicationHolder, resourceSource, (byte) 24);
        ResourceProvider resources = appComponent.resourceProvider;
        PairProviderFactory resourceBinding = new PairProviderFactory(applicationResources, resources, (byte) 26);
        PairProviderFactory emptyBinding = new PairProviderFactory(emptyProvider, resourceBinding, (byte) 27);
        LazyProvider bundleProvider = LazyProvider.of(new SingleProviderFactory(emptyBinding, (byte) 18));
        // Two collection providers (signalsBundle and cacheBundle) and two single ones
        // (urlLoaderHolder and bundleProvider), matching builder(2, 2). The calls alternate, but
        // only the counts have to line up.
        ListBuilder signalBuilder = ProviderSet.builder(2, 2);
        signalBuilder.addCollectionProvider(this.signalsBundle);
        signalBuilder.addProvider(urlLoaderHolder);
        signalBuilder.addCollectionProvider(cacheBundle);
        signalBuilder.addProvider(bundleProvider);
        ProviderSet signalSet = signalBuilder.build();
        ListProviderFactory signalList = new ListProviderFactory(signalSet, (byte) 25);
        LazyProvider executor = appComponent.executorProvider;
        // Binds the executor to the four-entry signal list. signalLoader is then shared by
        // combinedLoader, both RequestPipelineFactory instances, three RendererLoaderFactory
        // instances and pipelineProvider.
        LazyProvider signalLoader = LazyProvider.of(new BoundProviderFactory(executor, signalList));
        this.networkFactoryProvider = LazyProvider.of(new NetworkFactory(sharedStore, application, (byte) 1));
        LazyProvider combinedLoader = LazyProvider.of(new CombinedProviderFactory(signalLoader, this.networkFactoryProvider, (byte) 8));

        // Builds the inputs for the 40-entry signalSources set. Most follow one shape: a source
        // factory over parent inputs, then usually a BoundProviderFactory or PairProviderFactory
        // that adds the executor.
        LazyProvider gmsClientManager = appComponent.gmsClientManagerProvider;
        LazyProvider manager = appComponent.managerProvider;
        // Alias for storageAccess. Everything below that receives storage gets the same BridgeBox.
        BridgeBox storage = this.storageAccess;
        MultiSourceFactory managerFactory = new MultiSourceFactory(gmsClientManager, storage, application, manager, (byte) 2);
        PairProviderFactory managerBinding = new PairProviderFactory(managerFactory, executor, (byte) 29);
        SourceProviderFactory applicationSource = new SourceProviderFactory(application, (byte) 2);
        BoundProviderFactory applicationBinding = new BoundProviderFactory(applicationSource, executor, (byte) 9);
        LazyProvider request = appComponent.requestProvider;
        LazyProvider queue = appComponent.queueProvider;
        LazyProvider networkFactory = this.networkFactoryProvider;
        LazyProvider validation = appComponent.validationProvider;
        TripleSourceFactory requestSource = new TripleSourceFactory(request, queue, validation, (byte) 4);
        BoundProviderFactory requestBinding = new BoundProviderFactory(requestSource, executor, (byte) 0);
        HolderBox applicationState = new HolderBox(application, (byte) 27);
        BoundProviderFactory applicationStateBinding = new BoundProviderFactory(applicationState, executor, (byte) 4);
        SignalCollector signalCollector = appComponent.signalCollector;
        LazyProvider collectorConfig = appComponent.collectorConfigProvider;
        // Shared settings input for the collector, reader, probe, sampler, display, monitor,
        // scanner, gatherer and tracker sources.
        LazyProvider signalSettings = appComponent.signalSettingsProvider;
        TripleSourceFactory collectorSource = new TripleSourceFactory(signalCollector, collectorConfig, signalSettings, (byte) 9);
        SignalReader signalReader = appComponent.signalReader;
        LazyProvider readerConfig = appComponent.readerConfigProvider;
        MultiSourceFactory readerSource = new MultiSourceFactory(signalReader, readerConfig, signalSettings, executor, (byte) 5);
        SignalProbe signalProbe = appComponent.signalProbe;
        LazyProvider probeConfig = appComponent.probeConfigProvider;
        MultiSourceFactory probeSource = new MultiSourceFactory(signalProbe, probeConfig, signalSettings, executor, (byte) 7);
        CacheProvider managerCache = new CacheProvider(gmsClientManager, executor, (byte) 11);
        SignalSampler signalSampler = appComponent.signalSampler;
        LazyProvider samplerConfig = appComponent.samplerConfigProvider;
        MultiSourceFactory samplerSource = new MultiSourceFactory(signalSampler, samplerConfig, signalSettings, executor, (byte) 8);
        LazyProvider sampleSource = appComponent.sampleSourceProvider;
        CacheProvider sampleCache = new CacheProvider(sampleSource, executor, (byte) 10);
        LazyProvider displaySignals = appComponent.displaySignalsProvider;
        TripleSourceFactory displaySource = new TripleSourceFactory(displaySignals, signalSettings, executor, (byte) 8);
        LazyProvider rendererSource = appComponent.rendererSourceProvider;
        CacheProvider rendererCache = new CacheProvider(rendererSource, application, (byte) 13);
        BoundProviderFactory rendererBinding = new BoundProviderFactory(rendererCache, executor, (byte) 11);
        // The executor is held twice, with byte arguments 26 and 25. executorHolder is added as a
        // single provider, while executorSetHolder is added as a collection provider.
        HolderBox executorHolder = new HolderBox(executor, (byte) 26);
        LazyProvider keyValueLoader = appComponent.keyValueLoaderProvider;
        SourceProviderFactory keyValueSource = new SourceProviderFactory(keyValueLoader, (byte) 1);
        BoundProviderFactory keyValueBinding = new BoundProviderFactory(keyValueSource, executor, (byte) 8);
        SignalMonitor signalMonitor = appComponent.signalMonitor;
        LazyProvider monitorConfig = appComponent.monitorConfigProvider;
        MultiSourceFactory monitorSource = new MultiSourceFactory(signalMonitor, monitorConfig, signalSettings, executor, (byte) 3);
        SourceProviderFactory applicationConfig = new SourceProviderFactory(application, (byte) 4);
        BoundProviderFactory applicationConfigBinding = new BoundProviderFactory(applicationConfig, executor, (byte) 12);
        ContextBox extraBox = ContextBox.of(extraSource);
        HolderBox extraHolder = new HolderBox(extraBox, (byte) 24);
        BoundProviderFactory extraBinding = new BoundProviderFactory(extraHolder, executor, (byte) 2);
        LazyProvider sessionSource = appComponent.sessionSourceProvider;
        TripleSourceFactory sessionTriple = new TripleSourceFactory(sessionSource, storage, fallbackDefault, (byte) 6);
        BoundProviderFactory sessionBinding = new BoundProviderFactory(sessionTriple, executor, (byte) 3);
        HolderBox executorSetHolder = new HolderBox(executor, (byte) 25);
        SourceProviderFactory telemetrySourceFactory = new SourceProviderFactory(telemetrySource, (byte) 0);
        BoundProviderFactory telemetryBinding = new BoundProviderFactory(telemetrySourceFactory, executor, (byte) 7);
        HolderBox storageHolder = new HolderBox(storage, (byte) 29);
        BoundProviderFactory storageBinding = new BoundProviderFactory(storageHolder, executor, (byte) 6);
        LazyProvider metrics = appComponent.metricsProvider;
        TripleSourceFactory metricsSource = new TripleSourceFactory(storage, metrics, this.identityProvider, (byte) 3);
        PairProviderFactory metricsBinding = new PairProviderFactory(metricsSource, executor, (byte) 28);
        SignalScanner signalScanner = appComponent.signalScanner;
        LazyProvider scannerConfig = appComponent.scannerConfigProvider;
        TripleSourceFactory scannerSource = new TripleSourceFactory(signalScanner, scannerConfig, signalSettings, (byte) 7);
        TripleSourceFactory configurationSource = new TripleSourceFactory(application, storage, configuration, (byte) 11);
        BoundProviderFactory configurationBinding = new BoundProviderFactory(configurationSource, executor, (byte) 10);
        SignalGatherer signalGatherer = appComponent.signalGatherer;
        LazyProvider gathererConfig = appComponent.gathererConfigProvider;
        MultiSourceFactory gathererSource = new MultiSourceFactory(signalGatherer, gathererConfig, signalSettings, executor, (byte) 4);
        HolderBox applicationSetHolder = new HolderBox(application, (byte) 28);
        BoundProviderFactory applicationSetBinding = new BoundProviderFactory(applicationSetHolder, application, (byte) 5);
        SignalTracker signalTracker = appComponent.signalTracker;
        LazyProvider trackerConfig = appComponent.trackerConfigProvider;
        MultiSourceFactory trackerSource = new MultiSourceFactory(signalTracker, trackerConfig, signalSettings, executor, (byte) 6);
        HolderBox applicationExtraHolder = new HolderBox(application, (byte) 22);
        BoundProviderFactory applicationExtraBinding = new BoundProviderFactory(applicationExtraHolder, executor, (byte) 1);
        // jsAccessProvider combines the js loader, base accessor and storage. jsLinkProvider then
        // links it back to the js loader. jsLinkProvider becomes the source for jsTask,
        // jsStateReader and the three jsLink ConfigReader fields at the end.
        LazyProvider jsAccessProvider = LazyProvider.of(new TripleSourceFactory(jsLoader, baseAccessor, storage, (byte) 1));
        LazyProvider jsLinkProvider = LazyProvider.of(new LinkedProviderFactory(jsLoader, jsAccessProvider, (byte) 1));
        ConfigReader jsLinkReader = new ConfigReader(jsLinkProvider, (byte) 19);
        LazyProvider dialogs = appComponent.dialogProvider;
        LazyProvider webView = appComponent.webViewProvider;
        LazyProvider webViewSettings = appComponent.webViewSettingsProvider;
        // Nine dependencies in a fixed positional order. defaultLoader and networkClientProvider
        // must already be assigned here.
        ComponentFactory jsComponent = new ComponentFactory(application, jsLinkReader, dialogs, jsLinkProvider, this.defaultLoader, storage, this.networkClientProvider, webView, webViewSettings);
        CacheProvider jsStorageCache = new CacheProvider(jsLoader, storage, (byte) 8);
        // One-element set holding only fallbackDefault. It is wrapped in defaultsHolder for the
        // signal source set.
        ListBuilder defaultsBuilder = ProviderSet.builder(1, 0);
        defaultsBuilder.addProvider(fallbackDefault);
        ProviderSet defaultsSet = defaultsBuilder.build();
        HolderBox defaultsHolder = new HolderBox(defaultsSet, (byte) 21);
        StoreValueFactory storeValue = new StoreValueFactory(sharedStore, (byte) 0);
        SingleProviderFactory storeValueProvider = new SingleProviderFactory(storeValue, (byte) 19);
        SourceProviderFactory settingsSource = new SourceProviderFactory(this.settingsHolder, (byte) 3);
        CacheProvider storageAccessorCache = new CacheProvider(storage, baseAccessor, (byte) 9);
        LazyProvider content = appComponent.contentProvider;
        LazyProvider contentLoader = LazyProvider.of(new MultiSourceFactory(content, application, storage, webViewSettings, (byte) 1));
        LinkedProviderFactory contentBinding = new LinkedProviderFactory(contentLoader, executor, (byte) 12);
        // Lazily wraps the parent's request provider. The same requestHolder is reused by
        // localeComponent and by requestLink in the interstitial renderer.
        LazyProvider requestHolder = LazyProvider.of(new HolderBox(request, (byte) 19));
        LazyProvider locale = appComponent.localeProvider;
        LazyProvider orientation = appComponent.orientationProvider;
        LazyProvider identity = this.identityProvider;
        ComponentFactory localeComponent = new ComponentFactory(executor, fallbackDefault, locale, networkFactory, storage, requestHolder, request, orientation, identity);
        CacheProvider identityCache = new CacheProvider(this.storageProvider, identity, (byte) 12);
        TripleSourceFactory managerSource = new TripleSourceFactory(application, manager, executor, (byte) 5);
        HolderBox applicationResourceHolder = new HolderBox(application, (byte) 18);
        AdapterFactory resourceAdapter = new AdapterFactory(resources, application, executor, applicationResourceHolder, storage, configuration);
        // 38 single providers and 2 collection providers follow (executorSetHolder and
        // applicationSetBinding), 40 entries in all. Adding or removing an entry means updating
        // the matching count.
        ListBuilder signalSourceBuilder = ProviderSet.builder(38, 2);
        signalSourceBuilder.addProvider(managerBinding);
        signalSourceBuilder.addProvider(applicationBinding);
        signalSourceBuilder.addProvider(requestBinding);
        signalSourceBuilder.addProvider(applicationStateBinding);
        signalSourceBuilder.addProvider(collectorSource);
        signalSourceBuilder.addProvider(readerSource);
        signalSourceBuilder.addProvider(probeSource);
        signalSourceBuilder.addProvider(managerCache);
        signalSourceBuilder.addProvider(samplerSource);
        signalSourceBuilder.addProvider(sampleCache);
        signalSourceBuilder.addProvider(displaySource);
        signalSourceBuilder.addProvider(rendererBinding);
        signalSourceBuilder.addProvider(executorHolder);
        signalSourceBuilder.addProvider(keyValueBinding);
        signalSourceBuilder.addProvider(monitorSource);
        signalSourceBuilder.addProvider(applicationConfigBinding);
        signalSourceBuilder.addProvider(extraBinding);
        signalSourceBuilder.addProvider(sessionBinding);
        signalSourceBuilder.addCollectionProvider(executorSetHolder);
        signalSourceBuilder.addProvider(telemetryBinding);
        signalSourceBuilder.addProvider(storageBinding);
        signalSourceBuilder.addProvider(metricsBinding);
        signalSourceBuilder.addProvider(scannerSource);
        signalSourceBuilder.addProvider(configurationBinding);
        signalSourceBuilder.addProvider(gathererSource);
        signalSourceBuilder.addCollectionProvider(applicationSetBinding);
        signalSourceBuilder.addProvider(trackerSource);
        signalSourceBuilder.addProvider(applicationExtraBinding);
        signalSourceBuilder.addProvider(jsComponent);
        signalSourceBuilder.addProvider(jsStorageCache);
        signalSourceBuilder.addProvider(defaultsHolder);
        signalSourceBuilder.addProvider(storeValueProvider);
        signalSourceBuilder.addProvider(settingsSource);
        signalSourceBuilder.addProvider(storageAccessorCache);
        signalSourceBuilder.addProvider(contentBinding);
        // Taken directly from the parent with no wrapper, unlike the other entries in this set.
        signalSourceBuilder.addProvider(appComponent.extraSignalProvider);
        signalSourceBuilder.addProvider(localeComponent);
        signalSourceBuilder.addProvider(identityCache);
        signalSourceBuilder.addProvider(managerSource);
        signalSourceBuilder.addProvider(resourceAdapter);
        ProviderSet signalSources = signalSourceBuilder.build();

        LazyProvider page = appComponent.pageProvider;
        // Wraps the parent's page provider. It is shared by the signal renderer loader, the two
        // PipelineFactory instances, requestScheduleProvider, rendererPipeline and the network
        // adapter.
        this.pageLoaderProvider = LazyProvider.of(new SourceProviderFactory(page, (byte) 9));
        LazyProvider adConfig = appComponent.adConfigProvider;
        // The only consumer of the full 40-entry signalSources set.
        RendererLoaderFactory signalRendererLoader = new RendererLoaderFactory(application, signalSources, this.pageLoaderProvider, adConfig, (byte) 13);
        // The js loader, web view and both storage providers are combined here. webStorageProvider
        // feeds webTask (byte 18) here and webTaskProvider (byte 17) at the end.
        LazyProvider webStorageProvider = LazyProvider.of(new MultiSourceFactory(jsLoader, webView, this.storageAccess, this.storageProvider, (byte) 0));
        LazyProvider webTask = LazyProvider.of(new TaskFactory(webStorageProvider, (byte) 18));
        ListBuilder webTaskBuilder = ProviderSet.builder(0, 1);
        webTaskBuilder.addCollectionProvider(webTask);
        ProviderSet webTaskSet = webTaskBuilder.build();
        LazyProvider webTaskList = LazyProvider.of(new ListProviderFactory(webTaskSet, (byte) 16));
        LazyProvider settings = appComponent.settingsProvider;
        LazyProvider tracking = appComponent.trackingProvider;
        // Twelve inputs in positional order, including signalLoader, combinedLoader, the signal
        // renderer loader and the one-element web task list. The result is reused by
        // resourcePipeline and by pipelineProvider.
        RequestPipelineFactory requestPipeline = new RequestPipelineFactory(signalLoader, configuration, settings, this.clockSource, tracking, combinedLoader, resources, this.defaultSignalsProvider, signalRendererLoader, this.storageAccess, webTaskList, this.identityProvider);
        CompositeProviderFactory resourcePipeline = new CompositeProviderFactory(application, requestPipeline, emptyProvider, applicationResources, resources);
        // resourcePipelineProvider is read through two ConfigHolderProvider instances:
        // resourceHolder here (byte 8) and rendererHolderProvider at the end (byte 9).
        LazyProvider resourcePipelineProvider = LazyProvider.of(new PairProviderFactory(resourcePipeline, resources, (byte) 25));
        LazyProvider resourceHolder = LazyProvider.of(new ConfigHolderProvider(resourcePipelineProvider, (byte) 8));
        // Five single providers and two collection providers (cacheWrapper and storageSupplier),
        // matching builder(5, 2).
        ListBuilder rendererBuilder = ProviderSet.builder(5, 2);
        rendererBuilder.addProvider(this.configHolder);
        rendererBuilder.addProvider(this.configReader);
        rendererBuilder.addProvider(this.sessionReader);
        rendererBuilder.addCollectionProvider(this.cacheWrapper);
        rendererBuilder.addCollectionProvider(this.storageSupplier);
        rendererBuilder.addProvider(this.telemetryWrapper);
        rendererBuilder.addProvider(resourceHolder);
        ProviderSet rendererSet = rendererBuilder.build();
        this.rendererSetProvider = LazyProvider.of(new PairProviderFactory(contextHolder, rendererSet, (byte) 9));

        // Start of the task set. It has eight single providers and two collection providers
        // (cacheConfigHolder and contextConfig), matching builder(8, 2) below.
        TaskFactory jsTask = new TaskFactory(jsLinkProvider, (byte) 16);
        LazyProvider configTaskProvider = LazyProvider.of(new ConfigReader(this.configSource, (byte) 26));
        LazyProvider resourceClient = LazyProvider.of(new ClientFactory(application, this.storageAccess, configuration, resources, queue, page, telemetrySource));
        LazyProvider resourceAggregate = LazyProvider.of(new AggregateFactory(resourceClient, (byte) 6));
        LazyProvider work = appComponent.workProvider;
        LazyProvider workReader = LazyProvider.of(new ConfigReader(work, (byte) 16));
        LazyProvider sessionConfig = LazyProvider.of(new ConfigReader(this.sessionManager, (byte) 27));
        HolderBox cacheConfigHolder = new HolderBox(this.cacheProvider, (byte) 4);
        SupplierWrapper contextConfig = new SupplierWrapper(contextHolder, (byte) 11);
        HolderBox telemetryHolder = new HolderBox(this.telemetryClient, (byte) 10);
        CacheProvider rendererSourceCache = new CacheProvider(application, rendererSource, (byte) 7);
        LazyProvider rendererSourceProvider = LazyProvider.of(new SingleProviderFactory(rendererSourceCache, (byte) 17));
        // adConfigCache is shared by adConfigHolder here (byte 5) and adConfigHolderProvider at
        // the end (byte 4).
        LazyProvider adConfigCache = LazyProvider.of(new CacheProvider(application, adConfig, (byte) 6));
        LazyProvider adConfigHolder = LazyProvider.of(new ConfigHolderProvider(adConfigCache, (byte) 5));
        ListBuilder taskBuilder = ProviderSet.builder(8, 2);
        taskBuilder.addProvider(jsTask);
        taskBuilder.addProvider(configTaskProvider);
        taskBuilder.addProvider(resourceAggregate);
        taskBuilder.addProvider(workReader);
        taskBuilder.addProvider(sessionConfig);
        taskBuilder.addCollectionProvider(cacheConfigHolder);
        taskBuilder.addCollectionProvider(contextConfig);
        taskBuilder.addProvider(telemetryHolder);
        taskBuilder.addProvider(rendererSourceProvider);
        taskBuilder.addProvider(adConfigHolder);
        ProviderSet taskSet = taskBuilder.build();
        // taskList is shared by the first PipelineFactory and by adapterBinding. Both receive the
        // same list instance.
        ListProviderFactory taskList = new ListProviderFactory(taskSet, (byte) 11);
        LazyProvider globalState = appComponent.globalStateProvider;
        PipelineFactory pipelineFactory = new PipelineFactory(instances, application, configuration, this.storageAccess, fallbackDefault, this.pageLoaderProvider, this.networkClientProvider, executor, globalState, taskList);

        // Builds two string-keyed provider maps. The measurement map holds two entries and the
        // setting builder holds nine. settingBinding pairs them, so eleven keyed providers are
        // reachable through it.
        MeasurementSource measurement = appComponent.measurementSource;
        ConfigReader measurementReader = new ConfigReader(measurement, (byte) 7);
        ConfigReader inspectorServerReader = new ConfigReader(telemetrySource, (byte) 4);
        LinkedHashMap measurementMap = MapUtils.newLinkedMap(2);
        measurementMap.put("setAppMeasurementNPA", measurementReader);
        measurementMap.put("setInspectorServerData", inspectorServerReader);
        ProviderMap measurementProviders = new ProviderMap(measurementMap);
        TaskFactory cookieTask = new TaskFactory(networkFactory, (byte) 6);
        ConfigReader browserRenderReader = new ConfigReader(keyValueLoader, (byte) 6);
        LazyProvider urlOptOutProvider = LazyProvider.of(new ConfigReader(resources, (byte) 1));
        ConfigReader verticalOptOutReader = new ConfigReader(resources, (byte) 2);
        ConfigReader consentConfigReader = new ConfigReader(application, (byte) 5);
        ConfigReader inspectorGestureReader = new ConfigReader(telemetrySource, (byte) 3);
        ConfigReader testModeReader = new ConfigReader(telemetrySource, (byte) 8);
        CachedProvider privacyConsent = CachedProviders.of(ConsentProviders.PRIVACY_CONSENT);
        SingleProviderFactory topicsProvider = new SingleProviderFactory(applicationResourceHolder, (byte) 1);
        // The builder is sized for nine entries, and exactly nine puts follow.
        ProviderMapBuilder settingMapBuilder = new ProviderMapBuilder(9);
        settingMapBuilder.put("setCookie", cookieTask);
        settingMapBuilder.put("setRenderInBrowser", browserRenderReader);
        settingMapBuilder.put("contentUrlOptedOutSetting", urlOptOutProvider);
        settingMapBuilder.put("contentVerticalOptedOutSetting", verticalOptOutReader);
        settingMapBuilder.put("setAppMeasurementConsentConfig", consentConfigReader);
        settingMapBuilder.put("setInspectorGesture", inspectorGestureReader);
        settingMapBuilder.put("setTestMode", testModeReader);
        settingMapBuilder.put("setPrivacyPreservingApiConsent", privacyConsent);
        settingMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsProvider);
        ProviderMap settingProviders = settingMapBuilder.build();
        PairProviderFactory settingBinding = new PairProviderFactory(measurementProviders, settingProviders, (byte) 2);
        LazyProvider view = appComponent.viewProvider;
        LazyProvider handler = appComponent.handlerProvider;
        TripleSourceFactory viewSource = new TripleSourceFactory(view, handler, adConfig, (byte) 2);
        this.storeNetworkProvider = LazyProvider.of(new NetworkFactory(sharedStore, this.storageProvider, (byte) 0));
        // Combines the context, js loader, view source, store network and global state providers.
        // It is the only use of contextSource. adLoaderProvider, recursiveRenderer,
        // rendererSelector and rendererPipeline share this one provider.
        LazyProvider contextLoader = LazyProvider.of(new CompositeProviderFactory(contextSource, jsLoader, viewSource, this.storeNetworkProvider, globalState, (byte) 14));
        StoreValueFactory storeOptions = new StoreValueFactory(sharedStore, (byte) 2);
        LazyProvider defaultOptions = LazyProvider.of(ConsentProviders.DEFAULT_OPTIONS);
        this.adLoaderProvider = LazyProvider.of(new ComponentFactory(contextLoader, configuration, jsLinkReader, dialogs, networkFactory, storeOptions, defaultOptions, jsLoader, content));
        // Wraps this graph while the constructor is still running. requestScheduleProvider,
        // pipelineProvider and the fields in the final block are assigned after this point. The
        // box is passed to selfBinding, thirdPartyFactory, firstPartyRenderer, selfReference and
        // customTabsRenderer.
        ContextBox selfBox = ContextBox.wrap(this);
        SelfBoundFactory selfBinding = new SelfBoundFactory(networkFactory, selfBox, (byte) 4);
        LinkedProviderFactory requestLink = new LinkedProviderFactory(requestHolder, request, (byte) 11);
        LazyProvider webViewClient = appComponent.webViewClientProvider;
        RendererLoaderFactory interstitialRenderer = new RendererLoaderFactory(signalLoader, webViewClient, selfBinding, requestLink, (byte) 4);
        ThirdPartyFactory thirdPartyFactory = new ThirdPartyFactory(networkFactory, configuration, selfBox, (byte) 1);
        LazyProvider thirdParty = appComponent.thirdPartyProvider;
        RendererLoaderFactory thirdPartyRenderer = new RendererLoaderFactory(signalLoader, webViewClient, thirdParty, thirdPartyFactory, (byte) 11);
        this.requestScheduleProvider = LazyProvider.of(new TripleSourceFactory(application, executor, this.pageLoaderProvider, (byte) 0));
        CustomTabsSource customTabs = appComponent.customTabsSource;
        ConfigReader customTabsReader = new ConfigReader(customTabs, (byte) 18);
        BrowserSource browser = appComponent.browserSource;
        LazyProvider history = appComponent.historyProvider;
        LazyProvider inspector = appComponent.inspectorProvider;
        // Same PipelineFactory class as pipelineFactory and pipelineProvider, with a different
        // ten-argument list. requestScheduleProvider is assigned just above because it is one of
        // those arguments.
        LazyProvider firstPartyPipeline = LazyProvider.of(new PipelineFactory(networkFactory, content, this.requestScheduleProvider, configuration, browser, this.requestFactory, customTabsReader, history, inspector, adConfig));
        LazyProvider client = appComponent.clientProvider;
        ComponentFactory firstPartyRenderer = new ComponentFactory(networkFactory, configuration, this.storageAccess, client, selfBox, firstPartyPipeline, history, this.networkClientProvider, adConfig);
        RenderDataFactory renderData = new RenderDataFactory(renderDataSource, (byte) 0);
        ComponentReferenceFactory selfReference = new ComponentReferenceFactory(selfBox, (byte) 1);
        RendererLoaderFactory customRenderer = new RendererLoaderFactory(signalLoader, webViewClient, renderData, selfReference, (byte) 12);
        CompositeProviderFactory customTabsRenderer = new CompositeProviderFactory(networkFactory, client, selfBox, keyValueLoader, adConfig, (byte) 12);
        StoreValueFactory storeRecursion = new StoreValueFactory(sharedStore, (byte) 3);
        RenderDataFactory renderDataRecursion = new RenderDataFactory(renderDataSource, (byte) 1);
        SupplierWrapper contextRecursion = new SupplierWrapper(contextHolder, (byte) 14);
        AdapterFactory recursiveRenderer = new AdapterFactory(instances, storeRecursion, renderDataRecursion, contextRecursion, contextLoader, this.storeNetworkProvider, (byte) 4);
        // Six renderer factories keyed by name. The LinkedHashMap keeps them in the insertion
        // order shown.
        LinkedHashMap rendererMap = MapUtils.newLinkedMap(6);
        rendererMap.put("RtbRendererInterstitial", interstitialRenderer);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("CustomRenderer", customRenderer);
        rendererMap.put("CustomTabsRenderer", customTabsRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap rendererProviders = new ProviderMap(rendererMap);
        // rendererLookup is shared by rendererSelector and rendererPipeline, so both see the same
        // six-entry map.
        LazyProvider rendererLookup = LazyProvider.of(new SingleProviderFactory(rendererProviders, (byte) 8));
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(executor, rendererLookup, contextLoader, this.adLoaderProvider, (byte) 1);
        // Twelve inputs. rendererSetProvider, adLoaderProvider, storeNetworkProvider and
        // pageLoaderProvider must all be assigned before this line.
        RequestPipelineFactory rendererPipeline = new RequestPipelineFactory(application, signalLoader, contextLoader, this.rendererSetProvider, this.adLoaderProvider, globalState, rendererLookup, executor, this.storeNetworkProvider, this.pageLoaderProvider, rendererSelector, this.networkClientProvider);
        ConfigReader jsStateReader = new ConfigReader(jsLinkProvider, (byte) 15);
        LazyProvider configStateReader = LazyProvider.of(new ConfigReader(this.configSource, (byte) 24));
        ListBuilder stateBuilder = ProviderSet.builder(2, 0);
        stateBuilder.addProvider(jsStateReader);
        stateBuilder.addProvider(configStateReader);
        ProviderSet stateSet = stateBuilder.build();
        LazyProvider stateList = LazyProvider.of(new ListProviderFactory(stateSet, (byte) 15));
        HolderBox applicationFormatHolder = new HolderBox(application, (byte) 14);
        FormatSource format = appComponent.formatSource;
        HolderBox formatHolder = new HolderBox(format, (byte) 15);
        NetworkSource networkSource = appComponent.networkSource;
        LazyProvider adapter = appComponent.adapterProvider;
        // networkComposite is reused twice: it is paired with the application format holder in
        // formatBinding, and with the network factory holder in networkBinding.
        CompositeProviderFactory networkComposite = new CompositeProviderFactory(application, networkSource, formatHolder, adapter, page, (byte) 9);
        PairProviderFactory formatBinding = new PairProviderFactory(applicationFormatHolder, networkComposite, (byte) 23);
        ConfigHolderProvider networkHolder = new ConfigHolderProvider(networkFactory, (byte) 7);
        PairProviderFactory networkBinding = new PairProviderFactory(networkHolder, networkComposite, (byte) 21);
        AdapterFactory networkAdapter = new AdapterFactory(application, this.storageAccess, networkBinding, executor, emptyProvider, this.pageLoaderProvider);
        // Single-entry map under the key "Network". It is wrapped in ProviderValueMap rather than
        // ProviderMap, then paired with taskList.
        LinkedHashMap adapterMap = MapUtils.newLinkedMap(1);
        adapterMap.put("Network", networkAdapter);
        ProviderValueMap adapterProviders = new ProviderValueMap(adapterMap);
        PairProviderFactory adapterBinding = new PairProviderFactory(adapterProviders, taskList, (byte) 22);
        // Aggregates the main branches: the first pipeline, storage, signal loader, settings,
        // renderer pipeline, state list, format binding, request pipeline, adapter binding and
        // store network provider. Every one of them must be built before this call.
        this.pipelineProvider = LazyProvider.of(new PipelineFactory(pipelineFactory, this.storageAccess, signalLoader, settingBinding, rendererPipeline, stateList, formatBinding, requestPipeline, adapterBinding, this.storeNetworkProvider));

        // Alias for cacheProvider. The holders below wrap it with byte arguments 2, 0, 7, 6 and 5,
        // and threadCacheHolder pairs it with threadSource.
        LazyProvider cache = this.cacheProvider;
        this.cacheStateHolder = new HolderBox(cache, (byte) 2);
        // Several ConstantFactory fields take only a byte argument and no provider: 17, 19, 21,
        // 23, 24, 22 and 20.
        this.eventFactory = new ConstantFactory((byte) 17);
        this.linkedReader = new ConfigReader(jsLinkProvider, (byte) 12);
        this.cacheEntryHolder = new HolderBox(cache, (byte) 0);
        this.contextSupplier = new SupplierWrapper(contextHolder, (byte) 5);
        LazyProvider sharedDefaults = LazyProvider.of(SharedDefaults.INSTANCE);
        this.sharedAggregate = new AggregateFactory(sharedDefaults, (byte) 20);
        // StoreBridge is built directly over sharedStore, not over the storageAccess BridgeBox.
        this.storeBridge = new StoreBridge(sharedStore);
        this.contextValueSupplier = new SupplierWrapper(contextHolder, (byte) 10);
        this.linkedConfigReader = new ConfigReader(jsLinkProvider, (byte) 13);
        LazyProvider config = this.configSource;
        this.configValueProvider = LazyProvider.of(new ConfigReader(config, (byte) 23));
        this.cacheValueHolder = new HolderBox(cache, (byte) 7);
        this.contextDataSupplier = new SupplierWrapper(contextHolder, (byte) 4);
        this.statusFactory = new ConstantFactory((byte) 19);
        this.linkedStateReader = new ConfigReader(jsLinkProvider, (byte) 11);
        this.configStateProvider = LazyProvider.of(new ConfigReader(config, (byte) 21));
        this.cacheStatusHolder = new HolderBox(cache, (byte) 6);
        this.contextStateSupplier = new SupplierWrapper(contextHolder, (byte) 1);
        this.resultFactory = new ConstantFactory((byte) 21);
        this.responseFactory = new ConstantFactory((byte) 23);
        this.contextResultSupplier = new SupplierWrapper(contextHolder, (byte) 13);
        this.linkedResultProvider = LazyProvider.of(new ConfigReader(jsLinkProvider, (byte) 14));
        this.webTaskProvider = LazyProvider.of(new TaskFactory(webStorageProvider, (byte) 17));
        this.configResultProvider = LazyProvider.of(new ConfigReader(config, (byte) 25));
        this.sessionResultProvider = LazyProvider.of(new ConfigReader(this.sessionManager, (byte) 29));
        // The only use of the threadSource constructor argument. It uses the two-object HolderBox
        // constructor with no byte argument.
        this.threadCacheHolder = new HolderBox(threadSource, cache);
        this.contextConfigSupplier = new SupplierWrapper(contextHolder, (byte) 6);
        // Unlike the other ConstantFactory fields, this one is built from contextHolder instead of
        // a byte argument.
        this.contextFactory = new ConstantFactory(contextHolder);
        this.adConfigHolderProvider = LazyProvider.of(new ConfigHolderProvider(adConfigCache, (byte) 4));
        // Shares resourcePipelineProvider with resourceHolder in the renderer set, so both read
        // one pipeline provider.
        this.rendererHolderProvider = LazyProvider.of(new ConfigHolderProvider(resourcePipelineProvider, (byte) 9));
        HolderBox cacheListHolder = new HolderBox(cache, (byte) 5);
        SupplierWrapper contextListSupplier = new SupplierWrapper(contextHolder, (byte) 12);
        // Two collection providers and no single ones, matching builder(0, 2).
        ListBuilder contextListBuilder = ProviderSet.builder(0, 2);
        contextListBuilder.addCollectionProvider(cacheListHolder);
        contextListBuilder.addCollectionProvider(contextListSupplier);
        ProviderSet contextListSet = contextListBuilder.build();
        this.contextListProvider = LazyProvider.of(new ListProviderFactory(contextListSet, (byte) 14));
        this.contextDefaultSupplier = new SupplierWrapper(contextHolder, (byte) 0);
        this.defaultFactory = new ConstantFactory((byte) 24);
        this.contextOptionSupplier = new SupplierWrapper(contextHolder, (byte) 3);
        SupplierWrapper contextOptionSetSupplier = new SupplierWrapper(contextHolder, (byte) 8);
        // A set holding one collection provider, matching builder(0, 1). It is then exposed as a
        // list through ListProviderFactory.
        ListBuilder contextOptionBuilder = ProviderSet.builder(0, 1);
        contextOptionBuilder.addCollectionProvider(contextOptionSetSupplier);
        ProviderSet contextOptionSet = contextOptionBuilder.build();
        this.contextOptionListProvider = LazyProvider.of(new ListProviderFactory(contextOptionSet, (byte) 7));
        this.optionFactory = new ConstantFactory((byte) 22);
        this.settingFactory = new ConstantFactory((byte) 20);
    }
}
