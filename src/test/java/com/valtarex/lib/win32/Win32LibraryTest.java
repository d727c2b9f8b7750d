package com.valtarex.lib.win32;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.awt.Rectangle;
import java.io.File;

import org.junit.Test;

/** Runs against the stand-in in stubs/win32, in the README's 1024x768 virtual display. */
public class Win32LibraryTest
{
    @Test
    public void answersFromTheStandInLibrary() throws Exception
    {
        assertTrue(Win32Library.isWin32LibLoaded());
        Win32Library library = new Win32Library();
        assertEquals(new Rectangle(0, 0, 1024, 768), library.getDesktopWorkArea());
        String desktop = library.getSpecialFolderPath(0);
        assertTrue(desktop, desktop.startsWith(System.getenv("HOME") + "/"));
        assertEquals(System.getenv("BROWSER"), library.getDefaultBrowser());
        assertNotNull(System.getenv("BROWSER"));
    }

    @Test
    public void withoutTheLibraryNothingIsLoadedAndEachRequestFails() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                Win32LibraryTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(child.getInputStream().readAllBytes()).trim();
        assertEquals(0, child.waitFor());
        assertEquals("loaded=false failed failed", out);
    }

    /** The child JVM of the test above, started without java.library.path. */
    public static void main(String[] args)
    {
        System.out.print("loaded=" + Win32Library.isWin32LibLoaded());
        try
        {
            new Win32Library().getDesktopWorkArea();
            System.out.print(" answered");
        }
        catch (ExceptionRequestFailed expected)
        {
            System.out.print(" failed");
        }
        try
        {
            new Win32Library().getSpecialFolderPath(0);
            System.out.print(" answered");
        }
        catch (ExceptionRequestFailed expected)
        {
            System.out.print(" failed");
        }
    }
}
