/*
 * Runs performTask in a loop on a daemon thread, sleeping pauseMillis between passes while the
 * volatile running flag is set. stopThread clears the flag and joins, so the loop ends after its
 * current sleep, makes one more performTask pass and calls cleanup before the join returns.
 */
package com.valtarex.lib.util;

/**
 * A thread that runs <code>performTask()</code> over and over, pausing the
 * given milliseconds between runs, until <code>stopThread()</code>; then it
 * runs <code>cleanup()</code>.
 */
public abstract class ThreadContinuous extends Thread
{
    static int controlFlag = 0;

    private final long pauseMillis;
    /**
     * Volatile so that the loop sees the false value written by stopThread from another thread.
     */
    private volatile boolean running = true;

    public ThreadContinuous( long pauseMillis)
    {
        this.pauseMillis = pauseMillis;
        // A daemon thread does not keep the JVM from exiting.
        setDaemon( true);
    }

    public abstract void performTask();

    protected void cleanup()
    {
    }

    @Override
    public void run()
    {
        while (running)
        {
            performTask();
            try
            {
                // An interrupt only cuts the pause short; the loop then checks running again.
                sleep( pauseMillis);
            }
            catch (InterruptedException e)
            {
            }
        }
        // one last pass for what arrived before the stop
        performTask();
        cleanup();
    }

    /**
     * Stops the thread and waits until it has run its cleanup.
     */
    public void stopThread()
    {
        running = false;
        // Joining its own thread would wait forever, so a call from inside performTask returns at
        // once and the loop ends after that pass.
        if (Thread.currentThread() == this) return;
        try
        {
            join();
        }
        catch (InterruptedException e)
        {
            // Sets the interrupt status again after join cleared it, so the caller can still see
            // the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
