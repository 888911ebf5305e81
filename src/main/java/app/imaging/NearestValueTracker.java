/*
 * Keeps named numeric values in a concurrent map beside a target value; updateSelection publishes
 * to Compose snapshot state the key whose value lies nearest the target, or null. Values must be
 * Numbers and keys Strings, or the casts fail.
 */
package app.imaging;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class NearestValueTracker {
   public float targetValue;

   public final ConcurrentHashMap valueMap;
   public final MutableState selectedKey;

   public NearestValueTracker() {
      this.valueMap = new ConcurrentHashMap();
      this.selectedKey = SnapshotStateKt.mutableStateOf((Object)null, SnapshotStateKt.structuralEqualityPolicy());
   }

   // Selects the key whose value lies closest to the target value.
   public final void updateSelection() {
      ConcurrentHashMap map = this.valueMap;
      // An empty map or a target of zero or below clears the selection.
      if(map.isEmpty()) {
         this.selectedKey.setValue((Object)null);
      } else if(this.targetValue <= 0.0F) {
         this.selectedKey.setValue((Object)null);
      } else {
         Iterator iterator = ((Iterable)map.entrySet()).iterator();
         Map.Entry nearest;
         // The map is concurrent, so it can empty out between isEmpty and iteration; this branch
         // then yields null.
         if(!iterator.hasNext()) {
            nearest = null;
         } else {
            nearest = (Map.Entry)iterator.next();
            if(iterator.hasNext()) {
               float nearestDistance = Math.abs(((Number)nearest.getValue()).floatValue() - this.targetValue);

               do {
                  Map.Entry candidate = (Map.Entry)iterator.next();
                  float distance = Math.abs(((Number)candidate.getValue()).floatValue() - this.targetValue);
                  // Strict comparison keeps the earlier entry on ties. Example: target 10 with a=7
                  // and b=12 gives distances 3 and 2, so b is selected.
                  if(Float.compare(nearestDistance, distance) > 0) {
                     nearest = candidate;
                     nearestDistance = distance;
                  }
               } while(iterator.hasNext());
            }
         }

         MutableState state = this.selectedKey;
         if(nearest != null) {
            state.setValue((String)nearest.getKey());
         } else {
            state.setValue((Object)null);
         }

      }
   }
}
