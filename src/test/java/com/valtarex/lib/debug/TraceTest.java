/*
 * Tests Trace end to end through its static API: startLogging with Properties or the default
 * settings file, the log calls, and stopLogging. The tests check the console and the log files for
 * the header and footer, the fields, levels, filters, escaping, rollover and assertions. Each test
 * starts logging itself, and the @After stop ends it, so a failed test does not leave a trace
 * running into the next.
 */
package com.valtarex.lib.debug;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import org.junit.After;
import org.junit.Test;

public class TraceTest
{
    @After
    public void stop()
    {
        Trace.stopLogging();
    }

    /**
     * Runs the logging code with System.out swapped for a buffer, and stops Trace before restoring
     * System.out so the footer lands in the buffer too; the finally restores the stream even if
     * logging throws.
     */
    private static String captureConsole(Runnable logging)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try
        {
            logging.run();
        }
        finally
        {
            Trace.stopLogging();
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void logsToConsoleAndFileBetweenHeaderAndFooter() throws Exception
    {
        File file = new File("both.log");
        file.delete();
        Properties props = new Properties();
        props.setProperty("trace.console", "true");
        props.setProperty("trace.file", "true");
        props.setProperty("trace.info", "true");
        String console = captureConsole(() -> {
            Trace.startLogging(file.getPath(), props);
            Trace.logInfo("Job", "first line");
        });
        // Both outputs must hold the header, the line and the footer in that order; indexOf gives
        // -1 for a missing part, which fails the check.
        for (String log : new String[] {console, TestLog.read(file)})
        {
            int start = log.indexOf("Trace started: ");
            int line = log.indexOf("first line");
            int end = log.indexOf("Trace stopped: ");
            assertTrue(log, start >= 0 && start < line && line < end);
        }
    }

    @Test
    public void shippedSettingsFileLogsToTheConsole() throws Exception
    {
        // Copies trace.properties from the directory named by the basedir system property into the
        // working directory, where startLogging(null) is expected to read it; basedir must be set
        // when the tests run.
        Files.copy(Paths.get(System.getProperty("basedir"), "trace.properties"),
                Paths.get("trace.properties"), StandardCopyOption.REPLACE_EXISTING);
        String console = captureConsole(() -> {
            Trace.startLogging(null);
            Trace.logInfo("Shipped", "from the default file");
        });
        assertTrue(console, console.contains("Trace started: "));
        assertTrue(console, console.contains("from the default file"));
    }

    @Test
    public void appendKeepsThePreviousFileAndOverwriteDoesNot() throws Exception
    {
        // The first run writes "older run"; the second run, with append on, keeps it, and the
        // third, with append off, starts the file empty.
        File file = TestLog.start("append");
        Trace.logInfo("C", "older run");
        TestLog.stop(file);
        Trace.startLogging(file.getPath(), settings("trace.append", "true"));
        assertTrue(TestLog.stop(file).contains("older run"));
        Trace.startLogging(file.getPath(), settings("trace.append", "false"));
        assertFalse(TestLog.stop(file).contains("older run"));
    }

    /**
     * Turns on file output and info only, with error left out, then applies the pairs in key,
     * value order.
     */
    private static Properties settings(String... kv)
    {
        Properties props = new Properties();
        props.setProperty("trace.file", "true");
        props.setProperty("trace.info", "true");
        for (int i = 0; i < kv.length; i += 2)
            props.setProperty(kv[i], kv[i + 1]);
        return props;
    }

    private static String lineOf(String log, String text)
    {
        // Returns the first line that contains the text, or null when none does.
        for (String line : log.split("\n"))
            if (line.contains(text)) return line;
        return null;
    }

    @Test
    public void writesOnlyTheNamedFieldsAndFitsTheContextToItsWidth() throws Exception
    {
        // trace.fields names the fields to write: "date thread" gives a four-digit-year date and
        // the thread name, with no context.
        File file = TestLog.start("fields", "trace.fields", "date thread");
        Trace.logInfo("Ctx", "dated");
        String line = lineOf(TestLog.stop(file), "dated");
        assertTrue(line, line.matches("\\d{4}-\\d\\d-\\d\\d " + Thread.currentThread().getName() + " .*"));
        assertFalse(line, line.contains("Ctx"));

        // Width 8: "AVeryLongContext" is cut to six characters plus "..", making 8, and "Short" is
        // padded with three spaces to 8, each followed by ": ".
        file = TestLog.start("fields", "trace.fields", "time context", "trace.contextWidth", "8");
        Trace.logInfo("AVeryLongContext", "long");
        Trace.logInfo("Short", "short");
        String log = TestLog.stop(file);
        assertTrue(lineOf(log, "long"), lineOf(log, "long").matches("\\d\\d:\\d\\d:\\d\\d\\.\\d{3} AVeryL\\.\\.: .*"));
        assertTrue(lineOf(log, "short"), lineOf(log, "short").contains(" Short   : "));

        // "none" writes no field, so the line begins with the space in front of the message.
        file = TestLog.start("fields", "trace.fields", "none");
        Trace.logInfo("Ctx", "bare");
        assertTrue(lineOf(TestLog.stop(file), "bare").startsWith(" "));
    }

    @Test
    public void levelsDecideWhatIsWritten() throws Exception
    {
        // TestLog's defaults: info and error on, fine and stack traces off.
        File file = TestLog.start("levels");
        Trace.logFine("C", "fine off");
        // Errors are written in upper case between *** marks, and with stack traces off no
        // java.lang.Throwable text appears.
        Trace.logError("C", "plain error");
        String log = TestLog.stop(file);
        assertFalse(log.contains("fine off"));
        assertTrue(log, log.contains("*** PLAIN ERROR ***"));
        assertFalse(log.contains("java.lang.Throwable"));

        file = TestLog.start("levels", "trace.fine", "true", "trace.stackTrace", "true");
        Trace.logFine("C", "fine on");
        // With stackTrace on, the exception's class and message follow ***, then its frames, down
        // to this test method.
        Trace.logError("C", "traced", new IllegalStateException("cause"));
        log = TestLog.stop(file);
        assertTrue(log.contains("fine on"));
        assertTrue(log, log.contains("*** java.lang.IllegalStateException: cause"));
        assertTrue(log, log.contains("at com.valtarex.lib.debug.TraceTest.levelsDecideWhatIsWritten"));

        file = TestLog.start("levels", "trace.error", "false");
        Trace.logError("C", "error off");
        assertFalse(TestLog.stop(file).contains("ERROR OFF"));

        // Levels are independent: with info off, fine and error lines are still written.
        file = TestLog.start("levels", "trace.info", "false", "trace.fine", "true");
        Trace.logInfo("C", "info off");
        Trace.logFine("C", "fine without info");
        Trace.logError("C", "error without info");
        log = TestLog.stop(file);
        assertFalse(log.contains("info off"));
        assertTrue(log, log.contains("fine without info"));
        assertTrue(log, log.contains("ERROR WITHOUT INFO"));
    }

    @Test
    public void includeKeepsAndExcludeDropsMatchingLines() throws Exception
    {
        // Under include, the context pattern "net" keeps "Network" despite the case difference and
        // drops "Disk".
        File file = TestLog.start("filter", "trace.filterType", "include", "trace.contextFilter", "net");
        Trace.logInfo("Network", "kept");
        Trace.logInfo("Disk", "dropped");
        String log = TestLog.stop(file);
        assertTrue(log.contains("kept"));
        assertFalse(log.contains("dropped"));

        // Under exclude, a message containing "noise" is dropped and the others are kept.
        file = TestLog.start("filter", "trace.filterType", "exclude", "trace.messageFilter", "noise");
        Trace.logInfo("Any", "some noise here");
        Trace.logInfo("Any", "signal");
        log = TestLog.stop(file);
        assertFalse(log.contains("noise here"));
        assertTrue(log.contains("signal"));

        // With both patterns under include, a line is kept only when its context and its message
        // both match; "link down" matches the context but not "up", so it is dropped.
        file = TestLog.start("filter", "trace.filterType", "include",
                "trace.contextFilter", "net", "trace.messageFilter", "up");
        Trace.logInfo("Network", "link up");
        Trace.logInfo("Network", "link down");
        log = TestLog.stop(file);
        assertTrue(log.contains("link up"));
        assertFalse(log.contains("link down"));
    }

    @Test
    public void writesCharactersOutsidePrintableAsciiAsHex() throws Exception
    {
        File file = TestLog.start("escape");
        // The tab and é lie outside printable ASCII, so they are written as \x09 and \xE9, in
        // upper-case hex.
        Trace.logInfo("C", "a\tb\u00e9c");
        assertTrue(TestLog.stop(file).contains("a\\x09b\\xE9c"));
    }

    @Test
    public void rollsOverToNumberedFilesAndBackToTheFirst() throws Exception
    {
        // With no file name given, the log goes to trace.log and rolls to trace1.log and
        // trace2.log, so all three are deleted first.
        for (String name : new String[] {"trace.log", "trace1.log", "trace2.log"})
            new File(name).delete();
        // Files of 1 MB, three of them in rotation: 3300 lines of 999 characters plus prefixes,
        // over three megabytes, fill trace.log, trace1.log and trace2.log, then wrap back to
        // trace.log, which starts anew and holds only the remainder.
        Trace.startLogging(settings("trace.maxFileSizeMb", "1", "trace.maxFileCount", "3", "trace.append", "false"));
        char[] chars = new char[999];
        java.util.Arrays.fill(chars, 'x');
        String line = new String(chars);
        for (int i = 0; i < 3300; i++)
            Trace.logInfo("C", line);
        Trace.stopLogging();
        // Each numbered file was filled close to the limit, to at least 999900 bytes.
        assertTrue(new File("trace1.log").length() >= 999900);
        assertTrue(new File("trace2.log").length() >= 999900);
        String first = TestLog.read(new File("trace.log"));
        assertTrue(first.length() < 999900);
        // A header would mean trace.log had not been restarted on the wrap.
        assertFalse("the first file was started anew", first.contains("Trace started"));

        // a log file of the caller's own name rolls over under that name
        for (String name : new String[] {"custom.log", "custom1.log", "trace1.log"})
            new File(name).delete();
        // 1100 lines of about a thousand bytes pass 1 MB, so with a count of 2 the second file is
        // needed.
        Trace.startLogging("custom.log", settings("trace.maxFileSizeMb", "1", "trace.maxFileCount", "2"));
        for (int i = 0; i < 1100; i++)
            Trace.logInfo("C", line);
        Trace.stopLogging();
        assertTrue(new File("custom1.log").exists());
        assertFalse(new File("trace1.log").exists());

        // a size that is no number leaves rollover off and logging on
        File file = TestLog.start("unsized", "trace.maxFileSizeMb", "ten");
        Trace.logInfo("C", "still logged");
        assertTrue(TestLog.stop(file).contains("still logged"));
    }

    @Test
    public void assertionsFailIntoTheLogOnlyWhenEnabled() throws Exception
    {
        // With trace.assert on, a false assertion is logged in capitals, a true one writes
        // nothing, and isEventDispatchThread logs because the test runs off the EDT.
        File file = TestLog.start("assert", "trace.assert", "true");
        Assert.assertion(false, "broken rule");
        Assert.assertion(true, "fine rule");
        Assert.isEventDispatchThread();
        String log = TestLog.stop(file);
        assertTrue(log, log.contains("BROKEN RULE"));
        assertFalse(log.contains("FINE RULE"));
        assertTrue(log, log.contains("NOT ON THE EVENT DISPATCH THREAD"));

        // With it off, a failed assertion writes nothing.
        file = TestLog.start("assert", "trace.assert", "false");
        Assert.assertion(false, "broken rule");
        assertFalse(TestLog.stop(file).contains("BROKEN RULE"));
    }
}
