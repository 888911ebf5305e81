/*
 * Deletes rows from one of three event tables on a writable SQLite handle, then lowers the
 * in-memory row counter that EventDatabase keeps for that table. Rows are chosen by an ID ceiling,
 * a timestamp cutoff, both, or neither. messageType picks the table name from
 * EventDatabase.tableNames. call() reuses argument arrays held on the EventDatabase instance, so
 * those arrays are shared with any other code that uses them. The database handle is closed on
 * every path that opened it.
 */
package app.analytics;

import android.database.sqlite.SQLiteDatabase;

import app.icons.MessageFormatter;

import java.util.concurrent.Callable;

public final class DeleteOldRecordsTask implements Callable {

    public final EventDatabase database;

    public final int messageType;

    public final long eventLoggerId, beaconId;

    /**
     * recordId is stored as eventLoggerId and timestamp as beaconId; a negative value for either
     * drops its condition from the WHERE clause.
     */
    public DeleteOldRecordsTask(EventDatabase database, int messageType, long recordId, long timestamp) {
        this.database = database;
        this.messageType = messageType;
        this.eventLoggerId = recordId;
        this.beaconId = timestamp;
    }

    @Override
    public final Object call() {
        int tableIndex = this.messageType;
        // Only 0, 1 and 2 name a table; any other value is logged here and the method goes on.
        if (tableIndex != 0 &&
                tableIndex != 1 &&
                tableIndex != 2) {
            database.logger.logWithCode(13, 'E', MessageFormatter.join("Unknown table index (",  tableIndex, ")"));
        }
        EventDatabase dbWrapper = database;
        long deleteIds = 0;

        // delete by WHERE
        SQLiteDatabase wdb = null;
        try {
            wdb = dbWrapper.getWritableDb();
            AppLogger logger = dbWrapper.logger;
            if (wdb != null) {
                // create sql WHERE
                int whereIdx = 0;
                String whereClause = "";
                long lid = eventLoggerId;
                String[] whereArgs = dbWrapper.whereArgsBuffer;
                // With eventLoggerId 10 and beaconId -1 the clause becomes "ID <= ?" with argument
                // "10" and whereIdx ends at 1; with both set it becomes "ID <= ? AND TIMESTAMP <
                // ?" and whereIdx is 2.
                if (lid >= 0L) {
                    whereClause = "ID <= ?";
                    whereArgs[whereIdx] = String.valueOf(lid);
                    whereIdx++;
                }
                long bid = beaconId;
                if (bid >= 0L) {
                    String suffix = "TIMESTAMP < ?";
                    // The AND joiner is added only when an ID condition is already in the clause.
                    if (!whereClause.isEmpty()) {
                        suffix = " AND " + suffix;
                    }
                    whereClause += suffix;
                    whereArgs[whereIdx] = String.valueOf(bid);
                    whereIdx++;
                }

                // no condition deletes all rows
                if (whereClause.isEmpty()) {
                    // "1" is always true, so with both values negative every row of the table is
                    // deleted and no arguments are bound.
                    whereClause = "1";
                }

                // pick an argument array of the exact length
                String[] argsArr;
                // The scratch values are copied into an array whose length equals the number of ?
                // placeholders, since SQLite binds one argument per placeholder; with no
                // placeholders the arguments are null.
                switch (whereIdx) {
                    case 1:
                        argsArr = dbWrapper.oneWhereArg;
                        argsArr[0] = whereArgs[0];
                        break;
                    case 2:
                        // all args
                        argsArr = dbWrapper.twoWhereArgs;
                        argsArr[0] = whereArgs[0];
                        argsArr[1] = whereArgs[1];
                        break;
                    case 3:
                        argsArr = whereArgs;
                        break;
                    default:
                        argsArr = null;
                        break;
                }

                String[] str = EventDatabase.tableNames;

                String tableName = str[tableIndex];
                deleteIds = wdb.delete(tableName, whereClause, argsArr);
                // A negative count is logged as a failure; zero is logged as a success that
                // removed no rows.
                if (deleteIds < 0L) {
                    logger.logWithCode(13, 'E', "Delete on table (%s) failed", str[tableIndex]);
                } else {
                    logger.log('D', "Deleted (%d) record(s) successfully on table(%s)", deleteIds, str[tableIndex]);
                }
            } else {
                logger.log('W', "Delete record failed due to un availability of writable database !");
            }
        } catch (RuntimeException rex){
            dbWrapper.logger.logExceptionWithCode(rex, 13, "RuntimeException occurred. Failed to delete records on table %s",
                    EventDatabase.tableNames[tableIndex]);
        } catch (Exception dex){
            dbWrapper.logger.logExceptionWithCode(dex, 13, "Exception occurred. Failed to delete records on table %s",
                    EventDatabase.tableNames[tableIndex]);
        } finally {
            if (wdb != null) {
                wdb.close();
            }
        }
        // The table's counter is reduced by the deleted row count and clamped at zero, so it
        // cannot go negative if it was behind the real table size; when nothing was deleted or the
        // delete failed, the counters stay unchanged.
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
