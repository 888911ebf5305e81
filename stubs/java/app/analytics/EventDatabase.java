// Stand-in for the Nielsen App SDK's ping store (com.nielsen.app.sdk is not served), written from
// the first commit's record tasks (InsertRecordTask, DeleteRecordTask, DeleteOldRecordsTask): an
// SQLite database of three tables of the same columns, and a row counter for each.
package app.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class EventDatabase extends SQLiteOpenHelper {
    /** Table 0 the pings to upload, 1 the beacons, 2 the pings kept for a later try. */
    public static final String[] tableNames = {"UPLOAD", "BEACON", "PENDING"};

    public final AppLogger logger;
    public long netRequestCount, beaconRequestCount, sessionCount;
    /** Argument arrays that DeleteOldRecordsTask fills for its WHERE clause. */
    public final String[] whereArgsBuffer = new String[3], oneWhereArg = new String[1], twoWhereArgs = new String[2];

    public EventDatabase(Context context, AppLogger logger) {
        super(context, "nielsen_app_sdk.db", null, 1);
        this.logger = logger;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : tableNames) {
            db.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, MESSAGE INTEGER, TIMESTAMP INTEGER, PROCESSOR INTEGER, DATA TEXT, REQUEST TEXT, USER_AGENT TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The database to write, or null when it can't be opened (the tasks log that). */
    public SQLiteDatabase getWritableDb() {
        try {
            return getWritableDatabase();
        } catch (RuntimeException e) {
            logger.logException(e, 'E', "Could not open the ping store");
            return null;
        }
    }

    /** The kind of a stored message, by the product type of the processor that made it. */
    public static String describeMessage(EventDatabase db, int messageCode) {
        switch (messageCode) {
            case 0: return "impression ping";
            case 2: return "interval ping";
            case 6: return "stream duration ping";
            default: return "ping of type " + messageCode;
        }
    }
}
