package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;
import com.valtarex.lib.exceptions.ExceptionFileNotFound;
import com.valtarex.lib.exceptions.ExceptionFileNotReadable;
import com.valtarex.lib.exceptions.ExceptionNotAFile;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;

/**
This <B>CLASS</B> implements this notation:
This class is used to execute commands.
*/
public class ExecuteCmd
{
  
public static final String CNAME = decode (toChars ("\u0011#`GX >FII"));
private static final String[] STRINGS = {
  decode (toChars ("74hIL:?+EA \u000f`I]8:qA")), decode (toChars ("\u00157qA_::qA\r >hTA5/`\u0004N;6hEC0{iMC1a%")), decode (toChars ("q\u0018Ji`\u0015\u0015A\u0001")), decode (toChars ("\u00157qA_::qA\r >hTA5/`\u0004N;6hEC0a%")),
  decode (toChars ("t>}MY1?%SD 3%")), decode (toChars ("\u001a4%AU18pPL67`\u0004J=-`J")), decode (toChars ("\u001b.qTX {uQ@${vPL&/`@")), decode (toChars ("\u00122kM^<>a\u001e\r")),
  decode (toChars ("\u00174hIL:?%BL=7`@")), decode (toChars ("\u0011#`GX 2kC\u0017t")), decode (toChars ("\u00174hIL:??\u0004")), decode (toChars ("\u0001(lJJt/mA\r >hTA5/`\u0004K;)%")),
  decode (toChars ("\u0019:f")), decode (toChars ("\u00032k@B#(")), decode (toChars ("\u00174pHIt5jP\r'/dVYt/mA\r;.qTX {uQ@$")), decode (toChars ("t,lPEt:wCX9>kP^n{")),
  decode (toChars ("76a\nH,>%\u000bNt")), decode (toChars ("\u0004)`BD,>a\u0004N;6hEC0{iMC1a%")), decode (toChars ("74hIL:?+PH9+iEY1")), decode (toChars ("\u0000>hTA5/`\u0004N;6hEC0{iMC1a%")),
  decode (toChars ("\u0000>hTA5/`\u0004N;6hEC0a%")), decode (toChars ("\u0006>iEY=-`\u0004]5/m\u0008\r:4q\u0004[1)lBD1?")), decode (toChars ("\u00122iA\r:4q\u0004K;.k@\u0017t")), decode (toChars ("\u0002>wMK-2kC\u0017t")),
  decode (toChars ("\u00122iA\r:4q\u0004_1:aEO8>?\u0004")), decode (toChars ("\u0011#`GX :gHHt2v\u0004C;/%VH5?dFA1")), decode (toChars ("\u0011#`GX :gHHt2v\u0004C;/%E\r22iA")), decode (toChars ("\u001a4q\u0004Lt=lHHn{")),
  decode (toChars ("\u0011#`GX :gHHt5jP\r24pJI")) };
static ResourceManager resources = ResourceManager.getManager (decode (toChars ("74h\n[57qE_1#+HD6upPD8u@\\H7.qAn9?QA@$7dPH'")));
private static String osName = System.getProperty (decode (toChars (";(+JL9>")));

 /**
 <b>CONTRACT:</b> <code>ExecuteCmd.execute()</code>
 Runs the executable with the given arguments, waits for it to finish
 and returns its exit code.
 */
 public static int execute (final String strExec, // Path to the file to execute.
                               String strArgs, // Arguments for the command.
                               final boolean fProperTemplate, // Set to true to use the proper template for the operating system.
                               final boolean fLogOutput) // Set to true to log the output of the command.
   throws ExceptionRequestFailed,
          ExceptionFileNotFound,
          ExceptionNotAFile,
          ExceptionFileNotReadable
   {
     int nReturn = 0;
     if (strExec == null || strExec.length () <= 0)
     throw new ExceptionFileNotFound (
       STRINGS[5],
       new File (""));

     if (strArgs == null) strArgs = "";
     Trace.logInfo (CNAME, STRINGS[9] + strExec +
       STRINGS[15] + strArgs + "");
     verify (strExec);
     Process p = null;
     ProcessOutputPump pump = null;
     try
       {
         if (fProperTemplate)
           {
             Trace.logInfo (CNAME, STRINGS[11] + osName);

             if (osName.startsWith(STRINGS[13]))
             {
               p = execWithCmdPrefix (strExec, strArgs);
             }
             else if (osName.startsWith (STRINGS[12]))
               {
              p = execViaAltTemplate (strExec, strArgs);
               }
             else
             {
              p = execViaTemplate (strExec, strArgs);
             }
           }
         else  // (fProperTemplate == false)
           {
             String strCommand = buildCommandLine (strExec, strArgs, false);
             Trace.logInfo (CNAME, STRINGS[10] + strCommand + "");
             p = Runtime.getRuntime ().exec (strCommand);  // No command line prefix.
           }

           try
            {
             pump = new ProcessOutputPump (p, fLogOutput);
             pump.start ();
             Trace.logInfo (CNAME, STRINGS[6]);
            }
           catch (ExceptionConstructorFailed e)
            {
             Trace.logError (CNAME, STRINGS[14]);
            }

         nReturn = p.waitFor ();
         Trace.logInfo (CNAME, STRINGS[7] + strExec + STRINGS[4] + nReturn);
       }
     catch (Exception e)
       {
         Trace.logError (CNAME, STRINGS[8], e);
         if (pump != null) pump.stopThread ();
         pump = null;
         throw new ExceptionRequestFailed (e);
       }
     if (pump != null) pump.stopThread (); 
     pump = null;
     return nReturn;
   }

/**
 <b>CONTRACT:</b> <code>ExecuteCmd.execWithCmdPrefix()</code> 
 Runs the command line behind the command prefix.
 */
private static Process execWithCmdPrefix
  (String strExec, String strArgs)
   throws IOException
{
  Process p;
  String strWrapper = STRINGS[16];
  String strCommand;
  strExec = buildCommandLine (strExec, strArgs, true);
  Trace.logInfo (CNAME, STRINGS[17] + strExec + "");
  strCommand = strWrapper + strExec + "";
  p = Runtime.getRuntime ().exec (strCommand);

  return p;
}

/**
 <b>CONTRACT:</b> <code>ExecuteCmd.execViaTemplate()</code> 
 Runs the command line through the command template from the resources.
 */
private static Process execViaTemplate (String strExec, String strArgs) throws IOException
{
  Process p ;
  String strCommand;
  strExec = buildCommandLine (strExec, strArgs, false);
  Trace.logInfo (CNAME, STRINGS[19] + strExec + "");
  strCommand = resources.getString (STRINGS[18]).replaceAll (STRINGS[2], Matcher.quoteReplacement (strExec));
  Trace.logInfo (CNAME, STRINGS[20] + strCommand + "");
  p = Runtime.getRuntime ().exec (strCommand);
  return p;
}

/**
 <b>CONTRACT:</b> <code>ExecuteCmd.execViaAltTemplate()</code> 
 Runs the command line through the alternate command template from the resources.
 */
private static Process execViaAltTemplate (String strExec, String strArgs) throws IOException
{
  Process p ;
  String strCommand;
  strExec = buildCommandLine (strExec, strArgs, false);
  Trace.logInfo (CNAME, STRINGS[1] + strExec + "");
  strCommand = resources.getString (STRINGS[0]).replaceAll (STRINGS[2], Matcher.quoteReplacement (strExec));
  Trace.logInfo (CNAME, STRINGS[3] + strCommand + "");
  p = Runtime.getRuntime ().exec (strCommand);
  return p;
}

/**
 <b>CONTRACT:</b> <code>ExecuteCmd.buildCommandLine()</code> 
 * @param fAddCmdPrefix true if the command line is run behind the command prefix
 */
private static String buildCommandLine (String strExec, String strArgs, boolean fAddCmdPrefix)
{
  int flag = ThreadContinuous.controlFlag;
  if (fAddCmdPrefix == true)
    {
      if (strExec.indexOf (' ') >= 0)
        {  // Must have something like "C:\\Program Files\\something-or-other\\blahblah.exe".
          int nColon = strExec.indexOf (':');
          if (nColon >= 0)  // Must have something like "C:\\".
            {
              final String strPrefix = strExec.substring (0, nColon + 1);
              if (strExec.length () > nColon + 1)
                {
                  String strPart2 = strExec.substring (nColon + 1);
                  strExec = strPrefix + "\"" + strPart2 + "\"";
                  if (flag != 0) strExec = strPrefix;
                }
              else strExec = strPrefix;
              if (flag != 0) strExec = "" + strExec + "";
            }
          else strExec = "\"" + strExec + "\"";
        }
    }
  return strExec + " " + strArgs;
}


/**
 * <P>Contract: Determines if the file pointed at by the specifier
 * passed in is a valid file for an executable.</P>
 */
 public static void verify (String strFileSpec)
   throws ExceptionRequestFailed,
          ExceptionFileNotFound,
          ExceptionNotAFile,
          ExceptionFileNotReadable
   {
     Trace.logInfo (CNAME, STRINGS[23] + strFileSpec + "");
     File fileExec = new File (strFileSpec);

     if (fileExec.isAbsolute () == false)
       {
         Trace.logInfo (CNAME, STRINGS[21]);
         return;
       }

     if (fileExec.exists () == false)
       {
         Trace.logInfo (CNAME, STRINGS[22] + strFileSpec + "");
         throw new ExceptionFileNotFound (
             /*strMessage */STRINGS[28], 
             /*objFile */fileExec);
       }
     if (fileExec.isFile () == false)
       {
         Trace.logInfo (CNAME, STRINGS[27] + strFileSpec + "");
         throw new ExceptionNotAFile (
             /*strMessage */STRINGS[26], 
             /*objFile */fileExec);
       }
     if (fileExec.canRead () == false)
       {
         Trace.logInfo (CNAME, STRINGS[24] + strFileSpec + "");
         throw new ExceptionFileNotReadable (
             /*strMessage */STRINGS[25], 
             /*objFile */fileExec);
       }
   }

private static char[] toChars (String s)
{
  char[] cs = s.toCharArray ();
  if (cs.length < 2) cs[0] ^= 0x2d;
  return cs;
}

// Reverses the rotating XOR applied to the stored strings.
private static String decode (char[] cs)
{
  for (int i = 0; i < cs.length; i++)
    {
      int key;
      switch (i % 5)
        {
        case 0:
          key = 84;
          break;
        case 1:
          key = 91;
          break;
        case 2:
          key = 5;
          break;
        case 3:
          key = 36;
          break;
        default:
          key = 45;
          break;
        }
      cs[i] = (char) (cs[i] ^ key);
    }
  return new String (cs).intern ();
}
}
