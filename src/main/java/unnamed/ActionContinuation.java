package unnamed;

import com.ixbezo.compasspro.tools.astronomy.SunMoonActivity;
import com.ixbezo.compasspro.tools.barometer.BarometerActivity;
import com.ixbezo.compasspro.tools.direction.DirectionActivity;
import com.ixbezo.compasspro.tools.magnetic.MagneticActivity;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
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

    /**
     * Used for kinds 10 and 17, which capture two values. receiver is filled here, and create
     * copies it forward rather than taking the call argument.
     */
    public ActionContinuation(Object obj, Object obj2, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = obj;
        this.target = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh copy through create and runs it, so no state is shared between
        // invocations. Kinds 2, 3, 4, 11 and 17 return the body's result. The others discard it
        // and return Unit.
        switch (this.kind) {
            case 0:
                CoroutineScope barometerScope = (CoroutineScope) obj;
                ActionContinuation barometerLambda = (ActionContinuation) create(barometerScope, (Continuation) obj2);
                barometerLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                CoroutineScope magneticScope = (CoroutineScope) obj;
                ActionContinuation magneticLambda = (ActionContinuation) create(magneticScope, (Continuation) obj2);
                magneticLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                CoroutineScope historyScope = (CoroutineScope) obj;
                ActionContinuation historyLambda = (ActionContinuation) create(historyScope, (Continuation) obj2);
                historyLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                CoroutineScope directionScope = (CoroutineScope) obj;
                ActionContinuation directionLambda = (ActionContinuation) create(directionScope, (Continuation) obj2);
                directionLambda.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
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
            case 0:
                ActionContinuation barometerLambda = new ActionContinuation((byte) 0, continuation, (BarometerActivity) this.target);
                barometerLambda.receiver = obj;
                return barometerLambda;
            case 8:
                ActionContinuation magneticLambda = new ActionContinuation((byte) 8, continuation, (MagneticActivity) this.target);
                magneticLambda.receiver = obj;
                return magneticLambda;
            case 10:
                return new ActionContinuation((PressureHistoryStore) this.receiver, (String) this.target, continuation, (byte) 10);
            case 5:
                ActionContinuation directionLambda = new ActionContinuation((byte) 5, continuation, (DirectionActivity) this.target);
                directionLambda.receiver = obj;
                return directionLambda;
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
            case 0:
                CoroutineScope barometerScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                BarometerActivity barometerActivity = (BarometerActivity) obj3;
                // Loops 0 and 1 start only on devices with a barometer. Loop 2 starts either way.
                if (barometerActivity.hasBarometer) {
                    BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 0));
                    BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 1));
                }
                BuildersKt.launch(barometerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BarometerLoop(barometerActivity, (byte) 2));
                return obj2;
            case 8:
                CoroutineScope magneticScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                MagneticActivity magneticActivity = (MagneticActivity) obj3;
                BuildersKt.launch(magneticScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MagneticLoop(magneticActivity, (byte) 0));
                BuildersKt.launch(magneticScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MagneticLoop(magneticActivity, (byte) 1));
                return obj2;
            case 10:
                ResultKt.throwOnFailure(obj);
                File file = ((PressureHistoryStore) this.receiver).file;
                String text = (String) obj3;
                // A failed write is caught here. Both paths return Unit, so the caller gets the
                // same result whether or not the file was written.
                try {
                    FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
                    return obj2;
                } catch (Exception e) {
                    return obj2;
                }
            case 5:
                CoroutineScope directionScope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                DirectionActivity directionActivity = (DirectionActivity) obj3;
                BuildersKt.launch(directionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectionLoadCoroutine(directionActivity, null, (byte) 0));
                BuildersKt.launch(directionScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectionLoadCoroutine(directionActivity, null, (byte) 1));
                return obj2;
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
