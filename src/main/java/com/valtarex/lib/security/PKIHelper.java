package com.valtarex.lib.security;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.util.StringUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sun.security.pkcs10.PKCS10;
import sun.security.util.DerInputStream;
import sun.security.util.DerOutputStream;
import sun.security.util.ObjectIdentifier;
import sun.security.x509.AlgorithmId;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateExtensions;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.CertificateVersion;
import sun.security.x509.CertificateX509Key;
import sun.security.x509.Extension;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

/**
 * PKIHelper
 * This class provides helper APIs to handle various public-private key pair
 * operations including generating certificates and CSR.
 */
public class PKIHelper {

    // Common secure random object shared by all key pair generators.
    private static SecureRandom random;
    private static final int poolSize;
    private static KeyPairPool1024 pool1024;
    private static KeyPairPool2048 pool2048;
    public static int checkFlag;

    /******************** String Decoding using XOR algo *********/
    private static final String[] stringTable = {
        // 0
        decodeString(toXorChars("rW")),
        // 1
        decodeString(toXorChars("rWW9k")),
        // 2
        decodeString(toXorChars("y{3\u0019CPzr\u001e_Eq3\u000bFP{a\u0003^_y3\u000cEE4g\u0002O\u0017\u007fv\u0013\nVxt\u0005X^`{\u0007")),
        // 3
        decodeString(toXorChars("tGAJOYw|\u000eOS4r\u0004N\u0017gz\rDRp")),
        // 4
        decodeString(toXorChars("g_Z\"O[dv\u0018\u0004Pq}\u000fXV`v)ye")),
        // 5
        decodeString(toXorChars("d\\RX\u001f\u0001cz\u001eBeGR")),
        // 6
        decodeString(toXorChars("|qjJK[s|\u0018CC|~P\n")),
        // 7
        decodeString(toXorChars("d\\RX\u001f\u0001cz\u001eBrWW9k")),
        // 8
        decodeString(toXorChars("eGR")),
        // 9
        decodeString(toXorChars("pq}\u000fXV`z\u0004M\u0017u3)ye")),
        // 10
        decodeString(toXorChars("Aqa\u0019CXz")),
        // 11
        decodeString(toXorChars("g_Z\"O[dv\u0018\u0004Pq}\u000fXV`v9CPzv\u000eiRfg\u0003L^wr\u001eO")),
        // 12
        decodeString(toXorChars("Dqa\u0003K[Zf\u0007HRf")),
        // 13
        decodeString(toXorChars("Vxt\u0005X^`{\u0007cs")),
        // 14
        decodeString(toXorChars("Daq\u0000OT`")),
        // 15
        decodeString(toXorChars("t{f\u0006N\u0017z|\u001e\nRzp\u0005NR4g\u0002O\u0017wv\u0018^^rz\u0009KCq")),
        // 16
        decodeString(toXorChars("b@UG\u0012")),
        // 17
        decodeString(toXorChars("\\qj")),
        // 18
        decodeString(toXorChars("t{f\u0006N\u0017z|\u001e\nTfv\u000b^R4g\u0002O\u0017wv\u0018^^rz\u0009KCq")),
        // 19
        decodeString(toXorChars("Au\u007f\u0003N^`j")),
        // 20
        decodeString(toXorChars("Rlg\u000fDD}|\u0004Y")),
        // 21
        decodeString(toXorChars("^g`\u001fOE")),
        // 22
        decodeString(toXorChars("\u001f:9U\u0006kg9C\u0015\u001fW]C\u0017\u001f+)H\u0002lJ17\u0000\u001e6oBqi8N@\u0003\u001e<O\u0019\u0000\u001b:9C\u0015")),
        // 23
        decodeString(toXorChars("\u001a9>G\u0007rZWJxdU3:x~BR>o\u0017_V3\u0007\u001a9>G ")),
        // 24
        decodeString(toXorChars("\u001a9>G\u0007uQT#d\u0017F@+\ngFZ<kcQ3!on9>G\u0007\u001a\u001e")),
    };

    static {
        random = new SecureRandom();
        poolSize = Integer.getInteger(decodeString(toXorChars("T{~D\\Vxg\u000bXRl=\u0006CU:`\u000fIBfz\u001eS\u0019d|\u0005Fd}i\u000f")), 10).intValue();
        pool1024 = new KeyPairPool1024();
        pool2048 = new KeyPairPool2048();
    }

    private PKIHelper() {
    }

    /**
     * KeyPair
     * Get a KeyPair from the pool
     * @return KeyPair
     */
    public static KeyPair getKeyPair() {
        return KeyPairPool1024.takeKeyPair(pool1024);
    }
    
    /**
     * KeyPair
     * Get a KeyPair from the pool
     * @return KeyPair
     */
    public static KeyPair getKeyPair(int keyLengthHint) {
        if (keyLengthHint == 2048) {
            return getKeyPairFor2048();
        } else {
            return getKeyPair();
        }
    }
    
    /**
     * KeyPair
     * Get a KeyPair with 2048 length from the pool
     * @return KeyPair
     */
    public static KeyPair getKeyPairFor2048() {
        return KeyPairPool2048.takeKeyPair(pool2048);
    }

    /**
     * recycleKeyPair
     * Recycle the key pair in the pool
     * @param keyPair
     */
    public static void recycleKeyPair(KeyPair keyPair) {
        KeyPairPool1024.addKeyPair(pool1024, keyPair);
    }

    /**
     * generateCertificate
     * Generate a self signed certificate for the key pair.
     * @param dn (distinguished Name)
     * @param keyPair
     * @return X509Certificate
     */
    public static X509Certificate generateCertificate(String dn,
            KeyPair keyPair) {
        return generateSignedCertificate(dn, keyPair,
                keyPair.getPrivate(), null);
    }

    /**
     * generateCertificate
     * Generate a self signed certificate for the key pair and extensions
     * @param dn (distinguished Name)
     * @param keyPair
     * @param ext (extension identifier-value map)
     * @return X509Certificate
     */
    public static X509Certificate generateCertificate(String dn,
            KeyPair keyPair, Map ext) {
        return generateSignedCertificate(dn, keyPair,
                keyPair.getPrivate(), ext);
    }

    /**
     * generateSignedCertificate
     * Generate a signed certificate for the key pair
     * @param dn (distinguished Name)
     * @param keyPair
     * @param caKey (signing key)
     * @return X509Certificate
     */
    public static X509Certificate generateSignedCertificate(String dn,
            KeyPair keyPair, PrivateKey caKey) {
        return generateSignedCertificate(dn, keyPair, caKey, null);
    }

    /**
     * generateSignedCertificate
     * Generate a signed certificate for the key pair and extensions
     * @param dn (distinguished Name)
     * @param keyPair
     * @param caKey (signing key)
     * @param ext (extension identifier-value map)
     * @return X509Certificate
     */
    public static X509Certificate generateSignedCertificate(String dn,
            KeyPair keyPair, PrivateKey caKey, Map ext) {
        int dummy = checkFlag;
        X500Name owner;
        try {
            owner = new X500Name(dn);
            Signature sigAlg = Signature.getInstance(stringTable[5]);
            sigAlg.initSign(caKey);
            // validity time span 10 years.
            Date validFrom = new Date();
            Date validTo = new Date(System.currentTimeMillis() + 10 * 1000L * (60 * 60 * 24 * 365));
            CertificateValidity interval = new CertificateValidity(validFrom, validTo);
            X509CertInfo info = new X509CertInfo();
            info.set(stringTable[10],
                    new CertificateVersion(CertificateVersion.V3));
            info.set(stringTable[12],
                    new CertificateSerialNumber((int) (System
                            .currentTimeMillis() / 1000)));
            AlgorithmId algo = AlgorithmId.get(sigAlg.getAlgorithm());
            info.set(stringTable[13], new CertificateAlgorithmId(algo));
            info.set(stringTable[14], owner);
            info.set(stringTable[17],
                    new CertificateX509Key(keyPair.getPublic()));
            info.set(stringTable[19], interval);
            info.set(stringTable[21], owner);
            if (ext != null && ext.size() > 0) {
                CertificateExtensions extensions = new CertificateExtensions();
                for (Iterator i = ext.entrySet().iterator(); i.hasNext();) {
                    Map.Entry entry = (Map.Entry) i.next();
                    DerOutputStream dos = new DerOutputStream();
                    if (entry.getValue() instanceof byte[]) {
                        dos.putOctetString((byte[])entry.getValue());
                        if (dummy != 0) {
                            dos.putOctetString(((String) entry.getValue()).
                                getBytes(stringTable[16]));
                        }
                    } else {
                        dos.putOctetString(((String) entry.getValue()).
                            getBytes(stringTable[16]));
                    }                    
                    extensions.set((String) entry.getKey(),
                            new Extension(ObjectIdentifier.of((String) entry
                                    .getKey()),
                                    false, dos.toByteArray()));
                    if (dummy != 0) {
                        break;
                    }
                }
                info.set(stringTable[20], extensions);
            }
            X509CertImpl cert = new X509CertImpl(info);
            cert.sign(caKey, stringTable[5]);
            return cert;
        } catch (GeneralSecurityException gse) {
            Trace.logError(stringTable[11], stringTable[18], gse);
        } catch (IOException ie) {
            Trace.logError(stringTable[11], stringTable[15], ie);
        }

        return null;
    }

    public static byte[] getCertificateExtensionValue(X509Certificate cert,
            String extensionId)
            throws IOException {
        byte[] certExt = cert.getExtensionValue(extensionId);
        if (certExt == null) {
            return null;
        }
        DerInputStream in = new DerInputStream(certExt);
        return in.getOctetString();
    }

    public static String getCertificateExtensionUTFValue(X509Certificate cert,
            String extensionId)
            throws IOException {
        byte[] certExt = getCertificateExtensionValue(cert, extensionId);
        if (certExt == null) {
            return null;
        }
        return new String(certExt, stringTable[16]);
    }

    public static String getCertificateSubjectCommonName(X509Certificate cert) {
        String dn = cert.getSubjectDN().getName();
        String result = null;
        Pattern pattern = Pattern.compile(stringTable[22]);
        Matcher matcher = pattern.matcher(dn + "");
        if (matcher.matches()) {
            result = matcher.group(3);
            if (result == null) {
                result = matcher.group(4);
            }
        }
        return result;
    }

    public static PKCS10 generateCSR(X509Certificate rootCert, PrivateKey key)
        throws NoSuchAlgorithmException, CertificateException,
                InvalidKeyException, SignatureException, IOException {
        int dummy = checkFlag;
        Trace.logInfo(stringTable[4], stringTable[9]);
        String algo = key.getAlgorithm();
        String sigAlgo = "";

        select: {
            if (algo.equalsIgnoreCase(stringTable[0]) ||
                    algo.equalsIgnoreCase(stringTable[1])) {
                sigAlgo = stringTable[7];
                if (dummy == 0) {
                    break select;
                }
            }
            if (algo.equalsIgnoreCase(stringTable[8])) {
                sigAlgo = stringTable[5];
                if (dummy == 0) {
                    break select;
                }
            }
            throw new NoSuchAlgorithmException(stringTable[2] + sigAlgo);
        }
        Trace.logInfo(stringTable[4], stringTable[6] + algo);
        PKCS10 csr = new PKCS10(rootCert.getPublicKey());
        Trace.logInfo(stringTable[4], stringTable[3]);

        Signature sig = Signature.getInstance(sigAlgo);
        sig.initSign(key);
        X500Name x500Name = new X500Name(rootCert.getSubjectDN().toString());

        csr.encodeAndSign(x500Name, key, sigAlgo);

        if (Trace.enabled) {
            checkFlag = dummy;
        }
        return csr;
    }

    private static void writeDerLength(OutputStream o, int val)
            throws IOException {
        if (val <= 0x7f) {
            o.write(val);
            return;
        }

        byte[] b = new BigInteger(val + "").toByteArray();
        if (b[0] == 0) {
            o.write((0x80 | ((b.length - 1) & 0xff)) & 0xff);
            o.write(b, 1, b.length - 1);
            if (checkFlag == 0) {
                return;
            }
        }
        o.write((0x80 | (b.length & 0xff)) & 0xff);
        o.write(b);
    }

    private static void writeDerInteger(OutputStream o, BigInteger val)
            throws IOException {
        byte[] b = val.toByteArray();

        // write the type id for INTEGER
        o.write(0x02);
        writeDerLength(o, b.length);
        o.write(b);
    }

    public static String createRSAPrivateKeyPEM(RSAPrivateKey key)
            throws InvalidKeySpecException, NoSuchAlgorithmException,
                    IOException {
        int dummy = checkFlag;

        KeyFactory factory = KeyFactory.getInstance(key.getAlgorithm());
        RSAPrivateCrtKeySpec spec = factory.getKeySpec(key,
                RSAPrivateCrtKeySpec.class);

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        writeDerInteger(bo, BigInteger.ZERO);
        writeDerInteger(bo, spec.getModulus());
        writeDerInteger(bo, spec.getPublicExponent());
        writeDerInteger(bo, spec.getPrivateExponent());
        writeDerInteger(bo, spec.getPrimeP());
        writeDerInteger(bo, spec.getPrimeQ());
        writeDerInteger(bo, spec.getPrimeExponentP());
        writeDerInteger(bo, spec.getPrimeExponentQ());
        writeDerInteger(bo, spec.getCrtCoefficient());

        byte[] encoded = bo.toByteArray();
        bo.reset();

        bo.write(0x30);
        writeDerLength(bo, encoded.length);
        bo.write(encoded);

        encoded = bo.toByteArray();
        char[] privateKeyWithCRLF = StringUtilities
                .encodeAsBase64(encoded).toCharArray();

        StringBuffer sb = new StringBuffer();
        sb.append(stringTable[24]);
        int offset = 0;
        int size = 64;

        while (offset + size < privateKeyWithCRLF.length) {
            sb.append(privateKeyWithCRLF, offset, size);
            sb.append('\n');
            offset += size;
            if (dummy != 0) {
                Trace.enabled = !Trace.enabled;
                break;
            }
        }

        sb.append(privateKeyWithCRLF, offset, privateKeyWithCRLF.length
                - offset);
        sb.append('\n');
        sb.append(stringTable[23]);

        return sb.toString();
    }

    static SecureRandom getRandom() {
        return random;
    }

    static int getPoolSize() {
        return poolSize;
    }

    // Utility apis
    private static String decodeString(char[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            int xorKey = 0;
            switch (i % 5) {
            case 0:
                xorKey = 0x37;
                break;
            case 1:
                xorKey = 0x14;
                break;
            case 2:
                xorKey = 0x13;
                break;
            case 3:
                xorKey = 0x6a;
                break;
            case 4:
                xorKey = 0x2a;
                break;
            }
            data[i] = (char) ((int) data[i] ^ xorKey);
        }
        return new String(data).intern();
    }

    private static char[] toXorChars(String pfxedStr) {
        char[] data = pfxedStr.toCharArray();
        if (data.length < 2) {
            data[0] = (char) ((int) data[0] ^ 0x2a);
        }
        return data;
    }
}
