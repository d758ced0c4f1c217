package app.backgesture;

import app.functions.BinaryFunction;

import p8.z_2;

public final class ScopedSuspendAction extends v8.j_2 implements BinaryFunction {
  public final int kind;

  public ScopedSuspendAction(int arity, int value, t8.e_2 continuation) {
    super(arity, continuation);
    this.kind = value;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    // Both kinds run identical steps and return the same z_2.a value.
    switch (this.kind) {
      case 0:
        p8.a_2.f($result);
        return (z_2.a);
      default:
        p8.a_2.f($result);
        return (z_2.a);
    }
  }

  @Override
  public final Object invoke(
      Object p1,
      Object p2) {
    // Creates a fresh instance for each call and runs it at once; kind only picks the cast for p1.
    switch (this.kind) {
      case 0:
        return ((ScopedSuspendAction) this
                .create((kotlinx.coroutines.flow.i_2) p1, (t8.e_2) p2))
                .invokeSuspend((z_2.a));
      default:
        return ((ScopedSuspendAction) this
                .create((kotlinx.coroutines.flow.j_2) p1, (t8.e_2) p2))
                .invokeSuspend((z_2.a));
    }
  }

  @Override
  public final t8.e_2 create(
          Object p1,
          t8.e_2 completion) {
    switch (this.kind) {
      case 0:
        // Arity is fixed at 2 to match invoke's two parameters; p1 is not stored.
        ScopedSuspendAction action = new ScopedSuspendAction(2, 0, completion);
         return action;
      default:
        ScopedSuspendAction action2 = new ScopedSuspendAction(2, 1, completion);
        return action2;
    }
  }
}
