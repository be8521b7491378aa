package unnamed;

/** Kind 1: an ad unit that has not answered in time; the chain goes on to the next one meanwhile. */
public final class TimeoutTask implements Runnable {
    public final ChainState chain;
    public final AdChainLoader loader;
    public final int requestId;
    public final byte kind;

    public TimeoutTask(ChainState chain, AdChainLoader loader, int requestId, byte kind) {
        this.chain = chain;
        this.loader = loader;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        chain.timeout = null;
        if (loader.currentChain == chain && chain.requestCounter == requestId) {
            loader.advance(chain);
        }
    }
}
