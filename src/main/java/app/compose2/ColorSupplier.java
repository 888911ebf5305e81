package app.compose2;

public final class ColorSupplier implements kotlin.jvm.functions.Function0<Object> {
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
    // Kinds 0 and 2 both give the unspecified colour and only kind 1 gives black. Any kind outside 0–2 falls
    // through to the default.
    switch (kind) {
      case 0: {
        long p0 = (ColorBoxing.unspecified);
        return ColorBoxing.box(p0);
      }
      case 1:
        return ColorBoxing.box(ColorBoxing.black);
      default:
        return ColorBoxing.box(ColorBoxing.unspecified);
    }
  }

  public final int kind;
}
