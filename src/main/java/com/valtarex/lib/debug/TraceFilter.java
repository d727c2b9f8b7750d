/*
 * Stores the filter settings that Trace reads: whether filtering is on, whether matches are
 * dropped or kept, and the context and message patterns. It only keeps these values, and the
 * matching itself is done by the code that reads them.
 */
package com.valtarex.lib.debug;

/**
 * The filter Trace applies to contexts and messages: off, including the
 * lines that match, or excluding them.
 */
class TraceFilter
{
    private boolean enabled = false;
    private boolean exclusive = false;
    /**
     * Both patterns start empty, and the setters store whatever they are given, null included.
     */
    private String contextFilter = "";
    private String messageFilter = "";

    /**
     * Sets both switches in one call: filterOut true makes the filter exclusive, and false makes
     * it keep only the lines that match.
     */
    void enableFilter(boolean enable, boolean filterOut)
    {
        enabled = enable;
        exclusive = filterOut;
    }

    boolean isEnabled()
    {
        return enabled;
    }

    boolean isFilterExclusive()
    {
        return exclusive;
    }

    void setContextFilter(String filter)
    {
        contextFilter = filter;
    }

    void setMessageFilter(String filter)
    {
        messageFilter = filter;
    }

    String getContextFilter()
    {
        return contextFilter;
    }

    String getMessageFilter()
    {
        return messageFilter;
    }
}
