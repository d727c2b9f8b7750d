/*
 * Four independent switches decide whether info, fine and error messages and stack traces are
 * written; all start off, and each setter stores its own flag.
 */
package com.valtarex.lib.debug;

/**
 * The levels Trace logs.
 */
class TraceLevel
{
    /**
     * No switch sets another: turning fine on leaves info as it was, and the tests rely on that.
     */
    private boolean info = false;
    private boolean fine = false;
    private boolean error = false;
    private boolean stackTrace = false;

    void enableInfo(boolean enable)
    {
        info = enable;
    }

    void enableFine(boolean enable)
    {
        fine = enable;
    }

    void enableError(boolean enable)
    {
        error = enable;
    }

    void enableStackTrace(boolean enable)
    {
        stackTrace = enable;
    }

    boolean isInfoEnabled()
    {
        return info;
    }

    boolean isFineEnabled()
    {
        return fine;
    }

    boolean isErrorEnabled()
    {
        return error;
    }

    boolean isStackTraceEnabled()
    {
        return stackTrace;
    }
}
