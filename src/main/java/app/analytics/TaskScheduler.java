/*
 * Extends java.util.Timer and keeps its scheduled tasks in a map by name, so a task can be found,
 * flagged as running or cancelled by name.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Timer;

public final class TaskScheduler extends Timer {
    public HashMap<String, ScheduledTask> tasksByName = null;
    public final AppLogger logger;

    public TaskScheduler(AppLogger l) {
        super();
        this.logger = l;
        tasksByName = new HashMap<>();
    }

    public final ScheduledTask getTask(String timerName) {
        return tasksByName.get(timerName);
    }

    /**
     * Only sets the running flag, because timing is already set up when the task is scheduled; an
     * unknown name is ignored.
     */
    public final void startTask(String timerName){
        ScheduledTask st = tasksByName.get(timerName);
        if(st != null){
            if (!st.running) {
                st.running = true;
            }
        }
    }

    public final void cancelTask(String timerName){
        ScheduledTask st = tasksByName.get(timerName);
        if(st != null){
            synchronized(st.lock) {
                st.running = false;
                st.cancel();
            }
            // After cancel, the entry is removed and purge drops cancelled tasks from the Timer
            // queue.
            tasksByName.remove(timerName);
            purge();
        }
    }
}
