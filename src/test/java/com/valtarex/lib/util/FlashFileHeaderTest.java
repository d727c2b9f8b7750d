package com.valtarex.lib.util;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

public class FlashFileHeaderTest
{
    /** A record of the OEM (1) or product family (2) kind. */
    private static byte[] code(int type, int code)
    {
        return new byte[] {0, (byte) type, 0, 0, (byte) (code >> 8), (byte) code};
    }

    /** A record of another kind: type, length and the data. */
    private static byte[] other(int type, int length)
    {
        byte[] record = new byte[length + 4];
        record[1] = (byte) type;
        record[3] = (byte) length;
        return record;
    }

    private static byte[] image(char type, int sizeAdjust, byte[]... records) throws Exception
    {
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        for (byte[] record : records) block.write(record);
        ByteBuffer header = ByteBuffer.allocate(1024 + block.size());
        header.position(6);
        header.put("2024-03-01".getBytes());
        header.position(16);
        header.put("12:34:56".getBytes());
        header.position(56);
        header.put((byte) type);
        header.position(59);
        header.put("DEdeu".getBytes());
        header.position(120);
        header.put("  V1.2.3  ".getBytes());
        header.putInt(152, 1024);
        header.putInt(156, block.size() + sizeAdjust);
        header.position(1024);
        header.put(block.toByteArray());
        return header.array();
    }

    private static FlashFileHeader parse(byte[] image) throws Exception
    {
        return new FlashFileHeader(new ByteArrayInputStream(image));
    }

    @Test
    public void readsEveryFieldOfBothFileTypes() throws Exception
    {
        FlashFileHeader header = parse(image('U', 0, code(1, 0x1234), code(2, 0x0042)));
        assertEquals("V1.2.3", header.getVersion());
        assertEquals("DE", header.getCountry());
        assertEquals("deu", header.getLanguage());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-01 12:34:56"), header.getCreateDateTime());
        assertEquals(0x1234, header.getProductOEMCode());
        assertEquals(0x42, header.getProductFamilyCode());
        assertEquals(2, header.getFlashFileType());
        assertFalse(header.isDigitalSignatureOK());

        assertEquals(1, parse(image('F', 0, code(2, 7), code(1, 9))).getFlashFileType());
    }

    @Test
    public void stepsOverRecordsOfOtherKinds() throws Exception
    {
        FlashFileHeader header = parse(image('B', 0, other(9, 5), code(1, 3), other(7, 0), code(2, 4)));
        assertEquals(3, header.getProductOEMCode());
        assertEquals(4, header.getProductFamilyCode());
    }

    @Test
    public void readsRecordsWithinTheFirstKilobyteAndFromShortReads() throws Exception
    {
        byte[] image = image('U', 0, code(1, 3), code(2, 4));
        System.arraycopy(image, 1024, image, 512, 12);
        Arrays.fill(image, 1024, 1036, (byte) 0);
        ByteBuffer.wrap(image).putInt(152, 512);
        assertEquals(3, parse(image).getProductOEMCode());

        InputStream trickle = new FilterInputStream(new ByteArrayInputStream(image('B', 0, other(9, 200), code(1, 3), code(2, 4))))
        {
            @Override
            public int read(byte[] b, int off, int len) throws IOException
            {
                return super.read(b, off, Math.min(len, 100));
            }
        };
        FlashFileHeader header = new FlashFileHeader(trickle);
        assertEquals("V1.2.3", header.getVersion());
        assertEquals(4, header.getProductFamilyCode());
    }

    @Test
    public void refusesBrokenImages() throws Exception
    {
        byte[][] broken = {
            image('U', 0, code(2, 4)),                  // no OEM record
            image('U', 1000, code(1, 3), code(2, 4)),   // record block past the end
            image('X', 0, code(1, 3), code(2, 4)),      // unknown file type
            image('U', 0, code(1, 3), new byte[] {0, 2, 0, 0, 0}), // family record cut short
        };
        for (byte[] image : broken)
        {
            try
            {
                parse(image);
                fail();
            }
            catch (StreamCorruptedException expected) {}
        }
    }
}
