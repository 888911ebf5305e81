/*
 * Deletes the row with one given ID from the event table chosen by messageType and, when a row is
 * removed, lowers that table's row counter on EventDatabase. The writable handle is opened, used
 * for a single DELETE and closed in the finally block. Exceptions are logged rather than thrown,
 * and call() always returns null.
 */
package app.analytics;

import android.database.sqlite.SQLiteDatabase;

import app.icons.MessageFormatter;

import java.util.concurrent.Callable;

public final class DeleteRecordTask implements Callable {

    public final EventDatabase database;

    public final int messageType;

    public final long recordId;

    public DeleteRecordTask(EventDatabase database, int messageType, long recordId) {
        this.database = database;
        this.messageType = messageType;
        this.recordId = recordId;
    }

    @Override
    public final Object call() {
        long recordID = recordId;
        EventDatabase dbWrapper = database;
        int tableIndex = messageType;
        // An index outside 0..2 is logged but not rejected.
        if (tableIndex != 0 &&
                tableIndex != 1 &&
                tableIndex != 2) {
            dbWrapper.logger.logWithCode(13, 'E', MessageFormatter.join("Unknown table index (",  tableIndex, ")"));
        }
        SQLiteDatabase wdb = null;
        long deleteIds = 0;
        try {
            wdb = dbWrapper.getWritableDb();
            if (wdb != null) {
                String[] str = EventDatabase.tableNames;
                String tableName = str[tableIndex];
                // The ID is bound as a string argument. A result of 1 is logged as success, 0 as a
                // row that was already gone, and any other count as an error.
                deleteIds = wdb.delete(tableName, "ID=?", new String[]{String.valueOf(recordID)});
                if (deleteIds == 1L) {
                    dbWrapper.logger.log('D', "Deleted single record with ID=%d successfully from table (%s)",
                            recordID, str[tableIndex]);
                } else if (deleteIds == 0L) {
                    dbWrapper.logger.log('D', "Record with ID=%d was not there in table (%s) while was trying to delete it",
                            recordID, str[tableIndex]);
                } else {
                    dbWrapper.logger.logWithCode(13, 'E', "Something went wrong while deleting single record with ID=%d from table (%s)",
                            recordID, str[tableIndex]);
                }
            } else {
                // Without a handle the count stays zero, so the counter step below is skipped.
                deleteIds = 0;
                dbWrapper.logger.log('W', "Delete single record failed due to un availability of writable database !");
            }
        } catch (Exception dex){
            dbWrapper.logger.logExceptionWithCode(dex, 13, "Failed to delete single record with ID=%d from table (%s)",
                    recordID, EventDatabase.tableNames[tableIndex]);
        } finally {
            if (wdb != null) {
                wdb.close();
            }
        }
        // Counters change only when a row was removed; each is clamped at zero after the
        // subtraction, the same rule DeleteOldRecordsTask keeps.
        if (deleteIds > 0L) {
            switch (tableIndex) {
                case 0:
                    if ((database.netRequestCount -= deleteIds) < 0) {
                        database.netRequestCount = 0;
                    }
                    break;

                case 1:
                    if ((database.beaconRequestCount -= deleteIds) < 0) {
                        database.beaconRequestCount = 0;
                    }
                    break;

                case 2:
                    if ((database.sessionCount -= deleteIds) < 0) {
                        database.sessionCount = 0;
                    }
                    break;
            }
        }
        return null;
    }
}
