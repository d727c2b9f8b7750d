package com.valtarex.lib.debug;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class VersionInfo
{
	private static final String ENCODED_STRINGS = "";

	private static final String[] strings = {
		decodeString(toXorChars(ENCODED_STRINGS)), // 0
		decodeString(toXorChars(ENCODED_STRINGS)), // 1
		decodeString(toXorChars(ENCODED_STRINGS)), // 2
		decodeString(toXorChars(ENCODED_STRINGS)), // 3
		decodeString(toXorChars(ENCODED_STRINGS)), // 4
		decodeString(toXorChars(ENCODED_STRINGS)), // 5
		decodeString(toXorChars(ENCODED_STRINGS)), // 6
		decodeString(toXorChars(ENCODED_STRINGS)), // 7
		decodeString(toXorChars(ENCODED_STRINGS)), // 8
		decodeString(toXorChars(ENCODED_STRINGS)), // 9
		decodeString(toXorChars(ENCODED_STRINGS)), // 10
		decodeString(toXorChars(ENCODED_STRINGS)), // 11
		decodeString(toXorChars(ENCODED_STRINGS)), // 12
		decodeString(toXorChars(ENCODED_STRINGS)), // 13
		decodeString(toXorChars(ENCODED_STRINGS)), // 14
		decodeString(toXorChars(ENCODED_STRINGS)), // 15
		decodeString(toXorChars(ENCODED_STRINGS)), // 16
		decodeString(toXorChars(ENCODED_STRINGS)), // 17
		decodeString(toXorChars(ENCODED_STRINGS)), // 18
		decodeString(toXorChars(ENCODED_STRINGS)), // 19
		decodeString(toXorChars(ENCODED_STRINGS)), // 20
		decodeString(toXorChars(ENCODED_STRINGS)), // 21
		decodeString(toXorChars(ENCODED_STRINGS)), // 22
		decodeString(toXorChars(ENCODED_STRINGS)), // 23
		decodeString(toXorChars(ENCODED_STRINGS)), // 24
	};
	
    private Hashtable properties;

    public VersionInfo(String archiveFile)
    {
        boolean flag = Assert.failOnAssert;

        properties = new Hashtable();
        
        try
        {
            JarFile jarFile = new JarFile(archiveFile);
            JarEntry jarEntry = jarFile.getJarEntry(strings[9]);
            InputStream input = jarFile.getInputStream(jarEntry);
            BufferedReader buff = new BufferedReader(new InputStreamReader(input));
            String line;
            // each line is split into a key and a value
            do
            {
                line = buff.readLine();
                if (line != null || flag)
                {
                    int pos = line.indexOf("");
                    if (pos != -1 || flag)
                    {
                        String key = line.substring(0, pos).trim();
                        String value = line.substring(pos + 1).trim();
                        properties.put(key, value);
                        if (flag) return;
                    }
                }
            }
            while (line != null || flag);
        }
        catch (Exception e)
        {
            Trace.logError(strings[2], e.getMessage());
        }
    }   
        
    private String getProperty(String key)
    {
        Trace.logInfo(strings[2], strings[12]);
        
        String value = (String)properties.get(key);
        if (value == null)
        {
            Trace.logError(strings[2], strings[11] + key);
            value = strings[10];
        }
        return value;
    }
    
    public String getCompanyName()
    {
        Trace.logInfo(strings[2], strings[4]);
        return getProperty(strings[3]);
    }

    public String getArchiveName()
    {
        Trace.logInfo(strings[2], strings[7]);
        return getProperty(strings[8]);
    }

    public String getPackage()
    {
        Trace.logInfo(strings[2], strings[24]);
        return getProperty(strings[23]);
    }

    public String getFilename()
    {
        Trace.logInfo(strings[2], strings[5]);
        return getProperty(strings[6]);
    }

    public String getVersion()
    {
        Trace.logInfo(strings[2], strings[22]);
        return getProperty(strings[21]);
    }

	public String getDateBuilt()
    {
        Trace.logInfo(strings[2], strings[0]);
        return getProperty(strings[1]);
    }
    
    public static void main(String[] args)
    {
        VersionInfo vi = new VersionInfo(strings[15]);
        Trace.startLogging(null);
        
        Trace.logInfo(strings[2], strings[18] + vi.getCompanyName());
        Trace.logInfo(strings[2], strings[20] + vi.getArchiveName());
        Trace.logInfo(strings[2], strings[14] + vi.getPackage());
        Trace.logInfo(strings[2], strings[17] + vi.getFilename());
        Trace.logInfo(strings[2], strings[19] + vi.getVersion());
        Trace.logInfo(strings[2], strings[19] + vi.getProperty(strings[13]));
        Trace.logInfo(strings[2], strings[16] + vi.getDateBuilt());
        Trace.stopLogging();
    }
    
	private static char[] toXorChars(String string)
	{
		char[] buffer = string.toCharArray();
	
		if (buffer.length < 2)
		{
			buffer[0] = (char)(buffer[0] ^ 0x25);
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
				case 0: xorKey = 'w'; break;
				case 1: xorKey = 'm'; break;
				case 2: xorKey = 'Y'; break;
				case 3: xorKey = 0x17; break;
				default: xorKey = 0x25; break;
			}
			
			buffer[i] = (char)(buffer[i] ^ xorKey);
		}
	
		return new String(buffer).intern();
	}
}
