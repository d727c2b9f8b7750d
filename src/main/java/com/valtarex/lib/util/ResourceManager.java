package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceManager
{

    public static ResourceManager getManager(String baseName)
    {
        return getManager(baseName, Locale.getDefault());
    }

    /**
     * Get a resource manager for a name and locale.
     * Managers are cached by base name only.
     */
    public static ResourceManager getManager(String baseName, Locale locale)
    {
        // look in cache for current designation
        ResourceManager manager = (ResourceManager) managers.get(baseName);
        if (manager == null)
        {
            manager = new ResourceManager(baseName, locale);
            managers.put(baseName, manager);
        }

        return manager;
    }

    private ResourceManager(String baseName, Locale locale)
    {
        this.baseName = baseName;

        // apply the default variant when none is given
        if ("".equals(locale.getVariant()))
            locale = new Locale(locale.getLanguage(), locale.getCountry(), defaultVariant );

        try
        {
            // language, country and variant must all match
            this.bundle = loadBundle( baseName, locale);

            if ((this.bundle instanceof FallbackResourceBundle) || !this.bundle.getLocale().equals(locale))
            {
                // try a language level fall-back (w/variant, no country)
                Locale fallbackLocale = new Locale(locale.getLanguage(), "", locale.getVariant() );
                this.bundle = loadBundle( baseName, fallbackLocale);
                if ((this.bundle instanceof FallbackResourceBundle) || !this.bundle.getLocale().equals(fallbackLocale))
                {
                    // try default English level fall-back
                    fallbackLocale = new Locale(Locale.ENGLISH.getLanguage(), "", locale.getVariant() );
                    this.bundle = loadBundle( baseName, fallbackLocale);
                }
            }
        }
        finally
        {
            Trace.logInfo( messages[2], messages[4] + baseName + messages[3] + this.bundle.getLocale());
        }
    }

    /**
     * Specify the default variant which should be used when no variant is otherwise specified.
     */
    public static void setDefaultVariant( String variant )
    {
        defaultVariant = variant;
    }

    private ResourceBundle loadBundle( String baseName, Locale locale)
    {
        ResourceBundle bundle;
        try
        {
            bundle = ResourceBundle.getBundle( baseName, locale);
        }
        catch (MissingResourceException mre)
        {
            bundle = new FallbackResourceBundle( this, baseName, locale);
        }
        return bundle;
    }
    
	public String getString(String key)
	{
		try
		{
			return this.bundle.getString(key);
		}
		catch (MissingResourceException e)
		{
			Trace.logError( messages[2], baseName + "" + key + "", e);
			return messages[0] + key + messages[1];
		}
	}

    public static void main( String[] args)
    {
        if (args.length == 0) printUsageAndExit();

        String baseName = args[0];

        ResourceManager manager = ResourceManager.getManager( baseName );

        System.out.println( "\n" );
        System.out.println(messages[11] + baseName + "");
        System.out.println(messages[10] + Locale.getDefault());
        System.out.println(messages[8] + manager.bundle.getLocale());

        System.out.println(messages[7]);
        for (int i = 1; i < args.length; i++)
        	System.out.println(args[i] + messages[9]
                    + manager.getString( args[i]) + "");
        System.out.println( "\n" );
        System.exit( 0);
    }

    private static void printUsageAndExit()
    {
        System.out.println(messages[6] + ResourceManager.class.getName() + messages[5]);
        System.exit( 1);
    }
    
    private static HashMap managers = new HashMap();

    private static String defaultVariant = decodeObfuscated( toObfuscatedChars( "I\u0016\u0000"));
	private String baseName;
	private ResourceBundle bundle;

    private static final String[] messages = {
    	// 0
		decodeObfuscated( toObfuscatedChars( "%}{")),

		// 1
		decodeObfuscated( toObfuscatedChars( "%}{")),

		// 2
		decodeObfuscated( toObfuscatedChars( "H'7\u0008Ch!!*Wt##\u0002D")),

		// 3
		decodeObfuscated( toObfuscatedChars( ":$+\u0015\u0016v-'\u0006Z\u007fb")),

		// 4
		decodeObfuscated( toObfuscatedChars( "V-%\u0003S~b&\u0012X~.!G")),

		// 5
		decodeObfuscated( toObfuscatedChars( ": %\u0014ST#)\u0002\u0016A)!\u001e\u00164lj:")),

		// 6
		decodeObfuscated( toObfuscatedChars( "O1%\u0000S b.\u0006@{b")),

		// 7
		decodeObfuscated( toObfuscatedChars( "I66\u000eX}1~")),

		// 8
		decodeObfuscated( toObfuscatedChars( "X7*\u0003Z\u007fb(\u0008U{.!]\u0016")),

		// 9
		decodeObfuscated( toObfuscatedChars( ":\u007fd")),

		// 10
		decodeObfuscated( toObfuscatedChars( "^'\"\u0006Cv6d\u000bYy#(\u0002\u000c:")),

		// 11
		decodeObfuscated( toObfuscatedChars( "X#7\u0002\u0016t#)\u0002\u000c:"))

    };

	private static char[] toObfuscatedChars( String value)
	{
		char[] valueArray = value.toCharArray();
		if (valueArray.length < 2)
			valueArray[0] = (char) (valueArray[0] ^ 0x36);
		return valueArray;
	}

	// XOR with a repeating five-value key
	private static String decodeObfuscated( char[] coded)
	{
		for (int index = 0, count = coded.length; index < count; index++)
		{
			int salt;
			switch (index % 5)
			{
				case 0: salt = 26; break;
				case 1: salt = 66; break;
				case 2: salt = 68; break;
				case 3: salt = 103; break;
				default: salt = 54; break;
			}
			coded[ index] = (char) (coded[ index] ^ salt);
		}
		return new String( coded).intern();
	}

}
