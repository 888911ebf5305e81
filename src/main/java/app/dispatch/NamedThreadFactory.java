/*
 * ThreadFactory with two modes chosen by the constructor. Kind 0 wraps each task in
 * WrappedRunnable, makes the thread with Executors.defaultThreadFactory and numbers its name from
 * an AtomicLong supplied by the caller. Kind 1 makes a plain Thread whose name is numbered from
 * its own AtomicInteger starting at 0.
 */
package app.dispatch;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    // 0 = awaitEvenIfOnMainThread continuation threads (AtomicLong counter)
    // 1 = arch disk IO threads (AtomicInteger counter)
    public final int kind;
    public final Number counter;

    public NamedThreadFactory(AtomicLong counter) {
        this.kind = 0;
        this.counter = counter;
    }

    public NamedThreadFactory() {
        this.kind = 1;
        this.counter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0: {
                Thread t = Executors.defaultThreadFactory().newThread(new WrappedRunnable(runnable));
                // getAndIncrement returns the value before the increment, so a counter at 0 names
                // the first thread "...executor0" and the next "...executor1". Factories sharing
                // one AtomicLong never repeat a number among them.
                t.setName("awaitEvenIfOnMainThread task continuation executor" + ((AtomicLong) counter).getAndIncrement());
                return t;
            }
            default: {
                // Every kind other than 0 takes this path, and the cast succeeds only because the
                // no-argument constructor always stores an AtomicInteger.
                Thread t = new Thread(runnable);
                t.setName("arch_disk_io_" + ((AtomicInteger) counter).getAndIncrement());
                return t;
            }
        }
    }
}
