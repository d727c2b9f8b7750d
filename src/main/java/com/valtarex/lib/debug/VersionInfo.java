package com.valtarex.lib.debug;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class VersionInfo
{
	private static final String[] strings = {
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M;bL\u001b\u0009ysD\u0003\u0008")), // 0
		decodeString(toXorChars("5\u00180{AZ)8c@")), // 1
		decodeString(toXorChars("!\u0008+dL\u0018\u0003\u0010yC\u0018")), // 2
		decodeString(toXorChars(">\u0000){@\u001a\u00087cD\u0003\u00046y\u0008!\u00087sJ\u0005")), // 3
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M:xH\u0007\u000c7n\u0005\u0019\u000c4r")), // 4
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M?~I\u0012M7vH\u0012")), // 5
		decodeString(toXorChars("1\u00045r\u00089\u000c4r")), // 6
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M8eF\u001f\u0004/r\u0005\u0019\u000c4r")), // 7
		decodeString(toXorChars("6\u001f:\u007fL\u0001\u0008tYD\u001a\u0008")), // 8
		decodeString(toXorChars(":(\rV\u0008>#\u001f8h6#\u0010Q`$9wZc")), // 9
		decodeString(toXorChars("\u0019\u0002-7C\u0018\u00187s")), // 10
		decodeString(toXorChars("<\u0008 7K\u0018\u0019yqJ\u0002\u0003=-\u0005")), // 11
		decodeString(toXorChars(";\u00026|L\u0019\nybUW\u000cya@\u0005\u001e0xKW\u001d+xU\u0012\u001f-n")), // 12
		decodeString(toXorChars("$\u001d<tL\u0011\u0004:vQ\u001e\u00027:s\u0012\u001f*~J\u0019")), // 13
		decodeString(toXorChars("'\u000c:|D\u0010\u0008c7")), // 14
		decodeString(toXorChars("\u0003\u000c+p@\u0003B/vI\u0003\u000c+r]Z\u00010u\u000b\u001d\u000c+")), // 15
		decodeString(toXorChars("3\u000c-r\u0005\u0015\u00180{QMM")), // 16
		decodeString(toXorChars("1\u00045r\u0005\u0019\u000c4r\u001fW")), // 17
		decodeString(toXorChars("4\u00024gD\u0019\u0014c7")), // 18
		decodeString(toXorChars("!\u0008+dL\u0018\u0003c7")), // 19
		decodeString(toXorChars("6\u001f:\u007fL\u0001\u0008c7")), // 20
		decodeString(toXorChars(">\u0000){@\u001a\u00087cD\u0003\u00046y\u0008!\u0008+dL\u0018\u0003")), // 21
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M/rW\u0004\u00046y")), // 22
		decodeString(toXorChars("'\u000c:|D\u0010\u0008tYD\u001a\u0008")), // 23
		decodeString(toXorChars("0\u0008-cL\u0019\nycM\u0012M)vF\u001c\u000c>r")), // 24
	};
	
    private Hashtable properties;

    public VersionInfo(String archiveFile)
    {
        boolean flag = Assert.failOnAssert;

        properties = new Hashtable();
        
        try (JarFile jarFile = new JarFile(archiveFile))
        {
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
                    int pos = line.indexOf(":");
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
