package com.valtarex.lib.util;

/**
 * OS - utility class for determining which Operating
 * System the current Java app is running on.
 *
 */
public class OS {

    public static final String WINDOWS;
    public static final String LINUX;
    public static final String SOLARIS;
    public static final String MACINTOSH;
    public static final String UNKNOWN;

    private static final String[] osKeys;
    static {
        SOLARIS = xorDecode(toXorChars("\u001au\u001fh\u0002 i"));
        MACINTOSH = xorDecode(toXorChars("\u0004{\u0010`\u001e=u\u0000a"));
        UNKNOWN = xorDecode(toXorChars("\u001ct\u0018g\u001f>t"));
        LINUX = xorDecode(toXorChars("\u0005s\u001d|\u0008"));
        WINDOWS = xorDecode(toXorChars("\u001es\u001dm\u001f>i"));
        osKeys = new String[] {
            xorDecode(toXorChars(":o\u001df\u0003") ),
            xorDecode(toXorChars(">s\u001dm\u001f>i") ),
            xorDecode(toXorChars("%s\u001d|\u0008") ),
            xorDecode(toXorChars("&i]g\u0011$\u007f") ),
            xorDecode(toXorChars(":u\u001fh\u0002 i" )),
            xorDecode(toXorChars("${\u0010" )),
        };
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 'p';
        return chars;
    }
    private static String xorDecode(char[] chars) {
        for (int i=0, length=chars.length; i < length; i++) {
            switch (i % 5) {
                case 0 : chars[i] ^= 73; break;
                case 1 : chars[i] ^= 26; break;
                case 2 : chars[i] ^= 115; break;
                case 3 : chars[i] ^= 9; break;
                default : chars[i] ^= 112; break;
            }
        }
        return new String(chars).intern();
    }

    protected static String m_szOsName = null;
    /**
     *  This method returns the name of the Operating
     *  System on which the Java app is running.
     */
    public static Object getOsName() {
        if (m_szOsName == null) {
            String osName = System.getProperty(osKeys[3]);
            if (osName.equalsIgnoreCase(osKeys[1])){
                m_szOsName = WINDOWS;
            } else if (osName.equalsIgnoreCase(osKeys[2])){
                m_szOsName = LINUX;
            } else if (osName.equalsIgnoreCase(osKeys[0])){
                m_szOsName = SOLARIS;
            }
        }

        return m_szOsName;
    }

    /**
     * This method returns the OS constant matching a substring
     * of the operating system's java system property name.
     */
    public static Object getOsId() {
        if (m_szOsName == null) {
            String osId = System.getProperty(osKeys[3]).toLowerCase();
            if (osId.indexOf(osKeys[1]) != -1) {
                m_szOsName = WINDOWS;
            } else if (osId.indexOf(osKeys[2]) != -1) {
                m_szOsName = LINUX;
            } else if (osId.indexOf(osKeys[0]) != -1) {
                m_szOsName = SOLARIS;
            } else if (osId.indexOf(osKeys[4]) != -1) {
                m_szOsName = SOLARIS;
            } else if (osId.indexOf(osKeys[5]) != -1) {
                m_szOsName = MACINTOSH;
            }
        }
        return m_szOsName;
    }

    public static boolean isWindows() {
        try {
            return OS.getOsId().equals(OS.WINDOWS);
        } catch (NullPointerException e) {/* OS not recognised */}
        return false;
    }

    public static boolean isSolaris() {
        try {
            return OS.getOsId().equals(OS.SOLARIS);
        } catch (NullPointerException e) {/* OS not recognised */}
        return false;
    }

    public static boolean isLinux() {
        try {
            return OS.getOsId().equals(OS.LINUX);
        } catch (NullPointerException e) {/* OS not recognised */}
        return false;
    }
    
    public static boolean isMacIntosh() {
        try {
            return OS.getOsId().equals(OS.MACINTOSH);
        } catch (NullPointerException e) {/* OS not recognised */}
        return false;
    }

}
