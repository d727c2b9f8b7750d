package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

import java.io.InputStream;

class ProcessOutputPump extends ThreadContinuous
{
    public ProcessOutputPump( Process process, boolean logEnabled) throws ExceptionConstructorFailed
    {
        super( 5L);
        this.logEnabled = logEnabled;
        try
        {
            stdout = process.getInputStream();
            stderr = process.getErrorStream();
        }
        catch (Exception e)
        {
            throw new ExceptionConstructorFailed();
        }
    }

    @Override
    public void performTask()
    {
        try
        {
            if (this.stdout.available() != 0)
            {
                byte[] bytes = new byte[this.stdout.available()];
                this.stdout.read( bytes);
                if (this.logEnabled)
                {
                    String output = new String( bytes);
                    Trace.logInfo( messages[1], messages[2] + output);
                }
            }
        }
        catch (Exception e)
        {
        }

        try
        {
            if (this.stderr.available() != 0)
            {
                byte[] bytes = new byte[this.stderr.available()];
                this.stderr.read( bytes);
                if (this.logEnabled)
                {
                    String error = new String( bytes);
                    Trace.logInfo( messages[1], messages[0] + error);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void cleanup()
    {
        Trace.logInfo( messages[1], messages[3]);
    }

    InputStream stdout;
    InputStream stderr;
    private boolean logEnabled = true;

    private static final String[] messages = {
		// 0
		decodeObfuscated( toObfuscatedChars( "\u0010R\nvQ\u0011\u001cN")),

		// 1
		decodeObfuscated( toObfuscatedChars( "3T\u0001pF\u0010U!fW\u0013S\u001aCV\u000eV")),

		// 2
		decodeObfuscated( toObfuscatedChars( "\u0010R\n|V\u0017\u001cN")),

		// 3
		decodeObfuscated( toObfuscatedChars( ",S\u001acV\u0017\u0006\u001efN\u0013\u0006\u001dgL\u0013V\u000bw"))
    };

	private static char[] toObfuscatedChars( String value)
	{
		char[] valueArray = value.toCharArray();
		if (valueArray.length < 2)
			valueArray[0] = (char) (valueArray[0] ^ 0x23);
		return valueArray;
	}

	// XOR with a repeating five-value key
	private static String decodeObfuscated( char[] coded)
	{
		for (int index = 0, count = coded.length; index < count; index++)
		{
			int salt;
			switch (index % 5)
			{
				case 0: salt = 99; break;
				case 1: salt = 38; break;
				case 2: salt = 110; break;
				case 3: salt = 19; break;
				default: salt = 35; break;
			}
			coded[ index] = (char) (coded[ index] ^ salt);
		}
		return new String( coded).intern();
	}
}
