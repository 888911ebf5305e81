package app.compose;

public final class EmptyPainter extends K0.b_2 {
    public static final app.compose.EmptyPainter INSTANCE;

    static
    {
        INSTANCE = new app.compose.EmptyPainter();
    }

    // Packed NaN width and height: no intrinsic size
    @Override
    public final long h()
    {
        return 9205357640488583168L;
    }

    @Override
    public final void i(H0.c_2 drawScope)
    {
        // Draws nothing. Only the unspecified size above is reported.
        return;
    }
}
