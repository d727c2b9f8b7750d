package com.valtarex.lib.util;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionNoValue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

public class DataUtilitiesTest
{
    private static byte[] decrypt(String password, byte[] encrypted)
    {
        try (InputStream in = PBEIOStreamFactory.getInputStream(password.toCharArray(), new ByteArrayInputStream(encrypted)))
        {
            return in.readAllBytes();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Test
    public void pbeStreamsRoundTripOnlyWithThePassword() throws Exception
    {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        OutputStream out = PBEIOStreamFactory.getOutputStream("secret".toCharArray(), sink);
        out.write("the plain text".getBytes());
        out.close();
        byte[] encrypted = sink.toByteArray();
        assertFalse(new String(encrypted, "ISO-8859-1").contains("plain"));
        assertEquals("the plain text", new String(decrypt("secret", encrypted)));
        byte[] wrong = decrypt("guess", encrypted);
        assertTrue(wrong == null || !"the plain text".equals(new String(wrong)));
        try
        {
            PBEIOStreamFactory.getInputStream("secret".toCharArray(), new ByteArrayInputStream(new byte[2]));
            fail();
        }
        catch (IOException expected) {}
    }

    @Test
    public void credentialsKeepCloneAndClearTheirAttributes()
    {
        Credentials credentials = new Credentials("alice", "pw");
        credentials.setAttribute(Credentials.USERNAME, "bob");
        credentials.setAttribute(Credentials.SSH2_PASS_PHRASE, "phrase");
        assertEquals("bob", credentials.getUsername());
        assertEquals("pw", credentials.getAttribute(Credentials.PASSWORD));
        assertEquals("phrase", credentials.getAttributeAsString(Credentials.SSH2_PASS_PHRASE));
        assertEquals("none", credentials.getAttributeAsString(Credentials.SSH2_PRIVATE_KEY, "none"));

        Credentials copy = (Credentials) credentials.clone();
        assertEquals("bob", copy.getUsername());
        assertNotSame(credentials.getUsername(), copy.getUsername());
        assertEquals("phrase", copy.getAttribute(Credentials.SSH2_PASS_PHRASE));

        credentials.clearCredentials();
        assertEquals("", credentials.getUsername());
        assertEquals("", credentials.getPassword());
        assertNull(credentials.getAttribute(Credentials.SSH2_PASS_PHRASE));
        assertEquals("bob", copy.getUsername());
    }

    @Test
    public void blockingQueueWaitsTimesOutAndRefusesAZeroTimeout() throws Exception
    {
        BlockingQueue queue = new BlockingQueue();
        new Thread(() -> {
            try { Thread.sleep(100); } catch (InterruptedException e) {}
            queue.add("late");
        }).start();
        assertEquals("late", queue.remove());
        try
        {
            queue.remove(50);
            fail();
        }
        catch (ExceptionNoValue expected) {}
        try
        {
            queue.remove(0);
            fail();
        }
        catch (ExceptionInvalidArgument expected) {}
        queue.add("a");
        queue.add("b");
        assertEquals("b", queue.elementAt(1));
        assertTrue(queue.removeElement("a"));
        assertEquals("b", queue.remove(50));
        assertTrue(queue.isEmpty());
    }

    @Test
    public void classLoadingFindsJdkClassesOnly() throws Exception
    {
        assertSame(String.class, ClassLoading.forName("java.lang.String"));
        try
        {
            ClassLoading.forName("com.example.NoSuchClass");
            fail();
        }
        catch (ClassNotFoundException expected) {}
    }

    @Test
    public void comboStoreKeepsDistinctTrimmedStringsInItsFile() throws Exception
    {
        File file = new File("combo.txt");
        file.delete();
        DefaultComboBoxModelStringStore store = new DefaultComboBoxModelStringStore("combo.txt", true, 3);
        store.addElement(" one ");
        store.addElement("two");
        store.addElement("one");
        store.addElement("  ");
        store.insertElementAt("three", 0);
        assertEquals("[three, one, two]", contents(store));
        store.addElement("four");                      // full: an append is ignored
        store.insertElementAt("two", 2);               // already at its place or earlier: stays
        store.insertElementAt("two", 0);               // asked for an earlier place: moves
        assertEquals("[two, three, one]", contents(store));
        store.insertElementAt("five", 1);              // full: the last entry makes room
        assertEquals("[two, five, three]", contents(store));
        store.write();

        DefaultComboBoxModelStringStore again = new DefaultComboBoxModelStringStore("combo.txt", true);
        assertEquals("[two, five, three]", contents(again));

        for (String name : new String[] {null, "  "})
        {
            try
            {
                new DefaultComboBoxModelStringStore(name, false);
                fail();
            }
            catch (ExceptionInvalidArgument expected) {}
        }
    }

    private static String contents(DefaultComboBoxModelStringStore store)
    {
        StringBuilder text = new StringBuilder("[");
        for (int i = 0; i < store.getSize(); i++)
            text.append(i > 0 ? ", " : "").append(store.getElementAt(i));
        return text.append("]").toString();
    }
}
