package app.cache;

import Ea.n_2;

import analytics.events.Event2;

import app.support.r_2;

import dc.B_2;

import coroutines.C_2;

import ta.d_2;

import va.i_2;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Suspending task that writes one event to its own file, then decides whether and when to trigger
 * an upload.
 */
public final class CacheFileWriter extends i_2 implements n_2 {
    public final EventsUploadScheduler cache;
    public final Event2 payload;

    public CacheFileWriter(EventsUploadScheduler cache, Event2 payload, d_2 continuation) {
        super(2, continuation);
        this.cache = cache;
        this.payload = payload;
    }

    @Override
    public d_2 create(Object obj, d_2 continuation) {
        return new CacheFileWriter(this.cache, this.payload, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CacheFileWriter) create((B_2) obj, (d_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            CacheFileWriter cacheFileWriter = this;
            r_2.e(obj);
            EventsUploadScheduler eventsUploadScheduler = cacheFileWriter.cache;
            // The lock covers both the file write and the attempts bookkeeping, so concurrent
            // writers see a consistent counter.
            eventsUploadScheduler.lock.lock();
            try {
                long now = System.currentTimeMillis();
                // The name is millis-random. The random part may be negative, and it separates
                // writes made in the same millisecond.
                File eventFile = new File(eventsUploadScheduler.markerFile, now + "-" + eventsUploadScheduler.random.nextInt());
                byte[] bytes = Event2.ADAPTER.e(cacheFileWriter.payload);
                FileOutputStream fos = new FileOutputStream(eventFile);
                // A failed write throws before attempts changes, and the lock is still released.
                try {
                    fos.write(bytes);
                } catch (Throwable th) {
                    M4.r_2.b(fos, th);
                    throw th;
                }
                fos.close();
                // attempts counts files written since the last immediate upload.
                int i = cacheFileWriter.cache.attempts;
                int i3 = i + 1;
                cacheFileWriter.cache.attempts = i3;
                // The first write schedules a delayed upload and starts the time window.
                if (i3 == 1) {
                    EventsUploadScheduler eventsUploadScheduler2 = cacheFileWriter.cache;
                    eventsUploadScheduler2.scheduleUpload(eventsUploadScheduler2.timeoutSeconds);
                    eventsUploadScheduler2.lastRun = now;
                } else {
                    // Later writes force an immediate upload once attempts reaches maxRetries or
                    // the time since lastRun exceeds timeoutMillis. For example, with maxRetries 5
                    // this fires on the fifth write. lastRun is not refreshed on this path.
                    if (i3 >= cacheFileWriter.cache.maxRetries || (i3 > 1 && now - cacheFileWriter.cache.lastRun > cacheFileWriter.cache.timeoutMillis)) {
                        cacheFileWriter.cache.attempts = 0;
                        EventsUploadScheduler eventsUploadScheduler3 = cacheFileWriter.cache;
                        eventsUploadScheduler3.scheduleUpload(0L);
                    }
                }
            } finally {
                eventsUploadScheduler.lock.unlock();
            }
            return C_2.a;
        } catch (Throwable th) {
            // invokeSuspend cannot declare checked exceptions, so they are rethrown unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
