package com.valtarex.lib.exceptions;

public class ExceptionDatabaseInconsistency extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("e\u0006<3,@\u0014-r'O\u0004'<=H\u0014<7 B\u001e")), // 0
	};
	
    private static final String defaultMessage = strings[0];

    public ExceptionDatabaseInconsistency(String error)
    {
        super(error);
    }

    public ExceptionDatabaseInconsistency()
    {
        this(defaultMessage);
    }

    public ExceptionDatabaseInconsistency(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionDatabaseInconsistency(Throwable cause)
    {
        this(defaultMessage, cause);
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x4E);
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
				case 0: xorKey = '!'; break;
				case 1: xorKey = 'g'; break;
				case 2: xorKey = 'H'; break;
				case 3: xorKey = 'R'; break;
				default: xorKey = 'N'; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
