package com.valtarex.lib.security;

import com.valtarex.lib.debug.Trace;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedList;

/**
 * KeyPairPool
 * Key Pair Pool Implementation 
 */
class KeyPairPool1024 implements Runnable {

    private LinkedList keyPairs = new LinkedList();

    private static final String[] stringTable = {
        // 0
        decodeString(toXorChars("Rd:\u001c\u00131e \u0004Wvn;P\u0003yno\"$P+$\u0015\u000e1{.\u0019\u00051l*\u001e\u0012cj;\u001f\u0005")),
        // 1
        decodeString(toXorChars("Zn6 \u0016xy\u001f\u001f\u0018}:\u007fBC")),
        // 2
        decodeString(toXorChars("CX\u000e")),
    };

    KeyPairPool1024() {
        Thread pool = new Thread(this);
        pool.setDaemon(true);
        // lowest priority
        pool.setPriority(Thread.MIN_PRIORITY);
        pool.start();
    }

    private KeyPair takeKeyPair() {
        KeyPair pair;
        synchronized (keyPairs) {
            while (keyPairs.size() == 0) {
                try {
                    keyPairs.wait(); // no pair ready yet, then wait
                } catch (InterruptedException ie) {
                    // no action
                }
            }

            // pair is ready, take it out and notify anybody waiting for pool
            // to come down
            pair = (KeyPair) keyPairs.removeFirst();
            keyPairs.notify();
        }
        return pair;
    }

    private void addKeyPair(KeyPair pair) {
        synchronized (keyPairs) {
            keyPairs.addLast(pair);
            keyPairs.notifyAll();
        }
    }

    @Override
    public void run() {
        SecureRandom rnd;
        int dummy = PKIHelper.checkFlag;
        KeyPair pair = null;
        KeyPairGenerator keyGen;

        try {
            keyGen = KeyPairGenerator.getInstance(stringTable[2]);
        } catch (NoSuchAlgorithmException e) {
            Trace.logError(stringTable[1], stringTable[0], e);
            return;
        }

        rnd = PKIHelper.getRandom();
        keyGen.initialize(1024, rnd);

        while (true) {
            try {
                pair = keyGen.generateKeyPair();
            } catch (Exception ex) {
                throw new IllegalArgumentException(ex.getMessage());
            }
            synchronized (keyPairs) {
                while (keyPairs.size() >= PKIHelper.getPoolSize()) {
                    try {
                        keyPairs.wait();
                    } catch (InterruptedException e) {
                        if (dummy != 0) {
                            break; // jump out of loop
                        }
                    }
                }
                addKeyPair(pair);
            }
        }
    }

    static KeyPair takeKeyPair(KeyPairPool1024 pool) {
        return pool.takeKeyPair();
    }

    static void addKeyPair(KeyPairPool1024 pool, KeyPair pair) {
        pool.addKeyPair(pair);
    }

    // Utility apis
    private static String decodeString(char[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            int xorKey = 0;
            switch (i % 5) {
            case 0:
                xorKey = 0x11;
                break;
            case 1:
                xorKey = 0x0b;
                break;
            case 2:
                xorKey = 0x4f;
                break;
            case 3:
                xorKey = 0x70;
                break;
            case 4:
                xorKey = 0x77;
                break;
            }
            data[i] = (char) ((int) data[i] ^ xorKey);
        }
        return new String(data).intern();
    }

    private static char[] toXorChars(String pfxedStr) {
        char[] data = pfxedStr.toCharArray();
        if (data.length < 2) {
            data[0] = (char) ((int) data[0] ^ 0x77);
        }
        return data;
    }
}
