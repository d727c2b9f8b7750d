package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamCorruptedException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FlashFileHeader {

    private static final String[] messages;
    static {
        String[] m = new String[] {
            "EqL~BEtAhbf|IhX-oHlNAdYhY", "#|Y-Ee{^h^#", "QxLiCmz\r", "AqBnA#iBb\norCj", "@=^yXjsJ7\n", "VN\u0000Ly@Td", "EqL~BEtAhbf|IhX", "BkLdFb\u007fAh\nadYhY9=", "Ux_~Cls\u0017-", "SoBi_`i\rnEgx^-Gjn^dDd1\rBoN'\r",
            "LX`-IlyH7\n", "SoBi_`i\rkKntAt\n`rIh\u0010#", "QxNbXg=YtZf'\r", "@oHl^jrC-NbiH-Xf|I", "@rXaN#sBy\nqxLi\nwuH-Xf~B\u007fN#\u007fAbIh", "QxNbXg=Ot^fn\r\u007fOby\u0017-", "zdTt\u0007NP\u0000iN#Ue7Gn'^~", "EqL~B#{DaO#iT}O9=", "SoBi_`i\rkKntAt\nqxNbXg=_hKg", "VsFcEts\rkCox\rySsx",
            "QxLiCmz\ryBf=KaKpu\rkCox\reObyH\u007f", "OrNl^jrC7\n", "/=KlGjqT7\n", "O|Cj_bzH7\n", "QxNbXg=^dPf'\r", "QxNbXg=Ly\n", "QxNbXg=^yKqi\u0017-", "EtAh\nwd]h\u0010#", "@rXc^qd\u0017-", "/=ChRw=AbIbiDbD9=",
            "QxNbXg=AhDdiE7\n"
        };
        for (int i=0; i<m.length; i++) {
            m[i] = xorDecode(toXorChars(m[i]));
        }
        messages = m;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= '*';
        return chars;
    }
    private static String xorDecode(char[] chars) {
        for (int i=0, length=chars.length; i < length; i++) {
            switch (i % 5) {
                case 0 : chars[i] ^= 3; break;
                case 1 : chars[i] ^= 29; break;
                case 2 : chars[i] ^= 45; break;
                case 3 : chars[i] ^= 13; break;
                default : chars[i] ^= 42; break;
            }
        }
        return new String(chars).intern();
    }

    // Flash Image File offsets and lengths

    private final int versionOffset = 120;
    private final int versionLength = 32;

    private final int dateDayOffset = 6;
    private final int dateDayLength = 10;

    private final int dateTimeOffset = 16;
    private final int dateTimeLength = 10;

    private final int fileTypeOffset = 56;
    private final int fileTypeLength = 1;

    //
    // Container header offsets and lengths...
    //
    private final int recordOffset = 152;
    private final int recordOffsetLength = 4;

    private final int recordSizeOffset = 156;
    private final int recordSizeLength = 4;

    private final int maxBlockLength = 160;

    //
    // Country and language offsets and lengths...
    //
    private final int countryOffset = 59;
    private final int countryLength = 2;

    private final int languageOffset = 61;
    private final int languageLength = 3;

    private final int markerLength = 1;
    private final int markerCount = 2;
    private final int checksumLength = 3;
    private final int checksumOffsetLength = 4;

    private static final String[] errorTags = { xorDecode(toXorChars("FO\u007fBx")) };

    private static final String[] warningTags = { xorDecode(toXorChars("T\\\u007fCcMZ")) };

    private final int recordCount = 0;

    private final String product = "";
    private final String platform = "";
    private final String model = "";
    private final String revision = "";
    private final String region = "";
    private final String build = "";

    private final int typeMajor = 1;
    private final int typeMinor = 2;

    private String version;

    // Local String variables used for storing information from the header
    private String country;
    private String language;
    private Date createDateTime;

    // Product codes, -1 if not available
    private int productFamilyCode = -1;
    private int productOEMCode = -1;
    private int productIndex = -1;

    // Buffer to hold header information that has been read
    private byte[] headerBuffer;

    private boolean digitalSignatureOK = false;
    private String digitalSignatureMsg = "";

    private int flashFileType;

    // Beginning of the container record
    private int recordStart;
    private int recordSize;

    /**
     * Constructor. Reads the file header information.
     * Throws a StreamCorruptedException if the product codes or the file type cannot be determined.
     * @param fileStream the Input Stream from the Flash File.
     * @throws IOException
     */

    public FlashFileHeader (InputStream fileStream) throws IOException {
        Trace.logInfo(messages[6],messages[20]);

        int totalBytes = fileStream.available();
        Trace.logInfo(messages[6],messages[7]+totalBytes);

        //Read the first 1024 bytes from the file
        int totalReadBytes = 0;
        headerBuffer = new byte[1024];

        totalReadBytes = fileStream.readNBytes(headerBuffer, 0, headerBuffer.length);

        byte [] buffer;

        //Read the Version, Country, Language, Date-Day, and Date-Time information

        buffer = readBytes(versionOffset,versionLength,headerBuffer);
        version = toTrimmedString(buffer);
        Trace.logInfo(messages[6],messages[8]+version);

        buffer = readBytes(countryOffset,countryLength,headerBuffer);
        country = toTrimmedString(buffer);
        Trace.logInfo(messages[6],messages[28]+country);

        buffer = readBytes(languageOffset,languageLength,headerBuffer);
        language = toTrimmedString(buffer);
        Trace.logInfo(messages[6],messages[23]+language);

        String dateDay = readCString(headerBuffer,dateDayOffset,dateDayLength);
        String dateTime = readCString(headerBuffer,dateTimeOffset,dateTimeLength);
        String dateString = dateDay.trim() + " " + dateTime.trim();
        SimpleDateFormat sdf = new SimpleDateFormat(messages[16]);
        createDateTime = sdf.parse(dateString,new ParsePosition(0));

        Trace.logInfo(messages[6],messages[13]);

        // Read the Record Start
        buffer = readBytes(recordOffset,recordOffsetLength,headerBuffer);
        recordStart = toInt(buffer);
        Trace.logInfo(messages[6],messages[26]+recordStart);

        // Read the Record Size
        buffer = readBytes(recordSizeOffset,recordSizeLength,headerBuffer);
        recordSize = toInt(buffer);                                            // header record size
        Trace.logInfo(messages[6],messages[24]+recordSize);

        if (recordStart < 0 || recordSize < 0 || (long) recordStart + recordSize > totalBytes) {
            throw new StreamCorruptedException();
        }

        byte[] recordBuffer = new byte[recordSize];

        // Read remaining data to buffer; a record part within the bytes already read comes from the header buffer
        if ((recordStart+recordSize) <= totalBytes) {
            try {
                int copied = Math.max(0, Math.min(recordSize, totalReadBytes - recordStart));
                System.arraycopy(headerBuffer, Math.min(recordStart, totalReadBytes), recordBuffer, 0, copied);
                fileStream.skipNBytes(recordStart-totalReadBytes);
                new DataInputStream(fileStream).readFully(recordBuffer, copied, recordSize - copied);
                Trace.logInfo(messages[6],messages[15]+recordSize);
            } catch (Exception e) {
                Trace.logInfo(messages[6],messages[14]);
                throw e;
            }
        }

        recordStart = 0;                // Reset for record buffer

        byte[] tmpBuf = headerBuffer;   // Save header buffer

        headerBuffer = recordBuffer;    // Replace with record buffer

        int recordType;
        int location = 0;
        int nextLocation = 0;
        int recordLength = 0;

        while (nextLocation + 4 < recordSize) {
            Trace.logInfo(messages[6],messages[25]+nextLocation);

            recordType = ((headerBuffer[location] & 0xFF) << 8) + ((headerBuffer[location+1] & 0xFF));
            Trace.logInfo(messages[6],messages[12]+recordType);

            if ((recordType == 0x01 || recordType == 0x02) && location + 6 > recordSize) {
                throw new StreamCorruptedException();
            }

            recordLength = 2;                                                 // Length of record type field
            if (recordType != 0x01 && recordType != 0x02) {                   // Scan ahead for records which are not OEM or Product Family
                recordLength = ((headerBuffer[location+2] & 0xFF) << 8) + ((headerBuffer[location+3] & 0xFF));  // the 4 bytes of type and length fields are added below
            }

            Trace.logInfo(messages[6],messages[30]+recordLength);

            if (recordType == 0x01) {                                  // OEM record
                productOEMCode = ((headerBuffer[location+2+2]&0xFF)<<8)+((headerBuffer[location+2+3]&0xFF));
                Trace.logInfo(messages[6],messages[10]+productOEMCode);
            }

            if (recordType == 2) {                                    // Product family record

                productFamilyCode = ((headerBuffer[location+2+2]&0xFF)<<8)+((headerBuffer[location+2+3]&0xFF));

                Trace.logInfo(messages[6],messages[11]+productFamilyCode);
                Trace.logInfo(messages[6],messages[18]);
            }
            
            location += recordLength + 4;   // calculate next location

            nextLocation = location;
            Trace.logInfo(messages[6],messages[21]+location+messages[29]+nextLocation);
        }

        // Check to see if OEM code and Product Family code are found
        if (productOEMCode == -1 || productFamilyCode == -1) { 
            Trace.logInfo(messages[6],messages[9]+productOEMCode+messages[22]+productFamilyCode);
            throw new StreamCorruptedException();
        }

        // Determine the type of flash file
        String fileType = toTrimmedString(readBytes(fileTypeOffset,fileTypeLength, tmpBuf));
        System.out.println(messages[27]+fileType);

        if(fileType.equalsIgnoreCase("U") || fileType.equalsIgnoreCase("P") || fileType.equalsIgnoreCase("2")) {
            flashFileType = 2;
        }
        else if(fileType.equalsIgnoreCase("F") || fileType.equalsIgnoreCase("B") || fileType.equalsIgnoreCase("1")) {
            flashFileType = 1;
        }
        else {
            Trace.logInfo(messages[6],messages[19]);
            throw new StreamCorruptedException();
        }
        Trace.logInfo(messages[6],messages[17]+flashFileType);
    }

    public String getVersion() throws IOException {
        return version;
    }

    public String getCountry() throws IOException {
        return country;
    }

    public String getLanguage() throws IOException {
        return language;
    }

    public Date getCreateDateTime() throws IOException {
        return createDateTime;
    }

    public int getProductFamilyCode() throws IOException {
        return productFamilyCode;
    }

    public int getProductOEMCode() throws IOException {
        return productOEMCode;
    }

    public int getFlashFileType() throws IOException {
        return flashFileType;
    }

    public boolean isDigitalSignatureOK() throws IOException {
        return digitalSignatureOK;
    }

    /**
     * Returns the digital signature information in text form
     * @throws IOException
     */

    public String getDigitalSignatureMsg() throws IOException {
        return digitalSignatureMsg;
    }

    /**
     *
     * @param buf contains the bytes to be read
     * @param offset the beginning bytes to be read from
     * @param maxLength the maximum string length
     * @return the bytes of buf beginning at offset up to the null terminator, at most maxLength bytes, as a String
     * @throws IOException
     */

    private String readCString(byte[] buf, int offset, int maxLength) throws IOException {
        int strLen = 0;
        while (strLen < maxLength && buf[offset + strLen] != 0) {
            strLen++;
        }
        Trace.logInfo(messages[6],messages[4]+new String(buf,offset,strLen));
        return new String(buf,offset,strLen, messages[5]);
    }

    /**
     * readBytes - returns an array from bytes from the that were located in buf beginning at the offset
     * @param offset the beginning bytes to be read from
     * @param byteToRead the number of bytes to read from buf beginning at offset
     * @param buf contains the bytes to be read
     */
    private byte[] readBytes(int offset, int byteToRead, byte[] buf) throws IOException {
        byte[] readByteBuffer = null;

        Trace.logInfo(messages[0],messages[2] + byteToRead + messages[1] + offset);

        // Ensure string length is not more than maximum
        if (byteToRead > maxBlockLength) {
            Trace.logInfo(messages[0],messages[3]);
            throw new StreamCorruptedException();
        }
        readByteBuffer = new byte[byteToRead];
        System.arraycopy(buf, offset, readByteBuffer, 0, byteToRead);
        return readByteBuffer;
    }

    /**
     * toTrimmedString - returns a String with all of the white space removed from the beginning and end of the String
     * @param byteArray the array to be converted into a String
     * @return a String equivalent to the array of bytes with the white space removed from the beginning and end of the String
     */

    private String toTrimmedString(byte[] byteArray) throws IOException {
        return new String(byteArray, messages[5]).trim();
    }

    /**
     * toInt converts and array of bytes into an integer value
     * @param byteArray the array to be converted into an integer value
     * @return the int value of the array of bytes
     */

    private int toInt(byte[] byteArray) throws IOException {
        return ((byteArray[0] & 0xFF) << 24) + ((byteArray[1] & 0xFF) << 16) + ((byteArray[2] & 0xFF) << 8) + (byteArray[3] & 0xFF);
    }

}
