package app.compose2;

public final class ColorSupplier implements Ea.a_2 {
  public ColorSupplier(int kind) {
    super();
    this.kind = kind;
  }
  public static final ColorSupplier firstColor = new ColorSupplier(
        0);
  public static final ColorSupplier secondColor = new ColorSupplier(
        1);
  public static final ColorSupplier thirdColor = new ColorSupplier(
        2);
  @Override
  public Object invoke() {
    // Kinds 0 and 2 both give F0.u_2.h and only kind 1 gives F0.u_2.b. Any kind outside 0–2 falls
    // through to the default.
    switch (kind) {
      case 0: {
        long p0 = (F0.u_2.h);
        return new F0.u_2(p0);
      }
      case 1:
        return new F0.u_2(F0.u_2.b);
      default:
        return new F0.u_2(F0.u_2.h);
    }
  }

  public final int kind;
}
