/*
 * Ties a coroutine job to lifecycle events. The start event launches the block and stores its job
 * in the shared slot, the cancel event cancels and clears that job, and ON_DESTROY completes the
 * destroy callback.
 */
package unnamed;

public final class LifecycleJobObserver implements LifecycleObserver {
    public final LifecycleEvent startEvent;
    public final SlotState jobRef;
    public final CoroutineScope2 scope;
    public final LifecycleEvent cancelEvent;
    public final DestroyCallback destroyCallback;
    public final Dispatcher2 dispatcher;
    public final Function2 block;

    public LifecycleJobObserver(LifecycleEvent startEvent, SlotState jobRef, CoroutineScope2 scope, LifecycleEvent cancelEvent, DestroyCallback destroyCallback, Dispatcher2 dispatcher, Function2 block) {
        this.startEvent = startEvent;
        this.jobRef = jobRef;
        this.scope = scope;
        this.cancelEvent = cancelEvent;
        this.destroyCallback = destroyCallback;
        this.dispatcher = dispatcher;
        this.block = block;
    }

    @Override // unnamed.LifecycleObserver
    public final void onStateChanged(LifecycleOwner2 lifecycleOwner, LifecycleEvent lifecycleEvent) {
        SlotState slotState = this.jobRef;
        // The start branch returns at once, so the same event is never also handled as cancel or
        // destroy.
        if (lifecycleEvent == this.startEvent) {
            LaunchBlock launchBlock = new LaunchBlock(this.dispatcher, this.block, null, (byte) 3);
            slotState.value = MiscUtils.startCoroutineInScopeDefault(this.scope, null, null, launchBlock, 3);
            return;
        }
        // The cancel and destroy checks are independent: if the cancel event is ON_DESTROY, the
        // job is cancelled and the callback completed in one call. Clearing the slot means a later
        // cancel event finds nothing to cancel.
        if (lifecycleEvent == this.cancelEvent) {
            Job job = (Job) slotState.value;
            if (job != null) {
                job.cancel(null);
            }
            slotState.value = null;
        }
        if (lifecycleEvent == LifecycleEvent.ON_DESTROY) {
            this.destroyCallback.complete(Unit.INSTANCE);
        }
    }
}
