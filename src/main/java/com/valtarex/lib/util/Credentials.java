package com.valtarex.lib.util;

import java.util.Enumeration;
import java.util.Hashtable;

 public class Credentials 
{
  public static final String USERNAME = decode (toChars ("IU]`']K]"));
  public static final String SSH2_PRIVATE_KEY = decode (toChars ("OUP \u0019NONs=Ym]k"));
  public static final String PASSWORD = decode (toChars ("LGKa>ST\\"));
  public static final String SSH2_PASS_PHRASE = decode (toChars ("OUP \u0019]UKB!NGKw"));
 
  private Hashtable attributes = new Hashtable ();
 
  private UsernamePassword usernamePassword = new UsernamePassword ();
    /**
   * Constructor for the Credentials object
   */
  public Credentials ()
    {
    }

  /**
   * Constructor for the Credentials object
   * 
   * @param strUserName
   *          User name
   * @param strPassword
   *          Password
   */
  public Credentials (String strUserName, String strPassword)
    {
      usernamePassword.setUsernamePassword (strUserName, strPassword);
    }

  /**
   * Returns a copy of this object
   */
  @Override
  public Object clone ()
    {
      int flag = ThreadContinuous.controlFlag;
      Credentials clCredentials = new Credentials (new String (getUsername ()), new String (getPassword ()));
      Enumeration e = attributes.keys ();
      while (e.hasMoreElements ())
        {
          String key = (String) e.nextElement ();
          Object value = attributes.get (key);
          if (value != null && value instanceof String)
            {
              clCredentials.setAttribute (key, new String ((String) value));
              if (flag == 0) continue;
            }
          clCredentials.setAttribute (key, value);
          if (flag != 0) break;
        }
      return clCredentials;
    }

  /**
   * Sets an attribute with the specified name to the specified value
   * 
   * @param strName
   *          Name of the attribute
   * @param objValue
   *          Value of the attribute
   */
  public void setAttribute (String strName, Object objValue)
    {
      int flag = ThreadContinuous.controlFlag;
      if (strName.equals (USERNAME))
        {
          usernamePassword.setUsername (objValue.toString ());
          if (flag == 0) return;
        }
      if (strName.equals (PASSWORD))
        {
          usernamePassword.setPassword (objValue.toString ());
          if (flag == 0) return;
        }
      attributes.put (strName, objValue);
    }

  /**
   * Gets the attribute with the specified Name
   * 
   * @param strName
   *          Name of the attribute
   * @return The attribute with the specified name
   */
  public Object getAttribute (String strName)
    {
      if (strName.equals (USERNAME))
        {
          return getUsername ();
        }
      else if (strName.equals (PASSWORD))
        {
          return getPassword ();
        }
      return attributes.get (strName);
    }

  /**
   * Gets the attribute with the specified Name
   * 
   * @param strName
   *          Name of the attribute
   * @return The attribute with the specified name
   */
  public String getAttributeAsString (String strName)
    {
      Object objValue = getAttribute (strName);

      if (objValue == null) return null;

      return objValue.toString ();
    }

  /**
   * Gets the attribute with the specified Name
   * 
   * @param strName
   *          Name of the attribute
   * @param strDefault
   *          Value to return if the attribute isn't found
   * @return The attribute with the specified name
   */
  public String getAttributeAsString (String strName, String strDefault)
    {
      String strValue = getAttributeAsString (strName);
      if (strValue == null) strValue = strDefault;
      return strValue;
    }

  // -------------------------username/password methods--------------------------
  /**
   * Sets the credentials attribute of the Credentials object
   * 
   * @param upCredentials
   *          The new credentials value
   */
  public void setCredentials (UsernamePassword upCredentials)
    {
      usernamePassword = upCredentials;
    }

  /**
   * Gets the credentials attribute of the Credentials object
   * 
   * @return The credentials value
   */
  public UsernamePassword getUsernamePassword ()
    {
      return usernamePassword;
    }

  /**
   * Gets the username attribute of the Credentials object
   * 
   * @return The username value
   */
  public String getUsername ()
    {
      return usernamePassword.getUsername ();
    }

  /**
   * Gets the password attribute of the Credentials object
   * 
   * @return The password value
   */
  public String getPassword ()
    {
      return usernamePassword.getPassword ();
    }

  /**
   * Sets the usernamePassword attribute of the Credentials object
   * 
   * @param strUserName
   *          The new usernamePassword value
   * @param strPassword
   *          The new usernamePassword value
   */
  public void setUsernamePassword (String strUserName, String strPassword)
    {
      usernamePassword.setUsernamePassword (strUserName, strPassword);
    }
  
  /**
   * Clears the username, the password and all other attributes
   */
  public void clearCredentials ()
  {
    usernamePassword.setUsernamePassword ("","");
    // Clear the rest of the attributes as well
    attributes.clear();
  }

  private static char[] toChars (String s)
    {
      char[] cs = s.toCharArray ();
      if (cs.length < 2) cs[0] ^= 0x49;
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
              key = 60;
              break;
            case 1:
              key = 38;
              break;
            case 2:
              key = 56;
              break;
            case 3:
              key = 18;
              break;
            default:
              key = 73;
              break;
            }
          cs[i] = (char) (cs[i] ^ key);
        }
      return new String (cs).intern ();
    }
  
}
