package unnamed;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * One suspend-lambda class serves many coroutine bodies, and kind picks which one runs. Every body
 * takes two arguments. target holds the value captured when the lambda was built. receiver holds
 * the first argument of the current call, which create sets on a fresh copy.
 */
public final class ActionContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Selects which lambda body this instance runs.
    public final byte kind;
    public final Object target;
    public Object receiver;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create and runs it, so no state is shared between
        // invocations. Kinds 2, 3, 4, 11 and 17 return the body's result. The others discard it
        // and return Unit.
        switch (this.kind) {
            case 14:
                CoroutineScope sunMoonScope = (CoroutineScope) obj;
                ActionContinuation sunMoonLambda = (ActionContinuation) create(sunMoonScope, (Continuation) obj2);
                sunMoonLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not built yet");
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps kind and target, and the call argument becomes its receiver. Kinds 10 and
        // 17 ignore obj and carry this.receiver over, so their receiver is the value given at
        // construction.
        switch (this.kind) {
            case 14:
                ActionContinuation sunMoonLambda = new ActionContinuation((byte) 14, continuation, (SunMoonActivity) this.target);
                sunMoonLambda.receiver = obj;
                return sunMoonLambda;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not built yet");
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Every body calls throwOnFailure first, so a failed resume result is rethrown before any
        // work starts.
        int i = this.kind;
        boolean z = false;
        Object obj2 = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (i) {
            case 14:
                CoroutineScope sunMoonScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                SunMoonActivity sunMoonActivity = (SunMoonActivity) obj3;
                BuildersKt.launch(sunMoonScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SunMoonRefreshLoop(sunMoonActivity, (byte) 0));
                BuildersKt.launch(sunMoonScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SunMoonRefreshLoop(sunMoonActivity, (byte) 1));
                return obj2;
            default:
                throw new UnsupportedOperationException("ActionContinuation kind " + kind + " is not built yet");
        }
    }

    /**
     * Used by create. The caller sets receiver right after construction.
     */
    public ActionContinuation(byte kind, Continuation continuation, Object obj) {
        super(2, continuation);
        this.kind = kind;
        this.target = obj;
    }
}
