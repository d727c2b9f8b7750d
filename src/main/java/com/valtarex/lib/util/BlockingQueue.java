package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionNoValue;

import java.util.NoSuchElementException;
import java.util.Vector;

public class BlockingQueue
{
  protected Vector<Object> m_vQueue = new Vector<Object>();

  private static final String[] STRINGS = { decode (toChars (" =%yE\u0001 hq_\u0007 hrE\u0000t*y\nD")), decode (toChars ("#5!h\n\u001d:<yX\u0006!8hO\u0010nh")),
      decode (toChars ("5t<uG\u0011;=h\n\u001b2h,\n\u001d'hrE\u0000t)pF\u001b#-x")), decode (toChars ("68'\u007fA\u001d:/M_\u0011!-")) };

  public Object remove () throws InterruptedException
    {
      int flag = ThreadContinuous.controlFlag;
      synchronized (m_vQueue)
        {
          while (m_vQueue.isEmpty ())
            {
              m_vQueue.wait ();
              if (flag != 0) break;
            }
          Object obj = m_vQueue.firstElement ();
          m_vQueue.removeElement (obj);
          return obj;
        }
    }

  public Object remove (long timeout) throws ExceptionNoValue, ExceptionInvalidArgument
    {
      boolean fNoValue = false;
      Object obj;

      try
        {
          if (timeout == 0)
            {
              Trace.logError (
                  /*strProperties */STRINGS[3], 
                  /*strMessage */STRINGS[2]);
              throw new ExceptionInvalidArgument (
                  /*strMessage */STRINGS[0]);
            }
          synchronized (m_vQueue)
            {
              if (m_vQueue.isEmpty ())
                {
                    // Wait for a period of timeout milliseconds
                  m_vQueue.wait (
                      // The time is always specified.
                      timeout);
                  if (m_vQueue.isEmpty ()) fNoValue = true;
                }
            }
          if (fNoValue)
            throw new ExceptionNoValue ();
          else
            {
              synchronized (m_vQueue)
                {
                  obj = m_vQueue.firstElement ();
                  m_vQueue.removeElement (obj);
                }
              return obj;
            }
        }
      catch (InterruptedException e)
        {
          Trace.logError (
              /*strProperties */STRINGS[3], 
              /*strMessage */STRINGS[1] + e);
          Thread.currentThread ().interrupt ();
        }
      catch (NoSuchElementException e2)
        {
          Trace.logError (
              /*strProperties */STRINGS[3], 
              /*strMessage */STRINGS[1] + e2);
        }
      throw new ExceptionNoValue ();
    }

  public void add (Object obj)
    {
      synchronized (m_vQueue)
        {
          m_vQueue.addElement (obj);
          m_vQueue.notify ();
        }
    }

  public boolean isEmpty ()
    {
	 return m_vQueue.isEmpty ();
    }

  public int size()
  {
    return m_vQueue.size();
  }

  public void removeElementAt(int index)
  {
    synchronized (m_vQueue)
    {
      m_vQueue.removeElementAt(index);
    }
  }
  
  public Object elementAt(int index)
  {
	Object element;
    synchronized (m_vQueue)
    {
      element = m_vQueue.elementAt(index);
    }
    return element;
  }
  
  public boolean removeElement(Object obj)
  {
	boolean b;
	synchronized (m_vQueue)
    {
      b = m_vQueue.removeElement(obj);
    }
    return b;
  }

  private static char[] toChars (String s)
    {
      char[] cs = s.toCharArray ();
      if (cs.length < 2) cs[0] ^= 0x2a;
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
              key = 116;
              break;
            case 1:
              key = 84;
              break;
            case 2:
              key = 72;
              break;
            case 3:
              key = 28;
              break;
            default:
              key = 42;
              break;
            }
          cs[i] = (char) (cs[i] ^ key);
        }
      return new String (cs).intern ();
    }
  
}
