/*
 * Test helper around Trace's static logging. start deletes the old log file, builds Properties
 * that turn on file output plus the info and error levels, lays the caller's pairs on top and
 * starts Trace writing to name.log. stop ends logging so that the file is complete, then returns
 * its text.
 */
package com.valtarex.lib;

import com.valtarex.lib.debug.Trace;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

/** Starts Trace into a fresh log file and reads the file back. */
public final class TestLog
{
    private TestLog() {}

    /** File output with info and error levels on, then the given key/value pairs. */
    public static File start(String name, String... settings)
    {
        File file = new File(name + ".log");
        // Deleting first means only this run's lines are read back, even when append is turned on.
        file.delete();
        Properties props = new Properties();
        props.setProperty("trace.file", "true");
        props.setProperty("trace.info", "true");
        props.setProperty("trace.error", "true");
        // Settings come as key, value, key, value, and a later pair overrides the three defaults;
        // an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < settings.length; i += 2)
            props.setProperty(settings[i], settings[i + 1]);
        Trace.startLogging(file.getPath(), props);
        return file;
    }

    public static String stop(File file) throws IOException
    {
        Trace.stopLogging();
        return read(file);
    }

    public static String read(File file) throws IOException
    {
        // ISO-8859-1 maps each byte to exactly one char, so any bytes decode without replacement.
        return new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
    }
}
