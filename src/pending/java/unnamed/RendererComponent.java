/*
 * Builds a fixed graph of provider objects in one constructor. Values from appComponent and the
 * constructor arguments are wrapped in factories. These are grouped into ordered sets and
 * string-keyed maps, then fed into larger factories. The larger chains end in
 * networkRendererProvider, and the fields after it are built as small standalone wrappers. Each
 * statement only constructs an object that holds references to objects built earlier, so statement
 * order follows dependency order. Intermediate factories stay in locals and are shared by
 * reference between consumers; the ones other code reads are kept in public final fields.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * The class has no methods: all of its state is set once by the constructor and exposed through
 * public final fields, so callers read providers directly rather than through accessors.
 */
public final class RendererComponent {
    /**
     * Holds the component itself, assigned first in the constructor, so anything given the
     * component can hand out the same instance.
     */
    public final RendererComponent self;
    public final BaseDependencies appComponent;
    public final MultiHolder context;
    /**
     * Built from sharedStore and passed, directly or through local aliases, into many of the
     * factories below, so all of them share this one box rather than separate copies.
     */
    public final BridgeBox rendererHolder;
    public final ValueFactory adapterProvider;
    public final ValueFactory dispatcherProvider;
    /**
     * Consumed by requestProvider, bidderFactory, settingsProvider, rendererFactoryX, the
     * renderer-set chain and coreGraph2, so it must be assigned before any of those lines run.
     */
    public final ValueFactory renderProvider;
    public final ValueFactory pipelineProvider;
    public final ForwardingFactory pipelineHolder;
    public final ClockSource clientHolder;
    public final ValueFactory defaults;
    public final ValueFactory configProvider;
    public final ContextHolder settingsHolder;
    public final ValueFactory sessionProvider;
    public final ValueFactory sessionHolder;
    public final ValueFactory networkProvider;
    public final ValueFactory storageProvider;
    public final ValueFactory clockProvider;
    public final ValueFactory requestProvider;
    public final ValueFactory requestHolder;
    public final ValueFactory viewProvider;
    public final HolderBox viewHolder;
    public final SupplierWrapper executorHolder;
    public final ValueFactory loaderProvider;
    public final HolderBox loaderHolder;
    public final ValueFactory rendererProvider;
    public final ValueFactory bridgeProvider;
    public final JobBox nativeBridgeHolder;
    public final ValueFactory firstPartyProvider;
    public final ValueFactory thirdPartyProvider;
    public final ValueFactory consentProvider;
    public final ValueFactory rendererSetProvider;
    /**
     * The widest provider in the graph; its constructor call near the end receives bidderFactory,
     * bidderProvider, the named maps and both CoreGraph instances.
     */
    public final ValueFactory networkRendererProvider;
    public final HolderBox signalHolder;
    public final BufferFactory signalStore;
    public final ConfigReader eventProvider;
    public final HolderBox eventHolder;
    public final SupplierWrapper logHolder;
    public final ClockBox flagHolder;
    public final SupplierWrapper metricHolder;
    public final ConfigReader eventSourceProvider;
    public final ValueFactory dataProvider;
    public final HolderBox dataHolder;
    public final SupplierWrapper utilityHolder;
    public final ConfigReader tokenProvider;
    public final ValueFactory tokenHolder;
    public final HolderBox cacheHolder;
    public final SupplierWrapper cacheStore;
    public final BufferFactory queueStore;
    public final BufferFactory queueStoreB;
    public final SupplierWrapper idHolder;
    public final ValueFactory idProvider;
    public final ValueFactory callbackProvider;
    public final ValueFactory listenerProvider;
    public final ValueFactory listenerHolder;
    public final HolderBox optionsHolder;
    public final SupplierWrapper optionsStore;
    public final BufferFactory stateStore;
    public final ValueFactory stateProvider;
    public final ValueFactory stateHolder;
    public final ValueFactory topicsProvider;
    public final SupplierWrapper topicsHolder;
    public final BufferFactory bufferStore;
    public final SupplierWrapper bufferHolder;
    public final BundleBox resolverHolder;
    public final SupplierWrapper resolverStore;
    public final HolderBox clientStore;
    public final BufferFactory handlerStore;
    public final ValueFactory handlerProvider;
    public final BufferFactory snapshotStore;

    /**
     * The two FormBuilder parameters have the same type but different roles. formBuilder reaches
     * only bidderXb, while formBuilder2 reaches only renderProviderSource, so swapping them at a
     * call site compiles but rewires the graph. threadSource is used only by optionsHolder.
     * clientSource is used only by settingsHolder, and extraSource only by mediaContextHolder.
     */
    public RendererComponent(final BaseDependencies appComponent, FormBuilder formBuilder, final MultiHolder context, final ThreadSource threadSource, final ApplicationContextHolder applicationContextHolder, final SharedStore sharedStore, FormBuilder formBuilder2, final ClientSource clientSource, final ExtraSource extraSource) {
        this.self = this;
        this.appComponent = appComponent;
        this.context = context;
        // Must come before the local bridgeBox alias and every later read of this.rendererHolder.
        // A final field read through this before assignment yields null, and that null would be
        // captured silently by the factory.
        this.rendererHolder = new BridgeBox(sharedStore);
        ValueFactory adapterSource = appComponent.adapterSource;
        // adapterSource is kept in a local because the NetworkClientFactory on the networkStage
        // line needs the same value again.
        this.adapterProvider = ValueFactory.wrap(new SourceFactory(adapterSource, (byte) 9));
        BridgeBox bridgeBox = this.rendererHolder;
        this.dispatcherProvider = ValueFactory.wrap(new HolderBox(bridgeBox, (byte) 12));
        // One empty factory instance is reused as an argument in renderProvider, bidderFactory,
        // requestProviderC, the job list and rendererFactoryX2, so all of them share the same
        // object.
        BufferFactory defaultBuffer = MapUtils.EMPTY_FACTORY;
        ValueFactory bindingSource = appComponent.bindingSource;
        CoreModule coreModule = appComponent.coreModule;
        ValueFactory networkSource = appComponent.networkSource;
        PolicyModule policyModule = appComponent.policyModule;
        // Reads this.dispatcherProvider, assigned just above, so dispatcherProvider must be built
        // first or a null would be stored inside this factory.
        this.renderProvider = ValueFactory.wrap(new NetworkClientFactory(coreModule, networkSource, policyModule, bridgeBox, this.dispatcherProvider, defaultBuffer, bindingSource));
        ValueFactory dispatcherSource = appComponent.dispatcherSource;
        // pipelineSource is only an input to pipelineProvider; it is wrapped separately so that
        // PipelineFactory receives a ValueFactory rather than the raw TripleFactory.
        ValueFactory pipelineSource = ValueFactory.wrap(new TripleFactory(dispatcherSource, policyModule, bridgeBox, (byte) 1));
        this.pipelineProvider = ValueFactory.wrap(new PipelineFactory(dispatcherSource, pipelineSource, (byte) 1));
        // pipelineHolder forwards to pipelineProvider and is the form that goes into the first
        // provider set, while other consumers read pipelineProvider directly.
        this.pipelineHolder = new ForwardingFactory(this.pipelineProvider, (byte) 16);
        this.clientHolder = new ClockSource(coreModule);
        this.defaults = ValueFactory.wrap(DefaultSignals.INSTANCE);
        RequestSettings requestSettings = appComponent.requestSettings;
        BufferFactory parcelFactory = ParcelWriter.INSTANCE;
        // Combines clientHolder and defaults, both assigned on the lines just above, with the
        // shared request settings and the parcel factory. configProvider is later reused by
        // sessionProvider, slotFactory and rendererSetProvider.
        this.configProvider = ValueFactory.wrap(new CompositeFactory(coreModule, this.clientHolder, requestSettings, parcelFactory, this.defaults, (byte) 8));
        this.settingsHolder = ContextHolder.wrap(clientSource);
        // settingsHolder, wrapped from clientSource one line earlier, is the only use of that
        // constructor argument here.
        this.sessionProvider = ValueFactory.wrap(new PairFactory(this.configProvider, this.settingsHolder));
        // sessionProvider is read through a separate ConfigReader at each use. This one uses byte
        // 26, and later ones use 22, 24, 21, 23 and 25. Each reader is a distinct object even
        // though all wrap the same provider.
        this.sessionHolder = ValueFactory.wrap(new ConfigReader(this.sessionProvider, (byte) 26));
        ValueFactory viewSource = appComponent.viewSource;
        SettingsModule settingsModule = appComponent.settingsModule;
        ValueFactory storageSource = appComponent.storageSource;
        // Also a seven-argument NetworkClientFactory, but with different argument types from
        // renderProvider's, so Java selects a different constructor. Reordering arguments across
        // these calls would either fail to compile or pick the other overload.
        ValueFactory networkStage = ValueFactory.wrap(new NetworkClientFactory(coreModule, bridgeBox, requestSettings, settingsModule, storageSource, adapterSource, viewSource));
        this.networkProvider = ValueFactory.wrap(new NetworkStageFactory(networkStage, (byte) 6));
        ValueFactory storeSource = appComponent.storeSource;
        this.storageProvider = ValueFactory.wrap(new ConfigReader(storeSource, (byte) 16));
        // BridgeFactory over the same sharedStore is also built with byte arguments 0, 2 and 3
        // further down. Each call creates a new factory instance; this one is the only instance
        // kept as a field.
        this.clockProvider = ValueFactory.wrap(new BridgeFactory(sharedStore, (byte) 1));
        // requestProvider needs renderProvider and clockProvider, so both must already be
        // assigned; it is later read with ConfigReader bytes 27, 28 and 29.
        this.requestProvider = ValueFactory.wrap(new RequestFactory(this.renderProvider, networkSource, this.clockProvider, (byte) 2));
        this.requestHolder = ValueFactory.wrap(new ConfigReader(this.requestProvider, (byte) 27));
        ValueFactory viewStateSource = appComponent.viewStateSource;
        ContextHolder contextHolder = appComponent.contextHolder;
        // viewProvider feeds many HolderBox instances that differ only by their byte argument: 4
        // here, then 8, 1, 2, 0, 6, 7 and 5 below. There is also one built with threadSource
        // instead of a byte.
        this.viewProvider = ValueFactory.wrap(new CacheProvider(viewStateSource, contextHolder, (byte) 5));
        this.viewHolder = new HolderBox(this.viewProvider, (byte) 4);
        // applicationContextHolder is wrapped in a new SupplierWrapper at many points, each with
        // its own byte argument (11 here). No wrapper instance is shared between consumers.
        this.executorHolder = new SupplierWrapper(applicationContextHolder, (byte) 11);
        // loaderProvider needs viewSource, bridgeBox and dispatcherProvider; its HolderBox
        // wrappers use bytes 10 here, 11 in the second session set and 9 for clientStore.
        this.loaderProvider = ValueFactory.wrap(new RequestFactory(viewSource, bridgeBox, this.dispatcherProvider, (byte) 3));
        this.loaderHolder = new HolderBox(this.loaderProvider, (byte) 10);
        ValueFactory registrySource = appComponent.registrySource;
        // registrySource is read again for topicMu, but this CacheProvider and its wrapper are
        // used only in the first provider set.
        CacheProvider registryCache = new CacheProvider(coreModule, registrySource, (byte) 7);
        ValueFactory registryProvider = ValueFactory.wrap(new WrapperFactory(registryCache, (byte) 17));
        CoreModule sharedCore = appComponent.coreModule;
        ValueFactory loaderSource = appComponent.loaderSource;
        // loaderCache is kept in a local because stateProvider, near the end of the constructor,
        // wraps the same instance again with a different byte argument.
        ValueFactory loaderCache = ValueFactory.wrap(new CacheProvider(sharedCore, loaderSource, (byte) 6));
        ValueFactory loaderConfig = ValueFactory.wrap(new ConfigHolderProvider(loaderCache, (byte) 5));
        // The two builder arguments match the numbers of add and addEntry calls that follow: 8
        // adds (pipelineHolder through loaderConfig) and 2 addEntry calls (viewHolder and
        // executorHolder). Every ProviderSet.builder call in this constructor follows the same
        // count rule, so adding an item means changing the matching number.
        ProviderSetBuilder consentBuilder = ProviderSet.builder(8, 2);
        consentBuilder.add(this.pipelineHolder);
        consentBuilder.add(this.sessionHolder);
        consentBuilder.add(this.networkProvider);
        consentBuilder.add(this.storageProvider);
        consentBuilder.add(this.requestHolder);
        consentBuilder.addEntry(this.viewHolder);
        consentBuilder.addEntry(this.executorHolder);
        consentBuilder.add(this.loaderHolder);
        consentBuilder.add(registryProvider);
        consentBuilder.add(loaderConfig);
        ProviderSet consentList = consentBuilder.build();
        // consentListProvider is shared: it goes into bidderFactory below and again into
        // networkFactory near the end, so both see the same set instance.
        ListProviderFactory consentListProvider = new ListProviderFactory(consentList, (byte) 11);
        ContextHolder bidderContext = appComponent.contextHolder;
        CoreModule bidderCore = appComponent.coreModule;
        RequestSettings bidderSettings = appComponent.requestSettings;
        ValueFactory rendererSource = appComponent.rendererSource;
        ValueFactory networkRendererSource = appComponent.networkRendererSource;
        // bidderFactory is not wrapped or stored as a field; its only consumer is the
        // networkRendererProvider constructor call near the end.
        BidderFactory bidderFactory = new BidderFactory(bidderContext, bidderCore, bidderSettings, this.rendererHolder, defaultBuffer, this.adapterProvider, this.renderProvider, rendererSource, networkRendererSource, consentListProvider);
        ValueFactory signalsSource = ValueFactory.wrap(SunEphemeris.INSTANCE);
        ValueFactory timeSource = ValueFactory.wrap(TimeDefaults.INSTANCE);
        int providerMapMarker = ProviderMap.INIT_MARKER;
        // newMap returns a LinkedHashMap, so the two slot entries keep their insertion order,
        // SIGNALS before RENDERER. A repeated key would overwrite the earlier value.
        LinkedHashMap signalMap = MapUtils.newMap(2);
        signalMap.put(RenderSlot.SIGNALS, signalsSource);
        signalMap.put(RenderSlot.RENDERER, timeSource);
        ProviderMap slotMap = new ProviderMap(signalMap);
        // slotFactory pairs configProvider with the slot map, and the wrapped result is the first
        // addEntry item of the second provider set.
        PairFactory slotFactory = new PairFactory(this.configProvider, slotMap, (byte) 19);
        ValueFactory slotProvider = ValueFactory.wrap(new WrapperFactory(slotFactory, (byte) 16));
        // Two adds and no addEntry calls, matching the builder arguments (2, 0).
        ProviderSetBuilder formBuilderList = ProviderSet.builder(2, 0);
        formBuilderList.add(Bundles.INSTANCE);
        formBuilderList.add(ViewFinder.INSTANCE);
        ProviderSet formList = formBuilderList.build();
        // settingsProvider is built from renderProvider, the two-item formList and
        // dispatcherSource. Only its ConfigHolderProvider wrapper (byte 1) is used afterwards.
        ValueFactory settingsProvider = ValueFactory.wrap(new AssemblyFactory(this.renderProvider, formList, dispatcherSource, (byte) 11));
        ValueFactory settingsHolderSource = ValueFactory.wrap(new ConfigHolderProvider(settingsProvider, (byte) 1));
        HolderBox viewHolderA = new HolderBox(this.viewProvider, (byte) 8);
        ValueFactory emptyProvider = ValueFactory.wrap(EmptyProvider.INSTANCE);
        // Starts a chain of PairFactory objects: renderCoreHolder feeds parentFactory, which feeds
        // settingsFactory, which feeds emptyFactory. parentFactory is also reused directly by
        // graphFactory, so changing it affects both paths.
        HolderBox renderCoreHolder = new HolderBox(bidderCore, (byte) 16);
        ValueFactory parentSource = appComponent.parentSource;
        PairFactory parentFactory = new PairFactory(renderCoreHolder, parentSource, (byte) 24);
        SettingsModule settingsModule2 = appComponent.settingsModule;
        PairFactory settingsFactory = new PairFactory(parentFactory, settingsModule2, (byte) 26);
        PairFactory emptyFactory = new PairFactory(emptyProvider, settingsFactory, (byte) 27);
        ValueFactory emptyProviderSource = ValueFactory.wrap(new WrapperFactory(emptyFactory, (byte) 18));
        // Counts follow the builder rule: slotProvider and viewHolderA go in through addEntry, and
        // settingsHolderSource and emptyProviderSource through add, giving (2, 2).
        ProviderSetBuilder consentBuilder2 = ProviderSet.builder(2, 2);
        consentBuilder2.addEntry(slotProvider);
        consentBuilder2.add(settingsHolderSource);
        consentBuilder2.addEntry(viewHolderA);
        consentBuilder2.add(emptyProviderSource);
        ProviderSet consentList2 = consentBuilder2.build();
        ListProviderFactory consentListProvider2 = new ListProviderFactory(consentList2, (byte) 25);
        // bidderProvider is one of the most shared values here. It feeds tokenSource, coreGraph,
        // thirdPartyFactory, rtbFactory, coreGraph2 and networkRendererProvider.
        ValueFactory bidderProvider = ValueFactory.wrap(new RegistrationFactory(rendererSource, consentListProvider2));
        JsSource jsSource = appComponent.jsSource;
        ConfigReader appMeasurementConfig = new ConfigReader(jsSource, (byte) 7);
        ValueFactory viewSourceB = appComponent.viewSource;
        ConfigReader inspectorConfig = new ConfigReader(viewSourceB, (byte) 4);
        // Two string-keyed readers go into their own ProviderMap. That map is later paired with
        // the nine-entry consentMap in namedProviderFactory rather than merged into it.
        LinkedHashMap namedProviders = MapUtils.newMap(2);
        namedProviders.put("setAppMeasurementNPA", appMeasurementConfig);
        namedProviders.put("setInspectorServerData", inspectorConfig);
        ProviderMap namedProviderMap = new ProviderMap(namedProviders);
        // Assigned mid-constructor because cookieProvider on the next line forwards to it.
        // rendererProviderRef captures the same reference for the many later consumers.
        this.rendererProvider = ValueFactory.wrap(new NetworkFactory(sharedStore, sharedCore, (byte) 1));
        ForwardingFactory cookieProvider = new ForwardingFactory(this.rendererProvider, (byte) 6);
        ValueFactory browserStateSource = appComponent.browserStateSource;
        ConfigReader renderBrowserConfig = new ConfigReader(browserStateSource, (byte) 6);
        // Unlike verticalConfig, this reader over settingsModule2 is wrapped in a ValueFactory
        // before going into the map, so the map holds both wrapped and unwrapped values.
        ValueFactory contentUrlConfig = ValueFactory.wrap(new ConfigReader(settingsModule2, (byte) 1));
        ConfigReader verticalConfig = new ConfigReader(settingsModule2, (byte) 2);
        ConfigReader consentConfig = new ConfigReader(sharedCore, (byte) 5);
        ConfigReader gestureConfig = new ConfigReader(viewSourceB, (byte) 3);
        ValueFactory rendererProviderRef = this.rendererProvider;
        ConfigReader testModeConfig = new ConfigReader(viewSourceB, (byte) 8);
        // The only map value built through OptionalFactory; every other value in the nine-entry
        // map is a factory or reader instance.
        LazyValue optionalConsent = OptionalFactory.of(Defaults.OPTIONAL_PROVIDER);
        // coreTopicsHolder feeds topicsInvoker here and is passed again to bridgeEntry near the
        // end of the large set, so both share the same holder.
        HolderBox coreTopicsHolder = new HolderBox(sharedCore, (byte) 18);
        WrapperFactory topicsInvoker = new WrapperFactory(coreTopicsHolder, (byte) 1);
        // The builder is sized for nine entries, matching the nine put calls that follow; the keys
        // are all distinct, so none overwrites another.
        MapBuilder mapBuilder = new MapBuilder(9);
        mapBuilder.put("setCookie", cookieProvider);
        mapBuilder.put("setRenderInBrowser", renderBrowserConfig);
        mapBuilder.put("contentUrlOptedOutSetting", contentUrlConfig);
        mapBuilder.put("contentVerticalOptedOutSetting", verticalConfig);
        mapBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        mapBuilder.put("setInspectorGesture", gestureConfig);
        mapBuilder.put("setTestMode", testModeConfig);
        mapBuilder.put("setPrivacyPreservingApiConsent", optionalConsent);
        mapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsInvoker);
        ProviderMap consentMap = mapBuilder.build();
        PairFactory namedProviderFactory = new PairFactory(namedProviderMap, consentMap, (byte) 2);
        ValueFactory resourceSource = appComponent.resourceSource;
        ValueFactory pipelineRef = appComponent.pipelineSource;
        TripleFactory reactiveProvider = new TripleFactory(resourceSource, pipelineRef, loaderSource, (byte) 2);
        // bridgeProvider reads dispatcherProvider, so it can only be built after that field. It is
        // captured as bridgeProviderRef for renderProviderSource, recursiveBridge, coreGraph2 and
        // networkRendererProvider.
        this.bridgeProvider = ValueFactory.wrap(new NetworkFactory(sharedStore, this.dispatcherProvider, (byte) 0));
        ValueFactory dispatcherRef = appComponent.dispatcherSource;
        ValueFactory networkRendererRef = appComponent.networkRendererSource;
        ValueFactory bridgeProviderRef = this.bridgeProvider;
        // The only place formBuilder2 is used. renderProviderSource then reaches
        // thirdPartyProvider, recursiveBridge, bidderLazy, renderFactory and coreGraph2.
        ValueFactory renderProviderSource = ValueFactory.wrap(new CompositeFactory(formBuilder2, dispatcherRef, reactiveProvider, bridgeProviderRef, networkRendererRef, (byte) 14));
        PolicyModule policyModule2 = appComponent.policyModule;
        // clockSourceProvider is shared: configHolderB wraps it for the second session set, and
        // rendererFactoryX receives it directly.
        ValueFactory clockSourceProvider = ValueFactory.wrap(new CacheProvider(sharedCore, policyModule2, (byte) 15));
        ConfigHolderProvider configHolderB = new ConfigHolderProvider(clockSourceProvider, (byte) 11);
        ValueFactory sessionProviderB = ValueFactory.wrap(new ConfigReader(this.sessionProvider, (byte) 22));
        ValueFactory requestProviderB = ValueFactory.wrap(new ConfigReader(this.requestProvider, (byte) 28));
        HolderBox viewHolderB = new HolderBox(this.viewProvider, (byte) 1);
        SupplierWrapper executorHolderB = new SupplierWrapper(applicationContextHolder, (byte) 2);
        HolderBox loaderHolderB = new HolderBox(this.loaderProvider, (byte) 11);
        // tokenSource depends on bidderProvider and rendererProviderRef, so both must exist; its
        // only consumer is coreGraph.
        ValueFactory tokenSource = ValueFactory.wrap(new TokenFactory(bidderProvider, rendererProviderRef, (byte) 8));
        ValueFactory eventSource = appComponent.eventSource;
        BridgeBox rendererHolderB = this.rendererHolder;
        ValueFactory topicSource = appComponent.topicSource;
        // From here to the large set, most RegistrationFactory calls take
        // appComponent.rendererSource (rendererHolderC) as their second argument. metricDg is the
        // exception and takes sharedCore there instead.
        ModuleFactory eventProviderB = new ModuleFactory(eventSource, rendererHolderB, sharedCore, topicSource, (byte) 2);
        ValueFactory rendererHolderC = appComponent.rendererSource;
        PairFactory cacheFactory = new PairFactory(eventProviderB, rendererHolderC, (byte) 29);
        SourceFactory renderLg = new SourceFactory(sharedCore, (byte) 2);
        RegistrationFactory renderDg = new RegistrationFactory(renderLg, rendererHolderC, (byte) 9);
        ValueFactory pipelineHolderB = appComponent.pipelineHolderSource;
        ValueFactory storageSourceB = appComponent.storageSource;
        ValueFactory cacheStoreSource = appComponent.cacheStoreSource;
        TripleFactory pipelineProviderB = new TripleFactory(pipelineHolderB, storageSourceB, cacheStoreSource, (byte) 4);
        RegistrationFactory pipelineDg = new RegistrationFactory(pipelineProviderB, rendererHolderC, (byte) 0);
        HolderBox renderHolderY = new HolderBox(sharedCore, (byte) 27);
        RegistrationFactory renderDgB = new RegistrationFactory(renderHolderY, rendererHolderC, (byte) 4);
        QueueModule queueModule = appComponent.queueModule;
        ValueFactory queueStoreBSource = appComponent.queueStoreSource;
        ValueFactory idHolderSource = appComponent.idSource;
        TripleFactory queueProviderB = new TripleFactory(queueModule, queueStoreBSource, idHolderSource, (byte) 9);
        IdModule idModule = appComponent.idModule;
        ValueFactory callbackSource = appComponent.callbackSource;
        // ModuleFactory calls of this shape take a module, its store source, idHolderSource and
        // rendererHolderC. callbackProviderB, listenerProviderB, optionsProviderB,
        // topicsProviderB, handlerProviderB and listenerProviderC all follow it, differing only in
        // module, store and byte argument.
        ModuleFactory callbackProviderB = new ModuleFactory(idModule, callbackSource, idHolderSource, rendererHolderC, (byte) 5);
        ListenerModule listenerModule = appComponent.listenerModule;
        ValueFactory listenerHolderSource = appComponent.listenerStoreSource;
        ModuleFactory listenerProviderB = new ModuleFactory(listenerModule, listenerHolderSource, idHolderSource, rendererHolderC, (byte) 7);
        CacheProvider optionsMu = new CacheProvider(eventSource, rendererHolderC, (byte) 11);
        OptionsModule optionsModule = appComponent.optionsModule;
        ValueFactory optionsStoreSource = appComponent.optionsStoreSource;
        ModuleFactory optionsProviderB = new ModuleFactory(optionsModule, optionsStoreSource, idHolderSource, rendererHolderC, (byte) 8);
        ValueFactory stateStoreSource = appComponent.stateStoreSource;
        CacheProvider stateMu = new CacheProvider(stateStoreSource, rendererHolderC, (byte) 10);
        ValueFactory stateSourceG = appComponent.stateSource;
        TripleFactory stateProviderB = new TripleFactory(stateSourceG, idHolderSource, rendererHolderC, (byte) 8);
        CacheProvider topicMu = new CacheProvider(registrySource, sharedCore, (byte) 13);
        RegistrationFactory topicDg = new RegistrationFactory(topicMu, rendererHolderC, (byte) 11);
        HolderBox topicHolderB = new HolderBox(rendererHolderC, (byte) 26);
        SourceFactory stateLg = new SourceFactory(browserStateSource, (byte) 1);
        RegistrationFactory stateDg = new RegistrationFactory(stateLg, rendererHolderC, (byte) 8);
        TopicsModule topicsModule = appComponent.topicsModule;
        ValueFactory topicsHolderSrc = appComponent.topicsStoreSource;
        ModuleFactory topicsProviderB = new ModuleFactory(topicsModule, topicsHolderSrc, idHolderSource, rendererHolderC, (byte) 3);
        SourceFactory renderLgB = new SourceFactory(sharedCore, (byte) 4);
        RegistrationFactory renderDgC = new RegistrationFactory(renderLgB, rendererHolderC, (byte) 12);
        // extraSource is used only here; it reaches the graph through mediaHolder and mediaDg.
        ContextHolder mediaContextHolder = ContextHolder.wrap(extraSource);
        HolderBox mediaHolder = new HolderBox(mediaContextHolder, (byte) 24);
        RegistrationFactory mediaDg = new RegistrationFactory(mediaHolder, rendererHolderC, (byte) 2);
        ValueFactory requestSource = appComponent.requestSource;
        TripleFactory requestProviderC = new TripleFactory(requestSource, rendererHolderB, defaultBuffer, (byte) 6);
        RegistrationFactory requestDg = new RegistrationFactory(requestProviderC, rendererHolderC, (byte) 3);
        HolderBox bufferHolder = new HolderBox(rendererHolderC, (byte) 25);
        SourceFactory bufferLg = new SourceFactory(viewSourceB, (byte) 0);
        RegistrationFactory bufferDg = new RegistrationFactory(bufferLg, rendererHolderC, (byte) 7);
        HolderBox flagHolderSource = new HolderBox(rendererHolderB, (byte) 29);
        RegistrationFactory flagDg = new RegistrationFactory(flagHolderSource, rendererHolderC, (byte) 6);
        ValueFactory clockBoxSource = appComponent.clockSource;
        TripleFactory clockProviderP = new TripleFactory(rendererHolderB, clockBoxSource, this.clockProvider, (byte) 3);
        PairFactory clockFactory = new PairFactory(clockProviderP, rendererHolderC, (byte) 28);
        ResolverModule resolverModule = appComponent.resolverModule;
        ValueFactory resolverHolderSource = appComponent.resolverStoreSource;
        // Like queueProviderB, this TripleFactory takes a module, its store and idHolderSource,
        // but not rendererHolderC.
        TripleFactory resolverProviderB = new TripleFactory(resolverModule, resolverHolderSource, idHolderSource, (byte) 7);
        RequestSettings requestSettingsC = appComponent.requestSettings;
        TripleFactory cacheProviderP = new TripleFactory(sharedCore, rendererHolderB, requestSettingsC, (byte) 11);
        RegistrationFactory cacheDg = new RegistrationFactory(cacheProviderP, rendererHolderC, (byte) 10);
        HandlerModule handlerModule = appComponent.handlerModule;
        ValueFactory handlerStoreSource = appComponent.handlerStoreSource;
        ModuleFactory handlerProviderB = new ModuleFactory(handlerModule, handlerStoreSource, idHolderSource, rendererHolderC, (byte) 4);
        HolderBox metricHolderB = new HolderBox(sharedCore, (byte) 28);
        RegistrationFactory metricDg = new RegistrationFactory(metricHolderB, sharedCore, (byte) 5);
        ExtraListenerModule extraListenerModule = appComponent.extraListenerModule;
        ValueFactory listenerStoreB = appComponent.extraListenerStoreSource;
        ModuleFactory listenerProviderC = new ModuleFactory(extraListenerModule, listenerStoreB, idHolderSource, rendererHolderC, (byte) 6);
        HolderBox loaderHolderC = new HolderBox(sharedCore, (byte) 22);
        RegistrationFactory loaderDg = new RegistrationFactory(loaderHolderC, rendererHolderC, (byte) 1);
        ValueFactory tokenSourceT = appComponent.tokenStoreSource;
        TripleFactory tokenProviderB = new TripleFactory(rendererHolderB, tokenSourceT, settingsModule2, (byte) 10);
        // The only use of the first FormBuilder argument; bidderXb goes into
        // rendererHandlerFactory together with the job list.
        WrapperFactory bidderXb = new WrapperFactory(formBuilder, (byte) 2);
        // nativeBridgeHolder wraps context and is consumed twice. jobProvider wraps it for the job
        // list, and jobBoxRef passes the same box to rendererMapProvider.
        this.nativeBridgeHolder = new JobBox(context);
        WrapperFactory jobProvider = new WrapperFactory(this.nativeBridgeHolder, (byte) 10);
        JobBox jobBoxRef = this.nativeBridgeHolder;
        // One addEntry (jobProvider) and one add (defaultBuffer), matching builder(1, 1); jobList
        // is shared by rendererHandlerFactory and jobHolder.
        ProviderSetBuilder jobListBuilder = ProviderSet.builder(1, 1);
        jobListBuilder.addEntry(jobProvider);
        jobListBuilder.add(defaultBuffer);
        ProviderSet jobList = jobListBuilder.build();
        AssemblyFactory rendererHandlerFactory = new AssemblyFactory(bidderXb, rendererProviderRef, jobList, (byte) 27);
        ValueFactory pipelineSourceRef = this.pipelineProvider;
        // pipelineConfig is a single reader instance shared by rendererFactoryX here and by
        // thirdPartyProvider later.
        ConfigReader pipelineConfig = new ConfigReader(pipelineSourceRef, (byte) 19);
        CoreModule snapshotCore = appComponent.coreModule;
        ValueFactory settingsSource = appComponent.settingsSource;
        BridgeBox rendererHolderD = this.rendererHolder;
        ValueFactory snapshotSource = appComponent.snapshotSource;
        ValueFactory snapshotSourceS = appComponent.snapshotStoreSource;
        // RendererFactory is called with nine arguments of differing types here, for
        // rendererFactoryX2, for thirdPartyProvider and for rendererSetProvider2. The argument
        // types decide the overload, so the positions must stay as written.
        RendererFactory rendererFactoryX = new RendererFactory(snapshotCore, pipelineConfig, settingsSource, pipelineSourceRef, clockSourceProvider, rendererHolderD, this.renderProvider, snapshotSource, snapshotSourceS);
        CacheProvider cacheProviderQ = new CacheProvider(dispatcherSource, rendererHolderD, (byte) 8);
        HolderBox jobHolder = new HolderBox(jobList, (byte) 21);
        BridgeFactory bridgeFactoryLocal = new BridgeFactory(sharedStore, (byte) 0);
        WrapperFactory bridgeXb = new WrapperFactory(bridgeFactoryLocal, (byte) 19);
        SourceFactory consentLg = new SourceFactory(this.settingsHolder, (byte) 3);
        CacheProvider cacheMu = new CacheProvider(rendererHolderD, policyModule2, (byte) 9);
        ValueFactory firstPartySource = appComponent.firstPartySource;
        ValueFactory firstPartyProviderLocal = ValueFactory.wrap(new ModuleFactory(firstPartySource, snapshotCore, rendererHolderD, snapshotSourceS, (byte) 1));
        ValueFactory rendererHolderE = appComponent.rendererSource;
        PipelineFactory rendererProviderNt = new PipelineFactory(firstPartyProviderLocal, rendererHolderE, (byte) 12);
        ValueFactory pipelineHolderI = appComponent.pipelineHolderSource;
        ValueFactory pipelineHolderProvider = ValueFactory.wrap(new HolderBox(pipelineHolderI, (byte) 19));
        ValueFactory configSource = appComponent.configSource;
        ValueFactory sessionSourceO = appComponent.sessionSource;
        ValueFactory clockProviderRef = this.clockProvider;
        // rendererFactoryX2 reuses pipelineHolderProvider, built just above from
        // pipelineHolderSource, together with clockProvider and the empty default factory.
        RendererFactory rendererFactoryX2 = new RendererFactory(rendererHolderE, defaultBuffer, configSource, rendererProviderRef, rendererHolderD, pipelineHolderProvider, pipelineHolderI, sessionSourceO, clockProviderRef);
        CacheProvider requestMu = new CacheProvider(this.dispatcherProvider, clockProviderRef, (byte) 12);
        TripleFactory signalProvider = new TripleFactory(snapshotCore, topicSource, rendererHolderE, (byte) 5);
        SettingsModule settingsModule3 = appComponent.settingsModule;
        RequestSettings requestSettingsD = appComponent.requestSettings;
        // bridgeEntry receives coreTopicsHolder, the same holder already wrapped by topicsInvoker,
        // along with the shared core, renderer source and renderer box.
        NetworkBridgeFactory bridgeEntry = new NetworkBridgeFactory(settingsModule3, snapshotCore, rendererHolderE, coreTopicsHolder, rendererHolderD, requestSettingsD);
        // 40 add calls and 2 addEntry calls follow, for bufferHolder and metricDg, matching
        // builder(40, 2). appComponent.additionalFactory is the only item taken straight from
        // appComponent; all others are locals built above.
        ProviderSetBuilder bigList = ProviderSet.builder(40, 2);
        bigList.add(cacheFactory);
        bigList.add(renderDg);
        bigList.add(pipelineDg);
        bigList.add(renderDgB);
        bigList.add(queueProviderB);
        bigList.add(callbackProviderB);
        bigList.add(listenerProviderB);
        bigList.add(optionsMu);
        bigList.add(optionsProviderB);
        bigList.add(stateMu);
        bigList.add(stateProviderB);
        bigList.add(topicDg);
        bigList.add(topicHolderB);
        bigList.add(stateDg);
        bigList.add(topicsProviderB);
        bigList.add(renderDgC);
        bigList.add(mediaDg);
        bigList.add(requestDg);
        bigList.addEntry(bufferHolder);
        bigList.add(bufferDg);
        bigList.add(flagDg);
        bigList.add(clockFactory);
        bigList.add(resolverProviderB);
        bigList.add(cacheDg);
        bigList.add(handlerProviderB);
        bigList.addEntry(metricDg);
        bigList.add(listenerProviderC);
        bigList.add(loaderDg);
        bigList.add(tokenProviderB);
        bigList.add(rendererHandlerFactory);
        bigList.add(rendererFactoryX);
        bigList.add(cacheProviderQ);
        bigList.add(jobHolder);
        bigList.add(bridgeXb);
        bigList.add(consentLg);
        bigList.add(cacheMu);
        bigList.add(rendererProviderNt);
        bigList.add(appComponent.additionalFactory);
        bigList.add(rendererFactoryX2);
        bigList.add(requestMu);
        bigList.add(signalProvider);
        bigList.add(bridgeEntry);
        ProviderSet bigImmutable = bigList.build();
        // entryFactory holds the 40-plus-2 set and carries it into coreGraph, so every
        // registration above reaches the graph only through this one object.
        RendererEntryFactory entryFactory = new RendererEntryFactory(sharedCore, bigImmutable, this.adapterProvider, loaderSource, (byte) 13);
        ValueFactory snapshotSourceR = appComponent.snapshotSource;
        // dispatchSource is shared: dispatchForwarder wraps it here with byte 18, and
        // callbackProvider wraps it again near the end with byte 17.
        ValueFactory dispatchSource = ValueFactory.wrap(new ModuleFactory(dispatcherSource, snapshotSourceR, this.rendererHolder, this.dispatcherProvider, (byte) 0));
        ValueFactory dispatchForwarder = ValueFactory.wrap(new ForwardingFactory(dispatchSource, (byte) 18));
        // A single addEntry and no adds, matching builder(0, 1).
        ProviderSetBuilder dispatchList = ProviderSet.builder(0, 1);
        dispatchList.addEntry(dispatchForwarder);
        ProviderSet dispatchImmutable = dispatchList.build();
        ValueFactory dispatchListProvider = ValueFactory.wrap(new ListProviderFactory(dispatchImmutable, (byte) 16));
        RequestSettings requestSettingsE = appComponent.requestSettings;
        ValueFactory tokenSourceS = appComponent.tokenSource;
        ValueFactory tokenSourceT2 = appComponent.tokenStoreSource;
        SettingsModule settingsModule4 = appComponent.settingsModule;
        // coreGraph gathers bidderProvider, the token sources, clientHolder, defaults,
        // entryFactory, rendererHolder, the dispatch list and clockProvider. It then flows through
        // graphFactory into configHolderC and networkRendererProvider.
        CoreGraph coreGraph = new CoreGraph(bidderProvider, requestSettingsE, tokenSourceS, this.clientHolder, tokenSourceT2, tokenSource, settingsModule4, this.defaults, entryFactory, this.rendererHolder, dispatchListProvider, this.clockProvider);
        CoreModule graphCore = appComponent.coreModule;
        CompositeFactory graphFactory = new CompositeFactory(graphCore, coreGraph, emptyProvider, parentFactory, settingsModule4);
        // graphPairProvider is reused by stateHolder near the end, with byte 9 instead of 8, so
        // that field and the second session set share one graph instance.
        ValueFactory graphPairProvider = ValueFactory.wrap(new PairFactory(graphFactory, settingsModule4, (byte) 25));
        ValueFactory configHolderC = ValueFactory.wrap(new ConfigHolderProvider(graphPairProvider, (byte) 8));
        // Five adds and two addEntry calls (viewHolderB and executorHolderB), matching builder(5,
        // 2); the set is paired with applicationContextHolder to make firstPartyProvider.
        ProviderSetBuilder sessionList = ProviderSet.builder(5, 2);
        sessionList.add(configHolderB);
        sessionList.add(sessionProviderB);
        sessionList.add(requestProviderB);
        sessionList.addEntry(viewHolderB);
        sessionList.addEntry(executorHolderB);
        sessionList.add(loaderHolderB);
        sessionList.add(configHolderC);
        ProviderSet sessionImmutable = sessionList.build();
        this.firstPartyProvider = ValueFactory.wrap(new PairFactory(applicationContextHolder, sessionImmutable, (byte) 9));
        BridgeFactory bridgeFactoryB = new BridgeFactory(sharedStore, (byte) 2);
        ValueFactory singletonDefaults = ValueFactory.wrap(Defaults.SINGLETON_PROVIDER);
        RequestSettings requestSettingsF = appComponent.requestSettings;
        ValueFactory settingsSourceB = appComponent.settingsSource;
        ValueFactory dispatcherSourceB = appComponent.dispatcherSource;
        ValueFactory firstPartySourceB = appComponent.firstPartySource;
        // thirdPartyProvider combines renderProviderSource with the shared pipelineConfig and a
        // fresh BridgeFactory (byte 2). It is assigned before renderFactory and coreGraph2 read it
        // through thirdPartyRef.
        this.thirdPartyProvider = ValueFactory.wrap(new RendererFactory(renderProviderSource, requestSettingsF, pipelineConfig, settingsSourceB, rendererProviderRef, bridgeFactoryB, singletonDefaults, dispatcherSourceB, firstPartySourceB));
        WrapperFactory contextWrapper = new WrapperFactory(context, (byte) 9);
        BridgeFactory bridgeFactoryC = new BridgeFactory(sharedStore, (byte) 3);
        SupplierWrapper recursiveSupplier = new SupplierWrapper(applicationContextHolder, (byte) 14);
        ContextHolder contextHolderC = appComponent.contextHolder;
        // bridgeFactoryC, recursiveSupplier and contextWrapper are each used twice, here and in
        // bidderLazy, so both bridges share those instances.
        NetworkBridgeFactory recursiveBridge = new NetworkBridgeFactory(contextHolderC, contextWrapper, bridgeFactoryC, recursiveSupplier, renderProviderSource, bridgeProviderRef, (byte) 3);
        LinkedHashMap recursiveMapRaw = MapUtils.newMap(1);
        recursiveMapRaw.put("RecursiveRendererNative", recursiveBridge);
        ProviderMap recursiveMap = new ProviderMap(recursiveMapRaw);
        // The holder receives the component while it is still being built. Fields assigned below
        // this line, such as consentProvider, rendererSetProvider, networkRendererProvider and
        // every field after it, are still null at this point.
        ContextHolder contextHolderSelf = ContextHolder.create(this);
        ValueFactory selfSource = appComponent.componentSource;
        ComponentFactory thirdPartyComponent = new ComponentFactory(rendererProviderRef, contextHolderSelf, selfSource, (byte) 2);
        ValueFactory queueSourceW = appComponent.rendererQueueSource;
        ValueFactory queueSourceX = appComponent.rendererQueueStoreSource;
        // ThirdPartyRenderer and RtbRendererNative share bidderProvider and queueSourceW. They
        // differ in the third and fourth arguments: the queue store and thirdPartyComponent here,
        // versus rtbPipeline and rtbComponent for RTB.
        RendererEntryFactory thirdPartyFactory = new RendererEntryFactory(bidderProvider, queueSourceW, queueSourceX, thirdPartyComponent, (byte) 11);
        ValueFactory firstPartyRef = this.firstPartyProvider;
        PipelineFactory rtbPipeline = new PipelineFactory(pipelineHolderProvider, pipelineHolderB, (byte) 11);
        ComponentFactory rtbComponent = new ComponentFactory(rendererProviderRef, contextHolderSelf, requestSettingsC, (byte) 3);
        RendererEntryFactory rtbFactory = new RendererEntryFactory(bidderProvider, queueSourceW, rtbPipeline, rtbComponent, (byte) 11);
        LinkedHashMap thirdPartyMapRaw = MapUtils.newMap(2);
        thirdPartyMapRaw.put("ThirdPartyRenderer", thirdPartyFactory);
        thirdPartyMapRaw.put("RtbRendererNative", rtbFactory);
        ProviderMap thirdPartyMap = new ProviderMap(thirdPartyMapRaw);
        // lazyValue2 wraps lazyValue1 together with dispatcherSource; rendererSetInstance is the
        // only consumer of lazyValue2.
        LazyValue lazyValue1 = OptionalFactory.of(new ConfigReader(sharedCore, (byte) 0));
        LazyValue lazyValue2 = OptionalFactory.of(new CacheProvider(lazyValue1, dispatcherSource, (byte) 4));
        ValueFactory rendererHolderF = appComponent.rendererSource;
        // consentProvider must be assigned before rendererSetProvider, which reads it on the
        // constructor call just below.
        this.consentProvider = ValueFactory.wrap(new TripleFactory(sharedCore, rendererHolderF, this.adapterProvider, (byte) 0));
        ResourceSource resourceModule = appComponent.resourceModule;
        ConfigReader resourceConfig = new ConfigReader(resourceModule, (byte) 18);
        ValueFactory firstPartySourceC = appComponent.firstPartySource;
        RequestSettings requestSettingsG = appComponent.requestSettings;
        BridgeSource bridgeSourceD = appComponent.bridgeSource;
        ValueFactory configRef = this.configProvider;
        ValueFactory signalSourceH = appComponent.signalSource;
        ValueFactory signalSourceI = appComponent.signalStoreSource;
        ValueFactory loaderSourceX = appComponent.loaderSource;
        this.rendererSetProvider = ValueFactory.wrap(new BidderFactory(rendererProviderRef, firstPartySourceC, this.consentProvider, requestSettingsG, bridgeSourceD, configRef, resourceConfig, signalSourceH, signalSourceI, loaderSourceX));
        ValueFactory formatsD = ValueFactory.wrap(Formats.INSTANCE);
        ValueFactory selfSourceC = appComponent.componentSource;
        ValueFactory networkSourceG = appComponent.networkRendererSource;
        ValueFactory consentSourceE = appComponent.consentSource;
        ValueFactory renderProviderRef = this.renderProvider;
        ValueFactory rendererSetRef = this.rendererSetProvider;
        BridgeBox rendererHolderG = this.rendererHolder;
        // rendererSetProvider2 wraps rendererSetProvider, so both the wrapped and unwrapped set
        // providers are passed to rendererSetInstance next.
        ValueFactory rendererSetProvider2 = ValueFactory.wrap(new RendererFactory(rendererHolderG, selfSourceC, rendererSetRef, rendererProviderRef, loaderSourceX, networkSourceG, consentSourceE, formatsD, renderProviderRef));
        // rendererSetInstance takes seventeen arguments. It is shared by settingsFactory2 and
        // firstPartyHandler, and ends up in the FirstPartyRenderer map entry.
        RendererSet rendererSetInstance = new RendererSet(rendererProviderRef, lazyValue2, firstPartySourceC, requestSettingsG, bridgeSourceD, configRef, rendererHolderG, rendererSetProvider2, rendererSetRef, rendererHolderF, loaderSourceX, networkSourceG, consentSourceE, formatsD, signalSourceH, signalSourceI, renderProviderRef);
        PairFactory settingsFactory2 = new PairFactory(rendererSetInstance, renderProviderRef, (byte) 14);
        AssemblyFactory firstPartyHandler = new AssemblyFactory(rendererSetInstance, settingsFactory2, renderProviderRef, (byte) 8);
        ValueFactory eventSourceJ = appComponent.renderEventSource;
        NetworkClientFactory firstPartyClient = new NetworkClientFactory(contextHolderSelf, firstPartyHandler, eventSourceJ, formatsD, renderProviderRef, requestSettingsG, rendererProviderRef);
        LinkedHashMap firstPartyMapRaw = MapUtils.newMap(1);
        firstPartyMapRaw.put("FirstPartyRenderer", firstPartyClient);
        ProviderMap firstPartyMap = new ProviderMap(firstPartyMapRaw);
        ContextHolder contextHolderD = appComponent.contextHolder;
        ResourceSource resourceSourceE = appComponent.resourceModule;
        ValueFactory thirdPartyRef = this.thirdPartyProvider;
        ValueFactory bidderLazy = ValueFactory.wrap(new NetworkBridgeFactory(contextHolderD, bridgeFactoryC, recursiveSupplier, contextWrapper, resourceSourceE, renderProviderSource));
        // Combines the three single-purpose renderer maps (recursive, third-party and first-party)
        // with bidderLazy and the job box. renderFactory and coreGraph2 both read this one
        // provider.
        ValueFactory rendererMapProvider = ValueFactory.wrap(new CompositeFactory(recursiveMap, thirdPartyMap, firstPartyMap, bidderLazy, jobBoxRef, (byte) 7));
        ValueFactory rendererHolderH = appComponent.rendererSource;
        RendererSetFactory renderFactory = new RendererSetFactory(rendererHolderH, rendererMapProvider, renderProviderSource, thirdPartyRef, (byte) 1);
        CoreModule rendererCore = appComponent.coreModule;
        ValueFactory networkSourceG2 = appComponent.networkRendererSource;
        CoreGraph coreGraph2 = new CoreGraph(rendererCore, bidderProvider, renderProviderSource, firstPartyRef, thirdPartyRef, networkSourceG2, rendererMapProvider, rendererHolderH, bridgeProviderRef, this.adapterProvider, renderFactory, this.renderProvider);
        ConfigReader pipelineConfigB = new ConfigReader(this.pipelineProvider, (byte) 15);
        ValueFactory sessionSourceC = ValueFactory.wrap(new ConfigReader(this.sessionProvider, (byte) 24));
        ProviderSetBuilder sessionList2 = ProviderSet.builder(2, 0);
        sessionList2.add(pipelineConfigB);
        sessionList2.add(sessionSourceC);
        ProviderSet sessionImmutable2 = sessionList2.build();
        ValueFactory sessionListProvider = ValueFactory.wrap(new ListProviderFactory(sessionImmutable2, (byte) 15));
        CoreModule networkCore = appComponent.coreModule;
        HolderBox loaderHolderD = new HolderBox(networkCore, (byte) 14);
        TimerSource timerModule = appComponent.timerModule;
        HolderBox timerHolder = new HolderBox(timerModule, (byte) 15);
        ClockModule clockModule = appComponent.clockModule;
        ValueFactory clockSourceA = appComponent.clockStoreSource;
        ValueFactory adapterSourceP = appComponent.adapterSource;
        // clockComposite is shared by loaderClockFactory and rendererClockFactory; the second
        // reaches the Network bridge, while the first goes straight into networkRendererProvider.
        CompositeFactory clockComposite = new CompositeFactory(networkCore, clockModule, timerHolder, clockSourceA, adapterSourceP, (byte) 9);
        PairFactory loaderClockFactory = new PairFactory(loaderHolderD, clockComposite, (byte) 23);
        ConfigHolderProvider rendererConfig = new ConfigHolderProvider(rendererProviderRef, (byte) 7);
        PairFactory rendererClockFactory = new PairFactory(rendererConfig, clockComposite, (byte) 21);
        ValueFactory rendererHolderI = appComponent.rendererSource;
        NetworkBridgeFactory networkBridge2 = new NetworkBridgeFactory(networkCore, this.rendererHolder, rendererClockFactory, rendererHolderI, emptyProvider, this.adapterProvider);
        LinkedHashMap networkMapRaw = MapUtils.newMap(1);
        networkMapRaw.put("Network", networkBridge2);
        // This map goes into a MapBox rather than the ProviderMap used for the other string-keyed
        // maps. It is then paired with the shared consentListProvider.
        MapBox networkBox = new MapBox(networkMapRaw);
        PairFactory networkFactory = new PairFactory(networkBox, consentListProvider, (byte) 22);
        // The chains built above meet here. bidderFactory, bidderProvider, namedProviderFactory,
        // coreGraph2, sessionListProvider, loaderClockFactory, coreGraph, networkFactory and
        // bridgeProviderRef all come from earlier lines.
        this.networkRendererProvider = ValueFactory.wrap(new BidderFactory(bidderFactory, this.rendererHolder, bidderProvider, namedProviderFactory, coreGraph2, sessionListProvider, loaderClockFactory, coreGraph, networkFactory, bridgeProviderRef));
        ValueFactory viewProviderRef = this.viewProvider;
        // From here on, each field is a small wrapper over a provider already built. Several of
        // them reuse viewProviderRef, pipelineRef3 or sessionRef with byte arguments not used
        // earlier.
        this.signalHolder = new HolderBox(viewProviderRef, (byte) 2);
        this.signalStore = new BufferFactory((byte) 17);
        ValueFactory pipelineRef3 = this.pipelineProvider;
        // pipelineProvider is read through ConfigReader with bytes 12, 11, 13 and 14 in this
        // block, in addition to 19 and 15 earlier. Each is a separate reader over the same
        // provider.
        this.eventProvider = new ConfigReader(pipelineRef3, (byte) 12);
        this.eventHolder = new HolderBox(viewProviderRef, (byte) 0);
        this.logHolder = new SupplierWrapper(applicationContextHolder, (byte) 5);
        this.flagHolder = new ClockBox(sharedStore);
        this.metricHolder = new SupplierWrapper(applicationContextHolder, (byte) 10);
        this.eventSourceProvider = new ConfigReader(pipelineRef3, (byte) 11);
        ValueFactory sessionRef = this.sessionProvider;
        this.dataProvider = ValueFactory.wrap(new ConfigReader(sessionRef, (byte) 21));
        this.dataHolder = new HolderBox(viewProviderRef, (byte) 6);
        this.utilityHolder = new SupplierWrapper(applicationContextHolder, (byte) 1);
        this.tokenProvider = new ConfigReader(pipelineRef3, (byte) 13);
        this.tokenHolder = ValueFactory.wrap(new ConfigReader(sessionRef, (byte) 23));
        this.cacheHolder = new HolderBox(viewProviderRef, (byte) 7);
        this.cacheStore = new SupplierWrapper(applicationContextHolder, (byte) 4);
        this.queueStore = new BufferFactory((byte) 21);
        this.queueStoreB = new BufferFactory((byte) 23);
        this.idHolder = new SupplierWrapper(applicationContextHolder, (byte) 13);
        this.idProvider = ValueFactory.wrap(new ConfigReader(pipelineRef3, (byte) 14));
        this.callbackProvider = ValueFactory.wrap(new ForwardingFactory(dispatchSource, (byte) 17));
        this.listenerProvider = ValueFactory.wrap(new ConfigReader(sessionRef, (byte) 25));
        this.listenerHolder = ValueFactory.wrap(new ConfigReader(this.requestProvider, (byte) 29));
        // The only HolderBox built from threadSource plus viewProvider instead of a byte argument,
        // and the only use of threadSource.
        this.optionsHolder = new HolderBox(threadSource, viewProviderRef);
        this.optionsStore = new SupplierWrapper(applicationContextHolder, (byte) 6);
        this.stateStore = new BufferFactory(applicationContextHolder);
        // Reuses the loaderCache instance from the first provider set, so stateProvider and
        // loaderConfig wrap the same cache provider.
        this.stateProvider = ValueFactory.wrap(new ConfigHolderProvider(loaderCache, (byte) 4));
        this.stateHolder = ValueFactory.wrap(new ConfigHolderProvider(graphPairProvider, (byte) 9));
        HolderBox executorHolderE = new HolderBox(viewProviderRef, (byte) 5);
        SupplierWrapper topicsSupplier = new SupplierWrapper(applicationContextHolder, (byte) 12);
        // Two addEntry calls and no adds, matching builder(0, 2); the wrappers in the set are
        // fresh instances not shared with other fields.
        ProviderSetBuilder sessionList3 = ProviderSet.builder(0, 2);
        sessionList3.addEntry(executorHolderE);
        sessionList3.addEntry(topicsSupplier);
        ProviderSet sessionImmutable3 = sessionList3.build();
        this.topicsProvider = ValueFactory.wrap(new ListProviderFactory(sessionImmutable3, (byte) 14));
        this.topicsHolder = new SupplierWrapper(applicationContextHolder, (byte) 0);
        this.bufferStore = new BufferFactory((byte) 24);
        this.bufferHolder = new SupplierWrapper(applicationContextHolder, (byte) 3);
        this.resolverHolder = new BundleBox(applicationContextHolder);
        this.resolverStore = new SupplierWrapper(applicationContextHolder, (byte) 7);
        this.clientStore = new HolderBox(this.loaderProvider, (byte) 9);
        this.handlerStore = new BufferFactory((byte) 22);
        SupplierWrapper executorHolderD = new SupplierWrapper(applicationContextHolder, (byte) 8);
        // One addEntry, matching builder(0, 1); the resulting set exists only inside
        // handlerProvider.
        ProviderSetBuilder handlerList = ProviderSet.builder(0, 1);
        handlerList.addEntry(executorHolderD);
        ProviderSet handlerImmutable = handlerList.build();
        this.handlerProvider = ValueFactory.wrap(new ListProviderFactory(handlerImmutable, (byte) 7));
        // The last final field assigned; Java requires every final field to be assigned exactly
        // once before the constructor completes, so a new field must get an assignment here too.
        this.snapshotStore = new BufferFactory((byte) 19);
    }
}
