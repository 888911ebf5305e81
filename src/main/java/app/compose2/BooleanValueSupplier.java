package app.compose2;

public final class BooleanValueSupplier implements kotlin.jvm.functions.Function0 {
  public BooleanValueSupplier(boolean value, int kind) {
    super();
    this.kind = kind;
this.value = value;
}
  @Override
  public Object invoke() {
  // Kind 0 wraps the value with mutableStateOf. Any other kind returns the plain boolean.
  switch (kind) {
    case 0:return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(
        value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    default: return value;
  }
  }
  public final int kind;

  public final boolean value;
}
