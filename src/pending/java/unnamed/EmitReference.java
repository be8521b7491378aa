/*
 * Three-argument function object that calls ValueCollector.emit with a value and a continuation;
 * EMIT is its shared instance.
 */
package unnamed;

public final class EmitReference extends FunctionRef implements TriFunction {
  public static final EmitReference EMIT = new EmitReference(3, ValueCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    return ((ValueCollector) p1).emit(p2, (SuspendContinuation) p3);
  }

  public EmitReference(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
