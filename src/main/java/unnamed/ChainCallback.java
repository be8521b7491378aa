package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 3: an ad loaded for a chain. A screen waiting for the chain's placement gets it, otherwise
 * it is cached; the chain is over, and the next starts once the cache is used.
 */
public final class ChainCallback implements Function1<Object, Unit> {
    public final AdChainLoader loader;
    public final ChainState chain;
    public final byte kind;

    public ChainCallback(AdChainLoader loader, ChainState chain, byte kind) {
        this.loader = loader;
        this.chain = chain;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object ad) {
        chain.inFlight--;
        ((Function1) loader.contextHolder.first).invoke(ad);
        if (loader.paused || loader.currentChain != chain) {
            loader.destroyer.invoke(ad);
            return Unit.INSTANCE;
        }
        loader.cancelChain(chain);
        String placementId = ((AdPlacement) loader.placements.get(chain.placementIndex)).id;
        Function1 waiting = (Function1) loader.pendingRequests.remove(placementId);
        if (waiting != null) {
            loader.lastPlacement = chain.placementIndex;
            waiting.invoke(ad);
        } else {
            loader.adCache.addLast(new CachedAd(ad, (Long) loader.clock.invoke()));
        }
        loader.evictExpired();
        return Unit.INSTANCE;
    }
}
