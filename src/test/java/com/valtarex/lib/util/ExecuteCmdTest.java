package com.valtarex.lib.util;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;
import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionFileNotFound;
import com.valtarex.lib.exceptions.ExceptionFileNotReadable;
import com.valtarex.lib.exceptions.ExceptionNotAFile;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

public class ExecuteCmdTest
{
    @After
    public void stop()
    {
        Trace.stopLogging();
    }

    @Test
    public void runsACommandAndLogsItsOutput() throws Exception
    {
        File log = TestLog.start("execute");
        assertEquals(0, ExecuteCmd.execute("/bin/echo", "hello world", true, true));
        assertEquals(0, ExecuteCmd.execute("/bin/echo", "price$1 C:\\dir", true, true));
        String text = TestLog.stop(log);
        assertTrue(text.contains("stdout: hello world"));
        assertTrue(text, text.contains("stdout: price$1 C:\\dir"));
    }

    @Test
    public void answersTheExitCodeAndLogsStandardErrorWithOrWithoutTemplate() throws Exception
    {
        File script = new File("fails.sh");
        Files.write(script.toPath(), "#!/bin/sh\necho broken >&2\nexit 3\n".getBytes());
        script.setExecutable(true);
        for (boolean template : new boolean[] {true, false})
        {
            File log = TestLog.start("execute");
            assertEquals(3, ExecuteCmd.execute(script.getAbsolutePath(), null, template, true));
            assertTrue(TestLog.stop(log).contains("stderr: broken"));
        }
    }

    @Test
    public void refusesWhatIsNoReadableFile() throws Exception
    {
        for (String exec : new String[] {null, ""})
        {
            try
            {
                ExecuteCmd.execute(exec, "x", true, true);
                fail("ran " + exec);
            }
            catch (ExceptionFileNotFound expected) {}
        }
        try
        {
            ExecuteCmd.verify(new File("no-such-program").getAbsolutePath());
            fail();
        }
        catch (ExceptionFileNotFound expected) {}
        try
        {
            ExecuteCmd.verify(new File(".").getAbsolutePath());
            fail();
        }
        catch (ExceptionNotAFile expected) {}
        ExecuteCmd.verify("relative-name-is-accepted");
    }

    @Test
    public void refusesAnUnreadableFile() throws Exception
    {

        File secret = new File("secret.sh");
        Files.write(secret.toPath(), "exit 0\n".getBytes());
        secret.setReadable(false, false);
        Assume.assumeFalse("root reads every file", secret.canRead());
        try
        {
            ExecuteCmd.verify(secret.getAbsolutePath());
            fail();
        }
        catch (ExceptionFileNotReadable expected) {}
    }

    @Test
    public void knowsThisIsLinux()
    {
        assertTrue(OS.isLinux());
        assertFalse(OS.isWindows());
        assertFalse(OS.isSolaris());
        assertFalse(OS.isMacIntosh());
        assertEquals(OS.LINUX, OS.getOsName());
    }
}
