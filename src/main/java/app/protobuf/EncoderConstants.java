package app.protobuf;

import P8.a_2;

public abstract class EncoderConstants implements O8.a_2 {
    public static final a_2 ENCODER;

    static {
        // Single shared instance, created once when the class loads.
        ENCODER = new a_2(2);
    }
}
