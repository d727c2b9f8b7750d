/*
 * A checked exception that always carries the message "Request failed" and may also wrap the
 * Throwable that caused the failure.
 */
package com.valtarex.lib.exceptions;

public class ExceptionRequestFailed extends Exception
{
    public static boolean stateFlag = false;

    public ExceptionRequestFailed()
    {
        super("Request failed");
    }

    public ExceptionRequestFailed(Throwable cause)
    {
        super("Request failed", cause);
    }
}
