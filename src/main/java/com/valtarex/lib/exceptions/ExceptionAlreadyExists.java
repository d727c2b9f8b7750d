package com.valtarex.lib.exceptions;

public class ExceptionAlreadyExists extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("_\u0013\u0006UWz\u0006TUNw\u000c\u0000C")), // 0
	};
	
    private static final String defaultMessage = strings[0];

    public ExceptionAlreadyExists(String error)
    {
        super(error);
    }

    public ExceptionAlreadyExists()
    {
        this(defaultMessage);
    }

    public ExceptionAlreadyExists(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionAlreadyExists(Throwable cause)
    {
        this(defaultMessage, cause);
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x36);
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
				case 0: xorKey = 0x1E; break;
				case 1: xorKey = 0x7F; break;
				case 2: xorKey = 't'; break;
				case 3: xorKey = 0x30; break;
				default: xorKey = 0x36; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
