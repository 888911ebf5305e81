package app.compose2;

public final class BooleanValueSupplier implements Ea.a_2 {
  public BooleanValueSupplier(boolean value, int kind) {
    super();
    this.kind = kind;
this.value = value;
}
  @Override
  public Object invoke() {
  // Kind 0 wraps the value with k0.s_2.y. Any other kind returns the plain boolean.
  switch (kind) {
    case 0:return k0.s_2.y(
        value);
    default: return value;
  }
  }
  public final int kind;

  public final boolean value;
}
