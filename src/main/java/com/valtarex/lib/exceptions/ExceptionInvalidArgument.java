package com.valtarex.lib.exceptions;

public class ExceptionInvalidArgument extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("}Zw\u0014\u001e]P!\u0014\u0000SAl\u0010\u001c@")), // 0
	};
	
    private static final String defaultMessage = strings[0];

    public ExceptionInvalidArgument(String error)
    {
        super(error);
    }

    public ExceptionInvalidArgument()
    {
        this(defaultMessage);
    }

    public ExceptionInvalidArgument(String error, Throwable cause)
    {
        super(error, cause);
    }

    public ExceptionInvalidArgument(Throwable cause)
    {
        this(defaultMessage, cause);
    }
   
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x72);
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
				case 0: xorKey = '4'; break;
				case 1: xorKey = '4'; break;
				case 2: xorKey = 1; break;
				case 3: xorKey = 'u'; break;
				default: xorKey = 'r'; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}
}
