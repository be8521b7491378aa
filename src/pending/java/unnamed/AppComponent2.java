/*
 * Wires a component from a BaseDependencies graph, a ComponentDependencies root, a RequestQueue
 * and an ArgumentsHolder, then assembles a RootComponent from it. The constructor builds a chain
 * of factory objects, most wrapped with LazyProvider.of, where each factory takes providers made
 * on earlier lines, so a provider must be declared before anything that consumes it. Set-valued
 * bindings are formed by gathering single entries and collection entries into a
 * SetProviderFactory, which a ProviderFactoryH wraps and a field holds. Only build() calls get():
 * it pulls values from the stored fields and from root and graph, casts them, and passes them into
 * ConsentHolder, EventSink, AppCore and finally the RootComponent.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class AppComponent2 extends ComponentBase {
    /**
     * Holder of modules and shared providers (coreModule, contextProvider, dispatchProvider and
     * others) that the constructor reads repeatedly; build() reads only its clockProvider.
     */
    public final BaseDependencies graph;
    /**
     * Holder whose per-set entry fields, such as networkEntries or syncEntry, are merged into the
     * sets built here; build() also reads its context, topicsStore and several state providers
     * directly.
     */
    public final ComponentDependencies root;
    /**
     * Request queue that each ContextFactory wraps; build() reads clientInfo, sessionInfo,
     * requestTag and extras() from it.
     */
    public final RequestQueue context;
    /**
     * Passed to the three BufferFactory instances and to two of the ClientFactory instances;
     * build() reads formManager, navigator and entriesFor from it.
     */
    public final ArgumentsHolder arguments;
    /**
     * Set-backed provider that build() reads as the ConfigSnapshot; the constructor also wraps it
     * twice in ProviderFactoryX to feed the logger set.
     */
    public final LazyProvider appBindings;
    /**
     * Provider of the shared ProviderJ.INSTANCE; build() reads it as the SignalsSnapshot, and the
     * constructor pairs it with graph.contextProvider in seven ProviderFactoryV entries for
     * different sets.
     */
    public final LazyProvider settings;
    public final LazyProvider ioProvider;
    public final LazyProvider networkProvider;
    public final LazyProvider cacheProvider;
    public final LazyProvider storageProvider;
    public final LazyProvider repositoryProvider;
    public final LazyProvider syncProvider;
    public final LazyProvider eventsProvider;
    public final LazyProvider schedulerProvider;
    public final LazyProvider serviceProvider;
    public final LazyProvider sessionProvider;
    public final LazyProvider routerProvider;
    public final LazyProvider listenerProvider;
    public final LazyProvider viewProvider;
    public final LazyProvider sharedPrefsProvider;
    public final LazyProvider dispatcherProvider;
    public final LazyProvider loggerProvider;
    public final LazyProvider pluginProvider;
    public final LazyProvider modulesProvider;
    public final LazyProvider bindingsProvider;

    /**
     * Only creates factory objects and reads holder fields; no provider's get() is called here, so
     * values are produced later when build() or another caller asks for them.
     */
    public AppComponent2(BaseDependencies graph, ComponentDependencies root, RequestQueue context, ArgumentsHolder arguments) {
        this.graph = graph;
        this.root = root;
        this.context = context;
        this.arguments = arguments;
        // Shared by fifteen later factories, from topicsBinding down to the topics module
        // providers; cacheRequest, coreRequest and layerRequest wrap the same queue as separate
        // ContextFactory objects with other byte arguments.
        ContextFactory requestContext = new ContextFactory(context, (byte) 0);
        LazyProvider topicsStore = root.topicsStore;
        SourceModule sourceModule = graph.sourceModule;
        // Reused for two entries: topicsEntry in the app set and topicsServiceEntry in the service
        // set, both ProviderFactoryX over this one binding.
        LazyProvider topicsBinding = LazyProvider.of(new ProviderFactoryD(topicsStore, requestContext, (byte) 1));
        LazyProvider topicsEntry = LazyProvider.of(new ProviderFactoryX(topicsBinding, (byte) 4));
        LazyProvider configSource = graph.configProvider;
        // Feeds both settingsConfig and configBinding, so those two share one reader.
        LazyProvider configReader = LazyProvider.of(new ConfigReader(configSource, (byte) 9));
        LazyProvider requestProvider = LazyProvider.of(new ProviderFactoryT(requestContext, (byte) 0));
        RequestSettings requestSettings = graph.requestSettings;
        ViewState viewState = root.viewState;
        // settingsBinding feeds coreBinding and settingsConfig, and through them configBinding, so
        // it has to be built before all three.
        LazyProvider settingsBinding = LazyProvider.of(new ProviderFactoryE(requestSettings, requestProvider, viewState));
        CoreModule coreModule = graph.coreModule;
        LazyProvider coreBinding = LazyProvider.of(new ProviderFactoryV(coreModule, settingsBinding, (byte) 0));
        LazyProvider settingsConfig = LazyProvider.of(new ProviderFactoryJ(settingsBinding, configReader, (byte) 0));
        LazyProvider contextProvider = graph.contextProvider;
        LazyProvider flagsProvider = graph.flagsProvider;
        // configBinding joins the reader, core binding, context, settings config and flags; four
        // ProviderFactoryJ entries pair it with requestProvider for the app, network, router and
        // module sets, and modulesProvider takes it directly.
        LazyProvider configBinding = LazyProvider.of(new ProviderFactoryB(configReader, coreBinding, contextProvider, settingsConfig, flagsProvider));
        LazyProvider configEntry = LazyProvider.of(new ProviderFactoryJ(configBinding, requestProvider, (byte) 2));
        // Passed without a LazyProvider.of wrapper to the buffer entries, sessionBinding and both
        // io factories; sessionBuffer and storageBuffer are separate BufferFactory instances over
        // the same arguments.
        BufferFactory bufferFactory = new BufferFactory(arguments, (byte) 2);
        ProviderFactoryG bufferBinding = new ProviderFactoryG(bufferFactory, (byte) 14);
        ProviderFactoryG bufferEntry = new ProviderFactoryG(bufferBinding, (byte) 15);
        int sizeHint = SetProviderFactory.SIZE_HINT;
        // each set takes its single providers first and its collection providers second
        List appIndividual = new ArrayList<>(2);
        List appCollections = new ArrayList<>(3);
        appCollections.add(root.signalsProvider);
        appCollections.add(root.lifecycleHook);
        appIndividual.add(topicsEntry);
        appCollections.add(configEntry);
        appIndividual.add(bufferEntry);
        SetProviderFactory appSet = new SetProviderFactory(appIndividual, appCollections);
        // Each finished set is wrapped in a ProviderFactoryH and then LazyProvider.of before being
        // stored; the same pattern repeats for the network, repository, sync, events, scheduler,
        // service, router, listener, view and plugin fields.
        this.appBindings = LazyProvider.of(new ProviderFactoryH(appSet, (byte) 3));
        this.settings = LazyProvider.of(ProviderJ.INSTANCE);
        // graph.contextProvider read into a local; it is reused with this.settings in most
        // ProviderFactoryV entries below and in argumentsClient.
        LazyProvider settingsContext = graph.contextProvider;
        LazyProvider settingsEntry = LazyProvider.of(new ProviderFactoryV(this.settings, settingsContext, (byte) 4));
        // Local alias for appBindings, consumed by appBindingsEntry for the logger set.
        LazyProvider bindings = this.appBindings;
        // coreRequest goes to requestBinding, sessionBinding and networkClient; layerRequest goes
        // only to hostLayer.
        ContextFactory coreRequest = new ContextFactory(context, (byte) 3);
        ContextFactory layerRequest = new ContextFactory(context, (byte) 2);
        CoreModule layerCore = graph.coreModule;
        LazyProvider holderBinding = LazyProvider.of(new HolderBox(layerCore, (byte) 17));
        LazyProvider sharedBinding = LazyProvider.of(SharedProviders.INSTANCE);
        LayerSettings layerSettings = graph.layerSettings;
        LazyProvider workerProvider = graph.workerProvider;
        LazyProvider layerDispatch = graph.dispatchProvider;
        // layerBinding combines the core module, layer settings, a holder, the SharedProviders
        // instance, a worker and the dispatcher; hostLayer and modulesProvider both take it.
        LazyProvider layerBinding = LazyProvider.of(new ProviderFactoryF(layerCore, layerSettings, holderBinding, sharedBinding, workerProvider, layerDispatch));
        LazyProvider gatewayProvider = graph.gatewayProvider;
        LazyProvider factoryProvider = graph.factoryProvider;
        LazyProvider hostBinding = root.hostProvider;
        // Same ProviderFactoryF class as layerBinding but with a different argument list; its only
        // consumer is sessionBinding.
        LazyProvider hostLayer = LazyProvider.of(new ProviderFactoryF(gatewayProvider, factoryProvider, requestContext, layerRequest, layerBinding, hostBinding));
        BufferFactory sessionBuffer = new BufferFactory(arguments, (byte) 1);
        LazyProvider requestEntry = LazyProvider.of(new ProviderFactoryV(this.settings, settingsContext, (byte) 9));
        List requestIndividual = new ArrayList<>(1);
        List requestCollections = new ArrayList<>(1);
        requestCollections.add(root.requestEntries);
        requestIndividual.add(requestEntry);
        // requestSet holds one single (requestEntry) and one collection (root.requestEntries) and
        // is given to ProviderFactoryU directly, without a ProviderFactoryH wrapper.
        SetProviderFactory requestSet = new SetProviderFactory(requestIndividual, requestCollections);
        // requestBinding must exist before sessionBinding, which takes it as its last argument;
        // the network set also gets it through requestBindingEntry.
        LazyProvider requestBinding = LazyProvider.of(new ProviderFactoryU(requestSet, requestContext, coreRequest, (byte) 5));
        CoreModule networkCore = graph.coreModule;
        LazyProvider coreContext = graph.contextProvider;
        LazyProvider coreDispatch = graph.dispatchProvider;
        LazyProvider repositoryRoot = root.repositoryRoot;
        LazyProvider clientProvider = graph.clientProvider;
        LazyProvider syncRoot = root.syncRoot;
        LazyProvider sessionHost = root.hostProvider;
        ScreenBinding screenBinding = root.screenBinding;
        LazyProvider sharedSettings = this.settings;
        // sessionBinding takes fourteen positional inputs, several sharing a type (LazyProvider,
        // ContextFactory, BufferFactory), so swapped arguments would still compile; seven
        // ProviderFactoryW entries built from it feed the repository, network, cache, sync,
        // events, service and dispatch sets.
        LazyProvider sessionBinding = LazyProvider.of(new ProviderFactoryI(networkCore, coreContext, coreDispatch, coreRequest, requestContext, repositoryRoot, hostLayer, sessionBuffer, bufferFactory, clientProvider, syncRoot, sessionHost, screenBinding, requestBinding));
        ProviderFactoryW sessionEntry = new ProviderFactoryW(sessionBinding, (byte) 21);
        PolicyModule policyModule = graph.policyModule;
        // policyBinding reaches only the repository set, through policyEntry.
        LazyProvider policyBinding = LazyProvider.of(new ProviderFactoryD(requestContext, policyModule, (byte) 0));
        ProviderFactoryX policyEntry = new ProviderFactoryX(policyBinding, (byte) 8);
        LazyProvider versionProvider = graph.versionProvider;
        LazyProvider executorProvider = graph.executorProvider;
        LazyProvider environmentProvider = graph.environmentProvider;
        ViewState networkViewState = root.viewState;
        // networkClient takes seven inputs; five entries built from it go to the network, cache,
        // sync, view and client-dispatch sets.
        LazyProvider networkClient = LazyProvider.of(new NetworkClient(networkCore, versionProvider, executorProvider, coreRequest, requestContext, environmentProvider, networkViewState));
        LazyProvider clientEntry = LazyProvider.of(new ProviderFactoryX(networkClient, (byte) 3));
        LazyProvider networkSettingsEntry = LazyProvider.of(new ProviderFactoryV(sharedSettings, coreContext, (byte) 6));
        ProviderFactoryW requestBindingEntry = new ProviderFactoryW(requestBinding, (byte) 14);
        ProviderFactoryW networkSessionEntry = new ProviderFactoryW(sessionBinding, (byte) 23);
        LazyProvider networkConfigEntry = LazyProvider.of(new ProviderFactoryJ(configBinding, requestProvider, (byte) 1));
        RequestSettings networkSettings = graph.requestSettings;
        // ioProvider must be assigned before ioBinding, which takes it; ioBinding in turn yields
        // ioEntry, ioServiceEntry and ioRouterEntry for the network, service and router sets.
        this.ioProvider = LazyProvider.of(new ProviderFactoryB(networkCore, networkSettings, requestContext, bufferFactory, executorProvider, (byte) 11));
        LazyProvider ioBinding = LazyProvider.of(new ProviderFactoryB(networkCore, bufferFactory, requestContext, networkSettings, this.ioProvider, (byte) 5));
        ProviderFactoryX ioEntry = new ProviderFactoryX(ioBinding, (byte) 13);
        List networkIndividual = new ArrayList<>(7);
        List networkCollections = new ArrayList<>(3);
        // Once all adds are done the network set has seven singles (two from root, then
        // clientEntry, networkSettingsEntry, requestBindingEntry, networkSessionEntry, ioEntry)
        // and three collections (root.networkEntries, root.networkExtraEntries,
        // networkConfigEntry), matching the list capacities.
        networkIndividual.add(root.networkEntry);
        networkIndividual.add(root.networkExtraEntry);
        networkCollections.add(root.networkEntries);
        networkCollections.add(root.networkExtraEntries);
        networkIndividual.add(clientEntry);
        networkIndividual.add(networkSettingsEntry);
        networkIndividual.add(requestBindingEntry);
        networkIndividual.add(networkSessionEntry);
        networkCollections.add(networkConfigEntry);
        networkIndividual.add(ioEntry);
        SetProviderFactory networkSet = new SetProviderFactory(networkIndividual, networkCollections);
        this.networkProvider = LazyProvider.of(new ProviderFactoryH(networkSet, (byte) 2));
        // cacheRequest is used only by cacheProvider.
        ContextFactory cacheRequest = new ContextFactory(context, (byte) 1);
        LazyProvider clientCacheEntry = LazyProvider.of(new ProviderFactoryW(networkClient, (byte) 29));
        ProviderFactoryW sessionCacheEntry = new ProviderFactoryW(sessionBinding, (byte) 25);
        List cacheIndividual = new ArrayList<>(2);
        List cacheCollections = new ArrayList<>(1);
        cacheCollections.add(root.cacheEntries);
        cacheIndividual.add(clientCacheEntry);
        cacheIndividual.add(sessionCacheEntry);
        SetProviderFactory cacheSet = new SetProviderFactory(cacheIndividual, cacheCollections);
        // cacheBinding holds the cache set and is consumed only by cacheProvider.
        LazyProvider cacheBinding = LazyProvider.of(new ProviderFactoryH(cacheSet, (byte) 10));
        LazyProvider cacheDispatch = graph.dispatchProvider;
        LazyProvider network = this.networkProvider;
        // cacheProvider takes networkProvider, so the network set must be complete first; it then
        // feeds cacheClient, three ProviderFactoryX entries for the view, dispatch and module
        // sets, and build(), which reads it as a ModuleKey.
        this.cacheProvider = LazyProvider.of(new ProviderFactoryB(network, requestContext, cacheDispatch, cacheRequest, cacheBinding));
        // cacheClient is added to the repository set as a collection entry rather than a single.
        ClientFactory cacheClient = new ClientFactory(arguments, this.cacheProvider, (byte) 10);
        CoreModule storageCore = graph.coreModule;
        RenderBridgeBox renderBridge = root.renderBridge;
        // root.renderBridge is also passed to resourceCache and topicsLayer further down.
        CacheFactory storageCache = new CacheFactory(storageCore, renderBridge, (byte) 2);
        BufferFactory storageBuffer = new BufferFactory(arguments, (byte) 0);
        LazyProvider registryProvider = graph.registryProvider;
        ViewState activityState = root.activityState;
        // storageProvider feeds storageEntry in the repository set and is read by build() as the
        // ScreenRouter.
        this.storageProvider = LazyProvider.of(new ProviderFactoryB(storageCache, storageCore, registryProvider, storageBuffer, activityState, (byte) 6));
        ProviderFactoryX storageEntry = new ProviderFactoryX(this.storageProvider, (byte) 18);
        // Capacities here, as in the other sets, match the number of adds (six singles, three
        // collections); ArrayList still grows if an entry is added without raising them.
        List repositoryIndividual = new ArrayList<>(6);
        List repositoryCollections = new ArrayList<>(3);
        repositoryIndividual.add(root.repositoryEntry);
        repositoryCollections.add(root.repositoryEntries);
        repositoryCollections.add(root.repositoryExtraEntries);
        repositoryIndividual.add(root.repositoryExtraEntry);
        repositoryIndividual.add(settingsEntry);
        repositoryIndividual.add(sessionEntry);
        repositoryIndividual.add(policyEntry);
        repositoryCollections.add(cacheClient);
        repositoryIndividual.add(storageEntry);
        SetProviderFactory repositorySet = new SetProviderFactory(repositoryIndividual, repositoryCollections);
        // repositoryProvider is read through the local alias repository by sessionProvider,
        // repositoryPlugin, modulesProvider and bindingsProvider.
        this.repositoryProvider = LazyProvider.of(new ProviderFactoryH(repositorySet, (byte) 4));
        LazyProvider clientSyncEntry = LazyProvider.of(new ProviderFactoryX(networkClient, (byte) 2));
        LazyProvider settingsSyncEntry = LazyProvider.of(new ProviderFactoryV(sharedSettings, settingsContext, (byte) 3));
        LazyProvider resourceProvider = graph.resourceProvider;
        LazyProvider cache = this.cacheProvider;
        // resourceCache uses graph.resourceProvider with the same renderBridge as storageCache;
        // its ProviderFactoryX wrapper joins the sync set as a collection entry.
        LazyProvider resourceCache = LazyProvider.of(new CacheFactory(resourceProvider, renderBridge, (byte) 1));
        LazyProvider resourceEntries = LazyProvider.of(new ProviderFactoryX(resourceCache, (byte) 0));
        ProviderFactoryW sessionSyncEntry = new ProviderFactoryW(sessionBinding, (byte) 20);
        List syncIndividual = new ArrayList<>(5);
        LazyProvider repository = this.repositoryProvider;
        List syncCollections = new ArrayList<>(3);
        syncIndividual.add(root.syncEntry);
        syncIndividual.add(root.syncExtraEntry);
        syncCollections.add(root.syncEntries);
        syncCollections.add(root.syncExtraEntries);
        syncIndividual.add(clientSyncEntry);
        syncIndividual.add(settingsSyncEntry);
        syncCollections.add(resourceEntries);
        syncIndividual.add(sessionSyncEntry);
        SetProviderFactory syncSet = new SetProviderFactory(syncIndividual, syncCollections);
        // syncProvider is consumed only through the local alias sync, by modulesProvider and
        // bindingsProvider.
        this.syncProvider = LazyProvider.of(new ProviderFactoryH(syncSet, (byte) 0));
        ProviderFactoryW sessionEventsEntry = new ProviderFactoryW(sessionBinding, (byte) 26);
        List eventsIndividual = new ArrayList<>(1);
        List eventsCollections = new ArrayList<>(1);
        eventsCollections.add(root.eventsEntries);
        eventsIndividual.add(sessionEventsEntry);
        SetProviderFactory eventsSet = new SetProviderFactory(eventsIndividual, eventsCollections);
        // eventsProvider has one single (sessionEventsEntry) and root.eventsEntries as its
        // collection; build() reads it as the ViewabilityState.
        this.eventsProvider = LazyProvider.of(new ProviderFactoryH(eventsSet, (byte) 19));
        LazyProvider gatewaySource = graph.gatewayProvider;
        LazyProvider gatewayBinding = LazyProvider.of(new ProviderFactoryD(requestContext, gatewaySource, (byte) 2));
        ProviderFactoryW gatewayEntry = new ProviderFactoryW(gatewayBinding, (byte) 19);
        // these lists are filled but never turned into a bound set
        List gatewayIndividual = new ArrayList<>(1);
        new ArrayList<>(1).add(root.detachedEntries);
        gatewayIndividual.add(gatewayEntry);
        int gatewaySizeHint = SetProviderFactory.SIZE_HINT;
        // schedulerEntry pairs this.settings with graph.contextProvider; the scheduler set then
        // feeds modulesProvider and bindingsProvider through the alias scheduler.
        LazyProvider schedulerEntry = LazyProvider.of(new ProviderFactoryV(sharedSettings, settingsContext, (byte) 10));
        List schedulerIndividual = new ArrayList<>(1);
        List schedulerCollections = new ArrayList<>(1);
        schedulerCollections.add(root.schedulerEntries);
        schedulerIndividual.add(schedulerEntry);
        SetProviderFactory schedulerSet = new SetProviderFactory(schedulerIndividual, schedulerCollections);
        this.schedulerProvider = LazyProvider.of(new ProviderFactoryH(schedulerSet, (byte) 20));
        LazyProvider topicsServiceEntry = LazyProvider.of(new ProviderFactoryX(topicsBinding, (byte) 5));
        ProviderFactoryW sessionServiceEntry = new ProviderFactoryW(sessionBinding, (byte) 24);
        ProviderFactoryX ioServiceEntry = new ProviderFactoryX(ioBinding, (byte) 14);
        LazyProvider serviceTopics = root.topicsStore;
        LazyProvider sync = this.syncProvider;
        // topicsLayer is added to the service set as is, without LazyProvider.of; it reuses the
        // requestSettings read from graph near the top of the constructor.
        ProviderFactoryL topicsLayer = new ProviderFactoryL(serviceTopics, requestSettings, requestContext, renderBridge);
        LazyProvider scheduler = this.schedulerProvider;
        // Ends with nine singles (five from root, then the topics, session, io and topicsLayer
        // entries) and four collections, all from root.
        List serviceIndividual = new ArrayList<>(9);
        List serviceCollections = new ArrayList<>(4);
        serviceIndividual.add(root.serviceEntry);
        serviceCollections.add(root.serviceEntries);
        serviceIndividual.add(root.serviceSecondEntry);
        serviceIndividual.add(root.serviceThirdEntry);
        serviceCollections.add(root.serviceSecondEntries);
        serviceCollections.add(root.serviceThirdEntries);
        serviceCollections.add(root.serviceFourthEntries);
        serviceIndividual.add(root.serviceFourthEntry);
        serviceIndividual.add(root.serviceFifthEntry);
        serviceIndividual.add(topicsServiceEntry);
        serviceIndividual.add(sessionServiceEntry);
        serviceIndividual.add(ioServiceEntry);
        serviceIndividual.add(topicsLayer);
        SetProviderFactory serviceSet = new SetProviderFactory(serviceIndividual, serviceCollections);
        // serviceProvider is read by build() as the RenderState and passed to bindingsProvider.
        this.serviceProvider = LazyProvider.of(new ProviderFactoryH(serviceSet, (byte) 5));
        // Wraps the repository provider, not sessionBinding; build() reads it as the LocationState
        // and sessionRouterEntry builds on it.
        this.sessionProvider = LazyProvider.of(new ProviderFactoryW(repository, (byte) 13));
        ProviderFactoryW sessionRouterEntry = new ProviderFactoryW(this.sessionProvider, (byte) 28);
        LazyProvider settingsRouterEntry = LazyProvider.of(new ProviderFactoryV(sharedSettings, settingsContext, (byte) 8));
        LazyProvider service = this.serviceProvider;
        LazyProvider configRouterEntry = LazyProvider.of(new ProviderFactoryJ(configBinding, requestProvider, (byte) 4));
        ProviderFactoryX ioRouterEntry = new ProviderFactoryX(ioBinding, (byte) 15);
        List routerIndividual = new ArrayList<>(3);
        List routerCollections = new ArrayList<>(2);
        routerCollections.add(root.routerEntries);
        routerIndividual.add(sessionRouterEntry);
        routerIndividual.add(settingsRouterEntry);
        routerCollections.add(configRouterEntry);
        routerIndividual.add(ioRouterEntry);
        SetProviderFactory routerSet = new SetProviderFactory(routerIndividual, routerCollections);
        // routerProvider feeds loggerProvider, modulesProvider and bindingsProvider, so it is
        // assigned before all three.
        this.routerProvider = LazyProvider.of(new ProviderFactoryH(routerSet, (byte) 9));
        // Collections.EMPTY_LIST is immutable and adding to it throws
        // UnsupportedOperationException, so giving this set a single needs an ArrayList here; the
        // same holds for the client-dispatch collections, plugin collections and module singles.
        List listenerIndividual = Collections.EMPTY_LIST;
        List listenerCollections = new ArrayList<>(1);
        listenerCollections.add(root.listenerEntries);
        SetProviderFactory listenerSet = new SetProviderFactory(listenerIndividual, listenerCollections);
        this.listenerProvider = LazyProvider.of(new ProviderFactoryH(listenerSet, (byte) 24));
        LazyProvider clientViewEntry = LazyProvider.of(new ProviderFactoryX(networkClient, (byte) 1));
        ProviderFactoryX cacheViewEntry = new ProviderFactoryX(cache, (byte) 12);
        LazyProvider listeners = this.listenerProvider;
        List viewIndividual = new ArrayList<>(1);
        List viewCollections = new ArrayList<>(1);
        viewIndividual.add(clientViewEntry);
        viewCollections.add(cacheViewEntry);
        SetProviderFactory viewSet = new SetProviderFactory(viewIndividual, viewCollections);
        // The view set takes clientViewEntry as a single and cacheViewEntry, a ProviderFactoryX
        // over cacheProvider, as a collection.
        this.viewProvider = LazyProvider.of(new ProviderFactoryH(viewSet, (byte) 13));
        LazyProvider settingsDispatchEntry = LazyProvider.of(new ProviderFactoryV(sharedSettings, settingsContext, (byte) 5));
        ProviderFactoryW sessionDispatchEntry = new ProviderFactoryW(sessionBinding, (byte) 22);
        ProviderFactoryX cacheDispatchEntry = new ProviderFactoryX(cache, (byte) 9);
        LazyProvider prefsHost = root.hostProvider;
        LazyProvider views = this.viewProvider;
        // Uses the coreModule local read at the top of the constructor with root.hostProvider; the
        // result feeds the dispatch and logger sets, and build() reads it as the BannerState.
        this.sharedPrefsProvider = LazyProvider.of(new CacheFactory(coreModule, prefsHost, (byte) 16));
        ProviderFactoryX prefsDispatchEntry = new ProviderFactoryX(this.sharedPrefsProvider, (byte) 10);
        List dispatchIndividual = new ArrayList<>(3);
        List dispatchCollections = new ArrayList<>(2);
        dispatchCollections.add(root.dispatcherEntries);
        dispatchIndividual.add(settingsDispatchEntry);
        dispatchIndividual.add(sessionDispatchEntry);
        dispatchCollections.add(cacheDispatchEntry);
        dispatchIndividual.add(prefsDispatchEntry);
        SetProviderFactory dispatchSet = new SetProviderFactory(dispatchIndividual, dispatchCollections);
        // dispatchBinding and clientDispatchSet are handed to ProviderFactoryU without
        // LazyProvider.of; together with graph.dispatchProvider they form dispatcherProvider.
        ProviderFactoryH dispatchBinding = new ProviderFactoryH(dispatchSet, (byte) 1);
        LazyProvider clientDispatchEntry = LazyProvider.of(new ProviderFactoryW(networkClient, (byte) 27));
        List clientDispatchIndividual = new ArrayList<>(1);
        List clientDispatchCollections = Collections.EMPTY_LIST;
        clientDispatchIndividual.add(clientDispatchEntry);
        SetProviderFactory clientDispatchSet = new SetProviderFactory(clientDispatchIndividual, clientDispatchCollections);
        LazyProvider dispatcherDispatch = graph.dispatchProvider;
        // build() reads dispatcherProvider as the StorageWrapper; bindingsProvider also takes it.
        this.dispatcherProvider = LazyProvider.of(new ProviderFactoryU(dispatchBinding, clientDispatchSet, dispatcherDispatch, (byte) 4));
        // appBindings is wrapped twice in ProviderFactoryX, once through LazyProvider.of and once
        // directly, before joining the logger set as its only collection entry.
        LazyProvider appBindingsEntry = LazyProvider.of(new ProviderFactoryX(bindings, (byte) 21));
        ProviderFactoryX appLoggerEntries = new ProviderFactoryX(appBindingsEntry, (byte) 19);
        ProviderFactoryX prefsLoggerEntry = new ProviderFactoryX(this.sharedPrefsProvider, (byte) 11);
        List loggerIndividual = new ArrayList<>(1);
        List loggerCollections = new ArrayList<>(1);
        loggerCollections.add(appLoggerEntries);
        loggerIndividual.add(prefsLoggerEntry);
        SetProviderFactory loggerSet = new SetProviderFactory(loggerIndividual, loggerCollections);
        LazyProvider loggerBinding = LazyProvider.of(new ProviderFactoryH(loggerSet, (byte) 18));
        // loggerProvider combines routerProvider with the logger set, so both must be built first.
        this.loggerProvider = LazyProvider.of(new ProviderFactoryJ(this.routerProvider, loggerBinding, (byte) 5));
        // repositoryPlugin wraps the repository provider with requestContext; its ProviderFactoryX
        // entry is the plugin set's only single.
        LazyProvider repositoryPlugin = LazyProvider.of(new ClientFactory(repository, requestContext, (byte) 16));
        ProviderFactoryX pluginEntry = new ProviderFactoryX(repositoryPlugin, (byte) 16);
        List pluginIndividual = new ArrayList<>(1);
        List pluginCollections = Collections.EMPTY_LIST;
        pluginIndividual.add(pluginEntry);
        SetProviderFactory pluginSet = new SetProviderFactory(pluginIndividual, pluginCollections);
        this.pluginProvider = LazyProvider.of(new ProviderFactoryH(pluginSet, (byte) 22));
        LazyProvider configModuleEntry = LazyProvider.of(new ProviderFactoryJ(configBinding, requestProvider, (byte) 3));
        ProviderFactoryX cacheModuleEntry = new ProviderFactoryX(cache, (byte) 17);
        List moduleIndividual = Collections.EMPTY_LIST;
        List moduleCollections = new ArrayList<>(3);
        moduleCollections.add(root.modulesEntries);
        moduleCollections.add(configModuleEntry);
        moduleCollections.add(cacheModuleEntry);
        SetProviderFactory moduleSet = new SetProviderFactory(moduleIndividual, moduleCollections);
        // topicsModules, topicsSettings and topicsSettingsBinding all start from root.topicsStore;
        // topicsSettingsBinding takes topicsSettings, so topicsSettings must come first, and all
        // three go to modulesProvider.
        LazyProvider topicsModules = LazyProvider.of(new ProviderFactoryU(serviceTopics, moduleSet, requestContext, (byte) 6));
        LazyProvider topicsSettings = LazyProvider.of(new ProviderFactoryU(serviceTopics, requestSettings, requestContext, (byte) 3));
        LazyProvider topicsSettingsBinding = LazyProvider.of(new ProviderFactoryV(serviceTopics, topicsSettings, (byte) 2));
        // argumentsClient is the extra set's only single, beside root.moduleExtraEntries as its
        // collection; the set is wrapped as extraModules for modulesProvider.
        ClientFactory argumentsClient = new ClientFactory(arguments, settingsContext, (byte) 11);
        List extraIndividual = new ArrayList<>(1);
        List extraCollections = new ArrayList<>(1);
        extraCollections.add(root.moduleExtraEntries);
        extraIndividual.add(argumentsClient);
        SetProviderFactory extraSet = new SetProviderFactory(extraIndividual, extraCollections);
        LazyProvider extraModules = LazyProvider.of(new ProviderFactoryH(extraSet, (byte) 12));
        LazyProvider trackingState = root.trackingStateProvider;
        LazyProvider sharedState = root.sharedStateProvider;
        LazyProvider modulesContext = graph.contextProvider;
        LazyProvider modulesClient = graph.clientProvider;
        LazyProvider modulesEnvironment = graph.environmentProvider;
        LazyProvider modulesGateway = graph.gatewayProvider;
        LazyProvider modulesExecutor = graph.executorProvider;
        LazyProvider router = this.routerProvider;
        // All eighteen arguments are LazyProvider, so the compiler cannot catch a swapped
        // position; each must match ProviderFactoryM's parameter order.
        this.modulesProvider = LazyProvider.of(new ProviderFactoryM(sync, repository, trackingState, router, sharedState, modulesContext, topicsModules, configBinding, topicsSettingsBinding, topicsSettings, modulesClient, extraModules, modulesEnvironment, modulesGateway, modulesExecutor, scheduler, layerBinding, sharedBinding));
        // Built last because it takes eleven providers assigned above, including
        // dispatcherProvider and pluginProvider; as with ProviderFactoryM, every argument is a
        // LazyProvider and order decides which value lands where.
        this.bindingsProvider = LazyProvider.of(new ProviderFactoryR(sync, scheduler, network, repository, service, this.dispatcherProvider, sharedState, listeners, router, this.pluginProvider, views));
    }

    /**
     * Each call fetches values through get() and creates new RequestContext, ConsentHolder,
     * EventSink, AppCore and RootComponent objects; whether the fetched values are shared between
     * calls depends on the providers.
     */
    public final RootComponent build() {
        RequestQueue queue = this.context;
        // clientInfo and sessionInfo are cast from queue fields, so a wrong type fails with
        // ClassCastException; each is passed to Checks.checkNotNull before use.
        ClientInfo clientInfo = (ClientInfo) queue.clientInfo;
        Checks.checkNotNull(clientInfo);
        // sessionInfo goes into the RequestContext, the AppCore and the RootComponent itself.
        SessionInfo sessionInfo = (SessionInfo) queue.sessionInfo;
        Checks.checkNotNull(sessionInfo);
        // Provider results are cast to the type each consumer needs; a provider that yields
        // another type fails this cast here rather than in the constructor.
        ConfigSnapshot configSnapshot = (ConfigSnapshot) this.appBindings.get();
        RenderState renderState = (RenderState) this.serviceProvider.get();
        ComponentDependencies root = this.root;
        // root.context is root's own field, distinct from this.context; params and baseEntries
        // both come from it.
        RequestParams params = root.context.params;
        String requestTag = (String) queue.requestTag;
        ConsentState consentState = (ConsentState) root.consentStateProvider.get();
        RequestExtras extras = queue.extras();
        String label = (String) root.labelProvider.get();
        // A new value object, unrelated to the requestContext ContextFactory used in the
        // constructor.
        RequestContext requestContext = new RequestContext(sessionInfo, requestTag, consentState, extras, label);
        SignalsSnapshot signalsSnapshot = (SignalsSnapshot) this.settings.get();
        // The consent set is root.context.baseEntries followed by one registration that pairs
        // root's scheduler with AdEvents.PRIMARY.
        ListBuilder consentBuilder = EntrySet.builder(2);
        consentBuilder.addAll(root.context.baseEntries);
        Scheduler scheduler = (Scheduler) root.schedulerSource.get();
        AdEventSink primary = AdEvents.PRIMARY;
        Checks.checkNotNull(primary);
        consentBuilder.add(new ListenerRegistration(scheduler, primary));
        EntrySet consentEntries = consentBuilder.build();
        ConsentHolder consentHolder = new ConsentHolder(consentEntries);
        ViewabilityState viewabilityState = (ViewabilityState) this.eventsProvider.get();
        AppCore core = new AppCore(clientInfo, sessionInfo, configSnapshot, renderState, params, requestContext, signalsSnapshot, consentHolder, viewabilityState);
        // The value of root.topicsStore is cast to an Android Context; the same provider seeds
        // topicsBinding and the topics module providers in the constructor.
        Context appContext = (Context) root.topicsStore.get();
        ArgumentsBase arguments = this.arguments;
        FormManager formManager = (FormManager) arguments.formManager;
        Navigator navigator = (Navigator) arguments.navigator;
        // The event set is the arguments' entries for the cacheProvider key, then two
        // registrations on AdEvents.SECONDARY: one for the ScreenRouter from storageProvider, one
        // for the BannerState from sharedPrefsProvider.
        ListBuilder eventBuilder = EntrySet.builder(3);
        Set entries = arguments.entriesFor((ModuleKey) this.cacheProvider.get());
        // entriesFor must return a non-null set; it is checked before addAll.
        Checks.checkNotNull(entries);
        eventBuilder.addAll(entries);
        ScreenRouter screenRouter = (ScreenRouter) this.storageProvider.get();
        AdEventSink secondary = AdEvents.SECONDARY;
        eventBuilder.add(new ListenerRegistration(screenRouter, secondary));
        BannerState bannerState = (BannerState) this.sharedPrefsProvider.get();
        eventBuilder.add(new ListenerRegistration(bannerState, secondary));
        EntrySet eventEntries = eventBuilder.build();
        EventSink eventSink = new EventSink(eventEntries);
        StorageWrapper storageWrapper = (StorageWrapper) this.dispatcherProvider.get();
        TrackingState trackingState = (TrackingState) root.trackingStateProvider.get();
        // sessionProvider wraps the repository provider, so this LocationState comes from the
        // repository chain.
        LocationState locationState = (LocationState) this.sessionProvider.get();
        Clock clock = (Clock) this.graph.clockProvider.get();
        ConfigHolder configHolder = (ConfigHolder) root.configHolderProvider.get();
        return new RootComponent(core, appContext, formManager, navigator, eventSink, storageWrapper, trackingState, locationState, sessionInfo, clock, configHolder);
    }
}
