/*
 * Keeps switches for the date, time, thread and context fields of a trace line, plus the width
 * given to the context. Each setter stores its value unchanged and each getter returns it, all for
 * the writer to read.
 */
package com.valtarex.lib.debug;

/**
 * The fields Trace writes before each message.
 */
class TraceFormat
{
    private boolean date = false;
    private boolean time = false;
    private boolean thread = false;
    private boolean context = false;
    /**
     * Zero until setContextWidth is called, and that setter stores any int, negative ones
     * included, without a check.
     */
    private int contextWidth = 0;

    void enableDate(boolean enable)
    {
        date = enable;
    }

    void enableTime(boolean enable)
    {
        time = enable;
    }

    void enableThread(boolean enable)
    {
        thread = enable;
    }

    void enableContext(boolean enable)
    {
        context = enable;
    }

    boolean isDateEnabled()
    {
        return date;
    }

    boolean isTimeEnabled()
    {
        return time;
    }

    boolean isThreadEnabled()
    {
        return thread;
    }

    boolean isContextEnabled()
    {
        return context;
    }

    void setContextWidth(int width)
    {
        contextWidth = width;
    }

    int getContextWidth()
    {
        return contextWidth;
    }
}
