/*
 * Keeps two independent switches, one for console output and one for file output, which Trace
 * reads back through the getters; isEnabled reports true when at least one of them is on.
 */
package com.valtarex.lib.debug;

/**
 * Where Trace writes: the console, a file, or both.
 */
class TraceDestination
{
    /**
     * Both flags start false, so a new destination writes nowhere until one of them is enabled.
     */
    private boolean consoleOutput = false;
    private boolean fileOutput = false;

    void enableConsoleOutput(boolean enable)
    {
        consoleOutput = enable;
    }

    void enableFileOutput(boolean enable, boolean append)
    {
        fileOutput = enable;
    }

    boolean isConsoleOutputEnabled()
    {
        return consoleOutput;
    }

    boolean isFileOutputEnabled()
    {
        return fileOutput;
    }

    /** A destination is enabled when console or file output is. */
    boolean isEnabled()
    {
        return consoleOutput || fileOutput;
    }
}
