package com.valtarex.lib.debug;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class TraceWriter extends Writer
{
    Writer target = null;
    FileWriter traceWriter = null;
    String traceName;
    private static final String[] decodedStrings = {
        xorToString(stringToChars("z]m[wy]eLw\\\u0001oT}]J")), xorToString(stringToChars("m@yTv\u000eAcL2MCcKw\u000e[d]2Z]m[w\u000eIeTw\u000e")), xorToString(stringToChars("mCcKwJ\u000fxPw\u000e[~YqK\u000fjQ~K\u000f")), xorToString(stringToChars("m@yTv\u000eAcL2Y]eLw\u000e[d]2Z]m[w\u000eIeTw\u000e")), xorToString(stringToChars("z]m[wy]eLw\\\u0001{J{ZJ")), xorToString(stringToChars("m@yTv\u000eAcL2A_iV2ZGi\u0018f\\No]2HF`]2")), xorToString(stringToChars("z]m[wy]eLw\\")), xorToString(stringToChars("qX~QfK]\"L`M")), xorToString(stringToChars("a_iVwJ\u000fxPw\u000e[~YqK\u000fjQ~K\u000f"))};

    public TraceWriter(String traceCategory, Object connection, Writer out)
    {
        target = out;
        if (Trace.isStreamLogged(traceCategory, connection))
        {
            traceName = Trace.getFullStreamName(traceCategory, connection) + decodedStrings[7];
            try
            {
                traceWriter = new FileWriter(traceName);
                Trace.logInfo(decodedStrings[6], decodedStrings[8] + traceName);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[6], decodedStrings[5] + traceName, e);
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
            if (traceWriter != null)
            {
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[0], decodedStrings[2] + traceName);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[0], decodedStrings[1] + traceName, e);
                }
            }
        }
    }

    public void write(int c) throws IOException
    {
        target.write(c);
        if (traceWriter != null)
        {
            try
            {
                traceWriter.write(c);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[4], decodedStrings[3] + traceName , e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[1] + traceName , e2);
                }
            }
        }
    }

    public void write(char[] c) throws IOException
    {
        target.write(c);
        if (traceWriter != null)
        {
            try
            {
                traceWriter.write(c);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[4], decodedStrings[3] + traceName , e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[1] + traceName , e2);
                }
            }
        }
    }

    public void write(char[] c, int off, int len) throws IOException
    {
        target.write(c, off, len);
        if (traceWriter != null)
        {
            try
            {
                traceWriter.write(c, off, len);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[4], decodedStrings[3] + traceName , e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[1] + traceName , e2);
                }
            }

        }
    }

    public void write(String str) throws IOException
    {
        target.write(str);
        if (traceWriter != null)
        {
            try
            {
                traceWriter.write(str);

            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[4], decodedStrings[3] + traceName, e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[1] + traceName, e2);
                }
            }
        }
    }

    public void write(String str, int off, int len) throws IOException
    {
        target.write(str, off, len);
        if (traceWriter != null)
        {
            try
            {
                traceWriter.write(str, off, len);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[4], decodedStrings[3] + traceName , e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[1] + traceName , e2);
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
            c[0] ^= 0x12;
        }
        return c;
    }

    private static String xorToString(char[] c)
    {
        // simple string encryption
        for (int i = 0; i < c.length; i++)
        {
            c[i] ^= (i % 5) == 0 ? 0x2E : ((i % 5) == 1 ? 0x2F : ((i % 5) == 2 ? 0x0C : ((i % 5) == 3 ? 0x38
                : 0x12)));
        }
        return new String(c).intern();
    }
}
