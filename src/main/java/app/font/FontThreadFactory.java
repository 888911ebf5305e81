package app.font;

import F6.p_2;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final int kind;

    public FontThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // Kind 0 gives the font priority thread. Any other kind gives a plain thread named
        // "glide-active-resources" around p_2.
        switch (kind) {
            case 0:
                return new PriorityThread(runnable);
            default:
                return new Thread(new p_2(runnable, 1), "glide-active-resources");
        }
    }
}
