package com.valtarex.lib.debug;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;

public class TraceReader extends Reader
{
    Reader source = null;
    FileWriter traceWriter = null;
    String traceName;
    private long pendingChars = 0;
    private boolean marked = false;
    final static char[] filler = new char[1024];
    private static final String[] decodedStrings = {
        xorToString(stringToChars("n\u000b4HMIG/SM\r\u0013)ZKHG=RDHG")), xorToString(stringToChars("n\u0008.WL\r\u00094O\u0008Z\u00152OM\r\u00133^\u0008Y\u0015:XM\r\u00012WM\r")), xorToString(stringToChars("n\u0008.WL\r\u00094O\u0008N\u000b4HM\r\u00133^\u0008Y\u0015:XM\r\u00012WM\r")), xorToString(stringToChars("y\u0015:XM\u007f\u0002:_M_I)^II")), xorToString(stringToChars("b\u0017>UMIG/SM\r\u0013)ZKHG=RDHG")), xorToString(stringToChars("r\u0015>ZLH\u0015uOZN")), xorToString(stringToChars("n\u0008.WL\r\u00094O\u0008B\u0017>U\u0008Y\u000f>\u001b\\_\u00068^\u0008K\u000e7^\u0008")), xorToString(stringToChars("y\u0015:XM\u007f\u0002:_M_")), xorToString(stringToChars("y\u0015:XM\u007f\u0002:_M_I(PA]")), xorToString(stringToChars("y\u0015:XM\u007f\u0002:_M_I8WG^\u0002"))};

    static
    {
        Arrays.fill(filler, 'U');
    }

    public TraceReader(String traceCategory, Object connection, Reader in)
    {
        source = in;
        if (Trace.isStreamLogged(traceCategory, connection))
        {
            traceName = Trace.getFullStreamName(traceCategory, connection) + decodedStrings[5];
            try
            {
                traceWriter = new FileWriter(traceName);
                Trace.logInfo(decodedStrings[7], decodedStrings[4] + traceName);
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[7], decodedStrings[6] + traceName, e);
            }
        }
    }

    public void close() throws IOException
    {
        try
        {
            source.close();
        }
        finally
        {
            if (traceWriter != null)
            {
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[9], decodedStrings[0] + traceName);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[9], decodedStrings[2] + traceName, e);
                }
            }
        }
    }

    public boolean ready() throws IOException
    {
        return source.ready();
    }

    public void mark(int readAheadLimit) throws IOException
    {
        source.mark(readAheadLimit);
        marked = true;
        pendingChars = 0;
    }

    public boolean markSupported()
    {
        return source.markSupported();
    }

    public int read() throws IOException
    {
        int result = source.read();

        if (traceWriter != null)
        {
            if (result != -1)
            {
                // chars re-read after a reset were already traced
                if (!marked && (pendingChars > 0))
                {
                    pendingChars--;
                    if (!Assert.failOnAssert)
                    {
                        return result;
                    }
                }
                if (marked)
                {
                    pendingChars++;
                }
                try
                {
                    traceWriter.write(result);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[3], decodedStrings[1] + traceName, e);
                    try
                    {
                        traceWriter.close();
                        traceWriter = null;
                        Trace.logInfo(decodedStrings[3], decodedStrings[0] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[3], decodedStrings[2] + traceName, e2);
                    }
                }
            }
        }
        return result;
    }

    public int read(char[] c) throws IOException
    {
        int count = source.read(c);

        if (traceWriter != null)
        {
            if (count != -1)
            {
                if (!marked && (pendingChars > count))
                {
                    pendingChars -= count;
                    if (!Assert.failOnAssert)
                    {
                        return count;
                    }
                }
                if (marked)
                {
                    pendingChars += count;
                }
                int chars = count;
                int offset = 0;
                if (!marked)
                {
                    chars -= pendingChars;
                    offset += count - chars;
                    pendingChars = 0;
                }
                try
                {
                    traceWriter.write(c, offset, chars);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[3], decodedStrings[1] + traceName, e);
                    try
                    {
                        traceWriter.close();
                        traceWriter = null;
                        Trace.logInfo(decodedStrings[3], decodedStrings[0] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[3], decodedStrings[2] + traceName, e2);
                    }
                }
            }
        }
        return count;
    }

    public int read(char[] c, int off, int len) throws IOException
    {
        int count = source.read(c, off, len);

        if (traceWriter != null)
        {
            if (count != -1)
            {
                if (!marked && (pendingChars > count))
                {
                    pendingChars -= count;
                    if (!Assert.failOnAssert)
                    {
                        return count;
                    }
                }
                if (marked)
                {
                    pendingChars += count;
                }
                int chars = count;
                if (!marked)
                {
                    chars -= pendingChars;
                    off += count - chars;
                    pendingChars = 0;
                }
                try
                {
                    traceWriter.write(c, off, chars);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[3], decodedStrings[1] + traceName, e);
                    try
                    {
                        traceWriter.close();
                        traceWriter = null;
                        Trace.logInfo(decodedStrings[3], decodedStrings[0] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[3], decodedStrings[2] + traceName, e2);
                    }
                }
            }
        }
        return count;
    }

    public void reset() throws IOException
    {
        source.reset();
        marked = false;
    }

    public long skip(long n) throws IOException
    {
        boolean doAssert = Assert.failOnAssert;
        long result = source.skip(n);

        if (result > 0 && traceWriter != null)
        {
            if (!marked && (pendingChars > result))
            {
                pendingChars -= result;
                if (!doAssert)
                {
                    return result;
                }
            }
            long skip = result;
            if (marked)
            {
                pendingChars += result;
                if (doAssert)
                {
                    skip -= pendingChars;
                    pendingChars = 0;
                }
            }
            else
            {
                skip -= pendingChars;
                pendingChars = 0;
            }

            try
            {
                //write as much as possible
                while (skip > filler.length)
                {
                    traceWriter.write(filler);
                    skip -= filler.length;
                    if (doAssert)
                    {
                        break;
                    }
                }
                //write filler
                traceWriter.write(filler, 0, (int)skip);
                return result;
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[8], decodedStrings[1] + traceName, e);
                try
                {
                    traceWriter.close();
                    traceWriter = null;
                    Trace.logInfo(decodedStrings[8], decodedStrings[0] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[8], decodedStrings[2] + traceName, e2);
                }
            }
        }
        return result;
    }

    private static char[] stringToChars(String s)
    {
        // simple string encryption
        char[] c = s.toCharArray();
        // in case we have a 1 character string
        if (c.length < 2)
        {
            c[0] ^= 0x28;
        }
        return c;
    }

    private static String xorToString(char[] c)
    {
        // simple string encryption
        for (int i = 0; i < c.length; i++)
        {
            c[i] ^= (i % 5) == 0 ? 0x2D : ((i % 5) == 1 ? 0x67 : ((i % 5) == 2 ? 0x5B : ((i % 5) == 3 ? 0x3B
                : 0x28)));
        }
        return new String(c).intern();
    }
}
