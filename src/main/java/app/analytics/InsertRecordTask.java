/*
 * Writes one event into the table chosen by tableIndex. A negative recordId inserts a new row; any
 * other value updates the row with that ID using the same columns. Only inserts change the
 * per-table row counters on EventDatabase, since an update leaves the row count as it was. The
 * writable handle is closed in the finally block on every path, including the early returns inside
 * the try. Failures are logged rather than thrown.
 */
package app.analytics;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class InsertRecordTask implements Callable {

    public final EventDatabase dbWrapper;

    public final int tableIndex, messageCode, processor;

    public final long timestamp, recordId;

    public final String data, requestUrl, userAgent;

    public InsertRecordTask(EventDatabase dbWrapper, int tableIndex, int messageCode, long timestamp, int processor, String data, String requestUrl, String userAgent, long recordId) {
        this.dbWrapper = dbWrapper;
        this.tableIndex = tableIndex;
        this.messageCode = messageCode;
        this.timestamp = timestamp;
        this.processor = processor;
        this.data = data;
        this.requestUrl = requestUrl;
        this.userAgent = userAgent;
        this.recordId = recordId;
    }

    @Override
    public final Object call() {
        // Unlike the delete tasks, an index outside 0..2 ends the call before any database access.
        if (tableIndex != 0 &&
                tableIndex != 1 &&
                tableIndex != 2) {
            dbWrapper.logger.logWithCode(13, 'E', "Unknow table index (%s)", tableIndex);
            return null;
        }
        int msgCode = messageCode;
        SQLiteDatabase wdb = null;
        EventDatabase dbW = dbWrapper;
        try {
            wdb = dbW.getWritableDb();
            if (wdb != null) {
                // The same six columns serve both the insert and the update, so an update
                // overwrites MESSAGE, TIMESTAMP, PROCESSOR, DATA, REQUEST and USER_AGENT together.
                ContentValues eventInfo = new ContentValues();
                eventInfo.put("MESSAGE", msgCode);
                eventInfo.put("TIMESTAMP", timestamp);
                eventInfo.put("PROCESSOR", processor);
                eventInfo.put("DATA", data);
                eventInfo.put("REQUEST", requestUrl);
                eventInfo.put("USER_AGENT", userAgent);
                String subMsg = "";
                long rid = recordId;
                if (rid < 0L) { // Insert
                    String[] str = EventDatabase.tableNames;
                    String tableName = str[tableIndex];
                    long newRowId2 = wdb.insert(tableName, null, eventInfo);
                    // SQLiteDatabase.insert returns -1 on failure; returning here skips the
                    // counter increment, so the count tracks only rows that were written.
                    if (newRowId2 < 0L) {
                        dbW.logger.logWithCode(13, 'E', "Insert execution on table (%s) failed. Values(%s)", str[tableIndex], eventInfo.toString());
                        return null;
                    }
                    // Only table 0 adds a description of the message code to the success log line.
                    switch (tableIndex) {
                        case 0:
                            dbW.netRequestCount++;
                            subMsg = " - ".concat(EventDatabase.describeMessage(dbW, msgCode));
                            break;

                        case 1:
                            dbW.beaconRequestCount++;
                            break;

                        case 2:
                            dbW.sessionCount++;
                            break;
                    }
                    dbW.logger.log('D', "Inserted record successfully into table(%s)%s"
                            , tableName, subMsg);
                } else {
                    String[] str = EventDatabase.tableNames;
                    String tableName = str[tableIndex];
                    String whereClause = "ID = ?";
                    int numRowsAffected = wdb.update(tableName, eventInfo, whereClause, new String[]{String.valueOf(rid)});
                    // Zero affected rows means no row had that ID; the update does not fall back
                    // to an insert.
                    if (numRowsAffected <= 0) {
                        dbW.logger.logWithCode(13, 'E', "Update on table (%s) failed. Values(%s)", tableName, eventInfo);
                    } else {
                        dbW.logger.log('D', "Updated record successfully into table(%s) whereClause(%s)"
                                , tableName, whereClause);
                    }
                }
            } else {
                dbW.logger.log('W', "Update record failed due to un availability of writable database !");
            }
        } catch (Exception ex) {
            dbW.logger.logExceptionWithCode(ex, 13, "Failed to update records on table (%s)", EventDatabase.tableNames[tableIndex]);
        }finally {
            if (wdb != null) {
                wdb.close();
            }
        }
        return null;
    }
}
