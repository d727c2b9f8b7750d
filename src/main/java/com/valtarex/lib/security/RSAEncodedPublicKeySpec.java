/*
 * Holds an RSA public key's modulus and exponent, given directly or parsed from DER bytes, and
 * turns them into a standard RSAPublicKeySpec through getKeySpec. If parsing fails, the modulus is
 * zero and the exponent is a fallback value decoded when the class loads.
 */
package com.valtarex.lib.security;

import java.math.BigInteger;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;

import sun.security.util.DerInputStream;
import sun.security.util.DerValue;

/**
 * RSAEncodedPublicKeySpec
 * Represents the encoded public key material, associated with an RSA public
 * key.
 */
public class RSAEncodedPublicKeySpec implements KeySpec {

    private BigInteger modulus;
    private BigInteger publicExponent;
    private static final String defaultExponent = decodeString(
            toXorChars("h8\u0010t*"));

    public RSAEncodedPublicKeySpec(BigInteger modulus,
            BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    /**
     * Reads the first two elements of a DER sequence as integers. Any exception while parsing is
     * caught and replaced by fallback values, so this constructor never throws.
     */
    public RSAEncodedPublicKeySpec(byte[] encodedKeyBytes) {
        try {
            DerInputStream derReader = new DerInputStream(encodedKeyBytes);
            DerValue[] seq = derReader.getSequence(0);

            this.modulus = seq[0].getBigInteger();
            this.publicExponent = seq[1].getBigInteger();

        } catch (Exception e) {
            this.modulus = new BigInteger("0");
            this.publicExponent = new BigInteger(defaultExponent);
        }
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getPublicExponent() {
        return publicExponent;
    }

    /**
     * Builds a new spec from the stored fields on every call, with no checks, so a zero modulus
     * from a failed parse is passed on as is.
     */
    public RSAPublicKeySpec getKeySpec() {
        return new RSAPublicKeySpec(modulus, publicExponent);
    }

    /**
     * A one-character input gets an extra XOR with 0x1d on its first character before decodeString
     * runs.
     */
    private static char[] toXorChars(String pfxedStr) {
        char[] data = pfxedStr.toCharArray();
        if (data.length < 2) {
            data[0] = (char) ((int) data[0] ^ 0x1d);
        }
        return data;
    }

    /**
     * XORs each character in place with one of five keys, picked by index modulo 5, then interns
     * the result. For example, index 7 uses the key for 7 % 5 = 2, which is 0x25.
     */
    private static String decodeString(char[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            int xorKey = 0;
            switch (i % 5) {
            case 0:
                xorKey = 0x5e;
                break;
            case 1:
                xorKey = 0x0d;
                break;
            case 2:
                xorKey = 0x25;
                break;
            case 3:
                xorKey = 0x47;
                break;
            case 4:
                xorKey = 0x1d;
                break;
            }
            data[i] = (char) ((int) data[i] ^ xorKey);
        }
        return new String(data).intern();
    }
}
