/*
 * Writes one encoded event to a new file in the scheduler's directory and then decides when to
 * upload, as a Kotlin suspend lambda. The scheduler's lock covers both the file write and the
 * update of its attempts counter and lastRun. The first write after a reset schedules a delayed
 * upload. Later writes request an immediate upload and reset the counter once maxRetries is
 * reached or timeoutMillis has passed since lastRun.
 */
package app.cache;

import kotlin.jvm.functions.Function2;

import analytics.events.Event2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;
import java.io.FileOutputStream;

public final class CacheFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventsUploadScheduler cache;
    public final Event2 payload;

    public CacheFileWriter(EventsUploadScheduler cache, Event2 payload, Continuation continuation) {
        super(2, continuation);
        this.cache = cache;
        this.payload = payload;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new CacheFileWriter(this.cache, this.payload, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope or the cast throws ClassCastException.
        return ((CacheFileWriter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        try {
            CacheFileWriter cacheFileWriter = this;
            ResultKt.throwOnFailure(obj);
            EventsUploadScheduler eventsUploadScheduler = cacheFileWriter.cache;
            eventsUploadScheduler.lock.lock();
            try {
                long now = System.currentTimeMillis();
                // The current time plus a random int makes name clashes between writes in the same
                // millisecond unlikely.
                File eventFile = new File(eventsUploadScheduler.markerFile, now + "-" + eventsUploadScheduler.random.nextInt());
                byte[] bytes = Event2.ADAPTER.encode(cacheFileWriter.payload);
                FileOutputStream fos = new FileOutputStream(eventFile);
                try {
                    fos.write(bytes);
                } catch (Throwable th) {
                    // On a failed write the stream is closed and the error is rethrown, so
                    // attempts stays unchanged.
                    kotlin.io.CloseableKt.closeFinally(fos, th);
                    throw th;
                }
                fos.close();
                int i = cacheFileWriter.cache.attempts;
                int i3 = i + 1;
                cacheFileWriter.cache.attempts = i3;
                // Only this branch sets lastRun. For example, attempts going from 0 to 1 schedules
                // an upload after timeoutSeconds and stamps lastRun with now.
                if (i3 == 1) {
                    EventsUploadScheduler eventsUploadScheduler2 = cacheFileWriter.cache;
                    eventsUploadScheduler2.scheduleUpload(eventsUploadScheduler2.timeoutSeconds);
                    eventsUploadScheduler2.lastRun = now;
                } else {
                    // With maxRetries 3, the third write since a reset uploads at once, and so
                    // does any later write made more than timeoutMillis after lastRun. Resetting
                    // to 0 sends the next write back to the first branch.
                    if (i3 >= cacheFileWriter.cache.maxRetries || (i3 > 1 && now - cacheFileWriter.cache.lastRun > cacheFileWriter.cache.timeoutMillis)) {
                        cacheFileWriter.cache.attempts = 0;
                        EventsUploadScheduler eventsUploadScheduler3 = cacheFileWriter.cache;
                        eventsUploadScheduler3.scheduleUpload(0L);
                    }
                }
            } finally {
                eventsUploadScheduler.lock.unlock();
            }
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Rethrows failures as they are, checked or not; by this point the lock has already
            // been released.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
