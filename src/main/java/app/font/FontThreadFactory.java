package app.font;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final int kind;

    public FontThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kind 0 gives the font priority thread. Any other kind gives a plain thread named
        // "glide-active-resources" that runs the task at background priority, as Glide's does.
        switch (kind) {
            case 0:
                return new PriorityThread(runnable);
            default:
                return new Thread(() -> { Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND); runnable.run(); }, "glide-active-resources");
        }
    }
}
