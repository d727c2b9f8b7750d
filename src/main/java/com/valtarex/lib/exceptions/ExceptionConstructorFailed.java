package com.valtarex.lib.exceptions;

public class ExceptionConstructorFailed extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("*A]'l\u001b[P w\u001b\u000eU5q\u0005KW")), // 0
	};
	
    private static final String defaultMessage = strings[0];

    public ExceptionConstructorFailed(String error)
    {
        super(error);
    }

    public ExceptionConstructorFailed()
    {
        this(defaultMessage);
    }

    public ExceptionConstructorFailed(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionConstructorFailed(Throwable cause)
    {
        this(defaultMessage, cause);
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x18);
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
				case 0: xorKey = 'i'; break;
				case 1: xorKey = '.'; break;
				case 2: xorKey = '3'; break;
				case 3: xorKey = 'T'; break;
				default: xorKey = 0x18; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
