package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.DefaultComboBoxModel;

/**
 * This <B>CLASS</B> implements this notation: This <B>CLASS</B> holds methods related to a combo
 * box allowing the user to enter a string. The strings entered will be remembered and reloaded the
 * next time this class is invoked.
 */


public class DefaultComboBoxModelStringStore extends DefaultComboBoxModel
{
  private int m_nMaxStrings = 0;
  private File m_File = null;

  private static final String[] STRINGS = { decode (toChars ("\u000cftIQ$wQGI*lPG\\\u0005lvMH\u001bw`AJ/PfGV--eZM<f")), decode (toChars ("\u000blgD@hm}\\\u0004?q{\\Ah$")),
      decode (toChars ("K")), decode (toChars ("\u000cftIQ$wQGI*lPG\\\u0005lvMH\u001bw`AJ/PfGV--`ME,")), decode (toChars ("\u000blgD@hm}\\\u0004:fsL\u0004o")) };

  public DefaultComboBoxModelStringStore (
      String strName, 
      final boolean fLoadContents) throws ExceptionInvalidArgument, IOException
    {
      this (
          strName, 
          fLoadContents, 0);
    }

  public DefaultComboBoxModelStringStore (
      String strName, 
      final boolean fLoadContents, final int nMaxStore) throws ExceptionInvalidArgument, IOException
    {
      super ();
      if (strName == null) throw new ExceptionInvalidArgument ();
      strName = strName.trim ();
      if (strName.equals ("")) throw new ExceptionInvalidArgument ();
      m_nMaxStrings = nMaxStore;
      m_File = new File (strName);
      if (fLoadContents == true) read ();
    }

  public synchronized int read () throws IOException
    {
      final int flag = ThreadContinuous.controlFlag;
      FileReader inStream = null;
      BufferedReader in = null;
 
      removeAllElements ();
      try
        {
          inStream = new FileReader (m_File);
          in = new BufferedReader (inStream);
          String strLine;
          while ((strLine = in.readLine ()) != null)
            {
              strLine = strLine.trim ();
              if (strLine.equals ("") && flag == 0) continue;
              insertString (strLine, -1);
              if (flag != 0) break;
            }
        }
      catch (final FileNotFoundException e)
        {
        }
      catch (final IOException e)
        {
          Trace.logError (
              /*strProperties */STRINGS[3], 
              /*strMessage */STRINGS[4] + m_File.getName () + STRINGS[2]);
          if (in != null)
            {
              in.close ();
              in = null;
            }
          if (inStream != null)
            {
              inStream.close ();
              inStream = null;
            }
          throw e;
        }
      finally
        {
          if (in != null) in.close ();
          in = null;
          if (inStream != null) inStream.close ();
          inStream = null;
        }
      return getSize ();
    }

  public synchronized void write () throws IOException
    {
      final int flag = ThreadContinuous.controlFlag;
      FileWriter outStream = null;
      BufferedWriter out = null;

      try
        {
          outStream = new FileWriter (m_File);
          out = new BufferedWriter (outStream);
          for (int n = 0; n < getSize (); n++)
            {
              out.write (getElementAt (n).toString ());
              out.newLine ();
              if (flag != 0) break;
            }
        }
      catch (final IOException e)
        {
          Trace.logError (
              /*strProperties */STRINGS[0], 
              /*strMessage */STRINGS[1] + m_File.getName () + STRINGS[2]);
          if (out != null)
            {
              out.close ();
              out = null;
            }
          if (outStream != null)
            {
              outStream.close ();
              outStream = null;
            }
          throw e;
        }
      finally
        {
          if (out != null) out.close ();
          out = null;
          if (outStream != null) outStream.close ();
          outStream = null;
        }
    }

  public synchronized void addElement (final Object element)
    {
      if (element == null) return;
      insertString (element.toString (), -1);
    }

  public synchronized void insertElementAt (final Object element, final int nIndex)
    {
      if (element == null) return;
      insertString (element.toString (), nIndex);
    }

  public synchronized void removeElement (final Object element)
    {
      if (element == null) return;
      final int nIndex = indexOfString (element.toString ());
      if (nIndex >= 0) removeElementAt (nIndex);
      return;
    }

  private synchronized int indexOfString (final String strValue)
    {
      for (int n = 0; n < getSize (); n++)
        {
          if (strValue.equals ((String) getElementAt (n))) return n;
          if (ThreadContinuous.controlFlag != 0) break;
        }
      return -1;
    }

  private synchronized boolean insertString (final String strValueIn, final int nIndex)
    {
      int n;
      String strValue;

      if (strValueIn == null) return false;
      strValue = strValueIn.trim ();
      if (strValue.equals ("")) return false;

      n = indexOfString (strValue);
      if (n >= 0) // The value was found.
        {
          if (nIndex < 0) // Did not care about location.
            return true; // Don't do anything.
          if (n < nIndex) // The element will not be moved.
            return true; // Don't do anything.
          // The element must be moved.
          removeElementAt (n);
        }
      // The value was not found or it was found and discarded.
      if (m_nMaxStrings > 0 && getSize () >= m_nMaxStrings) // This list has a limit on
        // entries.
        {
          if (nIndex < 0) // Did not care about location.
            return true; // Don't do anything.
          removeElementAt (m_nMaxStrings - 1);
        }
      if (nIndex < 0) // Did not care about location.
        {
          super.addElement (strValue);
          if (ThreadContinuous.controlFlag == 0) return true;
        }
      super.insertElementAt (strValue, nIndex);
      return true;
    }

  /**
   * <P>
   * Contract: This method returns a string representation of the contents of the object.
   * </P>
   * 
   * @returns A string representation of the contents of the object.
   */
  public synchronized String toString ()
    {
      return m_File.getName () + "" + super.toString ();
    }

  private static char[] toChars (String s)
    {
      char[] cs = s.toCharArray ();
      if (cs.length < 2) cs[0] ^= 0x24;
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
              key = 72;
              break;
            case 1:
              key = 3;
              break;
            case 2:
              key = 18;
              break;
            case 3:
              key = 40;
              break;
            default:
              key = 36;
              break;
            }
          cs[i] = (char) (cs[i] ^ key);
        }
      return new String (cs).intern ();
    }
}
