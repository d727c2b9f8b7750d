package com.valtarex.lib.exceptions;

import com.valtarex.lib.debug.Trace;

import java.io.File;

public class ExceptionNotAFile extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("[\u0001:\u0009x5\u0008'E|")), // 0
	};
	
    private File m_fFile = null;
    private static final String defaultMessage = strings[0];

    public ExceptionNotAFile(String sMessage, File fFile, Throwable cause)
    {
        super(sMessage, cause);
        m_fFile = fFile;
    }

    public ExceptionNotAFile(String sMessage, File fFile)
    {
        super(sMessage);
        m_fFile = fFile;
    }

    public ExceptionNotAFile(File fFile)
    {
    	super(defaultMessage);
    	m_fFile = fFile;
    }
    
    public ExceptionNotAFile(File fFile, Throwable cause)
    {
        super(cause.getMessage(), cause);
        m_fFile = fFile;
        
        boolean flag = ExceptionRequestFailed.stateFlag;
        if (Trace.enabled) ExceptionRequestFailed.stateFlag = !flag;
    }

    public File getFile()
    {
        return m_fFile;
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();

		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x19);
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
				case 0: xorKey = 0x15; break;
				case 1: xorKey = 'n'; break;
				case 2: xorKey = 'N'; break;
				case 3: xorKey = ')'; break;
				default: xorKey = 0x19; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
