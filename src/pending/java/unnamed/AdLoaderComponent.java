/*
 * Builds, in one constructor, the object graph that the three interface methods read from. The
 * parent component's members and the request, ad, renderer, metadata, view and measurement inputs
 * are combined into providers, collected into listener, handler and setter groups, and then passed
 * into the loader stored in adLoader. Many locals feed several consumers, so one instance, such as
 * the event source, the signal source or the listener module, backs several listener groups at
 * once. Each step uses providers made by earlier steps, so the construction order has to be kept,
 * and every field is final and assigned only inside the constructor.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Wires the providers used while loading and rendering a single ad.
 */
public final class AdLoaderComponent implements kw4 {
    /**
     * Holds a reference to the instance itself; as a field initialiser it is set before the
     * constructor body runs.
     */
    public final AdLoaderComponent self = this;
    public final hr4 parentComponent;
    public final nw4 requestModule;
    public final vz4 adModule;
    /**
     * Wraps requestModule once; this single instance is passed to most of the providers built in
     * the constructor, so they all share the same request source.
     */
    public final rw4 requestModuleFactory;
    /**
     * requestModuleState and requestModuleConfig are both n55 over the same factory and differ
     * only in the trailing byte argument; requestModuleState is the one used by adLoadFactory,
     * requestStateSource and the one-entry moduleStates set.
     */
    public final n55 requestModuleState;
    public final dd6 scopedParentState;
    public final dd6 scopedRequestModule;
    public final n55 requestModuleConfig;
    public final dd6 scopedRequestContext;
    public final dd6 requestContext;
    public final dd6 scopedRequestOptions;
    public final dd6 adListenerSet;
    public final dd6 constantState;
    public final dd6 rendererDependencies;
    public final dd6 parentState;
    public final dd6 adLoader;
    public final y65 clickModuleListeners;
    public final l34 clickFallbackListeners;
    public final ks4 clickEventListeners;
    public final y65 impressionModuleListeners;
    public final wz4 impressionAdListeners;
    public final aw4 impressionStaticListeners;
    public final qw4 impressionRequestListeners;
    public final wz4 impressionSecondaryAdListeners;
    public final ks4 impressionEventListeners;
    public final dd6 impressionSignalListeners;
    public final y65 adEventModuleListeners;
    public final wz4 adEventAdListeners;
    public final l34 adEventFallbackListeners;
    public final ks4 adEventEventListeners;
    public final dd6 adEventSignalListeners;
    public final y65 lifecycleModuleListeners;
    public final wz4 lifecycleAdListeners;
    public final l34 lifecycleFallbackListeners;
    public final l34 lifecycleSecondaryFallbackListeners;
    public final wz4 lifecycleSecondaryAdListeners;
    public final dd6 lifecycleEventListeners;
    public final dd6 lifecycleSessionListeners;
    public final dd6 lifecycleSignalListeners;
    public final dd6 lifecycleOutcomeListeners;
    public final y65 metadataModuleListeners;
    public final wz4 metadataAdListeners;
    public final l34 metadataFallbackListeners;
    public final dd6 metadataExecutorListeners;
    public final dd6 metadataNetworkListeners;
    public final dd6 videoListenerSet;
    public final wz4 rewardAdListeners;
    public final l34 rewardFallbackListeners;
    public final wz4 renderAdListeners;
    public final dd6 renderListenerSet;
    public final l34 delayedFallbackListeners;
    public final l34 fullscreenFallbackListeners;

    /**
     * Of the parameters, metadataModule is read only by metadataModuleListeners and rendererModule
     * only by rendererModuleState. viewInput and measurementInput are first wrapped with fd6.b and
     * only the wrapped values are passed on.
     */
    public AdLoaderComponent(hr4 parentComponent, t05 metadataModule, vz4 adModule, nw4 requestModule, ke4 rendererModule, vi5 viewInput, mi5 measurementInput) {
        this.parentComponent = parentComponent;
        this.requestModule = requestModule;
        this.adModule = adModule;
        // Built before anything else because nearly every later step takes this factory as an
        // input.
        this.requestModuleFactory = new rw4(requestModule);
        this.requestModuleState = new n55(this.requestModuleFactory, (byte) 1);
        this.scopedParentState = dd6.b(new lg5(parentComponent.p, (byte) 9));
        this.scopedRequestModule = dd6.b(new y65(this.requestModuleFactory, (byte) 12));
        // adConfig is a local that many later steps depend on: requestOutcome, adLoadFactory,
        // staticListenerSource, eventHandler, firstPartyRenderer and adAssemblyFactory all receive
        // this same instance.
        dd6 adConfig = dd6.b(new ew4(parentComponent.g, parentComponent.n, parentComponent.P, this.requestModuleFactory, this.scopedRequestModule, this.requestModuleState, parentComponent.B));
        dd6 requestInfo = dd6.b(new p84(parentComponent.f, parentComponent.P, this.requestModuleFactory, (byte) 1));
        // eventSource is built from requestInfo and is the single source behind the event
        // listeners in the load group, the renderer dependencies, the load-completion group and
        // the click, impression, ad-event and lifecycle fields.
        dd6 eventSource = dd6.b(new nt4(parentComponent.f, requestInfo, (byte) 1));
        tq4 eventSourceListener = new tq4(eventSource, (byte) 16);
        r85 timingFactory = new r85(parentComponent.g);
        this.requestModuleConfig = new n55(this.requestModuleFactory, (byte) 0);
        // The same emptyState instance goes both into loadState here and into adWebViewFactory
        // further down, so both see one shared value.
        dd6 emptyState = dd6.b(fz.e);
        dd6 loadState = dd6.b(new zm4(parentComponent.g, timingFactory, parentComponent.j, this.requestModuleConfig, emptyState, (byte) 8));
        fd6 viewInputFactory = fd6.b(viewInput);
        // signalSource combines loadState with the wrapped view input and is reused by the ks4
        // listeners for load, ad listening, load completion, impression, ad events and lifecycle,
        // each with its own byte argument.
        dd6 signalSource = dd6.b(new cl4(loadState, viewInputFactory));
        dd6 signalListener = dd6.b(new ks4(signalSource, (byte) 26));
        dd6 adState = dd6.b(new ew4(parentComponent.g, this.requestModuleFactory, parentComponent.j, parentComponent.R, parentComponent.q, parentComponent.p, parentComponent.v));
        dd6 adStateListener = dd6.b(new aw4(adState, (byte) 6));
        dd6 backgroundListener = dd6.b(new ks4(parentComponent.w, (byte) 16));
        dd6 requestOptions = dd6.b(new pw4(requestModule, (byte) 1));
        // requestOutcome depends on adConfig and requestOptions, so those two must exist first; it
        // then backs three listeners: the load listener, the ad listener and
        // lifecycleOutcomeListeners.
        dd6 requestOutcome = dd6.b(new rt4(adConfig, parentComponent.n, requestOptions, (byte) 2));
        dd6 requestOutcomeListener = dd6.b(new ks4(requestOutcome, (byte) 27));
        // listenerModule is shared by the y65 wrappers for the load, render, ad, click,
        // impression, ad-event, lifecycle, metadata and video groups, so all of them read from one
        // instance.
        dd6 listenerModule = dd6.b(new mu4(parentComponent.Q, parentComponent.A, (byte) 5));
        y65 moduleListeners = new y65(listenerModule, (byte) 4);
        wz4 adListeners = new wz4(adModule, (byte) 11);
        this.scopedRequestContext = dd6.b(new rt4(parentComponent.v, this.requestModuleFactory, this.scopedRequestModule, (byte) 3));
        y65 requestContextListener = new y65(this.scopedRequestContext, (byte) 10);
        mu4 routingFactory = new mu4(parentComponent.g, parentComponent.r, (byte) 7);
        dd6 routingListener = dd6.b(new xb4(routingFactory, (byte) 17));
        dd6 executorBound = dd6.b(new mu4(parentComponent.g, parentComponent.x, (byte) 6));
        dd6 executorBoundListener = dd6.b(new n65(executorBound, (byte) 5));
        // The two arguments match the entries that follow: eight added through z and two through
        // x. The other builders keep the same pattern, for example nd6.a(2, 2) with two z and two
        // x calls, so an entry added to a group goes with a matching change here.
        sh3 loadListenersBuilder = nd6.a(8, 2);
        loadListenersBuilder.z(eventSourceListener);
        loadListenersBuilder.z(signalListener);
        loadListenersBuilder.z(adStateListener);
        loadListenersBuilder.z(backgroundListener);
        loadListenersBuilder.z(requestOutcomeListener);
        loadListenersBuilder.x(moduleListeners);
        loadListenersBuilder.x(adListeners);
        loadListenersBuilder.z(requestContextListener);
        loadListenersBuilder.z(routingListener);
        loadListenersBuilder.z(executorBoundListener);
        nd6 loadListeners = loadListenersBuilder.A();
        // loadListenerSet is used twice: it is the last argument of adLoadFactory and it is
        // combined with the network sources in networkSourceFactory.
        uw4 loadListenerSet = new uw4(loadListeners, (byte) 11);
        eu4 adLoadFactory = new eu4(parentComponent.A, parentComponent.g, parentComponent.j, this.requestModuleFactory, this.requestModuleState, this.scopedParentState, adConfig, parentComponent.d, parentComponent.G, loadListenerSet);
        dd6 signalsProvider = dd6.b(n50.i);
        dd6 rendererProvider = dd6.b(l80.d);
        // Static field read kept ahead of building the map factory.
        int mapFactoryState = kd6.b;
        // The map is sized for its two entries, keyed by xl5.SIGNALS and xl5.RENDERER, and is then
        // wrapped in kd6 so that signalRenderer can combine it with the same loadState used by
        // signalSource.
        LinkedHashMap rendererSignalMap = ux6.q(2);
        rendererSignalMap.put(xl5.SIGNALS, signalsProvider);
        rendererSignalMap.put(xl5.RENDERER, rendererProvider);
        kd6 rendererSignals = new kd6(rendererSignalMap);
        // Reuses loadState rather than building a new one, so the signal renderer and the signal
        // source read the same load state.
        cl4 signalRenderer = new cl4(loadState, rendererSignals, (byte) 19);
        dd6 signalRendererListeners = dd6.b(new xb4(signalRenderer, (byte) 16));
        // The static group holds two constants, xw1.i and nz1.e, with no x entries; it is combined
        // with adConfig and parentComponent.f before joining the render listeners.
        sh3 staticListenersBuilder = nd6.a(2, 0);
        staticListenersBuilder.z(xw1.i);
        staticListenersBuilder.z(nz1.e);
        nd6 staticListeners = staticListenersBuilder.A();
        dd6 staticListenerSource = dd6.b(new ud4(adConfig, staticListeners, parentComponent.f, (byte) 11));
        dd6 staticListenerSet = dd6.b(new n65(staticListenerSource, (byte) 1));
        y65 moduleRenderListeners = new y65(listenerModule, (byte) 8);
        // sharedTimeSource is a single instance used by timedDeviceInfo, by networkRequestFactory
        // and by networkSignalSource.
        dd6 sharedTimeSource = dd6.b(qh3.w);
        y65 deviceInfoFactory = new y65(parentComponent.g, (byte) 16);
        // Device info is layered step by step: the base source gets parentComponent.e, then
        // parentComponent.R is added, then the time source. networkRequestFactory takes the base
        // deviceInfoSource, without the later layers.
        cl4 deviceInfoSource = new cl4(deviceInfoFactory, parentComponent.e, (byte) 24);
        cl4 deviceInfoWithSettings = new cl4(deviceInfoSource, parentComponent.R, (byte) 26);
        cl4 timedDeviceInfo = new cl4(sharedTimeSource, deviceInfoWithSettings, (byte) 27);
        dd6 deviceInfoListener = dd6.b(new xb4(timedDeviceInfo, (byte) 18));
        sh3 renderListenersBuilder = nd6.a(2, 2);
        renderListenersBuilder.x(signalRendererListeners);
        renderListenersBuilder.z(staticListenerSet);
        renderListenersBuilder.x(moduleRenderListeners);
        renderListenersBuilder.z(deviceInfoListener);
        nd6 renderListeners = renderListenersBuilder.A();
        uw4 renderListenerSetFactory = new uw4(renderListeners, (byte) 25);
        // renderDispatcher pairs parentComponent.d with the render listener set and is shared by
        // renderContext, adWebViewFactory, the three third-party and RTB loaders,
        // adAssemblyFactory and adLoader.
        dd6 renderDispatcher = dd6.b(new dg5(parentComponent.d, renderListenerSetFactory));
        ks4 appMeasurementNpaSetter = new ks4(parentComponent.u0, (byte) 7);
        ks4 inspectorServerDataSetter = new ks4(parentComponent.v, (byte) 4);
        // The setters are split across two maps keyed by method-style names: two entries here and
        // nine in the g80 builder. The two maps are then merged in allSetters, and adLoader
        // receives the result.
        LinkedHashMap primarySetterMap = ux6.q(2);
        primarySetterMap.put("setAppMeasurementNPA", appMeasurementNpaSetter);
        primarySetterMap.put("setInspectorServerData", inspectorServerDataSetter);
        kd6 primarySetters = new kd6(primarySetterMap);
        this.requestContext = dd6.b(new ow4(requestModule, parentComponent.g, (byte) 1));
        tq4 cookieSetter = new tq4(this.requestContext, (byte) 6);
        ks4 renderInBrowserSetter = new ks4(parentComponent.h0, (byte) 6);
        dd6 contentUrlOptOutSetting = dd6.b(new ks4(parentComponent.R, (byte) 1));
        ks4 contentVerticalOptOutSetting = new ks4(parentComponent.R, (byte) 2);
        ks4 measurementConsentSetter = new ks4(parentComponent.g, (byte) 5);
        ks4 inspectorGestureSetter = new ks4(parentComponent.v, (byte) 3);
        ks4 testModeSetter = new ks4(parentComponent.v, (byte) 8);
        // Unlike the other setters, this entry comes from the constant b44.y through od6.a rather
        // than from a parent member wrapped in ks4.
        md6 privacyConsentSetter = od6.a(b44.y);
        // topicsApiSource is shared: it feeds the topics invoker in the setter map and is passed
        // again to topicsHandler in the message handler list.
        y65 topicsApiSource = new y65(parentComponent.g, (byte) 18);
        xb4 topicsApiInvoker = new xb4(topicsApiSource, (byte) 1);
        // The argument 9 equals the nine c calls that follow; each key string appears once across
        // both setter maps.
        g80 secondarySetterBuilder = new g80(9);
        secondarySetterBuilder.c("setCookie", cookieSetter);
        secondarySetterBuilder.c("setRenderInBrowser", renderInBrowserSetter);
        secondarySetterBuilder.c("contentUrlOptedOutSetting", contentUrlOptOutSetting);
        secondarySetterBuilder.c("contentVerticalOptedOutSetting", contentVerticalOptOutSetting);
        secondarySetterBuilder.c("setAppMeasurementConsentConfig", measurementConsentSetter);
        secondarySetterBuilder.c("setInspectorGesture", inspectorGestureSetter);
        secondarySetterBuilder.c("setTestMode", testModeSetter);
        secondarySetterBuilder.c("setPrivacyPreservingApiConsent", privacyConsentSetter);
        secondarySetterBuilder.c("invokeGetTopicsApiWithRecordObservation", topicsApiInvoker);
        kd6 secondarySetters = secondarySetterBuilder.d();
        // Joins the two-entry primary map and the nine-entry secondary map into the one setter
        // provider handed to adLoader.
        cl4 allSetters = new cl4(primarySetters, secondarySetters, (byte) 2);
        p84 backgroundTaskFactory = new p84(parentComponent.v0, parentComponent.h, parentComponent.x, (byte) 2);
        // scopedRequestOptions pairs requestModule with scopedRequestModule and is consumed by
        // rendererModuleState, recursiveRenderer, adAssemblyFactory and adLoader.
        this.scopedRequestOptions = dd6.b(new ow4(requestModule, this.scopedRequestModule, (byte) 0));
        // rendererModuleState is the only use of the rendererModule parameter; it is later shared
        // by rendererDependencies, recursiveRenderer, rendererChainFactory and adAssemblyFactory.
        dd6 rendererModuleState = dd6.b(new zm4(rendererModule, parentComponent.f, backgroundTaskFactory, this.scopedRequestOptions, parentComponent.G, (byte) 14));
        // placement is used twice: as the ad listener source placementListener and as an input of
        // eventHandler.
        dd6 placement = dd6.b(new mu4(parentComponent.g, parentComponent.P, (byte) 15));
        n65 placementListener = new n65(placement, (byte) 11);
        dd6 signalAdListener = dd6.b(new ks4(signalSource, (byte) 22));
        dd6 requestOutcomeAdListener = dd6.b(new ks4(requestOutcome, (byte) 28));
        y65 moduleAdListeners = new y65(listenerModule, (byte) 1);
        wz4 adModuleListeners = new wz4(adModule, (byte) 2);
        y65 requestContextAdListener = new y65(this.scopedRequestContext, (byte) 11);
        dd6 renderContext = dd6.b(new qt4(renderDispatcher, this.requestContext, (byte) 8));
        // From here to the handler list, most entries pair a source with parentComponent.d through
        // dg5, cl4, uv4 or mu4; all of them end up as entries of messageHandlers.
        uv4 requestSettingsSource = new uv4(parentComponent.U, this.requestModuleFactory, parentComponent.g, parentComponent.O, (byte) 2);
        cl4 requestSettingsHandler = new cl4(requestSettingsSource, parentComponent.d, (byte) 29);
        lg5 deviceStateSource = new lg5(parentComponent.g, (byte) 2);
        dg5 deviceStateHandler = new dg5(deviceStateSource, parentComponent.d, (byte) 9);
        p84 storageSource = new p84(parentComponent.i, parentComponent.q, parentComponent.V, (byte) 4);
        dg5 storageHandler = new dg5(storageSource, parentComponent.d, (byte) 0);
        y65 appInfoSource = new y65(parentComponent.g, (byte) 27);
        dg5 appInfoHandler = new dg5(appInfoSource, parentComponent.d, (byte) 4);
        p84 settingsUpdateHandler = new p84(parentComponent.W, parentComponent.X, parentComponent.Y, (byte) 9);
        uv4 cacheHandler = new uv4(parentComponent.Z, parentComponent.a0, parentComponent.Y, parentComponent.d, (byte) 5);
        uv4 offlineHandler = new uv4(parentComponent.b0, parentComponent.c0, parentComponent.Y, parentComponent.d, (byte) 7);
        mu4 requestSettingsUpdateHandler = new mu4(parentComponent.U, parentComponent.d, (byte) 11);
        uv4 precacheHandler = new uv4(parentComponent.d0, parentComponent.e0, parentComponent.Y, parentComponent.d, (byte) 8);
        mu4 videoHandler = new mu4(parentComponent.f0, parentComponent.d, (byte) 10);
        p84 storeHandler = new p84(parentComponent.g0, parentComponent.Y, parentComponent.d, (byte) 8);
        mu4 routingSource = new mu4(parentComponent.r, parentComponent.g, (byte) 13);
        dg5 routingHandler = new dg5(routingSource, parentComponent.d, (byte) 11);
        y65 dispatchHandler = new y65(parentComponent.d, (byte) 26);
        lg5 browserSource = new lg5(parentComponent.h0, (byte) 1);
        dg5 browserHandler = new dg5(browserSource, parentComponent.d, (byte) 8);
        uv4 consentHandler = new uv4(parentComponent.i0, parentComponent.j0, parentComponent.Y, parentComponent.d, (byte) 3);
        lg5 deviceSource = new lg5(parentComponent.g, (byte) 4);
        dg5 deviceHandler = new dg5(deviceSource, parentComponent.d, (byte) 12);
        fd6 measurementInputFactory = fd6.b(measurementInput);
        y65 measurementSource = new y65(measurementInputFactory, (byte) 24);
        dg5 measurementHandler = new dg5(measurementSource, parentComponent.d, (byte) 2);
        // Uses the same requestModuleState as adLoadFactory, so the request-state handler and the
        // loader share that state.
        p84 requestStateSource = new p84(parentComponent.s, this.requestModuleFactory, this.requestModuleState, (byte) 6);
        dg5 requestStateHandler = new dg5(requestStateSource, parentComponent.d, (byte) 3);
        y65 dispatchHandlers = new y65(parentComponent.d, (byte) 25);
        lg5 inspectorSource = new lg5(parentComponent.v, (byte) 0);
        dg5 inspectorHandler = new dg5(inspectorSource, parentComponent.d, (byte) 7);
        y65 requestSource = new y65(this.requestModuleFactory, (byte) 29);
        dg5 requestHandler = new dg5(requestSource, parentComponent.d, (byte) 6);
        p84 requestOptionsSource = new p84(this.requestModuleFactory, parentComponent.M, requestOptions, (byte) 3);
        cl4 requestOptionsHandler = new cl4(requestOptionsSource, parentComponent.d, (byte) 28);
        p84 scionHandler = new p84(parentComponent.k0, parentComponent.l0, parentComponent.Y, (byte) 7);
        p84 contextSource = new p84(parentComponent.g, this.requestModuleFactory, parentComponent.j, (byte) 11);
        dg5 contextHandler = new dg5(contextSource, parentComponent.d, (byte) 10);
        uv4 signalsHandler = new uv4(parentComponent.m0, parentComponent.n0, parentComponent.Y, parentComponent.d, (byte) 4);
        y65 deviceEventSource = new y65(parentComponent.g, (byte) 28);
        dg5 deviceEventHandlers = new dg5(deviceEventSource, parentComponent.g, (byte) 5);
        uv4 privacyHandler = new uv4(parentComponent.p0, parentComponent.q0, parentComponent.Y, parentComponent.d, (byte) 6);
        y65 deviceLogSource = new y65(parentComponent.g, (byte) 22);
        dg5 deviceLogHandler = new dg5(deviceLogSource, parentComponent.d, (byte) 1);
        // eventSourceFactory is reused later as an input of rendererDependencies, next to the
        // separate eventSource passed to eventHandler.
        ks4 eventSourceFactory = new ks4(eventSource, (byte) 19);
        x94 eventHandler = new x94(parentComponent.g, eventSourceFactory, parentComponent.m, eventSource, placement, this.requestModuleFactory, adConfig, parentComponent.r0, parentComponent.s0);
        mu4 flagsHandler = new mu4(parentComponent.f, this.requestModuleFactory, (byte) 8);
        // A one-entry group holding only requestModuleState, wrapped by y65 so it can be added to
        // the handler list like the others.
        sh3 moduleStatesBuilder = nd6.a(1, 0);
        moduleStatesBuilder.z(this.requestModuleState);
        nd6 moduleStates = moduleStatesBuilder.A();
        y65 moduleStateHandler = new y65(moduleStates, (byte) 21);
        pw4 requestOptionsFactory = new pw4(requestModule, (byte) 0);
        xb4 optionsHandler = new xb4(requestOptionsFactory, (byte) 19);
        lg5 viewInputHandler = new lg5(viewInputFactory, (byte) 3);
        mu4 positionHandler = new mu4(this.requestModuleFactory, parentComponent.P, (byte) 9);
        // networkState combines parentComponent.C, the context, the request factory and
        // parentComponent.s0, and is paired with parentComponent.d before it joins the handler
        // list.
        dd6 networkState = dd6.b(new uv4(parentComponent.C, parentComponent.g, this.requestModuleFactory, parentComponent.s0, (byte) 1));
        nt4 networkStateHandler = new nt4(networkState, parentComponent.d, (byte) 12);
        // storageProvider is one instance shared by webStorageHandler and by rtbStorage for the
        // rewarded RTB renderer.
        dd6 storageProvider = dd6.b(new y65(parentComponent.i, (byte) 19));
        x94 webStorageHandler = new x94(parentComponent.d, this.requestModuleState, parentComponent.l, this.requestContext, this.requestModuleFactory, storageProvider, parentComponent.i, parentComponent.o, requestOptions);
        mu4 optionsUpdateHandler = new mu4(this.scopedRequestModule, requestOptions, (byte) 12);
        p84 displayHandler = new p84(parentComponent.g, parentComponent.O, parentComponent.d, (byte) 5);
        bt4 topicsHandler = new bt4(parentComponent.R, parentComponent.g, parentComponent.d, topicsApiSource, this.requestModuleFactory, parentComponent.j);
        // The builder is sized for 38 z entries and 2 x entries (dispatchHandlers and
        // deviceEventHandlers). parentComponent.t0 is added as it is, without a local wrapper.
        sh3 handlersBuilder = nd6.a(38, 2);
        handlersBuilder.z(requestSettingsHandler);
        handlersBuilder.z(deviceStateHandler);
        handlersBuilder.z(storageHandler);
        handlersBuilder.z(appInfoHandler);
        handlersBuilder.z(settingsUpdateHandler);
        handlersBuilder.z(cacheHandler);
        handlersBuilder.z(offlineHandler);
        handlersBuilder.z(requestSettingsUpdateHandler);
        handlersBuilder.z(precacheHandler);
        handlersBuilder.z(videoHandler);
        handlersBuilder.z(storeHandler);
        handlersBuilder.z(routingHandler);
        handlersBuilder.z(dispatchHandler);
        handlersBuilder.z(browserHandler);
        handlersBuilder.z(consentHandler);
        handlersBuilder.z(deviceHandler);
        handlersBuilder.z(measurementHandler);
        handlersBuilder.z(requestStateHandler);
        handlersBuilder.x(dispatchHandlers);
        handlersBuilder.z(inspectorHandler);
        handlersBuilder.z(requestHandler);
        handlersBuilder.z(requestOptionsHandler);
        handlersBuilder.z(scionHandler);
        handlersBuilder.z(contextHandler);
        handlersBuilder.z(signalsHandler);
        handlersBuilder.x(deviceEventHandlers);
        handlersBuilder.z(privacyHandler);
        handlersBuilder.z(deviceLogHandler);
        handlersBuilder.z(eventHandler);
        handlersBuilder.z(flagsHandler);
        handlersBuilder.z(moduleStateHandler);
        handlersBuilder.z(optionsHandler);
        handlersBuilder.z(viewInputHandler);
        handlersBuilder.z(positionHandler);
        handlersBuilder.z(networkStateHandler);
        // Added directly from the parent component; it is the only handler in the list not built
        // in this constructor.
        handlersBuilder.z(parentComponent.t0);
        handlersBuilder.z(webStorageHandler);
        handlersBuilder.z(optionsUpdateHandler);
        handlersBuilder.z(displayHandler);
        handlersBuilder.z(topicsHandler);
        nd6 messageHandlers = handlersBuilder.A();
        // messageRouter combines the full handler list with scopedParentState and
        // parentComponent.x, and its only consumer here is adWebViewFactory.
        n84 messageRouter = new n84(parentComponent.g, messageHandlers, this.scopedParentState, parentComponent.x, (byte) 13);
        // adSession feeds two places: the one-entry adSessionListenerSet used by adWebViewFactory
        // and the lifecycleSessionListeners field.
        dd6 adSession = dd6.b(new uv4(parentComponent.f, parentComponent.r0, this.requestModuleFactory, this.scopedRequestModule, (byte) 0));
        dd6 adSessionListener = dd6.b(new tq4(adSession, (byte) 18));
        sh3 adSessionListenersBuilder = nd6.a(0, 1);
        adSessionListenersBuilder.x(adSessionListener);
        nd6 adSessionListeners = adSessionListenersBuilder.A();
        dd6 adSessionListenerSet = dd6.b(new uw4(adSessionListeners, (byte) 16));
        // adWebViewFactory brings together the render dispatcher, timing, render context,
        // emptyState, the message router and the session listeners; both networkRequestFactory and
        // adLoader consume it.
        y04 adWebViewFactory = new y04(renderDispatcher, parentComponent.j, parentComponent.S, timingFactory, parentComponent.T, renderContext, parentComponent.R, emptyState, messageRouter, this.requestModuleFactory, adSessionListenerSet, requestOptions);
        zm4 networkRequestFactory = new zm4(parentComponent.g, adWebViewFactory, sharedTimeSource, deviceInfoSource, parentComponent.R);
        // networkRequest backs both networkRequestListener in the ad listener group and
        // metadataNetworkListeners, so the two share one request provider.
        dd6 networkRequest = dd6.b(new cl4(networkRequestFactory, parentComponent.R, (byte) 25));
        dd6 networkRequestListener = dd6.b(new n65(networkRequest, (byte) 8));
        sh3 adListenerSourcesBuilder = nd6.a(5, 2);
        adListenerSourcesBuilder.z(placementListener);
        adListenerSourcesBuilder.z(signalAdListener);
        adListenerSourcesBuilder.z(requestOutcomeAdListener);
        adListenerSourcesBuilder.x(moduleAdListeners);
        adListenerSourcesBuilder.x(adModuleListeners);
        adListenerSourcesBuilder.z(requestContextAdListener);
        adListenerSourcesBuilder.z(networkRequestListener);
        nd6 adListenerSources = adListenerSourcesBuilder.A();
        // The ad listener set combines adModule with the seven sources built above (five z, two x)
        // and is read by adAssemblyFactory.
        this.adListenerSet = dd6.b(new cl4(adModule, adListenerSources, (byte) 9));
        pw4 requestSizeFactory = new pw4(requestModule, (byte) 2);
        this.constantState = dd6.b(b44.z);
        // Built before the renderer map because rendererChainFactory and adAssemblyFactory both
        // take this field as an input.
        this.rendererDependencies = dd6.b(new x94(rendererModuleState, parentComponent.j, eventSourceFactory, parentComponent.m, this.requestContext, requestSizeFactory, this.constantState, parentComponent.f, parentComponent.C));
        // Hands the component itself to the adapters and renderers below; at this point only the
        // fields assigned above are set, so code that reads the component during construction sees
        // parentState, adLoader and the later fields still unassigned.
        fd6 componentFactory = fd6.a(this);
        bc5 thirdPartyAdapter = new bc5(this.requestContext, parentComponent.c, componentFactory, (byte) 5);
        n84 thirdPartyLoader = new n84(renderDispatcher, parentComponent.w0, parentComponent.k, thirdPartyAdapter, (byte) 11);
        bc5 thirdPartyAlternateAdapter = new bc5(this.requestContext, parentComponent.c, componentFactory, (byte) 4);
        n84 thirdPartyAlternateLoader = new n84(renderDispatcher, parentComponent.w0, parentComponent.x0, thirdPartyAlternateAdapter, (byte) 11);
        // The third-party renderer takes two loaders that share renderDispatcher and
        // parentComponent.w0 but differ in their middle input (parentComponent.k or
        // parentComponent.x0) and in the byte given to their adapters.
        ud4 thirdPartyRenderer = new ud4(thirdPartyLoader, thirdPartyAlternateLoader, this.requestModuleFactory, (byte) 9);
        el4 rtbAdapter = new el4(this.requestContext, componentFactory, (byte) 5);
        nt4 rtbStorage = new nt4(storageProvider, parentComponent.i, (byte) 11);
        n84 rtbRewardedRenderer = new n84(renderDispatcher, parentComponent.w0, rtbAdapter, rtbStorage, (byte) 9);
        // parentState pairs parentComponent.g and d with scopedParentState; firstPartyState reads
        // it, so it is assigned before that step.
        this.parentState = dd6.b(new p84(parentComponent.g, parentComponent.d, this.scopedParentState, (byte) 0));
        ks4 firstPartyEventFactory = new ks4(parentComponent.D0, (byte) 18);
        dd6 firstPartyState = dd6.b(new eu4(this.requestContext, parentComponent.C, this.parentState, parentComponent.j, parentComponent.D, loadState, firstPartyEventFactory, parentComponent.H, parentComponent.I, parentComponent.x));
        sb5 firstPartyRenderer = new sb5(this.requestContext, parentComponent.j, this.requestModuleFactory, parentComponent.c, componentFactory, firstPartyState, parentComponent.H, adConfig, parentComponent.x);
        pw4 recursiveOptionsFactory = new pw4(requestModule, (byte) 3);
        wz4 recursiveAdFactory = new wz4(adModule, (byte) 14);
        bt4 recursiveRenderer = new bt4(parentComponent.A, recursiveOptionsFactory, recursiveAdFactory, requestSizeFactory, rendererModuleState, this.scopedRequestOptions, (byte) 5);
        // Sized for four entries; each renderer is keyed by a name string, and rendererSelector
        // wraps the resulting kd6.
        LinkedHashMap rendererMap = ux6.q(4);
        rendererMap.put("ThirdPartyRenderer", thirdPartyRenderer);
        rendererMap.put("RtbRendererRewarded", rtbRewardedRenderer);
        rendererMap.put("FirstPartyRenderer", firstPartyRenderer);
        rendererMap.put("RecursiveRenderer", recursiveRenderer);
        kd6 renderers = new kd6(rendererMap);
        // The selector is shared by rendererChainFactory and adAssemblyFactory, so both choose
        // from the same four-entry renderer map.
        dd6 rendererSelector = dd6.b(new xb4(renderers, (byte) 8));
        n45 rendererChainFactory = new n45(parentComponent.d, rendererSelector, rendererModuleState, this.rendererDependencies, (byte) 1);
        y04 adAssemblyFactory = new y04(parentComponent.g, renderDispatcher, rendererModuleState, this.adListenerSet, this.rendererDependencies, parentComponent.G, rendererSelector, parentComponent.d, this.scopedRequestOptions, this.scopedParentState, rendererChainFactory, adConfig);
        ks4 eventSourceListenerFactory = new ks4(eventSource, (byte) 15);
        dd6 signalLoadListener = dd6.b(new ks4(signalSource, (byte) 24));
        // The load completion group reuses eventSource and signalSource through new ks4 wrappers
        // instead of the instances placed in loadListeners.
        sh3 loadCompletionBuilder = nd6.a(2, 0);
        loadCompletionBuilder.z(eventSourceListenerFactory);
        loadCompletionBuilder.z(signalLoadListener);
        nd6 loadCompletionListeners = loadCompletionBuilder.A();
        dd6 loadCompletionListenerSet = dd6.b(new uw4(loadCompletionListeners, (byte) 15));
        y65 networkConfigSource = new y65(parentComponent.g, (byte) 14);
        y65 networkClientSource = new y65(parentComponent.z0, (byte) 15);
        zm4 networkClientFactory = new zm4(parentComponent.g, parentComponent.y0, networkClientSource, parentComponent.A0, parentComponent.p, (byte) 9);
        // networkClientFactory is shared: networkConfigFactory pairs it with a config source, and
        // networkContextFactory pairs it with the request context.
        cl4 networkConfigFactory = new cl4(networkConfigSource, networkClientFactory, (byte) 23);
        n65 networkContextSource = new n65(this.requestContext, (byte) 7);
        cl4 networkContextFactory = new cl4(networkContextSource, networkClientFactory, (byte) 21);
        bt4 networkSignalSource = new bt4(parentComponent.g, this.requestModuleFactory, networkContextFactory, parentComponent.d, sharedTimeSource, this.scopedParentState);
        // A single entry under the key "Network", wrapped in ld6 rather than kd6, then joined with
        // loadListenerSet.
        LinkedHashMap networkSourceMap = ux6.q(1);
        networkSourceMap.put("Network", networkSignalSource);
        ld6 networkSources = new ld6(networkSourceMap);
        cl4 networkSourceFactory = new cl4(networkSources, loadListenerSet, (byte) 22);
        // The last step of the graph: adLoader takes ten inputs gathered above (load factory,
        // request factory, dispatcher, setters, assembly, completion listeners, network config,
        // web view factory, network sources and scoped options), and i() returns the value it
        // provides.
        this.adLoader = dd6.b(new eu4(adLoadFactory, this.requestModuleFactory, renderDispatcher, allSetters, adAssemblyFactory, loadCompletionListenerSet, networkConfigFactory, adWebViewFactory, networkSourceFactory, this.scopedRequestOptions));
        // The remaining fields group listeners by event kind; each group draws on the shared
        // listenerModule, adModule, eventSource, signalSource, requestOutcome or adSession with
        // its own byte argument, and most l34 instances are built from a byte alone.
        this.clickModuleListeners = new y65(listenerModule, (byte) 2);
        this.clickFallbackListeners = new l34((byte) 17);
        this.clickEventListeners = new ks4(eventSource, (byte) 12);
        this.impressionModuleListeners = new y65(listenerModule, (byte) 0);
        this.impressionAdListeners = new wz4(adModule, (byte) 5);
        dd6 impressionConstant = dd6.b(ph6.B);
        this.impressionStaticListeners = new aw4(impressionConstant, (byte) 29);
        this.impressionRequestListeners = new qw4(requestModule);
        this.impressionSecondaryAdListeners = new wz4(adModule, (byte) 10);
        this.impressionEventListeners = new ks4(eventSource, (byte) 13);
        this.impressionSignalListeners = dd6.b(new ks4(signalSource, (byte) 23));
        this.adEventModuleListeners = new y65(listenerModule, (byte) 7);
        this.adEventAdListeners = new wz4(adModule, (byte) 4);
        this.adEventFallbackListeners = new l34((byte) 19);
        this.adEventEventListeners = new ks4(eventSource, (byte) 11);
        this.adEventSignalListeners = dd6.b(new ks4(signalSource, (byte) 21));
        this.lifecycleModuleListeners = new y65(listenerModule, (byte) 6);
        this.lifecycleAdListeners = new wz4(adModule, (byte) 1);
        this.lifecycleFallbackListeners = new l34((byte) 21);
        this.lifecycleSecondaryFallbackListeners = new l34((byte) 23);
        this.lifecycleSecondaryAdListeners = new wz4(adModule, (byte) 13);
        this.lifecycleEventListeners = dd6.b(new ks4(eventSource, (byte) 14));
        this.lifecycleSessionListeners = dd6.b(new tq4(adSession, (byte) 17));
        this.lifecycleSignalListeners = dd6.b(new ks4(signalSource, (byte) 25));
        this.lifecycleOutcomeListeners = dd6.b(new ks4(requestOutcome, (byte) 29));
        // The only y65 here built from two modules; it pairs the metadataModule parameter with
        // listenerModule.
        this.metadataModuleListeners = new y65(metadataModule, listenerModule);
        this.metadataAdListeners = new wz4(adModule, (byte) 6);
        // The only l34 built from adModule instead of a byte.
        this.metadataFallbackListeners = new l34(adModule);
        this.metadataExecutorListeners = dd6.b(new n65(executorBound, (byte) 4));
        this.metadataNetworkListeners = dd6.b(new n65(networkRequest, (byte) 9));
        y65 videoModuleListeners = new y65(listenerModule, (byte) 5);
        wz4 videoAdListeners = new wz4(adModule, (byte) 12);
        // The video set has two x entries, the module listeners and the ad listeners, and no z
        // entries.
        sh3 videoListenersBuilder = nd6.a(0, 2);
        videoListenersBuilder.x(videoModuleListeners);
        videoListenersBuilder.x(videoAdListeners);
        nd6 videoListeners = videoListenersBuilder.A();
        this.videoListenerSet = dd6.b(new uw4(videoListeners, (byte) 14));
        this.rewardAdListeners = new wz4(adModule, (byte) 0);
        this.rewardFallbackListeners = new l34((byte) 24);
        this.renderAdListeners = new wz4(adModule, (byte) 3);
        wz4 renderAdSource = new wz4(adModule, (byte) 8);
        // A one-entry group with a single x source taken from adModule, wrapped as
        // renderListenerSet.
        sh3 renderAdListenersBuilder = nd6.a(0, 1);
        renderAdListenersBuilder.x(renderAdSource);
        nd6 renderAdListenerSources = renderAdListenersBuilder.A();
        this.renderListenerSet = dd6.b(new uw4(renderAdListenerSources, (byte) 7));
        this.delayedFallbackListeners = new l34((byte) 22);
        this.fullscreenFallbackListeners = new l34((byte) 20);
    }

    /**
     * Returns the o member of adModule directly, with no wrapping.
     */
    @Override
    public final ri5 b() {
        return this.adModule.o;
    }

    /**
     * Reads b from requestModule and passes it to gx.S before returning that same reference.
     */
    @Override
    public final jk5 c() {
        jk5 value = this.requestModule.b;
        gx.S(value);
        return value;
    }

    /**
     * Gets the value from the adLoader provider through i() and casts it to lv4; a provided object
     * of another type would throw ClassCastException here.
     */
    @Override
    public final lv4 i() {
        return (lv4) this.adLoader.i();
    }
}
