/*
 * Tests the trace stream wrappers. TraceInputStream, TraceOutputStream, TraceReader and
 * TraceWriter each pass data through to the wrapped stream; when the category matches the
 * trace.streamPattern in force and logging is on, each also copies that data into a .trc file. The
 * file name is built from the category, the socket endpoints or the extra name part, and a
 * direction suffix. start clears old .trc files and starts logging with the pattern, stop ends
 * logging, and traceFile picks out the single file a wrapper made.
 */
package com.valtarex.lib.debug;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StreamTraceTest
{
    private File log;

    @Before
    public void start()
    {
        // Removes .trc files from earlier runs so that traceFile finds exactly one match.
        for (File old : new File(".").listFiles((dir, name) -> name.endsWith(".trc")))
            old.delete();
        // The pattern covers the categories below that start with "traced", and not "other".
        log = TestLog.start("streams", "trace.streamPattern", "traced.*");
    }

    @After
    public void stop()
    {
        Trace.stopLogging();
    }

    /** The one trace file whose name starts with the category and ends with the suffix. */
    private static File traceFile(String category, String suffix)
    {
        // Trace files are named category_..._suffix; when there is not exactly one match, the
        // assertion prints the names it found.
        File[] found = new File(".").listFiles((dir, name) -> name.startsWith(category + "_") && name.endsWith(suffix));
        assertEquals(Arrays.toString(found), 1, found.length);
        return found[0];
    }

    @Test
    public void inputStreamTracesEachByteOnceAndFillsWhatWasSkipped() throws Exception
    {
        // Byte i holds the value i, so each offset in the trace file maps straight to a data
        // index.
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        InputStream in = new TraceInputStream("tracedIn", null, new ByteArrayInputStream(data));
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // Reads bytes 0 to 9 one at a time, marks at 10, reads 10 to 19, resets, then reads 10 to
        // 29; the re-read bytes 10 to 19 must not be traced a second time.
        for (int i = 0; i < 10; i++) seen.write(in.read());
        in.mark(100);
        byte[] buffer = new byte[20];
        in.read(buffer, 0, 10);
        in.reset();
        assertEquals(20, in.read(buffer, 0, 20));
        seen.write(buffer, 0, 20);
        // The skip passes over bytes 30 to 34 without the caller seeing them, but the trace fills
        // their places with 0x55 so that later bytes keep their offsets.
        assertEquals(5, in.skip(5));
        int n;
        while ((n = in.read(buffer)) != -1) seen.write(buffer, 0, n);
        in.close();

        byte[] expected = data.clone();
        Arrays.fill(expected, 30, 35, (byte) 0x55);
        assertArrayEquals(expected, Files.readAllBytes(traceFile("tracedIn", "_in.trc").toPath()));
        byte[] read = seen.toByteArray();
        // The caller saw bytes 0 to 29 and then 35 to 99, 95 bytes in all.
        assertArrayEquals(Arrays.copyOfRange(data, 0, 30), Arrays.copyOfRange(read, 0, 30));
        assertArrayEquals(Arrays.copyOfRange(data, 35, 100), Arrays.copyOfRange(read, 30, 95));
        // Opening and closing the trace file are both logged through Trace.
        String logged = TestLog.stop(log);
        assertTrue(logged.contains("Opened the trace file "));
        assertTrue(logged.contains("Closed the trace file "));
    }

    @Test
    public void outputStreamReaderAndWriterCopyExactlyWhatPassed() throws Exception
    {
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        OutputStream out = new TraceOutputStream("tracedOut", null, target);
        out.write('a');
        out.write("bcd".getBytes());
        // Offset 1 and length 2 of "xefx" write "ef", so both the sink and the trace end up
        // holding "abcdef".
        out.write("xefx".getBytes(), 1, 2);
        out.close();
        assertEquals("abcdef", target.toString());
        assertEquals("abcdef", new String(Files.readAllBytes(traceFile("tracedOut", "_out.trc").toPath())));

        // The non-null second argument "conn" becomes part of the name, so the file starts with
        // tracedReader_conn_.
        TraceReader reader = new TraceReader("tracedReader", "conn", new StringReader("hello reader"));
        char[] chars = new char[5];
        StringBuilder got = new StringBuilder();
        // A single read followed by array reads of five covers both read paths; the last array
        // read returns -1.
        got.append((char) reader.read());
        int n;
        while ((n = reader.read(chars)) != -1) got.append(chars, 0, n);
        reader.close();
        assertEquals("hello reader", got.toString());
        assertEquals("hello reader", new String(Files.readAllBytes(traceFile("tracedReader_conn", "_reader.trc").toPath())));

        StringWriter sink = new StringWriter();
        Writer writer = new TraceWriter("tracedWriter", null, sink);
        // Uses the char, char-array, string-slice and whole-string writes, and each must reach the
        // trace exactly once.
        writer.write('w');
        writer.write("ri".toCharArray());
        writer.write("te", 0, 2);
        writer.write(" it");
        writer.close();
        assertEquals("write it", sink.toString());
        assertEquals("write it", new String(Files.readAllBytes(traceFile("tracedWriter", "_writer.trc").toPath())));
    }

    @Test
    public void socketTraceFileNamesBothEndpoints() throws Exception
    {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        // Port 0 asks for any free port on loopback, with a backlog of 1; try-with-resources
        // closes all three sockets.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket client = new Socket(loopback, server.getLocalPort());
             Socket accepted = server.accept())
        {
            // A socket given as the second argument puts both of its endpoints into the trace file
            // name.
            OutputStream out = new TraceOutputStream("tracedSocket", client, client.getOutputStream());
            out.write("ping".getBytes());
            out.flush();
            byte[] got = new byte[4];
            // readFully blocks until all four bytes have arrived, which shows that flush passed
            // them on.
            new java.io.DataInputStream(accepted.getInputStream()).readFully(got);
            out.close();
            assertEquals("ping", new String(got));
            String name = traceFile("tracedSocket", "_out.trc").getName();
            // The local endpoint comes first, then the remote one, each written as address-port.
            String endpoints = "tracedSocket_127.0.0.1-" + client.getLocalPort() + "_127.0.0.1-" + server.getLocalPort() + "_";
            assertTrue(name, name.startsWith(endpoints));
        }
    }

    @Test
    public void noTraceFileWithoutAMatchingPatternOrWithTraceStopped() throws Exception
    {
        // "other" does not match the pattern, so no trace file is made.
        InputStream in = new TraceInputStream("other", null, new ByteArrayInputStream(new byte[] {1}));
        assertEquals(1, in.read());
        in.close();
        // Once logging has stopped, even a matching category makes no file.
        Trace.stopLogging();
        OutputStream out = new TraceOutputStream("tracedStopped", null, new ByteArrayOutputStream());
        out.write(1);
        out.close();
        File[] made = new File(".").listFiles((dir, name) -> name.startsWith("other_") || name.startsWith("tracedStopped_"));
        assertEquals(0, made.length);
    }
}
