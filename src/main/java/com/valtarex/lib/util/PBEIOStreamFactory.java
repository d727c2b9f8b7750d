package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class PBEIOStreamFactory {

    public static final String TRACE_CONTEXT = xorDecode(toXorChars("\u0018$`>*\u001b\u0012W\u0012\u0004% D\u0014\u0011'\u0014\\"));

    private static final String[] strings;
    static {
        strings = new String[] {
            xorDecode(toXorChars("\u0018$` \u000c<\u000eh3P\u0009\u0008A3 \u001b")),
            xorDecode(toXorChars("\u000b\u0009P\u001b\u0001h\u0008J\u0003E:\u0003D\u0013E<\u000e@W\u0000&\u0005W\u000e\u0015<\u0003AW\u0016<\u0014@\u0016\u0008")),
            xorDecode(toXorChars("\u000b\u0009P\u001b\u0001h\u0008J\u0003E+\u0014@\u0016\u0011-FQ\u001f\u0000h\u0002@\u0014\u00171\u0016Q\u001e\u000b/FV\u0003\u0017-\u0007H")),
            xorDecode(toXorChars("\u001c\u000e@W\u0016<\u0014@\u0016\u0008h\u000fVW\u0016 \u0009W\u0003\u0000:FQ\u001f\u0004&FQ\u001f\u0000h\u0015D\u001b\u0011")),
            xorDecode(toXorChars("\u000b\u0009P\u001b\u0001h\u0008J\u0003E+\u0014@\u0016\u0011-FQ\u001f\u0000h\u0003K\u0014\u00171\u0016Q\u001e\u000b/FV\u0003\u0017-\u0007H"))
        };
    }

    public static final int SALT_LENGTH = 8;

    public static InputStream getInputStream(char[] password, InputStream is) throws IOException, Exception {
        InputStream cipherStream = null;
        try {
            byte[][] salt = new byte[1][SALT_LENGTH];
            if (is.readNBytes(salt[0], 0, SALT_LENGTH) != SALT_LENGTH) {
                IOException e = new IOException();
                Trace.logError(TRACE_CONTEXT, strings[3], e);
                throw e;
            }
            Cipher cipher = createCipher(password, salt, false);
            cipherStream = new CipherInputStream(is, cipher);
        } catch (IOException e) {
            Trace.logError(TRACE_CONTEXT, strings[1], e);
            throw e;
        } catch (Throwable e) {
            Trace.logError(TRACE_CONTEXT, strings[2], e);
            throw new Exception();
        }
        return cipherStream;
    }

    public static OutputStream getOutputStream(char[] password, OutputStream os) throws Exception {
        OutputStream cipherStream = null;
        try {
            byte[][] salt = new byte[1][0];
            Cipher cipher = createCipher(password, salt, true);
            os.write(salt[0]);
            cipherStream = new CipherOutputStream(os, cipher);
        } catch (Throwable e) {
            Trace.logError(TRACE_CONTEXT, strings[4], e);
            throw new Exception();
        }
        return cipherStream;
    }

    static Cipher createCipher(char[] password, byte[][] salt, boolean encrypt) throws Exception {
        if (!encrypt || (salt != null && salt.length != 0)) {
            if (encrypt) {
                salt[0] = new byte[SALT_LENGTH];
                new Random().nextBytes(salt[0]);
            }
            int count = 1000;       // iteration count
            PBEKeySpec keySpec = new PBEKeySpec(password);
            SecretKey key = SecretKeyFactory.getInstance(strings[0]).generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(strings[0]);
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new PBEParameterSpec(salt[0], count));
            return cipher;
        }
        throw new Exception();
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 'e';
        return chars;
    }
    private static String xorDecode(char[] chars) {
        for (int i=0, length=chars.length; i < length; i++) {
            switch (i % 5) {
                case 0 : chars[i] ^= 72; break;
                case 1 : chars[i] ^= 102; break;
                case 2 : chars[i] ^= 37; break;
                case 3 : chars[i] ^= 119; break;
                default : chars[i] ^= 101; break;
            }
        }
        return new String(chars).intern();
    }

}
