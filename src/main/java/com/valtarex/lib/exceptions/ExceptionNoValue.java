/*
 * Checked exception with a message and optional cause; the no-argument and cause-only constructors
 * fall back to a default message decoded at class load.
 */
package com.valtarex.lib.exceptions;

public class ExceptionNoValue extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("m~)lMOdl")), // 0
	};
	
    private static final String defaultMessage = strings[0];

    public ExceptionNoValue(String error)
    {
        super(error);
    }

    public ExceptionNoValue()
    {
        this(defaultMessage);
    }

    public ExceptionNoValue(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionNoValue(Throwable cause)
    {
        // Passes the default message instead of the cause's toString() text that
        // Exception(Throwable) would use.
        this(defaultMessage, cause);
    }
   
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		// Only a one-character string takes this extra XOR, so its single character is XOR-ed
		// twice: first with 0x2C, then with '#' in decodeString.
		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x2C);
		}
		
		return buffer;
	}
	
	private static String decodeString(char[] buffer)
	{
		for (int i = 0, l = buffer.length; i < l; i++)
		{
			char xorKey;
			switch (i % 5)
			{
				case 0: xorKey = '#'; break;
				case 1: xorKey = 0x11; break;
				case 2: xorKey = 0x09; break;
				case 3: xorKey = 0x1A; break;
				default: xorKey = 0x2C; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}
}
