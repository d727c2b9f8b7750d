package com.valtarex.lib.debug;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class TraceInputStream extends InputStream
{
    InputStream source = null;
    FileOutputStream traceStream = null;
    String traceName;
    private long pendingBytes = 0;
    private boolean marked = false;
    final static byte[] filler = new byte[1024];
    private static final String[] decodedStrings = {
        xorToString(stringToChars("s\u0006\u001fP}\u0010\u0007\u0005H9S\u0005\u0005O|\u0010\u001d\u0002Y9D\u001b\u000b_|\u0010\u000f\u0003P|\u0010")), xorToString(stringToChars("d\u001b\u000b_|y\u0007\u001aImc\u001d\u0018Yx]G\u0009PvC\u000c")), xorToString(stringToChars("s\u0005\u0005O|TI\u001eT|\u0010\u001d\u0018]zUI\u000cUuUI")), xorToString(stringToChars("s\u0006\u001fP}\u0010\u0007\u0005H9G\u001b\u0003H|\u0010\u001d\u0002Y9D\u001b\u000b_|\u0010\u000f\u0003P|\u0010")), xorToString(stringToChars("d\u001b\u000b_|y\u0007\u001aImc\u001d\u0018Yx]G\u0018YxT")), xorToString(stringToChars("d\u001b\u000b_|y\u0007\u001aImc\u001d\u0018Yx]G\u0019Wp@")), xorToString(stringToChars("o\u0000\u0004\u0012mB\n")), xorToString(stringToChars("s\u0006\u001fP}\u0010\u0007\u0005H9_\u0019\u000fR9D\u0001\u000f\u001cmB\u0008\u0009Y9V\u0000\u0006Y9")), xorToString(stringToChars("\u007f\u0019\u000fR|TI\u001eT|\u0010\u001d\u0018]zUI\u000cUuUI")), xorToString(stringToChars("d\u001b\u000b_|y\u0007\u001aImc\u001d\u0018Yx]"))};

    static
    {
        Arrays.fill(filler, (byte)0x55);
    }

    public TraceInputStream(String traceCategory, Object connection, InputStream in)
    {
        source = in;
        if (Trace.isStreamLogged(traceCategory, connection))
        {
            traceName = Trace.getFullStreamName(traceCategory, connection) + decodedStrings[6];
            try
            {
                traceStream = new FileOutputStream(traceName);
                Trace.logInfo(decodedStrings[9], decodedStrings[8] + traceName);

            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[9], decodedStrings[7] + traceName, e);
            }
        }
    }

    public int available() throws IOException
    {
        return source.available();
    }

    public void close() throws IOException
    {
        try
        {
            source.close();
        }
        finally
        {
            if (traceStream != null)
            {
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[1], decodedStrings[2] + traceName);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[1], decodedStrings[0] + traceName, e);
                }
            }
        }
    }

    public void mark(int readlimit)
    {
        source.mark(readlimit);
        marked = true;
        pendingBytes = 0;
    }

    public boolean markSupported()
    {
        return source.markSupported();
    }

    public int read() throws IOException
    {
        int result = source.read();

        if (traceStream != null)
        {
            if (result != -1)
            {
                // bytes re-read after a reset were already traced
                if (!marked && (pendingBytes > 0))
                {
                    pendingBytes--;
                    if (!Assert.failOnAssert)
                    {
                        return result;
                    }
                }
                if (marked)
                {
                    pendingBytes++;
                }
                try
                {
                    traceStream.write(result);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[3] + traceName, e);
                    try
                    {
                        traceStream.close();
                        traceStream = null;
                        Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[4], decodedStrings[0] + traceName, e2);
                    }
                }
            }
        }
        return result;
    }

    public int read(byte[] b) throws IOException
    {
        int count = source.read(b);

        if (traceStream != null)
        {
            if (count != -1)
            {
                if (!marked && (pendingBytes > count))
                {
                    pendingBytes -= count;
                    if (!Assert.failOnAssert)
                    {
                        return count;
                    }
                }
                if (marked)
                {
                    pendingBytes += count;
                }
                int bytes = count;
                int offset = 0;
                if (!marked)
                {
                    bytes -= pendingBytes;
                    offset += count - bytes;
                    pendingBytes = 0;
                }
                try
                {
                    traceStream.write(b, offset, bytes);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[3] + traceName, e);
                    try
                    {
                        traceStream.close();
                        traceStream = null;
                        Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[4], decodedStrings[0] + traceName, e2);
                    }
                }
            }
        }
        return count;
    }

    public int read(byte[] b, int off, int len) throws IOException
    {
        int count = source.read(b, off, len);

        if (traceStream != null)
        {
            if (count != -1)
            {
                if (!marked && (pendingBytes > count))
                {
                    pendingBytes -= count;
                    if (!Assert.failOnAssert)
                    {
                        return count;
                    }
                }
                if (marked)
                {
                    pendingBytes += count;
                }
                int bytes = count;
                if (!marked)
                {
                    bytes -= pendingBytes;
                    off += count - bytes;
                    pendingBytes = 0;
                }
                try
                {
                    traceStream.write(b, off, bytes);
                }
                catch (IOException e)
                {
                    Trace.logError(decodedStrings[4], decodedStrings[3] + traceName, e);
                    try
                    {
                        traceStream.close();
                        traceStream = null;
                        Trace.logInfo(decodedStrings[4], decodedStrings[2] + traceName);
                    }
                    catch (IOException e2)
                    {
                        Trace.logError(decodedStrings[4], decodedStrings[0] + traceName, e2);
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

        if (result > 0 && traceStream != null)
        {
            if (!marked && (pendingBytes > result))
            {
                pendingBytes -= result;
                if (!doAssert)
                {
                    return result;
                }
            }
            long skip = result;
            if (marked)
            {
                pendingBytes += result;
                if (doAssert)
                {
                    skip -= pendingBytes;
                    pendingBytes = 0;
                }
            }
            else
            {
                skip -= pendingBytes;
                pendingBytes = 0;
            }

            try
            {
                //write as much as possible
                while (skip > filler.length)
                {
                    traceStream.write(filler);
                    skip -= filler.length;
                    if (doAssert)
                    {
                        break;
                    }
                }
                //write filler
                traceStream.write(filler, 0, (int)skip);
                return result;
            }
            catch (IOException e)
            {
                Trace.logError(decodedStrings[5], decodedStrings[3] + traceName, e);
                try
                {
                    traceStream.close();
                    traceStream = null;
                    Trace.logInfo(decodedStrings[5], decodedStrings[2] + traceName);
                }
                catch (IOException e2)
                {
                    Trace.logError(decodedStrings[5], decodedStrings[0] + traceName, e2);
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
            c[0] ^= 0x19;
        }
        return c;
    }

    private static String xorToString(char[] c)
    {
        // simple string encryption
        for (int i = 0; i < c.length; i++)
        {
            c[i] ^= (i % 5) == 0 ? 0x30 : ((i % 5) == 1 ? 0x69 : ((i % 5) == 2 ? 0x6A : ((i % 5) == 3 ? 0x3C
                : 0x19)));
        }
        return new String(c).intern();
    }
}
