/*
 * Runs one of several coroutine bodies selected by the byte kind, using the same
 * invoke-create-invokeSuspend path, with create taking the continuation first. The bodies launch
 * fragment loops, apply a Transformer or Invokable to a scope's value, compare item indexes,
 * register with or cancel on a lifecycle, run a block on a dispatcher and wait for its job, store
 * a session value, or start settings loops. Kinds 2, 3, 4 and 11 return their body's result
 * through invoke, and the others return Unit.a. Kinds outside the listed cases are copied with
 * their receiver and target, but invokeSuspend throws for them.
 */
package unnamed;

import android.location.Location;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.trail.TrailActivity;
import com.ixbezo.compasspro.tools.trail.TrailDetailActivity;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ActionContinuation extends SuspendLambda implements Function2 {
    // Selects which lambda body this instance runs.
    public final byte kind;
    public final Object target;
    public Object receiver;

    public ActionContinuation(Object obj, Object obj2, Continuation continuation, byte kind) {
        this.kind = kind;
        this.receiver = obj;
        this.target = obj2;
        super(2, continuation);
    }

    /**
     * Every case builds a fresh copy through create before running it, so no state is shared
     * between calls.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1:
                CoroutineScope2 compassScope = (CoroutineScope2) obj;
                ActionContinuation compassLambda = (ActionContinuation) create((Continuation) obj2, compassScope);
                compassLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 2:
                return ((ActionContinuation) create((Continuation) obj2, (ValueScope) obj)).invokeSuspend(Unit.a);
            case 3:
                return ((ActionContinuation) create((Continuation) obj2, (ValueScope) obj)).invokeSuspend(Unit.a);
            case 4:
                return ((ActionContinuation) create((Continuation) obj2, (StateItem) obj)).invokeSuspend(Unit.a);
            case 6:
                CoroutineScope2 lifecycleScope = (CoroutineScope2) obj;
                ActionContinuation lifecycleLambda = (ActionContinuation) create((Continuation) obj2, lifecycleScope);
                lifecycleLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 9:
                CoroutineScope2 taskScope = (CoroutineScope2) obj;
                ActionContinuation taskLambda = (ActionContinuation) create((Continuation) obj2, taskScope);
                taskLambda.invokeSuspend(Unit.a);
                throw null;
            case 11:
                CoroutineScope2 blockingScope = (CoroutineScope2) obj;
                return ((ActionContinuation) create((Continuation) obj2, blockingScope)).invokeSuspend(Unit.a);
            case 12:
                ActionContinuation sessionLambda = (ActionContinuation) create((Continuation) obj2, (SessionHolder) obj);
                sessionLambda.invokeSuspend(Unit.a);
                return Unit.a;
            case 13:
                CoroutineScope2 settingsScope = (CoroutineScope2) obj;
                ActionContinuation settingsLambda = (ActionContinuation) create((Continuation) obj2, settingsScope);
                settingsLambda.invokeSuspend(Unit.a);
                return Unit.a;
            default:
                CoroutineScope2 exportScope = (CoroutineScope2) obj;
                return ((ActionContinuation) create((Continuation) obj2, exportScope)).invokeSuspend(Unit.a);
        }
    }

    /**
     * For each listed kind, builds a new instance around the same target and stores obj as the
     * receiver. The casts check the target's type here.
     */
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        switch (this.kind) {
            case 1:
                ActionContinuation compassLambda = new ActionContinuation((byte) 1, continuation, (CompassFragment) this.target);
                compassLambda.receiver = obj;
                return compassLambda;
            case 2:
                ActionContinuation transformerLambda = new ActionContinuation(continuation, (Transformer) this.target, (byte) 2);
                transformerLambda.receiver = obj;
                return transformerLambda;
            case 3:
                ActionContinuation invokableLambda = new ActionContinuation(continuation, (Invokable) this.target, (byte) 3);
                invokableLambda.receiver = obj;
                return invokableLambda;
            case 4:
                ActionContinuation itemLambda = new ActionContinuation((byte) 4, continuation, (StateItem) this.target);
                itemLambda.receiver = obj;
                return itemLambda;
            case 6:
                ActionContinuation lifecycleLambda = new ActionContinuation((byte) 6, continuation, (LifecycleOwnerHolder) this.target);
                lifecycleLambda.receiver = obj;
                return lifecycleLambda;
            case 9:
                ActionContinuation taskLambda = new ActionContinuation((byte) 9, continuation, (TaskHolder) this.target);
                taskLambda.receiver = obj;
                return taskLambda;
            case 11:
                ActionContinuation blockingLambda = new ActionContinuation((byte) 11, continuation, (Function2) this.target);
                blockingLambda.receiver = obj;
                return blockingLambda;
            case 12:
                ActionContinuation sessionLambda = new ActionContinuation((byte) 12, continuation, (String) this.target);
                sessionLambda.receiver = obj;
                return sessionLambda;
            case 13:
                ActionContinuation settingsLambda = new ActionContinuation((byte) 13, continuation, (SettingsFragment) this.target);
                settingsLambda.receiver = obj;
                return settingsLambda;
            default:
                // This copy keeps this instance's receiver and ignores obj.
                return new ActionContinuation(this.receiver, this.target, continuation, this.kind);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        boolean z = false;
        Object obj2 = Unit.a;
        Object obj3 = this.target;
        switch (i) {
            case 1:
                CoroutineScope2 compassScope = (CoroutineScope2) this.receiver;
                MathUtils.throwOnFailure(obj);
                CompassFragment compassFragment = (CompassFragment) obj3;
                // Three StateMachineCoroutine jobs, tagged 0, 1 and 2, start in the scope, and
                // cancelling the scope ends all three.
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 0), 3);
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 1), 3);
                MiscUtils.launchDefault(compassScope, null, null, new StateMachineCoroutine(compassFragment, null, (byte) 2), 3);
                return obj2;
            case 2:
                MathUtils.throwOnFailure(obj);
                ValueScope transformerScope = (ValueScope) this.receiver;
                // The value is read from the receiver scope at run time and passed to the target,
                // and the target's result becomes invoke's return value.
                ScopeValue transformerValue = ((ValueScopeImpl) transformerScope).value();
                return ((Transformer) obj3).invoke(transformerValue);
            case 3:
                MathUtils.throwOnFailure(obj);
                ValueScope invokableScope = (ValueScope) this.receiver;
                ScopeValue invokableValue = ((ValueScopeImpl) invokableScope).value();
                return ((Invokable) obj3).invoke(invokableValue);
            case 4:
                MathUtils.throwOnFailure(obj);
                StateItem item = (StateItem) this.receiver;
                // True only when the receiver is an IndexedItem whose index is no greater than the
                // target's. For example, index 3 against 5 gives true and 6 against 5 gives false.
                // A receiver that is not an IndexedItem gives false without reading the target.
                if ((item instanceof IndexedItem) && ((IndexedItem) item).index <= ((IndexedItem) ((StateItem) obj3)).index) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 6:
                MathUtils.throwOnFailure(obj);
                CoroutineScope2 lifecycleScope = (CoroutineScope2) this.receiver;
                LifecycleOwnerHolder owner = (LifecycleOwnerHolder) obj3;
                LifecycleRegistry registry = owner.lifecycle;
                // A state at or after INITIALIZED calls registry.a with the owner; an earlier
                // state cancels the receiver scope's context instead.
                if (registry.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    registry.a(owner);
                } else {
                    ByteCodec.cancel(lifecycleScope.getCoroutineContext(), null);
                }
                return obj2;
            case 9:
                MathUtils.throwOnFailure(obj);
                CoroutineScope2 taskScope = (CoroutineScope2) this.receiver;
                throw null;
            case 11:
                MathUtils.throwOnFailure(obj);
                // Reads the dispatcher element from the receiver scope's context. The getClass
                // call throws if that element is absent.
                ContextElement element = ((CoroutineScope2) this.receiver).getCoroutineContext().get(TypeKindCodec.KIND_TWO);
                element.getClass();
                DispatcherContext dispatcher = (DispatcherContext) element;
                CancelableJob job = JobFactory.create();
                // The block runs under a fresh job started UNDISPATCHED on that dispatcher, so it
                // begins on the current thread before its first suspension.
                CoroutineTaskContinuation block = new CoroutineTaskContinuation(job, (Function2) obj3, null, (byte) 13);
                MiscUtils.launch(DefaultScope.INSTANCE, dispatcher, CoroutineStart.UNDISPATCHED, block);
                // While the job's state is a SuspendedMarker, returns the result of
                // TimeDefaults.await on the dispatcher and the job. An InterruptedException is
                // swallowed and the state is checked again; otherwise the job's own result is
                // returned.
                while (job.getState() instanceof SuspendedMarker) {
                    try {
                        // Lets the catch below name the checked exception.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        return TimeDefaults.await(dispatcher, new SuspendTask((byte) 11, null, job));
                    } catch (InterruptedException e2) {
                    }
                }
                return job.getResult();
            case 12:
                MathUtils.throwOnFailure(obj);
                SessionHolder session = (SessionHolder) this.receiver;
                SessionIdKey key = CommonUtils2.sessionIdKey;
                String value = (String) obj3;
                // Null checks: a null session or key throws NullPointerException before set is
                // called.
                session.getClass();
                key.getClass();
                session.set(key, value);
                return obj2;
            case 13:
                CoroutineScope2 settingsScope = (CoroutineScope2) this.receiver;
                MathUtils.throwOnFailure(obj);
                SettingsFragment settingsFragment = (SettingsFragment) obj3;
                // Starts settings loops 1 and 2 in the receiver scope; they run concurrently and
                // end when the scope is cancelled.
                MiscUtils.launchDefault(settingsScope, null, null, new SettingsLoop(settingsFragment, null, (byte) 1), 3);
                MiscUtils.launchDefault(settingsScope, null, null, new SettingsLoop(settingsFragment, null, (byte) 2), 3);
                return obj2;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + i + " runs in the built copy (see README)");
        }
    }

    /**
     * Used by kinds 2 and 3; receiver stays unset until create assigns it.
     */
    public ActionContinuation(Continuation continuation, Invokable invokable, byte kind) {
        this.kind = kind;
        this.target = invokable;
        super(2, continuation);
    }

    public ActionContinuation(byte kind, Continuation continuation, Object obj) {
        this.kind = kind;
        this.target = obj;
        super(2, continuation);
    }
}
