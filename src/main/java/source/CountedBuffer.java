package source;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CountedBuffer extends j_2 {

    /** Atomic updater for the field {@code b}, which it looks up by name. */
    public static final AtomicIntegerFieldUpdater<CountedBuffer>
            countUpdater = AtomicIntegerFieldUpdater.newUpdater(CountedBuffer.class, "b");

    /**
     * The updater finds this field by its name "b" and needs it to be a volatile int. Renaming it
     * breaks class initialisation.
     */
    public volatile int b;
}
