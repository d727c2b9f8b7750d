package com.valtarex.lib.util;

import static org.junit.Assert.*;

import com.valtarex.lib.TestLog;
import com.valtarex.lib.debug.Trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class ResourceBundlesTest
{
    private static final String BASE = "testbundles.Greeting";

    @After
    public void reset()
    {
        ThreadLocalization.setLocales(null);
        ThreadLocalization.setTimeZone(null);
        Trace.stopLogging();
    }

    @Test
    public void resourceManagerAnswersForItsLocaleAndMarksMissingKeys() throws Exception
    {
        File log = TestLog.start("resources");
        ResourceManager.setDefaultVariant("");
        ResourceManager german;
        try
        {
            german = ResourceManager.getManager(BASE, Locale.GERMANY);
        }
        finally
        {
            ResourceManager.setDefaultVariant("STD");
        }
        assertEquals("Servus aus Deutschland", german.getString("hello"));
        assertEquals("nur deutsch", german.getString("deOnly"));
        assertEquals("from the root", german.getString("rootOnly"));
        assertEquals("???absent???", german.getString("absent"));
        assertSame(german, ResourceManager.getManager(BASE));

        // the default variant: no bundle has it, so the manager falls back to English (the root here)
        ResourceManager variant = ResourceManager.getManager("testbundles/Greeting", Locale.GERMANY);
        assertEquals("Hello", variant.getString("hello"));

        ResourceManager none = ResourceManager.getManager("testbundles.NoSuchBundle", Locale.FRANCE);
        assertEquals("???hello???", none.getString("hello"));
        assertTrue(TestLog.stop(log).contains("ABSENT"));
    }

    @Test
    public void threadLocalesChainTheirBundlesInOrder()
    {
        ThreadLocalization.setLocale(Locale.GERMANY);
        assertEquals(Locale.GERMANY, ThreadLocalization.getLocale());
        ResourceBundle bundle = ThreadLocalization.getBundle(BASE);
        assertEquals("Servus aus Deutschland", bundle.getString("hello"));
        assertEquals("from the root", bundle.getString("rootOnly"));

        ThreadLocalization.setLocale(Locale.GERMAN);
        assertEquals("Hallo", ThreadLocalization.getBundle(BASE).getString("hello"));

        ThreadLocalization.setLocales(new Locale[] {Locale.FRANCE, new Locale("de", "AT")});
        bundle = ThreadLocalization.getBundle(BASE);
        assertEquals("Hallo", bundle.getString("hello"));
        List<String> keys = new ArrayList<String>();
        for (Object key : Collections.list(bundle.getKeys())) keys.add((String) key);
        Collections.sort(keys);
        assertEquals("[deOnly, hello, rootOnly]", keys.toString());

        // the root bundle stands right after English, before later locales
        ThreadLocalization.setLocales(new Locale[] {Locale.ENGLISH, Locale.GERMAN});
        assertEquals("Hello", ThreadLocalization.getBundle(BASE).getString("hello"));
        assertEquals("nur deutsch", ThreadLocalization.getBundle(BASE).getString("deOnly"));

        // several English locales with country and variant name the root once
        ThreadLocalization.setLocales(new Locale[] {new Locale("en", "US", "A"), new Locale("en", "GB", "B")});
        assertEquals("Hello", ThreadLocalization.getBundle(BASE).getString("hello"));

        // no locales mean the default one, also while the thread has its own time zone
        ThreadLocalization.setTimeZone(TimeZone.getTimeZone("GMT+05:00"));
        ThreadLocalization.setLocales(new Locale[0]);
        assertEquals(Locale.getDefault(), ThreadLocalization.getLocale());
    }
}
