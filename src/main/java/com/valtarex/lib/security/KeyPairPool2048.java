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
class KeyPairPool2048 implements Runnable {

    private LinkedList keyPairs = new LinkedList();

    private static final String[] stringTable = {
        // 0
        decodeString(toXorChars("?8zm)\u001d/SR'\u0018o3\u0009p")),
        // 1
        decodeString(toXorChars("72vQ,T3lIh\u00138w\u001d<\u001c8#o\u001b5}hX1T-bT:T:fS-\u0006<wR:")),
        // 2
        decodeString(toXorChars("&\u000eB")),
    };

    KeyPairPool2048() {
        Thread pool = new Thread(this);
        pool.setDaemon(true);
        // lowest priority
        pool.setPriority(Thread.MIN_PRIORITY);
        pool.start();
    }

    private KeyPair takeKeyPair() {
        KeyPair pair;
        int dummy = PKIHelper.checkFlag;
        synchronized (keyPairs) {
            while (keyPairs.size() == 0) {
                try {
                    keyPairs.wait(); // no pair ready yet, then wait
                } catch (InterruptedException ie) {
                    if (dummy != 0) {
                        break; // jump out of loop
                    }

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
            Trace.logError(stringTable[0], stringTable[1], e);
            return;
        }

        rnd = PKIHelper.getRandom();
        keyGen.initialize(2048, rnd);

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

    static KeyPair takeKeyPair(KeyPairPool2048 pool) {
        return pool.takeKeyPair();
    }

    // Utility apis
    private static String decodeString(char[] data) {
        int len = data.length;
        for (int i = 0; i < len; i++) {
            int xorKey = 0;
            switch (i % 5) {
            case 0:
                xorKey = 0x74;
                break;
            case 1:
                xorKey = 0x5d;
                break;
            case 2:
                xorKey = 0x03;
                break;
            case 3:
                xorKey = 0x3d;
                break;
            case 4:
                xorKey = 0x48;
                break;
            }
            data[i] = (char) ((int) data[i] ^ xorKey);
        }
        return new String(data).intern();
    }

    private static char[] toXorChars(String pfxedStr) {
        char[] data = pfxedStr.toCharArray();
        if (data.length < 2) {
            data[0] = (char) ((int) data[0] ^ 0x48);
        }
        return data;
    }

}
