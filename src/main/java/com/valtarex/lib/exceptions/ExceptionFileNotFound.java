/*
 * Checked exception that records the File involved next to its message and optional cause. Its
 * default message is built when the class loads, by running each table entry through a
 * per-character XOR whose key cycles with position.
 */
package com.valtarex.lib.exceptions;

import java.io.File;

public class ExceptionFileNotFound extends Exception
{
	private static final String[] strings = {
		decodeString(toXorChars("KB-,lcD5i*b^/-")), // 0
	};
	
    private File m_fFile = null;
    private static final String defaultMessage = strings[0];

    public ExceptionFileNotFound(String sMessage, File fFile, Throwable cause)
    {
        super(sMessage, cause);
        m_fFile = fFile;
    }

    public ExceptionFileNotFound(String sMessage, File fFile)
    {
        super(sMessage);
        m_fFile = fFile;
    }

    public ExceptionFileNotFound(File fFile)
    {
    	super(defaultMessage);
    	m_fFile = fFile;
    }
    
    public ExceptionFileNotFound(File fFile, Throwable cause)
    {
        // Reads the cause's message, so a null cause throws NullPointerException here before the
        // file is stored.
        super(cause.getMessage(), cause);
        m_fFile = fFile;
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
			buffer[0] = (char)(buffer[0] ^ 0x4C);
		}
		
		return buffer;
	}
	
	private static String decodeString(char[] buffer)
	{
		for (int i = 0, l = buffer.length; i < l; i++)
		{
			char xorKey;
			// The key repeats every five characters; index 7 gives 7 % 5 = 2 and so uses 'A'.
			switch (i % 5)
			{
				case 0: xorKey = 0x0D; break;
				case 1: xorKey = '+'; break;
				case 2: xorKey = 'A'; break;
				case 3: xorKey = 'I'; break;
				default: xorKey = 'L'; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}

}
