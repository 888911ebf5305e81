/*
 * Acts as a TimerTask that registers and schedules itself on a TaskScheduler under a name as soon
 * as it is constructed, replacing any task already registered under that name. Its run() only
 * clears the running flag when shouldRun() reports false. It does so under the same lock that
 * TaskScheduler.cancelTask takes.
 */
package app.analytics;

import java.util.TimerTask;

public abstract class ScheduledTask extends TimerTask {
    public final TaskScheduler scheduler;

    /**
     * Uses the period as the first delay too, under one fixed name, so each new task built this
     * way cancels the previous one.
     */
    public ScheduledTask(TaskScheduler scheduler, long period) {
        this.scheduler = scheduler;
        schedule(period, period, "AppTaskDcrStaticDurationTimer");
    }

    public ScheduledTask(TaskScheduler scheduler, String tName, long delay, long period) {
        this.scheduler = scheduler;
        schedule(delay, period, tName);
    }

    /**
     * Field initialisers run before the constructor body, so these fields exist by the time the
     * constructor schedules the task.
     */
    public boolean running = false;
    public final Object lock = new Object();

    public abstract boolean shouldRun();

    @Override
    public final void run(){
        synchronized (lock) {
            if (running && !shouldRun()) {
                running = false;
            }
        }
    }

    public final void schedule(long delay, long period, String timerName){
        TaskScheduler ts = this.scheduler;
        try {
            if (!timerName.isEmpty()) {
                if (delay >= 0 && period >= 0) {
                    // FORCEFULLY ADD THE LATEST ADDED TASK
                    ts.cancelTask(timerName);
                    ts.tasksByName.put(timerName, this);
                    ts.schedule(this, delay, period);
                } else {
                    ts.logger.log('E', "Cannot add task (%s). Period/Delay invalid. Period = %d Delay = %d", timerName, period, delay);
                }
            } else {
                ts.logger.log('E', "Cannot add task. Invalid name");
            }
        } catch (Exception e){
            ts.logger.logException(e, 'E', "Exception while initializing scheduler name(%s)", timerName);
        }
    }
}
