/*
 * A scheduled task that uploads at most one ping from the event database's pending table per run.
 * It reads its collaborators from the logger object, then, holding lock2, passes a series of
 * guards: empty table, upload gate, Doze, upload switch, disabled context and writability. It
 * deletes the rows listed in pendingIds, sorts what remains and picks the first row not in
 * sentPings. Processor-7 rows are rebuilt from their session, send times are stamped, rows over
 * the retry limit are dropped, and the rest go to PendingPingSender together with sentPings and
 * pendingIds. shouldRun returns false only when a collaborator is missing; every other path
 * returns true.
 */
package app.analytics;

import android.os.PowerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import sorting.KindComparator;
import app.ui3.ViewMatrixIcon;

public final class PendingPingUploader extends ScheduledTask {
    public AppContext appContext;
    public AppLogger appApi;
    /**
     * Keyed by row id; a row whose id is present is skipped during selection. A null map lets
     * every row qualify. It is shared with each PendingPingSender.
     */
    public HashMap sentPings;
    public ReentrantLock lock2;
    /**
     * Row ids deleted from the pending table at the start of each run before any new row is
     * chosen; the same list is passed to each PendingPingSender.
     */
    public ArrayList pendingIds;

    public PendingPingUploader(TaskScheduler scheduler, String name, long delay, long interval) {
        super(scheduler, name, delay, interval);
    }

    @Override
    public final boolean shouldRun() {
        // Declared outside the try so both catch blocks can log the session URL; it stays empty if
        // a failure happens before the session is read.
        String eventDataStr = "";
        ReentrantLock lock = this.lock2;
        AppLogger appApi = this.appApi;
        if (appApi == null) {
            ErrorLogStore.log('E', "Could not send pings from PENDING table! AppApi object is null.");
            return false;
        }

        EventDatabase eventDatabase = appApi.eventDatabase;
        ParentStream parentStream = appApi.parentStream;
        ConnectionConfig connectionConfig = appApi.connectionConfig;
        ProcessorSettings processorSettings = appApi.processorSettings;
        AppContext appContext = this.appContext;

        if (eventDatabase == null || parentStream == null || connectionConfig == null || processorSettings == null || appContext == null) {
            appApi.logCoded(10, 'E', "Could not send pings from PENDING table. Missing cache, config, request manager or processor manager objects");
            return false;
        }

        try {
            // The lock is taken inside the try so the finally block releases it on every return,
            // including the early skips.
            lock.lock();
            // Each skip from here on returns true, exactly like a completed send.
            if (eventDatabase.getRowCount() <= 0) {
                return true;
            }
            if (!UploadGate.instance.canUpload()) {
                return true;
            }

            // Skip while the device is in Doze mode.
            PowerManager powerManager = (PowerManager) appContext.context.getSystemService("power");
            boolean inDozeMode = powerManager != null && powerManager.isDeviceIdleMode();

            if (inDozeMode) {
                return true;
            }

            if (!parentStream.uploadEnabled) {
                return true;
            }

            if (appContext.isDisabled()) {
                return true;
            }

            if (!eventDatabase.isWritable()) {
                appApi.log('W', "Database not writable ! Skipping the pending pings.");
                return true;
            }

            ArrayList pendingIds = this.pendingIds;
            // Table argument 2 matches the one used by getRows and deleteRow below. If any listed
            // row cannot be removed, nothing new is picked this run.
            if (!eventDatabase.deleteRows(2, pendingIds)) {
                appApi.log('W', "Unable to delete all the previously sent pings from database ! Skipping the pending pings.");
                return true;
            }

            List<EventData> pendingEvents = eventDatabase.getRows(2, 0, -1L, -1L, true);
            // Selection below takes the first eligible row in this order, so the comparator
            // decides which ping goes out first.
            Collections.sort(pendingEvents, new KindComparator(17));

            // Pick the first pending ping that is not already being sent.
            HashMap sentPings = this.sentPings;
            EventData pendingEvent = null;
            long id = -1;

            for (EventData event : pendingEvents) {
                long eventId = event.id;
                if (sentPings == null || !sentPings.containsKey(eventId)) {
                    pendingEvent = event;
                    id = eventId;
                    break;
                }
            }

            long pendingEventId = id;
            if (pendingEvent == null) {
                return true;
            }

            try {
                BaseSession session = processorSettings.getSession(pendingEvent.sessionIndex);
                DataDictionary eventDict;
                if (session == null) {
                    eventDataStr = "";
                    eventDict = null;
                } else {
                    eventDataStr = session.url;
                    eventDict = session.dictionary;
                }

                String dataStr = pendingEvent.data;
                int processorId = pendingEvent.processor;
                String dataStr2 = "";

                // Processor-7 rows are rebuilt: the stored JSON is merged into the session
                // dictionary, the dictionary is populated, and the session URL is parsed. A
                // non-empty result switches the row to processor 3.
                if (processorId == 7) {
                    if (eventDict != null && eventDataStr != null && !eventDataStr.isEmpty()) {
                        if (dataStr != null && !dataStr.isEmpty()) {
                            JSONObject json = new JSONObject(dataStr);
                            eventDict.merge(json);
                        }
                        AppContext.populate(appApi, eventDict);
                        dataStr2 = eventDict.parse(eventDataStr);

                        if (!dataStr2.isEmpty()) {
                            appApi.log('D', "generate PING from PENDING");
                            processorId = 3;
                        } else {
                            appApi.log('W', "parsing failed. Can't send PING from PENDING");
                        }
                    } else {
                        appApi.log('W', "no dictionary or URL to parse. Can't send PING from PENDING");
                    }
                }

                // Still 7 means the rebuild failed; the row is left in the table and is retried on
                // the next run.
                if (processorId == 7) {
                    return true;
                }

                dataStr = !dataStr2.isEmpty() ? dataStr2 : dataStr;
                if (dataStr == null || dataStr.isEmpty()) {
                    return true;
                }

                BaseSession session2 = null;
                int eventType = pendingEvent.sessionIndex;
                long timestamp = pendingEvent.timestamp;

                LinkedList sessions = processorSettings.sessions;
                // Bounds-checked, so a negative or too-large sessionIndex leaves session2 null and
                // skips time stamping unless the processor is 13.
                if (sessions != null && eventType >= 0 && eventType < sessions.size()) {
                    session2 = (BaseSession) processorSettings.sessions.get(eventType);
                }

                // Example: now 1000 and timestamp 400 replace the placeholder with 1000 and append
                // "&vtoff=600"; a timestamp after now adds no offset.
                if ((session2 != null && session2.type != 9) || processorId == 13) {
                    long now = AppContext.now();
                    long offsetAdj = now - timestamp;
                    dataStr = dataStr.replace("DEFAULTSENDTIME", String.valueOf(now));
                    if (offsetAdj >= 0) {
                        dataStr = dataStr + "&vtoff=" + offsetAdj;
                    }
                }

                if (processorId != 15) {
                    dataStr = dataStr + AppContext.urlSuffix();
                }

                // Catches a placeholder left when stamping was skipped or one that arrived with
                // the suffix.
                if (dataStr.contains("DEFAULTSENDTIME")) {
                    dataStr = dataStr.replace("DEFAULTSENDTIME", String.valueOf(AppContext.now()));
                }

                int retryCount = ViewMatrixIcon.getRetryCount(dataStr);
                int maxPingRetry = Integer.parseInt("5");
                ParentStream currentStream = appApi.parentStream;
                if (currentStream != null) {
                    DataDictionary streamDict = currentStream.dictionary;
                    if (streamDict != null) {
                        // The stream dictionary value replaces the default of 5. A null or
                        // non-numeric value keeps the default.
                        try {
                            maxPingRetry = Integer.parseInt(streamDict.get("nol_maxPingRetry"));
                        } catch (NumberFormatException ignored) {
                            // maxPingRetry keeps its default.
                        }
                    }
                }

                // With the default limit of 5, a count of 5 is still sent and a count of 6 deletes
                // the row without sending.
                if (retryCount > maxPingRetry) {
                    EventDatabase eventDb = appApi.eventDatabase;
                    if (eventDb != null) {
                        eventDb.deleteRow(2, pendingEventId);
                    }
                    return true;
                }

                String method = pendingEvent.method;
                String pingEndpoint = pendingEvent.endpoint;
                new PendingPingSender(connectionConfig, dataStr, pendingEventId, processorId, eventType, timestamp, method, pingEndpoint, this.appApi, sentPings, pendingIds).send();
            } catch (RuntimeException e) {
                this.appApi.logThrowableCoded(e, 10, "RuntimeException occurred. Failed sending pending ping from PENDING: %s", eventDataStr);
            } catch (Exception e2) {
                this.appApi.logThrowableCoded(e2, 10, "Exception occurred. Failed sending pending ping from PENDING: %s", eventDataStr);
            }

            return true;

        } catch (RuntimeException e4) {
            appApi.logThrowable(e4, 'E', "RuntimeException occurred. Error while sending pending pings from PENDING to Census");
        } catch (Exception e5) {
            appApi.logThrowable(e5, 'E', "Exception occurred. Error while sending pending pings from PENDING to Census");
        } catch (Error e6) {
            // Errors are caught as well, so the lock is released and the task returns true.
            appApi.logThrowable(e6, 'E', "An unrecoverable error encountered inside AppTaskPendingUploader#execute : %s ", e6.getMessage());
        } finally {
            if (lock != null) {
                lock.unlock();
            }
        }

        return true;
    }
}
