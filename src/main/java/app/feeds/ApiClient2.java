/*
 * Pairs a Room database with a RoomHelper built from the constant 2. The constructor sets both
 * once and exposes them as final fields.
 */
package app.feeds;

import androidx.room.RoomDatabase;
import notification.bff.RoomHelper;

public final class ApiClient2 {
   public final RoomHelper lock;
   public final RoomDatabase database;

   public ApiClient2(RoomDatabase database) {
      this.database = database;
      this.lock = new RoomHelper(2);
   }
}
