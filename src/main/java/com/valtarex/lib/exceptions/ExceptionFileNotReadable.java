package com.valtarex.lib.exceptions;

import com.valtarex.lib.debug.Trace;

import java.io.File;

public class ExceptionFileNotReadable extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("\u0002\u0014\u0016Pi*\u0012\u000e\u0015;!\u001c\u001eT+(\u0018")), // 0
	};
	
    private File m_fFile = null;
    private static final String defaultMessage = strings[0];

    public ExceptionFileNotReadable(String sMessage, File fFile, Throwable cause)
    {
        super(sMessage, cause);
        m_fFile = fFile;
    }

    public ExceptionFileNotReadable(String sMessage, File fFile)
    {
        super(sMessage);
        m_fFile = fFile;
    }

    public ExceptionFileNotReadable(File fFile)
    {
    	super(defaultMessage);
    	m_fFile = fFile;
    }
    
    public ExceptionFileNotReadable(File fFile, Throwable cause)
    {
        super(cause.getMessage(), cause);
        m_fFile = fFile;
        
        boolean flag = ExceptionRequestFailed.stateFlag;
        if (flag) Trace.enabled = !Trace.enabled;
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
			buffer[0] = (char)(buffer[0] ^ 0x49);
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
				case 0: xorKey = 'D'; break;
				case 1: xorKey = '}'; break;
				case 2: xorKey = 'z'; break;
				case 3: xorKey = '5'; break;
				default: xorKey = 'I'; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
