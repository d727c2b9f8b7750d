package com.valtarex.lib.util;

import static org.junit.Assert.*;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;

public class StringUtilitiesTest
{
    @Test
    public void hexRoundTripAndRefusals() throws Exception
    {
        assertEquals("415A", StringUtilities.toTwoByteAsciiHex("AZ"));
        assertEquals("00FF", StringUtilities.toTwoByteAsciiHex(new byte[] {0, (byte) 0xFF}));
        assertEquals("AZ", StringUtilities.fromTwoByteAsciiHex("415A"));
        for (String bad : new String[] {"415a", "41G0", "415", "", null})
        {
            try
            {
                StringUtilities.fromTwoByteAsciiHex(bad);
                fail(bad);
            }
            catch (ExceptionInvalidArgument expected) {}
        }
    }

    @Test
    public void shaHashesAgreeWithMessageDigest() throws Exception
    {
        byte[] expected = MessageDigest.getInstance("SHA-1").digest("abc".getBytes());
        assertArrayEquals(expected, StringUtilities.getShaHash("abc"));
        String hex = StringUtilities.toTwoByteAsciiHex(expected);
        assertEquals(hex, StringUtilities.getShaHashAsHexString("abc"));
        assertEquals(hex, StringUtilities.getShaHashAsHexStringFromByteArray("abc".getBytes()));
        for (String bad : new String[] {"", null})
        {
            try
            {
                StringUtilities.getShaHash(bad);
                fail();
            }
            catch (ExceptionInvalidArgument e) {}
        }
    }

    @Test
    public void base64AgreesWithTheJdkForEveryPadding() throws Exception
    {
        byte[] data = {(byte) 0xFB, (byte) 0xEF, (byte) 0xBE, 0x00, 0x10, (byte) 0x83};
        for (int length = 3; length <= 6; length++)
        {
            byte[] part = java.util.Arrays.copyOf(data, length);
            String encoded = StringUtilities.encodeAsBase64(part);
            assertEquals(Base64.getEncoder().encodeToString(part), encoded);
            assertArrayEquals(part, StringUtilities.decodeBase64(encoded));
        }
        try
        {
            StringUtilities.decodeBase64("ab*d");
            fail();
        }
        catch (ExceptionInvalidArgument expected) {}
    }

    @Test
    public void arrayAndStringHelpers()
    {
        assertEquals("[a,1]", StringUtilities.arrayToString(new Object[] {"a", 1}));
        assertEquals(1, StringUtilities.findStringInArray("b", new String[] {"a", "b"}));
        assertEquals(-1, StringUtilities.findStringInArray("c", new String[] {"a", "b"}));
        assertFalse(StringUtilities.isNotEmpty("  "));
        assertTrue(StringUtilities.stringsEqual(null, null));
        assertFalse(StringUtilities.stringsEqual("a", null));
        assertEquals("null", StringUtilities.toSystemString(null));
        Object object = new Object();
        assertEquals("Object" + Integer.toHexString(object.hashCode()), StringUtilities.toSystemString(object));
    }
}
