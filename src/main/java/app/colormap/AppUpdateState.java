package app.colormap;

import androidx.room.RoomDatabase;

import notification.bff.RoomHelper;

public final class AppUpdateState {
    public final RoomHelper buffer;
    public final RoomDatabase database;

    public AppUpdateState(RoomDatabase database) {
        this.database = database;
        // Each instance gets its own buffer; only the database comes from the caller.
        this.buffer = new RoomHelper(3);
    }
}
