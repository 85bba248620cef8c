/*
 * Builds, in one constructor, a fixed graph of mv1 providers for a single ad, and exposes two of
 * them through c() and d(). Every provider is made from ones assigned earlier, from fields and
 * static accessors of the parent c90 component, and from the modules passed in. Some steps gather
 * providers into kv1 lists, nd0 builders, string-keyed gv1 maps or an enum-keyed LinkedHashMap
 * that later providers take as one input. a() and b() share the graph with new child objects by
 * passing both parent and self. All state is final fields set once, so the only order the code
 * needs is the construction order.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Child component that builds the provider graph for one ad. Most providers are
 * wrapped in {@code cv1} so that each value is created once and then cached.
 */
public final class AdGraph extends zc0 {
    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * self already holds this graph when idProvider is built and when a() and b() hand it on.
     */
    public final AdGraph self = this;
    /**
     * The shared source for most providers. It is read both as plain fields (i, j, e0, s and
     * others) and through static c90 accessors that take the parent, such as c90.N(parent).
     */
    public final c90 parent;

    /**
     * Kept as a field because many small providers below are built from it: oi0 with integers 0 to
     * 6, pi0 and qi0 with 0 to 5, plus ri0, ui0, ti0, eventWrapper and ob0 for markerWrapper.
     */
    public final ni0 adModule;
    /**
     * Read through this field by responseProvider, linkProvider, optionSource, pollProvider,
     * nameProvider and tagProvider.
     */
    public final ye0 requestModule;
    /**
     * Read by roleWrapper, migrationWrapper and startupWrapper, which are built as xk0, wk0 and
     * yk0.
     */
    public final com.google.android.gms.internal.ads.y2_2 adConfig;

    /**
     * Fields pair up as Provider and Wrapper by name only. A wrapper is not always built from its
     * provider: hostWrapper comes from sr0.a, and typeWrapper is a map unrelated to typeProvider.
     * Go by each assignment, not by the name.
     */
    public final mv1 signalsProvider;
    public final mv1 signalsWrapper;
    public final mv1 hostProvider;
    public final mv1 hostWrapper;
    public final mv1 dispatchProvider;
    public final mv1 dispatchWrapper;
    public final mv1 requestProvider;
    public final mv1 requestWrapper;
    public final mv1 responseProvider;
    public final mv1 responseWrapper;
    public final mv1 loaderProvider;
    public final mv1 loaderWrapper;
    public final mv1 cacheProvider;
    public final mv1 cacheWrapper;
    public final mv1 storeProvider;
    public final mv1 storeWrapper;
    public final mv1 eventProvider;
    public final mv1 eventWrapper;
    public final mv1 viewProvider;
    public final mv1 viewWrapper;
    public final mv1 sessionProvider;
    public final mv1 sessionWrapper;
    public final mv1 trackerProvider;
    public final mv1 trackerWrapper;
    public final mv1 rendererProvider;
    public final mv1 rendererWrapper;
    public final mv1 bannerProvider;
    public final mv1 bannerWrapper;
    public final mv1 mediatorProvider;
    public final mv1 mediatorWrapper;
    public final mv1 consentProvider;
    public final mv1 consentWrapper;
    public final mv1 settingsProvider;
    public final mv1 settingsWrapper;
    public final mv1 configProvider;
    public final mv1 configWrapper;
    public final mv1 policyProvider;
    public final mv1 policyWrapper;
    public final mv1 pathProvider;
    public final mv1 pathWrapper;
    public final mv1 linkProvider;
    public final mv1 linkWrapper;
    public final mv1 labelProvider;
    public final mv1 labelWrapper;
    public final mv1 itemProvider;
    public final mv1 itemWrapper;
    public final mv1 listProvider;
    public final mv1 listWrapper;
    public final mv1 mapProvider;
    public final mv1 mapWrapper;
    public final mv1 pollProvider;
    public final mv1 pollWrapper;
    public final mv1 queueProvider;
    public final mv1 queueWrapper;
    public final mv1 stackProvider;
    public final mv1 stackWrapper;
    public final mv1 tokenProvider;
    public final mv1 tokenWrapper;
    /**
     * Breaks the provider and wrapper pairing. It is built from requestModule and its only use is
     * as the input of optionProvider.
     */
    public final mv1 optionSource;
    public final mv1 optionProvider;
    public final mv1 optionWrapper;
    public final mv1 flagProvider;
    public final mv1 flagWrapper;
    public final mv1 countProvider;
    public final mv1 countWrapper;
    public final mv1 timerProvider;
    public final mv1 timerWrapper;
    public final mv1 stateProvider;
    public final mv1 stateWrapper;
    public final mv1 levelProvider;
    public final mv1 levelWrapper;
    public final mv1 scopeProvider;
    public final mv1 scopeWrapper;
    public final mv1 batchProvider;
    public final mv1 batchWrapper;
    public final mv1 groupProvider;
    public final mv1 groupWrapper;
    public final mv1 fieldProvider;
    public final mv1 fieldWrapper;
    public final mv1 headerProvider;
    public final mv1 headerWrapper;
    public final mv1 footerProvider;
    public final mv1 footerWrapper;
    public final mv1 windowProvider;
    public final mv1 windowWrapper;
    public final mv1 frameProvider;
    public final mv1 frameWrapper;
    /**
     * Holds the 36-entry kv1 built just before pageWrapper, which is the only provider that takes
     * it.
     */
    public final mv1 pageInputs;
    public final mv1 pageProvider;
    public final mv1 pageWrapper;
    public final mv1 cursorProvider;
    public final mv1 cursorWrapper;
    public final mv1 anchorProvider;
    public final mv1 anchorWrapper;
    public final mv1 markerProvider;
    public final mv1 markerWrapper;
    public final mv1 sizeProvider;
    public final mv1 sizeWrapper;
    public final mv1 offsetProvider;
    public final mv1 offsetWrapper;
    public final mv1 rangeProvider;
    public final mv1 rangeWrapper;
    public final mv1 ruleProvider;
    public final mv1 ruleWrapper;
    public final mv1 modeProvider;
    public final mv1 modeWrapper;
    public final mv1 typeProvider;
    public final mv1 typeWrapper;
    public final mv1 keyProvider;
    public final mv1 keyWrapper;
    public final mv1 valueProvider;
    public final mv1 valueWrapper;
    public final mv1 nameProvider;
    public final mv1 nameWrapper;
    public final mv1 idProvider;
    public final mv1 idWrapper;
    public final mv1 codeProvider;
    public final mv1 codeWrapper;
    public final mv1 dataProvider;
    public final mv1 dataWrapper;
    public final mv1 infoProvider;
    public final mv1 infoWrapper;
    public final mv1 detailProvider;
    public final mv1 detailWrapper;
    public final mv1 noteProvider;
    public final mv1 noteWrapper;
    public final mv1 tagProvider;
    public final mv1 tagWrapper;
    public final mv1 roleProvider;
    public final mv1 roleWrapper;
    public final mv1 accessProvider;
    public final mv1 accessWrapper;
    public final mv1 authProvider;
    public final mv1 authWrapper;
    public final mv1 userProvider;
    public final mv1 userWrapper;
    public final mv1 accountProvider;
    public final mv1 profileProvider;
    public final mv1 profileWrapper;
    public final mv1 deviceProvider;
    public final mv1 localeProvider;
    public final mv1 localeWrapper;
    public final mv1 regionProvider;
    public final mv1 regionWrapper;
    public final mv1 storageProvider;
    public final mv1 storageWrapper;
    public final mv1 networkProvider;
    public final mv1 networkWrapper;
    public final mv1 transportProvider;
    public final mv1 transportWrapper;
    public final mv1 protocolProvider;
    public final mv1 schemaProvider;
    public final mv1 schemaWrapper;
    public final mv1 versionProvider;
    public final mv1 versionWrapper;
    public final mv1 releaseProvider;
    public final mv1 releaseWrapper;
    public final mv1 buildProvider;
    public final mv1 buildWrapper;
    public final mv1 packageProvider;
    public final mv1 packageWrapper;
    public final mv1 moduleProvider;
    public final mv1 moduleWrapper;
    public final mv1 pluginProvider;
    public final mv1 pluginWrapper;
    public final mv1 hookProvider;
    public final mv1 eventBusProvider;
    public final mv1 eventBusWrapper;
    public final mv1 schedulerProvider;
    public final mv1 schedulerWrapper;
    public final mv1 executorProvider;
    public final mv1 executorWrapper;
    public final mv1 threadProvider;
    public final mv1 threadWrapper;
    public final mv1 lockProvider;
    public final mv1 lockWrapper;
    public final mv1 monitorProvider;
    public final mv1 monitorWrapper;
    public final mv1 logProvider;
    public final mv1 logWrapper;
    public final mv1 metricProvider;
    public final mv1 metricWrapper;
    public final mv1 reportProvider;
    public final mv1 reportWrapper;
    public final mv1 exportProvider;
    public final mv1 exportWrapper;
    public final mv1 importProvider;
    public final mv1 importWrapper;
    public final mv1 syncProvider;
    public final mv1 syncWrapper;
    public final mv1 backupProvider;
    public final mv1 backupWrapper;
    public final mv1 restoreProvider;
    public final mv1 restoreWrapper;
    public final mv1 migrationProvider;
    public final mv1 migrationWrapper;
    public final mv1 upgradeProvider;
    public final mv1 upgradeWrapper;
    public final mv1 downgradeProvider;
    public final mv1 downgradeWrapper;
    public final mv1 launchProvider;
    public final mv1 startupProvider;
    public final mv1 startupWrapper;
    public final mv1 shutdownProvider;
    public final mv1 shutdownWrapper;
    public final mv1 resumeProvider;
    public final mv1 pauseProvider;
    public final mv1 pauseWrapper;

    /**
     * Reading a final field through this before it is assigned yields null in Java, and the
     * compiler allows it. So each assignment must come after those of every field it reads, and
     * moving a line above its inputs would silently pass null into that provider.
     */
    public AdGraph(
            c90 parent,
            ec0 itemModule,
            com.google.android.gms.internal.ads.y2_2 adConfig,
            t_2 listener,
            com.google.android.gms.internal.ads.p4_2 signalsModule,
            r4.s7_2 releaseModule,
            t3_2 callback,
            ni0 adModule,
            ye0 requestModule,
            tx0 tagModule,
            nd0 dataModule,
            d61 extraModule,
            b51 dispatchModule,
            com.google.android.gms.internal.ads.n4_2 fieldModule) {
        // Assigned first because almost every provider below reads this.parent.
        this.parent = parent;
        this.adModule = adModule;
        this.requestModule = requestModule;
        this.adConfig = adConfig;
        // Later feeds signalsWrapper, pollWrapper and markerList, where its wrapper is the first
        // entry.
        signalsProvider = new cv1(new w61(this.parent.i, this.parent.e0, 0));
        // Built from the signalsModule argument and signalsProvider, so signalsProvider must be
        // assigned first.
        signalsWrapper = new m80(signalsModule, this.signalsProvider);
        hostProvider = new qr0(this.parent.i);
        // The instanceof check below reuses sr0.a when it is already a cv1 and wraps it otherwise,
        // so it is never wrapped twice. The same check is used for responseSource, sessionSource,
        // sessionWrapperSource and consentSource.
        mv1 hostSource = sr0.a;
        hostWrapper = hostSource instanceof cv1 ? hostSource : new cv1(hostSource);
        // Takes both hostProvider and hostWrapper, so both are assigned just above it. It later
        // feeds trackerWrapper and infoProvider.
        dispatchProvider =
                new cv1(
                        new dl0(
                                this.parent.i,
                                this.hostProvider,
                                this.parent.j,
                                ad0.a,
                                this.hostWrapper,
                                5));
        // Turns the dispatchModule argument into a provider with ev1.c so it can be passed where
        // an mv1 is expected. flagWrapper also uses it.
        dispatchWrapper = ev1.c(dispatchModule);
        // Combines the dispatch pair. requestProvider is in turn the input of requestWrapper,
        // localeWrapper, threadWrapper, monitorWrapper, exportProvider and versionProvider.
        requestProvider = new cv1(new i20(this.dispatchProvider, this.dispatchWrapper, 9));
        requestWrapper = new cv1(new i20(this.requestProvider, v71.a, 7));
        // Built from requestModule and not wrapped in cv1. It is the input most widely shared
        // across the graph: loader, view, map, queue, count, window, frame, detail, note, protocol
        // and eventBusProvider all take it.
        responseProvider = new cf0(this.requestModule);
        mv1 responseSource = pr0.a;
        responseWrapper = responseSource instanceof cv1 ? responseSource : new cv1(responseSource);
        // Needs responseProvider and responseWrapper first. Its result feeds loaderWrapper,
        // bannerProvider, pollWrapper and sizeProvider.
        loaderProvider =
                new cv1(
                        new vn(
                                this.parent.A,
                                this.parent.e0,
                                this.responseProvider,
                                this.responseWrapper,
                                13));
        loaderWrapper = new cv1(new fe0(this.loaderProvider, this.parent.A, 17));
        // Built from hostWrapper alone. cacheWrapper adds parent inputs, and mediatorProvider
        // takes the unwrapped cacheProvider.
        cacheProvider = new cv1(new wa0(this.hostWrapper, 11));
        cacheWrapper =
                new cv1(
                        new mr0(
                                this.cacheProvider,
                                this.parent.p,
                                this.parent.e0,
                                1));
        // Same n3.i_2 shape, with loaderWrapper, v71.a and cacheWrapper, as releaseWrapper and
        // exportWrapper. The three differ only in the last integer: 26, 25 and 27.
        storeProvider =
                new cv1(
                        new n3.i_2(
                                this.loaderWrapper,
                                v71.a,
                                this.cacheWrapper,
                                26));
        // Uses only parent fields. Every fq0 below takes it together with callback and v71.a.
        storeWrapper =
                new cv1(
                        new k80(
                                this.parent.f0,
                                this.parent.R,
                                17));
        // fq0 is built nine times with the same three inputs. The last integer, 1, 8, 4, 2, 0, 6,
        // 7, 5 or 3, is the only difference between eventProvider, consentProvider, buildProvider,
        // eventBusWrapper, executorProvider, lockProvider, logProvider, syncProvider and
        // upgradeProvider.
        eventProvider =
                new fq0(
                        callback,
                        this.storeWrapper,
                        v71.a,
                        1);
        eventWrapper =
                new qi0(this.adModule, 1);
        // Combines parent.O with responseProvider. viewWrapper, packageProvider and
        // startupProvider are then built from it.
        viewProvider =
                new cv1(
                        new fe0(
                                this.parent.O,
                                this.responseProvider,
                                20));
        viewWrapper =
                new i20(this.viewProvider, v71.a, 11);
        mv1 sessionSource = gp0.a;
        sessionProvider = sessionSource instanceof cv1 ? sessionSource : new cv1(sessionSource);
        mv1 sessionWrapperSource = ip0.a;
        sessionWrapper =
                sessionWrapperSource instanceof cv1 ? sessionWrapperSource : new cv1(sessionWrapperSource);
        // DaggerCollections.hashMapCapacity(2) sizes the map so that its two entries fit without a
        // resize. LinkedHashMap keeps insertion order, so SIGNALS comes before RENDERER when gv1
        // reads it.
        LinkedHashMap trackerMap = new LinkedHashMap<>(DaggerCollections.hashMapCapacity(2));
        trackerMap.put(com.google.android.gms.internal.ads.AdLoadStage.SIGNALS, this.sessionProvider);
        trackerMap.put(com.google.android.gms.internal.ads.AdLoadStage.RENDERER, this.sessionWrapper);
        trackerProvider = new gv1(trackerMap);
        // Pairs dispatchProvider with the stage-keyed map, so both must exist before this line.
        trackerWrapper =
                new qp0(this.dispatchProvider, this.trackerProvider);
        rendererProvider =
                new cv1(new k80(v71.a, this.trackerWrapper, 15));
        // Two fixed entries and an empty second list make a kv1. The same pattern appears for
        // bannerList and itemList, each with one entry.
        List rendererList = new ArrayList<>(2);
        rendererList.add(tp0.a);
        rendererList.add(vp0.a);
        rendererWrapper = new kv1(rendererList, Collections.emptyList());
        bannerProvider =
                new cv1(
                        new n3.i_2(
                                this.loaderProvider,
                                this.rendererWrapper,
                                this.parent.s,
                                29));
        List bannerList = new ArrayList<>(1);
        bannerList.add(mt0.a);
        bannerWrapper = new kv1(bannerList, Collections.emptyList());
        // Takes the unwrapped cacheProvider, not cacheWrapper, alongside bannerWrapper.
        mediatorProvider =
                new cv1(new k80(this.bannerWrapper, this.cacheProvider, 21));
        // Joins bannerProvider and mediatorProvider. It becomes the first entry of policyList.
        mediatorWrapper =
                new cv1(
                        new n3.i_2(
                                this.bannerProvider,
                                v71.a,
                                this.mediatorProvider,
                                28));
        consentProvider =
                new fq0(
                        callback,
                        this.storeWrapper,
                        v71.a,
                        8);
        mv1 consentSource = wt0.a;
        consentWrapper = consentSource instanceof cv1 ? consentSource : new cv1(consentSource);
        // Chain: settingsProvider to settingsWrapper, with parent.r; to configProvider, with
        // parent.g0; to configWrapper, which also takes consentWrapper; then into policyProvider.
        // Each step reads the one before it.
        settingsProvider = new qt0(this.parent.i);
        settingsWrapper =
                new tt0(this.settingsProvider, this.parent.r);
        configProvider =
                new yt0(this.settingsWrapper, this.parent.g0);
        configWrapper =
                new fu0(this.consentWrapper, this.configProvider);
        policyProvider =
                new cv1(new k80(this.configWrapper, v71.a, 22));
        // The adds to the two lists alternate, but each ArrayList keeps only its own order.
        // policyList ends as mediatorWrapper, then policyProvider, and policyCollections as
        // rendererProvider, then consentProvider.
        List policyList = new ArrayList<>(2);
        List policyCollections = new ArrayList<>(2);
        policyCollections.add(this.rendererProvider);
        policyList.add(this.mediatorWrapper);
        policyCollections.add(this.consentProvider);
        policyList.add(this.policyProvider);
        policyWrapper = new kv1(policyList, policyCollections);
        // pathProvider takes the policy kv1. pathWrapper then feeds labelWrapper, cursorProvider,
        // codeWrapper, authWrapper, accountProvider, deviceProvider and eventBusProvider.
        pathProvider = new o81(this.policyWrapper);
        pathWrapper =
                new cv1(
                        new mr0(
                                v71.a,
                                this.parent.o,
                                this.pathProvider,
                                16));
        // Built from requestModule and parent.i. Most providers from here on take it, so it must
        // stay ahead of them.
        linkProvider = new cv1(new l80(this.requestModule, this.parent.i));
        linkWrapper = new nr0(this.linkProvider);
        // labelProvider needs both linkProvider and linkWrapper, and labelWrapper below needs
        // pathWrapper. Both label fields go into cursorProvider.
        labelProvider =
                new cv1(new k80(this.linkProvider, this.linkWrapper, 20));
        labelWrapper =
                new cv1(new i20(this.pathWrapper, this.linkProvider, 13));
        // Built from the itemModule argument. listWrapper, itemWrapper and accessWrapper take it.
        itemProvider = new fc0(itemModule);
        itemWrapper =
                new dl0(
                        this.parent.h0,
                        v71.a,
                        this.parent.i,
                        this.responseProvider,
                        this.itemProvider,
                        9);
        List itemList = new ArrayList<>(1);
        itemList.add(cd0.a);
        listProvider = new kv1(itemList, Collections.emptyList());
        listWrapper =
                new vn(
                        v71.a,
                        this.itemProvider,
                        this.linkProvider,
                        this.listProvider,
                        27);
        // mapProvider and then mapWrapper must come before pollProvider and before the
        // listener-based providers, all of which take mapWrapper.
        mapProvider =
                new cv1(
                        new n3.i_2(
                                this.parent.s,
                                this.parent.e0,
                                this.responseProvider,
                                11));
        mapWrapper =
                new cv1(
                        new fe0(
                                this.parent.s,
                                this.mapProvider,
                                1));
        // Takes requestModule and mapWrapper. pollWrapper and nameWrapper then use it.
        pollProvider = new af0(this.requestModule, this.mapWrapper);
        // Six providers plus an integer. Every input it reads, from signalsProvider to
        // loaderProvider, is assigned above.
        pollWrapper =
                new qe0(
                        this.pollProvider,
                        this.parent.z,
                        this.mapWrapper,
                        this.signalsProvider,
                        this.responseProvider,
                        this.loaderProvider,
                        4);
        queueProvider =
                new vn(
                        this.parent.j0,
                        this.responseProvider,
                        this.parent.i,
                        this.parent.d0,
                        22);
        queueWrapper =
                new fe0(
                        this.parent.s,
                        this.responseProvider,
                        24);
        stackProvider =
                new mr0(
                        v71.a,
                        this.parent.i,
                        this.listProvider,
                        9);
        stackWrapper =
                new vn(
                        v71.a,
                        this.parent.v,
                        this.parent.H,
                        this.parent.k0,
                        23);
        tokenProvider =
                new i20(this.linkProvider, v71.a, 18);
        tokenWrapper =
                new n3.q_2(this.listProvider, 16);
        // optionSource goes only into optionProvider. optionWrapper below shares neither of them.
        optionSource = new ze0(this.requestModule);
        optionProvider =
                new fe0(
                        v71.a,
                        this.optionSource,
                        27);
        optionWrapper = new k80(this.parent.i, v71.a, 26);
        flagProvider =
                new i20(this.linkWrapper, this.labelProvider, 20);
        flagWrapper = new wa0(this.dispatchWrapper, 16);
        countProvider =
                new vn(
                        v71.a,
                        this.responseProvider,
                        this.parent.j,
                        this.parent.e0,
                        24);
        countWrapper = new k80(v71.a, this.parent.i, 25);
        timerProvider =
                new cv1(
                        new mr0(
                                this.parent.S,
                                this.parent.i,
                                v71.a,
                                0));
        timerWrapper = new k80(this.timerProvider, v71.a, 24);
        stateProvider =
                new mr0(
                        v71.a,
                        this.parent.i,
                        this.parent.j,
                        11);
        stateWrapper = new k80(v71.a, this.parent.i, 29);
        levelProvider = new n3.q_2(v71.a, 19);
        levelWrapper =
                new mr0(
                        this.parent.I,
                        v71.a,
                        this.parent.i,
                        10);
        scopeProvider = new n3.q_2(v71.a, 18);
        scopeWrapper =
                new i20(v71.a, this.parent.n0, 19);
        batchProvider =
                new i20(v71.a, this.parent.d0, 16);
        // batchWrapper is assigned before groupProvider and codeProvider because both take it.
        batchWrapper = new cv1(new wa0(this.parent.v, 12));
        groupProvider =
                new yo0(
                        v71.a,
                        this.parent.o,
                        cd0.a,
                        this.parent.x,
                        this.linkProvider,
                        this.responseProvider,
                        this.batchWrapper,
                        this.parent.v,
                        1);
        groupWrapper = new k80(v71.a, this.parent.i, 28);
        // Same ev1.c conversion as dispatchWrapper, this time for the fieldModule argument.
        // fieldWrapper wraps it for pageList.
        fieldProvider = ev1.c(fieldModule);
        fieldWrapper = new n3.q_2(this.fieldProvider, 17);
        headerProvider =
                new fe0(this.hostWrapper, this.responseWrapper, 28);
        headerWrapper =
                new vn(
                        v71.a,
                        this.parent.J,
                        this.responseProvider,
                        cd0.a,
                        26);
        footerProvider = new k80(v71.a, this.parent.O, 27);
        footerWrapper =
                new qe0(
                        v71.a,
                        this.parent.o,
                        cd0.a,
                        this.linkProvider,
                        this.responseProvider,
                        this.parent.R,
                        5);
        windowProvider =
                new fe0(v71.a, this.responseProvider, 26);
        windowWrapper =
                new vn(
                        this.parent.i,
                        this.parent.d0,
                        this.parent.o,
                        v71.a,
                        25);
        frameProvider =
                new mr0(v71.a, this.responseProvider, this.parent.c0, 8);
        frameWrapper = new aa0(this.parent.i, 20);
        // Capacity 36 matches the 36 adds that follow. Two entries come straight from the parent:
        // parent.j0 at position 18 and parent.m0 at position 20, counting from one. ArrayList
        // keeps this order when kv1 receives it.
        List pageList = new ArrayList<>(36);
        pageList.add(this.itemWrapper);
        pageList.add(this.listWrapper);
        pageList.add(this.pollWrapper);
        pageList.add(this.queueProvider);
        pageList.add(this.queueWrapper);
        pageList.add(this.stackProvider);
        pageList.add(this.stackWrapper);
        pageList.add(this.tokenProvider);
        pageList.add(this.tokenWrapper);
        pageList.add(this.optionProvider);
        pageList.add(this.optionWrapper);
        pageList.add(this.flagProvider);
        pageList.add(this.flagWrapper);
        pageList.add(this.countProvider);
        pageList.add(this.countWrapper);
        pageList.add(this.timerWrapper);
        pageList.add(this.stateProvider);
        pageList.add(this.parent.j0);
        pageList.add(this.stateWrapper);
        pageList.add(this.parent.m0);
        pageList.add(this.levelProvider);
        pageList.add(this.levelWrapper);
        pageList.add(this.scopeProvider);
        pageList.add(this.scopeWrapper);
        pageList.add(this.batchProvider);
        pageList.add(this.groupProvider);
        pageList.add(this.groupWrapper);
        pageList.add(this.fieldWrapper);
        pageList.add(this.headerProvider);
        pageList.add(this.headerWrapper);
        pageList.add(this.footerProvider);
        pageList.add(this.footerWrapper);
        pageList.add(this.windowProvider);
        pageList.add(this.windowWrapper);
        pageList.add(this.frameProvider);
        pageList.add(this.frameWrapper);
        pageInputs = new kv1(pageList, Collections.emptyList());
        // Built from parent.G only. It also feeds sizeProvider, dataProvider, deviceProvider and
        // protocolProvider.
        pageProvider =
                new cv1(new n3.q_2(this.parent.G, 23));
        // Joins pageInputs and pageProvider with parent fields. It is the last input of
        // cursorProvider, so the whole page group must be built first.
        pageWrapper =
                new e21(
                        this.parent.i,
                        v71.a,
                        this.pageInputs,
                        this.pageProvider,
                        this.parent.W);
        // Ten inputs gathered from the path, link, host, label, consent-free and page parts of the
        // graph. It feeds cursorWrapper and also eventBusProvider directly.
        cursorProvider =
                new ve0(
                        this.pathWrapper,
                        this.parent.j,
                        this.linkWrapper,
                        this.hostProvider,
                        or0.a,
                        this.labelProvider,
                        this.labelWrapper,
                        this.parent.g0,
                        this.hostWrapper,
                        this.pageWrapper);
        // Adds consentWrapper and settingsWrapper to cursorProvider. anchorProvider, then
        // anchorWrapper, wraps it, and importProvider also uses anchorProvider.
        cursorWrapper =
                new du0(
                        this.parent.i,
                        this.cursorProvider,
                        this.consentWrapper,
                        this.settingsWrapper,
                        this.parent.g0);
        anchorProvider =
                new cv1(
                        new i20(
                                this.cursorWrapper,
                                this.parent.g0,
                                15));
        anchorWrapper = new cv1(new i20(this.anchorProvider, v71.a, 14));
        // Capacities 5 and 2 match the adds. As with the policy lists, the interleaving is
        // irrelevant. markerList holds signalsWrapper, requestWrapper, storeProvider, viewWrapper
        // and anchorWrapper, and markerCollections holds eventProvider and eventWrapper.
        List markerList = new ArrayList<>(5);
        List markerCollections = new ArrayList<>(2);
        markerList.add(this.signalsWrapper);
        markerList.add(this.requestWrapper);
        markerList.add(this.storeProvider);
        markerCollections.add(this.eventProvider);
        markerCollections.add(this.eventWrapper);
        markerList.add(this.viewWrapper);
        markerList.add(this.anchorWrapper);
        markerProvider = new kv1(markerList, markerCollections);
        // Its value is what d() returns. It also feeds detailWrapper and deviceProvider, so those
        // come after it.
        markerWrapper =
                new cv1(new ob0(this.adModule, this.markerProvider));
        // From here on the parent is read through static c90 accessors instead of fields. This one
        // also takes pageProvider and loaderProvider and ends up in eventBusProvider.
        sizeProvider =
                new zr0(
                        c90.C(this.parent),
                        c90.N(this.parent),
                        c90.d0(this.parent),
                        this.responseProvider,
                        v71.a,
                        cd0.a,
                        this.pageProvider,
                        this.loaderProvider);
        sizeWrapper =
                new n3.q_2(c90.D(this.parent), 3);
        // gv1.b(1) is sized for the single D entry that follows. E() turns the builder into the
        // mv1 held by offsetProvider, while offsetWrapper below is a separate aa0 over
        // linkProvider.
        fv1 measurementSettings = gv1.b(1);
        measurementSettings.D("setAppMeasurementNPA", this.sizeWrapper);
        offsetProvider = measurementSettings.E();
        offsetWrapper = new aa0(this.linkProvider, 4);
        rangeProvider = new aa0(c90.X(this.parent), 3);
        rangeWrapper =
                cv1.c(new aa0(c90.A(this.parent), 1));
        ruleProvider = new n3.q_2(c90.A(this.parent), 2);
        ruleWrapper = new wa0(c90.N(this.parent), 1);
        modeProvider = new wa0(c90.R(this.parent), 0);
        modeWrapper = new n3.q_2(c90.R(this.parent), 4);
        typeProvider = new aa0(c90.R(this.parent), 2);
        // gv1.b(8) matches the eight D calls. Each key is the string shown, paired with a provider
        // built just above. E() produces typeWrapper, which is then the eight-entry map.
        fv1 adSettings = gv1.b(8);
        adSettings.D("setCookie", this.offsetWrapper);
        adSettings.D("setRenderInBrowser", this.rangeProvider);
        adSettings.D("contentUrlOptedOutSetting", this.rangeWrapper);
        adSettings.D("contentVerticalOptedOutSetting", this.ruleProvider);
        adSettings.D("setAppMeasurementConsentConfig", this.ruleWrapper);
        adSettings.D("setInspectorGesture", this.modeProvider);
        adSettings.D("setTestMode", this.modeWrapper);
        adSettings.D("setPolicyViolations", this.typeProvider);
        typeWrapper = adSettings.E();
        // Combines the two string-keyed maps: offsetProvider with one entry and typeWrapper with
        // eight.
        keyProvider = new qa0(this.offsetProvider, this.typeWrapper);
        keyWrapper =
                new qw0(
                        c90.H(this.parent),
                        c90.F(this.parent),
                        c90.G(this.parent),
                        c90.U(this.parent));
        valueProvider = cv1.c(yu0.a);
        // Takes keyWrapper and valueProvider, so both precede it. nameWrapper, deviceProvider and
        // eventBusProvider, through valueProvider, build on this pair.
        valueWrapper =
                cv1.c(new tc0(this.adModule, c90.M(this.parent), this.keyWrapper, this.valueProvider, c90.J(this.parent)));
        nameProvider = new bf0(this.requestModule);
        nameWrapper =
                cv1.c(new yo0(
                        this.valueWrapper,
                        c90.d0(this.parent),
                        this.pollProvider,
                        c90.c0(this.parent),
                        this.linkProvider,
                        this.nameProvider,
                        c90.M(this.parent),
                        c90.Q(this.parent),
                        3));
        // Passes the graph itself, through self, in as an input. idWrapper, detailProvider,
        // detailWrapper, authProvider and accountProvider all take it.
        idProvider = ev1.b(this.self);
        idWrapper = new nv0(this.linkProvider, this.idProvider);
        codeProvider = new hx0(this.batchWrapper);
        codeWrapper =
                new vn(
                        this.pathWrapper,
                        c90.T(this.parent),
                        this.idWrapper,
                        this.codeProvider,
                        2);
        // dataProvider needs pageProvider, and infoProvider then needs dataProvider and
        // dataWrapper. That fixes the order of these three.
        dataProvider =
                cv1.c(new vn(
                        c90.N(this.parent),
                        c90.Z(this.parent),
                        c90.P(this.parent),
                        this.pageProvider,
                        0));
        dataWrapper = new od0(dataModule);
        infoProvider =
                cv1.c(new yo0(
                        ba0.a,
                        this.linkProvider,
                        c90.Q(this.parent),
                        this.dataProvider,
                        c90.d0(this.parent),
                        c90.K(this.parent),
                        this.dispatchProvider,
                        this.dataWrapper,
                        0));
        infoWrapper =
                cv1.c(new n3.i_2(this.linkProvider, c90.d0(this.parent), this.responseProvider, 16));
        // Chain: detailProvider uses infoProvider and infoWrapper; detailWrapper adds
        // markerWrapper; noteProvider takes both detail fields.
        detailProvider =
                new iv0(this.idProvider, this.linkProvider, c90.E(this.parent), this.infoProvider, this.responseProvider, this.infoWrapper);
        detailWrapper =
                new qv0(this.idProvider, this.detailProvider, this.markerWrapper, c90.Z(this.parent), v71.a);
        noteProvider = new n3.i_2(this.responseProvider, this.detailWrapper, this.detailProvider, 8);
        noteWrapper = new fd0(this.responseProvider);
        tagProvider = new df0(this.requestModule);
        tagWrapper = new vx0(tagModule);
        roleProvider = new ri0(this.adModule);
        roleWrapper = new xk0(this.adConfig);
        // dataModule is used three times in all: here with n3.h_2, by dataWrapper with od0, and by
        // moduleWrapper with n3.g_2.
        accessProvider = cv1.c(new n3.h_2(dataModule));
        accessWrapper =
                new mw0(
                        c90.C(this.parent),
                        this.tagProvider,
                        this.tagWrapper,
                        this.roleProvider,
                        this.roleWrapper,
                        this.dataWrapper,
                        this.itemProvider,
                        this.accessProvider);
        // authProvider feeds authWrapper, and userProvider then joins noteWrapper, accessWrapper
        // and authWrapper, so all three must be ready.
        authProvider = new mr0(this.linkProvider, this.idProvider, c90.E(this.parent), 2);
        authWrapper = new nx0(this.pathWrapper, c90.T(this.parent), c90.V(this.parent), this.authProvider);
        userProvider =
                new n3.i_2(this.noteWrapper, this.accessWrapper, this.authWrapper, 9);
        userWrapper = new ux0(tagModule);
        accountProvider = new dl0(this.linkProvider, this.idProvider, this.pathWrapper, c90.T(this.parent), this.userWrapper, 8);
        // gv1.b(7) matches the seven D calls. Each name maps to a provider built above, for
        // example RecursiveRendererSwitcher to userProvider. profileProvider holds the map and
        // profileWrapper wraps it.
        fv1 renderers = gv1.b(7);
        renderers.D("RtbRendererBanner", this.codeWrapper);
        renderers.D("FirstPartyRendererBanner", this.noteProvider);
        renderers.D("RecursiveRendererSwitcher", this.userProvider);
        renderers.D("ThirdPartyRendererBanner", this.authWrapper);
        renderers.D("FirstPartyDelayBannerRenderer", this.detailWrapper);
        renderers.D("CustomRenderer", this.accountProvider);
        renderers.D("RecursiveRendererBanner", this.accessWrapper);
        profileProvider = renderers.E();
        profileWrapper = cv1.c(new n3.q_2(this.profileProvider, 5));
        // Eleven inputs, including markerWrapper, nameWrapper and profileWrapper, which is why it
        // is built after all three. It feeds eventBusProvider.
        deviceProvider =
                new tw0(
                        c90.N(this.parent),
                        this.pathWrapper,
                        this.valueWrapper,
                        this.markerWrapper,
                        this.nameWrapper,
                        c90.J(this.parent),
                        this.profileWrapper,
                        v71.a,
                        c90.Z(this.parent),
                        this.valueProvider,
                        this.pageProvider);
        localeProvider = new je0(listener, this.mapWrapper, 1);
        localeWrapper = cv1.c(new k80(this.requestProvider, v71.a, 14));
        // kv1.b(2, 0) matches the calls that follow, two g and no e. regionProvider is the result
        // of l(), and regionWrapper wraps it.
        nd0 regionBuilder = kv1.b(2, 0);
        regionBuilder.g(this.localeProvider);
        regionBuilder.g(this.localeWrapper);
        regionProvider = regionBuilder.l();
        regionWrapper = cv1.c(new aa0(this.regionProvider, 12));
        storageProvider = ev1.c(null);
        storageWrapper = new hs0(c90.N(this.parent));
        // Nine parent-side and constant inputs plus an integer. networkWrapper pairs it with
        // storageWrapper, and transportWrapper also takes it.
        networkProvider =
                new n3.c_2(
                        c90.N(this.parent),
                        c90.E(this.parent),
                        v71.a,
                        y80.a,
                        c90.b0(this.parent),
                        c90.S(this.parent),
                        c90.L(this.parent),
                        v80.a,
                        c90.O(this.parent),
                        2);
        networkWrapper =
                new ts0(v71.a, this.storageWrapper, this.networkProvider);
        transportProvider = new rr0(this.linkProvider);
        transportWrapper =
                new kr0(
                        y71.a, v71.a, this.transportProvider, this.networkProvider);
        // Reads transportWrapper, consentWrapper and pageProvider among others. It is the one
        // entry added to the jv1.b(1) builder below.
        protocolProvider =
                new do0(
                        c90.N(this.parent),
                        this.responseProvider,
                        this.transportWrapper,
                        v71.a,
                        c90.Z(this.parent),
                        this.consentWrapper,
                        this.pageProvider,
                        1);
        // jv1.b(1) is sized for the single D call. E() gives schemaProvider, which goes into
        // hookProvider.
        iv1 protocolBuilder = jv1.b(1);
        protocolBuilder.D(this.protocolProvider);
        schemaProvider = protocolBuilder.E();
        schemaWrapper = new ie0(listener, this.mapWrapper, 1);
        versionProvider = cv1.c(new fe0(this.requestProvider, v71.a, 16));
        versionWrapper =
                cv1.c(new qe0(
                        c90.N(this.parent),
                        this.responseProvider,
                        c90.d0(this.parent),
                        c90.A(this.parent),
                        c90.B(this.parent),
                        c90.O(this.parent),
                        0));
        // Built from the releaseModule argument and versionWrapper, so versionWrapper must be
        // assigned first.
        releaseProvider = cv1.c(new m80(releaseModule, this.versionWrapper));
        releaseWrapper = cv1.c(new n3.i_2(this.loaderWrapper, v71.a, this.cacheWrapper, 25));
        buildProvider = new fq0(callback, this.storeWrapper, v71.a, 4);
        buildWrapper = new qi0(this.adModule, 4);
        packageProvider =
                new k80(this.viewProvider, v71.a, 18);
        packageWrapper =
                new js0(
                        c90.N(this.parent),
                        c90.a0(this.parent));
        moduleProvider =
                cv1.c(new fe0(this.packageWrapper, v71.a, 21));
        moduleWrapper =
                cv1.c(new n3.g_2(dataModule));
        // kv1.b(7, 2) matches seven g calls, the two schema and version entries, the release pair,
        // package and the two module entries, and two e calls for buildProvider and buildWrapper.
        // The order of the calls is interleaved.
        nd0 pluginBuilder = kv1.b(7, 2);
        pluginBuilder.g(this.schemaWrapper);
        pluginBuilder.g(this.versionProvider);
        pluginBuilder.g(this.releaseProvider);
        pluginBuilder.g(this.releaseWrapper);
        pluginBuilder.e(this.buildProvider);
        pluginBuilder.e(this.buildWrapper);
        pluginBuilder.g(this.packageProvider);
        pluginBuilder.g(this.moduleProvider);
        pluginBuilder.g(this.moduleWrapper);
        pluginProvider = pluginBuilder.l();
        pluginWrapper = new fh0(this.pluginProvider);
        // Joins schemaProvider and the plugin set. It is one of the inputs of eventBusProvider.
        hookProvider =
                new ls0(this.schemaProvider, v71.a, this.pluginWrapper);
        // Twelve providers and the integer 1, covering size, response, path, key, device, region,
        // storage, network, cursor, v71.a, hook and value. Its value is what c() returns, so it is
        // built after all of them.
        eventBusProvider =
                cv1.c(new y90(
                        this.sizeProvider,
                        this.responseProvider,
                        this.pathWrapper,
                        this.keyProvider,
                        this.deviceProvider,
                        this.regionWrapper,
                        this.storageProvider,
                        this.networkWrapper,
                        this.cursorProvider,
                        v71.a,
                        this.hookProvider,
                        this.valueProvider,
                        1));
        // The listener-based providers use he0, ie0 and je0, each with 0 or 1 and always paired
        // with mapWrapper. The adModule ones use oi0, pi0 and qi0 with distinct integers.
        eventBusWrapper =
                new fq0(callback, this.storeWrapper, v71.a, 2);
        schedulerProvider =
                new oi0(this.adModule, 0);
        schedulerWrapper =
                new ie0(listener, this.mapWrapper, 0);
        executorProvider =
                new fq0(callback, this.storeWrapper, v71.a, 0);
        executorWrapper =
                new qi0(this.adModule, 2);
        threadProvider = new he0(listener, this.mapWrapper, 0);
        // threadWrapper, localeWrapper, monitorWrapper and exportProvider all wrap requestProvider
        // with v71.a, differing only in class, k80, fe0 or i20, and in the integer.
        threadWrapper =
                cv1.c(new k80(this.requestProvider, v71.a, 13));
        lockProvider =
                new fq0(callback, this.storeWrapper, v71.a, 6);
        lockWrapper =
                new pi0(this.adModule, 1);
        monitorProvider =
                new je0(listener, this.mapWrapper, 0);
        monitorWrapper =
                cv1.c(new fe0(this.requestProvider, v71.a, 15));
        logProvider =
                new fq0(callback, this.storeWrapper, v71.a, 7);
        logWrapper = new pi0(this.adModule, 2);
        metricProvider = new pi0(this.adModule, 4);
        metricWrapper = new oi0(this.adModule, 6);
        reportProvider = new pi0(this.adModule, 5);
        reportWrapper =
                cv1.c(new he0(listener, this.mapWrapper, 1));
        exportProvider = cv1.c(new i20(this.requestProvider, v71.a, 8));
        exportWrapper =
                cv1.c(new n3.i_2(this.loaderWrapper, v71.a, this.cacheWrapper, 27));
        importProvider = cv1.c(new fe0(this.anchorProvider, v71.a, 23));
        importWrapper = new oi0(this.adModule, 4);
        syncProvider =
                new fq0(callback, this.storeWrapper, v71.a, 5);
        syncWrapper = new oi0(this.adModule, 5);
        // kv1.b(0, 2) matches the two e calls for the sync pair, with no g calls. backupWrapper
        // wraps the result.
        nd0 backupBuilder = kv1.b(0, 2);
        backupBuilder.e(this.syncProvider);
        backupBuilder.e(this.syncWrapper);
        backupProvider = backupBuilder.l();
        backupWrapper =
                cv1.c(new n3.q_2(this.backupProvider, 9));
        restoreProvider = new qi0(this.adModule, 0);
        restoreWrapper = new ui0(this.adModule);
        migrationProvider = new oi0(this.adModule, 2);
        migrationWrapper = new wk0(this.adConfig);
        upgradeProvider =
                new fq0(callback, this.storeWrapper, v71.a, 3);
        upgradeWrapper = new oi0(this.adModule, 3);
        downgradeProvider = new pi0(this.adModule, 0);
        downgradeWrapper = new ti0(this.adModule);
        launchProvider = new pi0(this.adModule, 3);
        startupProvider =
                new fe0(this.viewProvider, v71.a, 19);
        startupWrapper = new yk0(this.adConfig);
        shutdownProvider = new qi0(this.adModule, 3);
        // kv1.b(0, 1) holds only shutdownProvider. resumeProvider is built from the resulting
        // shutdownWrapper.
        nd0 shutdownBuilder = kv1.b(0, 1);
        shutdownBuilder.e(this.shutdownProvider);
        shutdownWrapper = shutdownBuilder.l();
        resumeProvider =
                cv1.c(new n3.q_2(this.shutdownWrapper, 8));
        pauseProvider = new qi0(this.adModule, 5);
        pauseWrapper = new oi0(this.adModule, 1);
    }

    /**
     * Returns a new j90 on every call, built from the parent, this graph and both arguments.
     * Nothing is stored, so two calls give two objects.
     */
    @Override
    public final ic0 a(com.google.android.gms.internal.ads.c1_2 request, nc0 options) {
        return new j90(parent, self, request, options);
    }

    /**
     * Same pattern as a(): each call makes a new e0_2 from parent, self, the request and the
     * config.
     */
    @Override
    public final com.google.android.gms.internal.ads.e0_2 b(com.google.android.gms.internal.ads.c1_2 request,
            com.google.android.gms.internal.ads.y2_2 config) {
        return new com.google.android.gms.internal.ads.e0_2(parent, self, request, config);
    }

    /**
     * Asks eventBusProvider for its value and casts it to ge0. A value of another type would raise
     * ClassCastException here.
     */
    @Override
    public final ge0 c() {
        return (ge0) eventBusProvider.a();
    }

    /**
     * Returns markerWrapper's value cast to kf0. That value comes at the end of the page, cursor,
     * anchor and marker chain built in the constructor.
     */
    @Override
    public final kf0 d() {
        return (kf0) markerWrapper.a();
    }
}
