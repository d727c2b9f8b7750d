package com.valtarex.lib.debug;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
Trace assists in logging messages and errors.
 */
public class Trace 
{
    private static TraceDestination destination = new TraceDestination();
    private static TraceFormat format = new TraceFormat();
    private static TraceLevel level = new TraceLevel();
    private static TraceFilter filter = new TraceFilter();
    private static PrintWriter consoleWriter = null;
    private static PrintWriter fileWriter = null;
    private static SimpleDateFormat dateFormat = null;
    private static SimpleDateFormat timeFormat = null;
    private static Pattern streamPattern = null;
    private static SimpleDateFormat streamDateFormat = new SimpleDateFormat(decodeChars(stringToChars(">#\u0004 \u001f,\u0017\u0019=9)\u0012\u00104\u0015\u0012\u0005.\n5")));
    
    private static int bytesPerMegabyte = 1000000;

    private static int maxFileSizeMb = 0;
    private static int maxFileCount = 0;
    private static int fileIndex = 0;

    private static String fileBaseName = decodeChars(stringToChars("\u0015(\u001c:\u0003"));
    private static File currentFile = null;
    private static String logFileName = null;

    public static boolean enabled = false;
    public static boolean stateFlag = false;

    /**
    Stops any previous logging, then starts log destinations and options.
    @param props Initialize options or null if defaults are to be used.
     */
    public static void startLogging(String fileName, Properties props) 
    {
        boolean failOnAssert = Assert.failOnAssert;
        try {
            stopLogging();

            /* auxilliary properties object */
            Properties dp = null;

            /* if properties object was not provided, try default location  */
            if (props == null) {
                File file = new File(decodedStrings[34]);
                try (FileInputStream fis = new FileInputStream(file)) {
                    dp = new Properties();
                    dp.load(fis);
                } catch (Exception e) {
                    return;
                }
            } else {
                dp = props;
            }

            // destination
            Boolean consoleOutput = new Boolean(
                dp.getProperty(
                    decodedStrings[47], 
                    decodedStrings[49]).trim());
            destination.enableConsoleOutput(consoleOutput);

            Boolean fileOutput = new Boolean(
                dp.getProperty(
                    decodedStrings[27], 
                    decodedStrings[49]).trim());

            Boolean appendFile = new Boolean(
                dp.getProperty(
                    decodedStrings[39], 
                    decodedStrings[10]).trim());
            destination.enableFileOutput(fileOutput, appendFile);

            // level
            Boolean infoLevel = new Boolean(
                dp.getProperty(
                    decodedStrings[22], 
                    decodedStrings[49]).trim());
            level.enableInfo(infoLevel);

            Boolean fineLevel = new Boolean(
                dp.getProperty(
                    decodedStrings[59], 
                    decodedStrings[49]).trim());
            level.enableFine(fineLevel);

            Boolean errorLevel = new Boolean(
                dp.getProperty(
                    decodedStrings[13], 
                    decodedStrings[49]).trim());
            level.enableError(errorLevel);

            Boolean stackTraceLevel = new Boolean(
                dp.getProperty(
                    decodedStrings[30], 
                    decodedStrings[49]).trim());
            level.enableStackTrace(stackTraceLevel);

            // File Management

            String val = dp.getProperty(decodedStrings[69], "").trim();
            if (val == null || val.length() == 0)
            {
                val = "0";
            }
            try {
                Trace.maxFileSizeMb = (new Integer(val)).intValue();
            } catch (NumberFormatException ex) {
                Trace.maxFileSizeMb = 0;
            }

            val = dp.getProperty(decodedStrings[54], "").trim();
            if (val == null || val.length() == 0)
            {
                val = "0";
            }
            try {
                Trace.maxFileCount = (new Integer(val)).intValue();
            } catch (NumberFormatException ex) {
                Trace.maxFileCount = 0;
            }

            // assert
            Assert.setEnabled(new Boolean(
                dp.getProperty(
                    decodedStrings[17],
                    decodedStrings[49]).trim()));

            // format
            String dateFormat = dp.getProperty(
                decodedStrings[9], 
                decodedStrings[32]).trim();
            String contextWidth = dp.getProperty(decodedStrings[14], "").trim();
            try {
                format.setContextWidth(Integer.parseInt(contextWidth));
            } catch (Exception ex) {}

            if (dateFormat.indexOf(decodedStrings[46]) != -1) {
                format.enableDate(true);
                if (failOnAssert) {
                    format.enableDate(false);
                }
            } else {
                format.enableDate(false);
            }
            if (dateFormat.indexOf(decodedStrings[31]) != -1) {
                format.enableTime(true);
                if (failOnAssert) {
                    format.enableTime(false);
                }
            } else {
                format.enableTime(false);
            }
            if (dateFormat.indexOf(decodedStrings[52]) != -1) {
                format.enableThread(true);
                if (failOnAssert) {
                    format.enableThread(false);
                }
            } else {
                format.enableThread(false);
            }
            if (dateFormat.indexOf(decodedStrings[60]) != -1) {
                format.enableContext(true);
                if (failOnAssert) {
                    format.enableContext(false);
                }
            } else {
                format.enableContext(false);
            }

            // filter
            String filterType = dp
                    .getProperty(decodedStrings[63], decodedStrings[15])
                    .trim();
            boolean enabled = false;
            boolean filterOut = false;
            filterCheck: {
                if (filterType.equalsIgnoreCase(decodedStrings[42])) {
                    enabled = true;
                    filterOut = false;
                    if (!failOnAssert) {
                        break filterCheck;
                    }
                }
                if (filterType.equalsIgnoreCase(decodedStrings[28])) {
                    enabled = true;
                    filterOut = true;
                }
            }

            filter.enableFilter(enabled, filterOut);
            filter.setContextFilter(dp.getProperty(decodedStrings[44], "").trim());
            filter.setMessageFilter(dp.getProperty(decodedStrings[61], "").trim());

            String streamRegex = dp.getProperty(decodedStrings[12]);
            try {
                if (streamRegex != null) {
                    streamPattern = Pattern.compile(streamRegex);
                }
            } catch (PatternSyntaxException ex) {
                logLine(decodedStrings[64] + ex);
            }

            // Logger creation

            if (consoleOutput && consoleWriter == null) {
                OutputStreamWriter osw = new OutputStreamWriter(System.out);
                BufferedWriter bw = new BufferedWriter(osw);
                consoleWriter = new PrintWriter(bw, true);
            }

            if (fileOutput && fileWriter == null) {
                try {
                    currentFile = new File(fileName);
                    logFileName = fileName;

                    FileOutputStream fos =
                        new FileOutputStream(currentFile, appendFile);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    fileIndex = 0;
                    fileWriter = new PrintWriter(bos, true);
                } catch (Exception ex) {
                    fileWriter = null;
                }
            }

            // logger date/time format
            if (Trace.dateFormat == null) {
                Trace.dateFormat =
                    new SimpleDateFormat(
                        decodedStrings[53],
                        Locale.getDefault());
            }

            if (Trace.timeFormat == null) {
                Trace.timeFormat =
                    new SimpleDateFormat(
                        decodedStrings[62],
                        Locale.getDefault());
            }

            logLine(decodedStrings[58]);
            Date date = new Date();
            synchronized (Trace.dateFormat) { logLine(decodedStrings[21] + Trace.dateFormat.format(date)); }
            logLine(decodedStrings[58]);
            logLine(decodedStrings[67]);
            logLine(decodedStrings[36]);
            logLine(
                decodedStrings[50]
                    + System.getProperty(decodedStrings[24]));
            logLine(
                decodedStrings[33]
                    + System.getProperty(decodedStrings[38]));
            logLine(
                decodedStrings[40]
                    + System.getProperty(decodedStrings[19]));
            logLine(
                decodedStrings[35]
                    + System.getProperty(decodedStrings[57]));
            logLine(
                decodedStrings[11]
                    + System.getProperty(decodedStrings[29]));
            logLine("");
            logLine(decodedStrings[37]);
            logLine(decodedStrings[36]);
            logLine(decodedStrings[23] + consoleOutput.toString());
            logLine(decodedStrings[51] + fileOutput.toString());
            logLine(decodedStrings[65] + appendFile.toString());
            logLine(decodedStrings[26] + infoLevel.toString());
            logLine(decodedStrings[20] + fineLevel.toString());
            logLine(decodedStrings[16] + errorLevel.toString());
            logLine(decodedStrings[41] + stackTraceLevel.toString());
            logLine(decodedStrings[8] + maxFileSizeMb);
            logLine(decodedStrings[48] + maxFileCount);
            logLine(decodedStrings[68] + filter.isEnabled());
            if (filter.isEnabled()) {
                String log = "";
                if (filter.isFilterExclusive()) {
                    log += decodedStrings[43];
                } else {
                    log += decodedStrings[56];
                }
                logLine(decodedStrings[55] + log);
                logLine(decodedStrings[25] + filter.getContextFilter());
                logLine(decodedStrings[45] + filter.getMessageFilter());
            }
            logLine(decodedStrings[66] + (streamPattern == null ? "" : streamPattern.pattern()));
            logLine(decodedStrings[58]);
            logLine(decodedStrings[18]);
            logLine(decodedStrings[58]);
        } catch (Exception ex) {}
    }
    /**
    Stops any previous logging, then starts log destinations and options
    using the default log file.
    @param props Initialize options or null if defaults are to be used.
     */
    public static void startLogging(Properties props) {
        startLogging(fileBaseName + decodedStrings[6], props);
    }
    
    /**
    Gets the full stream name, which is the stream name, connection
    description, and date/time. This also works when the stream is passed
    a null connection object.
    */
    public static String getFullStreamName(String streamName, Object connection) {
        synchronized (streamDateFormat) { return describeStream(streamName, connection) + streamDateFormat.format(new Date()); }
    }

    /**
     * Normally, for socket connections, the 'connection' is called with
     * 1. the IP Address of the _local_ endpoint of the socket
     * 2. the port of the _local_ endpoint of the socket
     * 3. the IP Address of the _remote_ endpoint of the socket
     * 4. the port of the _remote_ endpoint of the socket.
     */
    private static String describeStream(String streamName, Object connection) {
        if (connection == null) {
            return streamName;
        } else if (connection instanceof Socket) {
            Socket skt = (Socket) connection;
            return streamName + "_" +
                skt.getLocalAddress().getHostAddress() + "-" +
                skt.getLocalPort() + "_" +
                skt.getInetAddress().getHostAddress() + "-" +
                skt.getPort();
        } 
        return streamName + "_" + connection;
    }
    
    /**
    Returns 'true' if the stream was/is logged.  Returns 'false' if the
    stream is being filtered out, or if the stream is not logged
    because logging is off.
    */
    public static boolean isStreamLogged(String streamName, Object connection) {
        if (!isTraceEnabled() || isFiltered(streamName, "")) {
            return false;
        } else if (streamPattern == null) {
            return false;
        }
        Matcher strMatcher = streamPattern.matcher(describeStream(streamName, connection));
        return strMatcher.matches();
    }
    /**
    Disables all output destinations.
     */
    public static void stopLogging() 
    {
        try 
        {
            logLine(decodedStrings[58]);
            Date date = new Date();
            synchronized (dateFormat) { logLine(decodedStrings[70] + dateFormat.format(date)); }
            logLine(decodedStrings[58]);
            logLine("");

            if (fileWriter != null) 
            {
                fileWriter.close();
                fileWriter = null;
            }

            if (consoleWriter != null) 
            {
                consoleWriter = null;
            }

            destination.enableConsoleOutput(false);
            destination.enableFileOutput(false, false);
        } catch (Exception e) 
        {
        }

        destination.enableConsoleOutput(false);
        destination.enableFileOutput(false, false);
    }

    private static void writeEntry(
        String context,
        String message,
        boolean isError,
        Throwable t) 
    {
        try 
        {
            /* validates the destination */
            if (!destination.isEnabled()) 
            {
                return;
            }
            /* validates the level: each log method has checked its own */
            if (!level.isInfoEnabled() && !level.isFineEnabled() && !level.isErrorEnabled()) 
            {
                return;
            }
            /* validates the context and/or message */
            if (context == null || message == null) 
            {
                return;
            }

            Date date = new Date();
            StringBuffer sb = new StringBuffer();

            if (format.isDateEnabled()) 
            {
                synchronized (dateFormat) { sb.append(dateFormat.format(date)); }
                sb.append(" ");
            }
            if (format.isTimeEnabled()) 
            {
                synchronized (timeFormat) { sb.append(timeFormat.format(date)); }
                sb.append(" ");
            }

            if (format.isThreadEnabled()) 
            {
                sb.append(Thread.currentThread().getName());
                sb.append(" ");
            }

            if (format.isContextEnabled()) 
            {
                /* Force the context length to a fixed length */
                int fixedLogWidth = format.getContextWidth();
                if (fixedLogWidth > 5) {
                    if (context.length() > fixedLogWidth) {
                        context = 
                            context.substring(0, fixedLogWidth-2) + 
                            decodedStrings[3];
                    }
                    if (context.length() < fixedLogWidth) {
                        while (context.length() < fixedLogWidth) {
                            context = context + " ";
                        }
                    }
                }

                sb.append(
                    ""
                    + context
                    + decodedStrings[5]);
            }

            String stackTrace = "";
            if (isError) 
            {
                sb.append(decodedStrings[2]);
                sb.append(escapeText(message.toUpperCase()));
                sb.append(decodedStrings[4]);
                if (level.isStackTraceEnabled()) 
                {
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    if (t == null) 
                    {
                        t = new Throwable();
                    }
                    t.printStackTrace(pw);
                    stackTrace = decodedStrings[2] + sw.toString() + decodedStrings[4];
                }
            } 
            else 
            {
                sb.append(decodedStrings[1]);
                sb.append(escapeText(message));
            }

            /* if console is enabled, write the message */
            if (consoleWriter != null)
            {
                if (destination.isConsoleOutputEnabled()) 
                {
                    consoleWriter.println(sb.toString());
                    if (stackTrace.length() > 0) 
                    {
                        consoleWriter.println(stackTrace);
                    }
                }
            }

            /* if log file is open, write the message */
            if (fileWriter != null) 
            {
                if (destination.isFileOutputEnabled()) 
                {

                    if (maxFileSizeMb != 0)
                    {
                        synchronized (Trace.class)
                        {
                            if (currentFile.length() >= maxFileSizeMb*bytesPerMegabyte-100)
                            {
                                close();
                                // create the log file
                                fileIndex++;
                                try
                                {

                                    if (fileIndex == maxFileCount)
                                    {
                                        currentFile = new File(logFileName);
                                        fileIndex = 0;
                                    }
                                    else
                                    {
                                        int dot = logFileName.lastIndexOf('.');
                                        if (dot <= logFileName.lastIndexOf(File.separatorChar)) dot = logFileName.length();
                                        currentFile = new File(logFileName.substring(0, dot) + fileIndex + logFileName.substring(dot));
                                    }

                                    new RandomAccessFile(currentFile, decodedStrings[0]).close();
                                    
                                    FileOutputStream fos =
                                        new FileOutputStream(currentFile, false);

                                    BufferedOutputStream bos = new BufferedOutputStream(fos,10);
                                    
                                    fileWriter = new PrintWriter(bos, true);
                                }
                                catch (IOException ex)
                                {
                                    ex.printStackTrace();
                                    fileWriter = null;
                                    return;
                                }   
                            }
                        }
                    }

                    synchronized (Trace.class)
                    {
                        fileWriter.println(sb.toString());
                        if (stackTrace.length() > 0) 
                        {
                            fileWriter.println(stackTrace);
                        }
                    }

                }
            }
        } catch (Exception e) 
        {
        }
    }

    /**
    Closes the current log file before it rolls over.
    */ 
    public static void close()
    {
        fileWriter.flush();
        fileWriter.close();
    }

    /**
    Logs a message into the info level destination.
     */
    public static void logInfo(String context, String message) 
    {
        if (!destination.isEnabled())
        {
            return;
        }

        if (!level.isInfoEnabled())
        {
            return;
        }

        /* validates filter */
        if (isFiltered(context, message)) 
        {
            return;
        }

        writeEntry(context, message, false, null);
    }

    /**
    Logs a message into the fine level destination.
     */
    public static void logFine(String context, String message) 
    {
        if (!destination.isEnabled())
        {
            return;
        }

        if (!level.isFineEnabled())
        {
            return;
        }

        /* validates filter */
        if (isFiltered(context, message)) 
        {
            return;
        }

        writeEntry(context, message, false, null);
    }

    /**
    Logs an error into the error level destination.
     */
    public static void logError(String context, String message, Throwable t) 
    {
        if (!destination.isEnabled())
        {
            return;
        }

        if (!level.isErrorEnabled())
        {
            return;
        }

        /* validates filter */
        if (isFiltered(context, message)) 
        {
            return;
        }

        writeEntry(context, message, true, t);
    }

    /**
    Logs an error into the error level destination.
     */
    public static void logError(String context, String message) 
    {
        logError(context, message, null);
    }

    /**
    Convenience method to log a plain message with no context or stack.
     */
    private static void logLine(String message) 
    {
        /* pass message to all destinations */
        writeEntry("", message, false, null);
    }

    /* validates the filter */
    private static boolean isFiltered(String context, String message) 
    {
        if (!filter.isEnabled()) 
        {
            return false;
        }

        String contextFilter = filter.getContextFilter().trim().toUpperCase();
        String messageFilter = filter.getMessageFilter().trim().toUpperCase();
        boolean filterOutFlag = filter.isFilterExclusive();

        boolean contextPassed = false; // context filter passed
        boolean messagePassed = false; // message filter passed
        if (contextFilter.length() > 0) 
        {
            if (context.trim().toUpperCase().indexOf(contextFilter) != -1) 
            {
                contextPassed = true;
            }
        }
        if (messageFilter.length() > 0) 
        {
            if (message.trim().toUpperCase().indexOf(messageFilter) != -1) 
            {
                messagePassed = true;
            }
        }

        if (filterOutFlag) 
        {
            if (contextFilter.length() > 0 && messageFilter.length() > 0) 
            {
                if (context.trim().toUpperCase().indexOf(contextFilter) != -1
                    && message.trim().toUpperCase().indexOf(messageFilter) != -1) 
                {
                    return true;
                } 
                return false;
            } else if (contextFilter.length() > 0) 
            {
                if (context.trim().toUpperCase().indexOf(contextFilter) != -1) 
                {
                    return true;
                } 
                return false;
            } else if (messageFilter.length() > 0) 
            {
                if (message.trim().toUpperCase().indexOf(messageFilter) != -1) 
                {
                    return true;
                } 
                return false;
            } else
            {
                return false;
            }
        } else
        {
            if (contextFilter.length() > 0 && messageFilter.length() > 0) 
            {
                if (context.trim().toUpperCase().indexOf(contextFilter) != -1
                    && message.trim().toUpperCase().indexOf(messageFilter) != -1) 
                {
                    return false;
                } 
                return true;
            } else if (contextFilter.length() > 0) 
            {
                if (context.trim().toUpperCase().indexOf(contextFilter) != -1) 
                {
                    return false;
                } 
                return true;
            } else if (messageFilter.length() > 0) 
            {
                if (message.trim().toUpperCase().indexOf(messageFilter) != -1) 
                {
                    return false;
                } 
                return true;
            } 
            return false;
        }
    }

    /**
    Copies printable ASCII chars (32..126) and renders every other char
    as the hex value of its low byte.
     */
    private static String escapeText(String message) 
    {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < message.length(); i++) 
        {
            int n = message.charAt(i) & 0xFF;

            if (n < 32 || n >= 127) 
            {
                /* output a hex string for this value */
                String s = Integer.toHexString(n);

                if (s.length() == 1) 
                {
                    s = "0" + s;
                }

                sb.append(decodedStrings[7]);
                sb.append(s.toUpperCase());
                sb.append("");
            } else 
            {
                sb.append(message.charAt(i));
            }

        }

        return sb.toString();
    }

    /**
    Returns true if the trace is enabled, and if the info flag is set.
    */
    public static boolean isTraceEnabled()
    {
        if (destination.isEnabled() && level.isInfoEnabled())
        {
            return true;
        }

        return false;
    }

    /**
     * Converts a masked string to chars; a single char is unmasked here.
     */
    private static char[] stringToChars(String source) 
    {
        char chars[] = source.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ (char) 102);
        }
        return chars;
    }

    /**
     * Unmasks the chars and returns them as an interned string.
     */
    private static String decodeChars(char data[]) 
    {
        for (int k1 = 0; k1 < data.length; k1++) {
            data[k1] = (char) (data[k1] ^ (char) (k1 % 5 == 0 ? 97 : k1 % 5
                    == 1 ? 90 : k1 % 5 == 2 ? 125 : k1 % 5 == 3 ? 89 : 102));

        }

        return (new String(data)).intern();
    }

    private static final String decodedStrings[] = new String[] {
        /* 0 */ decodeChars(stringToChars("\u0013-")),
        /* 1 */ decodeChars(stringToChars("Az")),
        /* 2 */ decodeChars(stringToChars("KpWy")),
        /* 3 */ decodeChars(stringToChars("Ot")),
        /* 4 */ decodeChars(stringToChars("ApWs")),
        /* 5 */ decodeChars(stringToChars("[z")),
        /* 6 */ decodeChars(stringToChars("O6\u0012>")),
        /* 7 */ decodeChars(stringToChars("=\"")),
        /* 8 */ decodeChars(stringToChars(",;\u0005y\u0000\u00086\u0018y\u0015\u0008 \u0018yN,\u0018TcF")),
        /* 9 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O<\u0014<\n\u0005)")),
        /* 10 */ decodeChars(stringToChars("\u0015(\u0008<")),
        /* 11 */ decodeChars(stringToChars("65\u000f2\u000f\u000f=]=\u000f\u0013?\u001e-\u0009\u0013#Gy")),
        /* 12 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O)\u0009+\u0003\u00007-8\u0012\u0015?\u000f7")),
        /* 13 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O?\u000f+\u0009\u0013")),
        /* 14 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O9\u00127\u0012\u0004\"\u0009\u000e\u000f\u0005.\u0015")),
        /* 15 */ decodeChars(stringToChars("\u000f5\u0013<")),
        /* 16 */ decodeChars(stringToChars("$(\u000f6\u0014A6\u0018/\u0003\r`]")),
        /* 17 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O;\u000e*\u0003\u0013.")),
        /* 18 */ decodeChars(stringToChars("-5\u001ay\u0003\u000f.\u000f0\u0003\u0012")),
        /* 19 */ decodeChars(stringToChars("\u000e)S7\u0007\u000c?")),
        /* 20 */ decodeChars(stringToChars("'3\u0013<F\r?\u000b<\n[z")),
        /* 21 */ decodeChars(stringToChars("5(\u001c:\u0003A)\u00098\u0014\u0015?\u0019cF")),
        /* 22 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O3\u0013?\u0009")),
        /* 23 */ decodeChars(stringToChars("\"5\u0013*\u0009\r?]6\u0013\u0015*\u0008-\\A")),
        /* 24 */ decodeChars(stringToChars("\u000b;\u000b8H\u0017?\u000f*\u000f\u000e4")),
        /* 25 */ decodeChars(stringToChars("\"5\u0013-\u0003\u0019.]?\u000f\r.\u0018+\\A")),
        /* 26 */ decodeChars(stringToChars("(4\u001b6F\r?\u000b<\n[z")),
        /* 27 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O<\u00145\u0003")),
        /* 28 */ decodeChars(stringToChars("\u0004\"\u001e5\u0013\u0005?")),
        /* 29 */ decodeChars(stringToChars("\u0014)\u0018+H\u00053\u000f")),
        /* 30 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O)\u00098\u0005\n\u000e\u000f8\u0005\u0004")),
        /* 31 */ decodeChars(stringToChars("\u00153\u0010<")),
        /* 32 */ decodeChars(stringToChars("\u00153\u0010<F\u00025\u0013-\u0003\u0019.")),
        /* 33 */ decodeChars(stringToChars("+;\u000b8F\u0017?\u0013=\u0009\u0013`]")),
        /* 34 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O*\u000f6\u0016\u0004(\u00090\u0003\u0012")),
        /* 35 */ decodeChars(stringToChars(".\u0009]/\u0003\u0013)\u00146\u0008[z")),
        /* 36 */ decodeChars(stringToChars("LwPtKLwPtKLwPtKLwPtKLwPtKLwPtKLwPtKLwPtK")),
        /* 37 */ decodeChars(stringToChars("5(\u001c:\u0003A)\u0018-\u0012\u00084\u001a*")),
        /* 38 */ decodeChars(stringToChars("\u000b;\u000b8H\u0017?\u0013=\u0009\u0013")),
        /* 39 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O;\r)\u0003\u000f>")),
        /* 40 */ decodeChars(stringToChars(".\u0009]7\u0007\u000c?Gy")),
        /* 41 */ decodeChars(stringToChars("2.\u001c:\rA.\u000f8\u0005\u0004z\u0011<\u0010\u00046Gy")),
        /* 42 */ decodeChars(stringToChars("\u00084\u001e5\u0013\u0005?")),
        /* 43 */ decodeChars(stringToChars("$\"\u001e5\u0013\u0005?")),
        /* 44 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O9\u00127\u0012\u0004\"\u0009\u001f\u000f\r.\u0018+")),
        /* 45 */ decodeChars(stringToChars(",?\u000e*\u0007\u0006?]?\u000f\r.\u0018+\\A")),
        /* 46 */ decodeChars(stringToChars("\u0005;\u0009<")),
        /* 47 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O9\u00127\u0015\u000e6\u0018")),
        /* 48 */ decodeChars(stringToChars(",;\u0005y\u0000\u00086\u0018y\u0005\u000e/\u0013-\\A")),
        /* 49 */ decodeChars(stringToChars("\u0007;\u0011*\u0003")),
        /* 50 */ decodeChars(stringToChars("+;\u000b8F\u0017?\u000f*\u000f\u000e4Gy")),
        /* 51 */ decodeChars(stringToChars("'3\u0011<F\u000e/\u0009)\u0013\u0015`]")),
        /* 52 */ decodeChars(stringToChars("\u00152\u000f<\u0007\u0005")),
        /* 53 */ decodeChars(stringToChars("\u0018#\u0004 K,\u0017P=\u0002")),
        /* 54 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O7\u001c! \u00086\u0018\u001a\u0009\u00144\u0009")),
        /* 55 */ decodeChars(stringToChars("'3\u0011-\u0003\u0013z\u0009 \u0016\u0004`]")),
        /* 56 */ decodeChars(stringToChars("(4\u001e5\u0013\u0005?")),
        /* 57 */ decodeChars(stringToChars("\u000e)S/\u0003\u0013)\u00146\u0008")),
        /* 58 */ decodeChars(stringToChars("\\g@d[\\g@d[\\g@d[\\g@d[\\g@d[\\g@d[\\g@d[\\g@d[")),
        /* 59 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O<\u00147\u0003")),
        /* 60 */ decodeChars(stringToChars("\u00025\u0013-\u0003\u0019.")),
        /* 61 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O7\u0018*\u0015\u0000=\u0018\u001f\u000f\r.\u0018+")),
        /* 62 */ decodeChars(stringToChars(")\u0012G4\u000b[)\u000ew52\u0009")),
        /* 63 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O<\u00145\u0012\u0004() \u0016\u0004")),
        /* 64 */ decodeChars(stringToChars("(4\u000b8\n\u0008>]*\u0012\u0013?\u001c4F\u0011;\u0009-\u0003\u00134Gy")),
        /* 65 */ decodeChars(stringToChars(" *\r<\u0008\u0005z\u001b0\n\u0004`]")),
        /* 66 */ decodeChars(stringToChars("2.\u000f<\u0007\u000cz\r8\u0012\u0015?\u000f7\\A")),
        /* 67 */ decodeChars(stringToChars("2#\u000e-\u0003\u000c")),
        /* 68 */ decodeChars(stringToChars("'3\u0011-\u0003\u0013z\u00187\u0007\u00036\u0018=\\A")),
        /* 69 */ decodeChars(stringToChars("\u0015(\u001c:\u0003O7\u001c! \u00086\u0018\n\u000f\u001b?0;")),
        /* 70 */ decodeChars(stringToChars("5(\u001c:\u0003A)\u00096\u0016\u0011?\u0019cF"))
    };
}
