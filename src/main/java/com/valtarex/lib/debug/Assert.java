package com.valtarex.lib.debug;

import javax.swing.SwingUtilities;

/**
 * <code>Assert</code> provides a basic assertion capability similar to the
 * assert keyword. If the associated assertion fails, then an error record is
 * logged through <code>Trace.logError</code>. Assertions are only checked
 * after a call to <code>Assert.setEnabled(true)</code>. To use
 * <code>Assert</code>, use one of the following syntaxes (depending on
 * whether you want to include a description of the failure):
 * <p>
 * <code>
 * Assert.assertion( myCondition );<br>
 * Assert.assertion( myCondition, "There was a problem with xyz." );<br>
 * </code>
 *
 */
public class Assert {

    public static final String TRACE_CONTEXT = toString(toChar("|K\u0009\"yI"));

    public static boolean failOnAssert;

    protected static boolean m_bIsEnabled = false;

    private static final String[] messages = new String[] { toString(toChar("sW\u000egdS\u0018\u000e/n\u001d]\u000c\"eI\u0018\u001e.xMY\u000e$c\u001dL\u00125n\\\\")),
            toString(toChar("rVZ3cX\u0018\u001f1nSLZ#bNH\u001b3hU\u0018\u000e/yXY\u001e")),
    };

    private static void logAssertion(Object msg) {
        Trace.logError(TRACE_CONTEXT, String.valueOf(msg), new Throwable());
    }

    /**
     * Performs an assertion. If <code>isTrue</code> is false, records that
     * assertion failed including the description in <code>message</code>
     * 
     * @param isTrue
     *                condition checked. If false, assertion fails.
     * @param message
     *                description of what failed. The String returned
     *                by <code>message.toString()</code> is used in the
     *                log/trace.
     */
    public static void assertion(boolean isTrue, Object message) {
        if (m_bIsEnabled && !isTrue) {
            logAssertion(message);
        }
    }

    /**
     * Performs an assertion. If <code>isTrue</code> is false, records that
     * assertion failed.
     * 
     * @param isTrue
     *                condition checked. If false, assertion fails.
     */
    public static void assertion(boolean isTrue) {
        if (m_bIsEnabled && !isTrue) {
            logAssertion(null);
        }
    }

    /**
     * Performs an assertion. If the execution thread is not the java AWT
     * event thread, then the assertion will fail and the failure will be
     * logged.
     */
    public static void isEventDispatchThread() {
        if (m_bIsEnabled) {
            if (!SwingUtilities.isEventDispatchThread()) {
                logAssertion(messages[0]);
            }
        }
    }

    /**
     * Performs an assertion. If the execution thread is the java AWT
     * event thread, then the assertion will fail and the failure will be
     * logged.
     */
    public static void isNotEventDispatchThread() {
        if (m_bIsEnabled) {
            if (SwingUtilities.isEventDispatchThread()) {
                logAssertion(messages[1]);
            }
        }
    }

    /**
     * Enables or disables assertions. Unless this method is called with
     * <code>true</code>, assertions are not checked.
     */
    public static void setEnabled(boolean enable) {
        m_bIsEnabled = enable;
    }

    private static char[] toChar(String s) {
        char[] list = s.toCharArray();
        if (list.length < 2) {
            list[0] = (char) (list[0] ^ 11);
        }
        return list;
    }

    // Decodes an obfuscated string by XOR with a repeating five-value key.
    private static String toString(char[] chars) {
        int len = chars.length;
        char[] buffer = chars;
        for (int i = 0; i < len; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 11;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }
        return new String(buffer).intern();
    }
}
