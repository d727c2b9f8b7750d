/*
 * Tests VersionInfo, which answers facts read from a jar's manifest main attributes. jar writes an
 * empty jar whose manifest holds the given key, value pairs, and each getter is checked against
 * its attribute. A missing attribute, or a file that cannot be read as a jar, yields "not found"
 * from the getter and an error line in the trace log.
 */
package com.valtarex.lib.debug;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.After;
import org.junit.Test;

public class VersionInfoTest
{
    @After
    public void stop()
    {
        Trace.stopLogging();
    }

    private static String jar(String name, String... entries) throws Exception
    {
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Entries come as key, value pairs; putValue turns each key into an attribute name.
        for (int i = 0; i < entries.length; i += 2)
            manifest.getMainAttributes().putValue(entries[i], entries[i + 1]);
        File file = new File(name);
        // The stream is closed at once, so the jar holds only the manifest.
        new JarOutputStream(new FileOutputStream(file), manifest).close();
        return file.getPath();
    }

    @Test
    public void readsTheVersionFactsOfAJar() throws Exception
    {
        VersionInfo info = new VersionInfo(jar("full.jar",
                "Implementation-Vendor", "Proofs and algorithms", "Archive-Name", "valtarex-lib",
                "Package-Name", "com.valtarex.lib", "File-Name", "valtarex-lib.jar",
                "Implementation-Version", "1.2.3", "Build-Date", "2026-12-15 10:30"));
        // Implementation-Vendor feeds getCompanyName, Archive-Name, Package-Name and File-Name
        // feed the next three getters, Implementation-Version feeds getVersion, and Build-Date
        // feeds getDateBuilt.
        assertEquals("Proofs and algorithms", info.getCompanyName());
        assertEquals("valtarex-lib", info.getArchiveName());
        assertEquals("com.valtarex.lib", info.getPackage());
        assertEquals("valtarex-lib.jar", info.getFilename());
        assertEquals("1.2.3", info.getVersion());
        assertEquals("2026-12-15 10:30", info.getDateBuilt());
    }

    @Test
    public void missingKeysAndNonJarsAnswerNotFoundAndLogAnError() throws Exception
    {
        File log = TestLog.start("version");
        // Only Implementation-Version is present: getVersion returns it, and getDateBuilt answers
        // "not found" and logs the missing key.
        VersionInfo partial = new VersionInfo(jar("partial.jar", "Implementation-Version", "2.0"));
        assertEquals("2.0", partial.getVersion());
        assertEquals("not found", partial.getDateBuilt());
        // A file that does not exist also answers "not found", and the error logged names the
        // file.
        VersionInfo none = new VersionInfo("no-such.jar");
        assertEquals("not found", none.getCompanyName());
        String logged = TestLog.stop(log);
        // Errors are logged in upper case after ***, naming the missing key or the jar.
        assertTrue(logged, logged.contains("*** KEY NOT FOUND: BUILD-DATE ***"));
        assertTrue(logged, logged.contains("*** NO-SUCH.JAR"));
    }
}
