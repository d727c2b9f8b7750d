package com.valtarex.lib.security;

import static org.junit.Assert.*;

import com.valtarex.lib.debug.Trace;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import sun.security.pkcs10.PKCS10;
import sun.security.util.DerInputStream;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;

public class PKIHelperTest
{
    private static final long TEN_YEARS = 10 * 365 * 24 * 3600 * 1000L;

    @Test
    public void poolsHandOutKeyPairsOfTheAskedSize()
    {
        KeyPair small = PKIHelper.getKeyPair();
        assertEquals(1024, ((RSAPublicKey) small.getPublic()).getModulus().bitLength());
        assertEquals(2048, ((RSAPublicKey) PKIHelper.getKeyPair(2048).getPublic()).getModulus().bitLength());
        assertEquals(1024, ((RSAPublicKey) PKIHelper.getKeyPair(512).getPublic()).getModulus().bitLength());
        PKIHelper.recycleKeyPair(small);
    }

    @Test
    public void certificatesAreSignedCarryTheNameAndTheirExtensions() throws Exception
    {
        KeyPair ca = PKIHelper.getKeyPair();
        KeyPair owner = PKIHelper.getKeyPair();
        Map<String, Object> ext = new HashMap<String, Object>();
        ext.put("1.3.6.1.4.1.99999.1", "text value");
        ext.put("1.3.6.1.4.1.99999.2", new byte[] {1, 2, 3});

        X509Certificate self = PKIHelper.generateCertificate("CN=Alice, O=Acme", owner, ext);
        self.verify(owner.getPublic());
        assertEquals(3, self.getVersion());
        assertEquals("CN=Alice, O=Acme", self.getSubjectX500Principal().getName().replace(",", ", "));
        assertEquals(self.getSubjectX500Principal(), self.getIssuerX500Principal());
        long days = (self.getNotAfter().getTime() - self.getNotBefore().getTime()) / (24 * 3600 * 1000L);
        assertEquals(TEN_YEARS / (24 * 3600 * 1000L), days);
        assertEquals("text value", PKIHelper.getCertificateExtensionUTFValue(self, "1.3.6.1.4.1.99999.1"));
        assertArrayEquals(new byte[] {1, 2, 3}, PKIHelper.getCertificateExtensionValue(self, "1.3.6.1.4.1.99999.2"));
        assertNull(PKIHelper.getCertificateExtensionValue(self, "1.3.6.1.4.1.99999.3"));

        X509Certificate signed = PKIHelper.generateSignedCertificate("CN=Bob", owner, ca.getPrivate());
        signed.verify(ca.getPublic());
        assertEquals(owner.getPublic(), signed.getPublicKey());

        assertNull(PKIHelper.generateCertificate("not a name", owner));
    }

    @Test
    public void findsThePlainOrQuotedCommonName()
    {
        KeyPair pair = PKIHelper.getKeyPair();
        assertEquals("Plain Name", PKIHelper.getCertificateSubjectCommonName(
                PKIHelper.generateCertificate("OU=Dev, CN=Plain Name, O=Acme", pair)));
        assertEquals("Doe, John", PKIHelper.getCertificateSubjectCommonName(
                PKIHelper.generateCertificate("CN=\"Doe, John\", O=Acme", pair)));
    }

    @Test
    public void csrIsSignedForTheCertificatesSubject() throws Exception
    {
        KeyPair pair = PKIHelper.getKeyPair();
        X509Certificate cert = PKIHelper.generateCertificate("CN=Carol, O=Acme", pair);
        PKCS10 csr = PKIHelper.generateCSR(cert, pair.getPrivate());
        PKCS10 parsed = new PKCS10(csr.getEncoded());  // verifies the signature
        assertEquals(cert.getPublicKey(), parsed.getSubjectPublicKeyInfo());
        assertEquals("CN=Carol, O=Acme", parsed.getSubjectName().toString());

        // a caller's trace switch leaves later requests working
        Trace.enabled = true;
        try
        {
            PKIHelper.generateCSR(cert, pair.getPrivate());
            PKIHelper.generateCSR(cert, pair.getPrivate());
        }
        finally
        {
            Trace.enabled = false;
        }

        KeyPairGenerator dsa = KeyPairGenerator.getInstance("DSA");
        dsa.initialize(1024);
        try
        {
            PKIHelper.generateCSR(cert, dsa.generateKeyPair().getPrivate());
            fail();
        }
        catch (NoSuchAlgorithmException expected) {}
    }

    @Test
    public void pemHoldsThePkcs1Key() throws Exception
    {
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) PKIHelper.getKeyPair().getPrivate();
        String pem = PKIHelper.createRSAPrivateKeyPEM(key);
        String[] lines = pem.split("\n");
        assertEquals("-----BEGIN RSA PRIVATE KEY-----", lines[0]);
        assertEquals("-----END RSA PRIVATE KEY-----", lines[lines.length - 1]);
        StringBuilder body = new StringBuilder();
        for (int i = 1; i < lines.length - 1; i++)
        {
            assertTrue(lines[i].length() <= 64);
            body.append(lines[i]);
        }
        DerValue[] fields = new DerInputStream(Base64.getDecoder().decode(body.toString())).getSequence(9);
        assertEquals(BigInteger.ZERO, fields[0].getBigInteger());
        assertEquals(key.getModulus(), fields[1].getBigInteger());
        assertEquals(key.getPublicExponent(), fields[2].getBigInteger());
        assertEquals(key.getPrivateExponent(), fields[3].getBigInteger());
        assertEquals(key.getPrimeP(), fields[4].getBigInteger());
        assertEquals(key.getCrtCoefficient(), fields[8].getBigInteger());
    }

    @Test
    public void encodedPublicKeySpecReadsModulusAndExponentOrFallsBack() throws Exception
    {
        DerOutputStream body = new DerOutputStream();
        body.putInteger(new BigInteger("123456789012345678901234567890"));
        body.putInteger(BigInteger.valueOf(3));
        DerOutputStream seq = new DerOutputStream();
        seq.write(DerValue.tag_Sequence, body);
        RSAEncodedPublicKeySpec spec = new RSAEncodedPublicKeySpec(seq.toByteArray());
        assertEquals(new BigInteger("123456789012345678901234567890"), spec.getKeySpec().getModulus());
        assertEquals(BigInteger.valueOf(3), spec.getKeySpec().getPublicExponent());

        RSAEncodedPublicKeySpec garbage = new RSAEncodedPublicKeySpec(new byte[] {1, 2, 3});
        assertEquals(BigInteger.ZERO, garbage.getModulus());
        assertEquals(BigInteger.valueOf(65537), garbage.getPublicExponent());
    }
}
