package com.valtarex.lib.exceptions;

public class ExceptionNotSupported extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("3V|\u0017\u0002\u0008IxX\u0003\u0009\\l")), // 0
	};
	
	private static final String defaultMessage = strings[0];
	
    public ExceptionNotSupported(String error)
    {
        super(error);
    }

    public ExceptionNotSupported()
    {
        this(defaultMessage);
    }
    
    public ExceptionNotSupported(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionNotSupported(Throwable cause)
    {
        this(defaultMessage, cause);
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();
	
		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x71);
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
				case 0: xorKey = '}'; break;
				case 1: xorKey = '9'; break;
				case 2: xorKey = '\b'; break;
				case 3: xorKey = '7'; break;
				default: xorKey = 'q'; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}
}
