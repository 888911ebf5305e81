/*
 * Delivers a session event to each listener registered under its name, in list order, while
 * holding the shared listener map's lock.
 */
package app.session;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class EventBus {
  public static final EventBus instance = new EventBus();
  public static final HashMap listeners = new HashMap();

  public final void dispatch(SessionEvent event) {
    Object lock;
    HashMap map = listeners;
    synchronized (lock = map) {
      ArrayList classLocks = (ArrayList) map.get(event.name);
      // If no list is registered for this name, no listener is called.
      if (classLocks == null) {
        return;
      }

      Iterator iterator = classLocks.iterator();
      while (iterator.hasNext()) {
        Function1 listener = (Function1) iterator.next();
        listener.invoke(event);
      }
    }
  }
}
