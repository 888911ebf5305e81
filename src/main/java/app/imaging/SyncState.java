/*
 * Shared mutable state; StartPlaybackAction writes currentKey while holding lock. The map and list
 * start empty.
 */
package app.imaging;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class SyncState {

   public String currentKey;
   public final Object lock = new Object();
   public final LinkedHashMap valueMap = new LinkedHashMap();
   public final ArrayList pendingList = new ArrayList();
}
