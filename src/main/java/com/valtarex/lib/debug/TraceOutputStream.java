package com.valtarex.lib.debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TraceOutputStream extends OutputStream
{
    OutputStream target = null;
    FileOutputStream traceStream = null;
    String traceName;
    private static final String[] decodedStrings = {
        xorToString(stringToChars("}\u0008,eJZD7~J\u001e\u00101wL[D%\u007fC[D")), xorToString(stringToChars("j\u0016\"uJq\u00117fZJ77dJ_\u0009muCQ\u0017&")), xorToString(stringToChars("}\u000b6zK\u001e\n,b\u000f]\u0008,eJ\u001e\u0010+s\u000fJ\u0016\"uJ\u001e\u0002*zJ\u001e")), xorToString(stringToChars("j\u0016\"uJq\u00117fZJ77dJ_\u0009")), xorToString(stringToChars("}\u000b6zK\u001e\n,b\u000fQ\u0014&x\u000fJ\u000c&6[L\u0005 s\u000fX\r/s\u000f")), xorToString(stringToChars("q\u0014&xJZD7~J\u001e\u00101wL[D%\u007fC[D")), xorToString(stringToChars("a\u000b6b\u0001J\u0016 ")), xorToString(stringToChars("}\u000b6zK\u001e\n,b\u000fI\u0016*bJ\u001e\u0010+s\u000fJ\u0016\"uJ\u001e\u0002*zJ\u001e")), xorToString(stringToChars("j\u0016\"uJq\u00117fZJ77dJ_\u0009ma]W\u0010&"))};

    public TraceOutputStream(String traceCategory, Object connection, OutputStream out)
    {
        target = out;
        if (Trace.isStreamLogged(traceCategory, connection))
        {
            traceName = Trace.getFullStreamName(traceCategory, connection) + decodedStrings[6];
            try
            {
                traceStream = new FileOutputStream(traceName);
                Trace.logInfo(decodedStrings[3], decodedStrings[5] + traceName);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[3], decodedStrings[4] + traceName, e);
            }
        }
    }

    public void flush() throws IOException
    {
        target.flush();
    }

    public void close() throws IOException
    {
        try
        {
            target.close();
        }
        finally
        {
            if (traceStream != null)
            {
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[1], decodedStrings[0] + traceName);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[1], decodedStrings[2] + traceName, e);
                }
            }
        }
    }

    public void write(int b) throws IOException
    {
        target.write(b);
        if (traceStream != null)
        {
            try
            {
                traceStream.write(b);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[8], decodedStrings[7] + traceName , e);
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[8], decodedStrings[0] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[8], decodedStrings[2] + traceName , e2);
                }
            }
        }
    }

    public void write(byte[] b) throws IOException
    {
        target.write(b);
        if (traceStream != null)
        {
            try
            {
                traceStream.write(b);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[8], decodedStrings[7] + traceName , e);
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[8], decodedStrings[0] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[8], decodedStrings[2] + traceName , e2);
                }
            }
        }
    }

    public void write(byte[] b, int off, int len) throws IOException
    {
        target.write(b, off, len);
        if (traceStream != null)
        {
            try
            {
                traceStream.write(b, off, len);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[8], decodedStrings[7] + traceName , e);
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[8], decodedStrings[0] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[8], decodedStrings[2] + traceName , e2);
                }
            }
        }
    }

    private static char[] stringToChars(String s)
    {
        // simple string encryption
        char[] c = s.toCharArray();
        // in case we have a 1 character string
        if (c.length < 2)
        {
            c[0] ^= 0x2F;
        }
        return c;
    }

    private static String xorToString(char[] c)
    {
        // simple string encryption
        for (int i = 0; i < c.length; i++)
        {
            c[i] ^= (i % 5) == 0 ? 0x3E : ((i % 5) == 1 ? 0x64 : ((i % 5) == 2 ? 0x43 : ((i % 5) == 3 ? 0x16
                : 0x2F)));
        }
        return new String(c).intern();
    }
}
