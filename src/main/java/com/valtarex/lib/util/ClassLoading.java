package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

 public class ClassLoading
{
  private static final String[] STRINGS = { decode (toChars ("a\u0016\u001db\u001a$X\u000e0\u0017%SIs\u000c#B\u000ch\u0017mU\u0005q\u0010>\u0016\u0005\u007f\u0002)S\u001b")), decode (toChars ("\u000eZ\u0008c\u0010mX\u0006dC+Y\u001c~\u0007w\u0016")),
      decode (toChars ("\u000eZ\u0008c\u0010\u0001Y\u0008t\n#Q")) };

  public static Class forName (String strClassName) throws ClassNotFoundException
    {
      Class objClass = null;
      try
        {
          objClass = Class.forName (strClassName);
        }
      catch (Exception e) // Any kind of exception is bogus, the context class loader is tried next.
        {
          Trace.logInfo (STRINGS[2], STRINGS[1] + strClassName + STRINGS[0]);
        }
      try
        {
          if (objClass == null) objClass = Class.forName (strClassName, true, Thread.currentThread ().getContextClassLoader ());
        }
      catch (Exception e) // Any kind of exception is bogus, we're almost certain failure.  We may never get a loader.
        {
          Trace.logInfo (STRINGS[2], STRINGS[1] + strClassName);
          throw new ClassNotFoundException (strClassName);
        }
      return (objClass);
    }

  private static char[] toChars (String s)
    {
      char[] cs = s.toCharArray ();
      if (cs.length < 2) cs[0] ^= 0x63;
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
              key = 77;
              break;
            case 1:
              key = 54;
              break;
            case 2:
              key = 105;
              break;
            case 3:
              key = 16;
              break;
            default:
              key = 99;
              break;
            }
          cs[i] = (char) (cs[i] ^ key);
        }
      return new String (cs).intern ();
    }
}
