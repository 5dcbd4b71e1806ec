package com.alex.corners.engine;

import java.util.TimerTask;

/**
 * Runs a task every period ms on a timer thread. A java.util.TimerTask can be scheduled only once,
 * so each start schedules a new Tick that runs the task.
 */
public class Timer
{
    final TimerTask task;
    final int period;
    java.util.Timer timer;

    public Timer(TimerTask task, int period)
    {
        this.task = task;
        this.period = period;
    }

    public synchronized void start()
    {
        // A second start while running is ignored, so at most one schedule exists.
        if (timer != null) return;
        // A daemon thread does not keep the process alive, and the task runs off the main thread.
        timer = new java.util.Timer(true);
        timer.schedule(new Tick(task), 0, period);
    }

    public synchronized void stop()
    {
        if (timer == null) return;
        // A cancelled java.util.Timer cannot be reused, hence the new one on each start.
        timer.cancel();
        timer = null;
    }

    static class Tick extends TimerTask
    {
        final TimerTask task;

        Tick(TimerTask task)
        {
            this.task = task;
        }

        @Override public void run()
        {
            task.run();
        }
    }
}
