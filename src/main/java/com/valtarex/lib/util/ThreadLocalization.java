package com.valtarex.lib.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * Holds per-thread Locale and TimeZone settings and provides ResourceBundles for them.
 */
public class ThreadLocalization
{
    /**
     * Loaded bundles, cached per class loader and keyed by bundle name.
     */
    private static Map loaderCache = new HashMap();
    
    private static final ThreadLocal localization = new ThreadLocal();

    private static final String resourceSuffix = decodeObfuscated( toObfuscatedChars( "x+ xq3)&~d%"));

    private Locale[] locales = null;
    private TimeZone timeZone = null;

    public static void setLocale( Locale locale)
    {
        setLocales( locale == null ? (Locale[])null : new Locale[]{locale});
    }
    
    public static void setLocales( Locale[] locales)
    {
        ThreadLocalization localiz = (ThreadLocalization) localization.get();
        if (localiz == null)
        {
            localiz = new ThreadLocalization();
            localization.set( localiz);
        }
        localiz.applyLocales( locales);
    }

    public static void setTimeZone( TimeZone timeZone)
    {
        ThreadLocalization localiz = (ThreadLocalization) localization.get();
        if (localiz == null)
        {
            localiz = new ThreadLocalization();
            localization.set( localiz);
        }
        localiz.applyTimeZone( timeZone);
    }

    public static Locale getLocale()
    {
        ThreadLocalization localiz = (ThreadLocalization) localization.get();
        if (localiz == null)
        {
            return Locale.getDefault();
        }
        return localiz.currentLocales()[0];
    }

    public static Locale[] getLocales()
    {
        ThreadLocalization localiz = (ThreadLocalization) localization.get();
        if (localiz == null)
        {
            return new Locale[]{Locale.getDefault()};
        }
        return localiz.currentLocales();
    }

    public static TimeZone getTimeZone()
    {
        ThreadLocalization localiz = (ThreadLocalization) localization.get();
        if (localiz == null)
        {
            return TimeZone.getDefault();
        }
        return localiz.currentTimeZone();
    }

    /**
     * Gets a bundle for the specified name from the context class loader of the current thread.
     */
    public static ResourceBundle getBundle( String bundleName)
    {
        return getBundle( bundleName, Thread.currentThread().getContextClassLoader());
    }

    /**
     * Gets a bundle for the specified name from the specified class loader.
     *
     * The thread's locales are used to form candidate bundle names. Each candidate is first
     * tried as a ResourceBundle class and then as a properties resource.
     */
    public static ResourceBundle getBundle( String bundleName, ClassLoader loader)
    {
        return new ResourceBundleChain( bundleName, getLocales(), loader);
    }

    private ThreadLocalization()
    {
    }

    private TimeZone currentTimeZone()
    {
        if (timeZone != null) return timeZone;
        return TimeZone.getDefault();
    }

    private Locale[] currentLocales()
    {
        if (locales != null) return locales;
        return new Locale[]{Locale.getDefault()};
    }

    private void applyTimeZone( TimeZone timeZone)
    {
        if ((timeZone == null) || timeZone.equals( TimeZone.getDefault()))
        {
            this.timeZone = null;
            if (locales == null) localization.set( null);
        }
        this.timeZone = timeZone;
    }

    private void applyLocales( Locale[] locales)
    {
        if ((locales == null) || (locales.length==0) ||
            ((locales.length == 1) && locales[0].equals( Locale.getDefault())))
        {
            this.locales = null;
            if (timeZone == null) localization.set( null);
        }
        else this.locales = locales;
    }

    private static ResourceBundle loadBundle( String bundleName, ClassLoader loader)
    {
        // check the cache for a map associated with the loader
        Map map;
        synchronized (loaderCache)
        {
            map = (Map) loaderCache.get( loader);
            if (map == null)
            {
                map = new HashMap();
                loaderCache.put( loader, map);
            }
        }

        // check the map for the same bundle name
        synchronized (map)
        {
            if (map.containsKey( bundleName))
            {
                return (ResourceBundle) map.get( bundleName);
            }
        }

        ResourceBundle result = null;

        // use the bundle name to try to load the associated class
        if (result == null)
        {
            try
            {
                Class bundleClass = loader.loadClass( bundleName);
                result = (ResourceBundle) bundleClass.newInstance();
            }
            catch (Exception cnfe)
            {
            }
        }

        // use the bundle name to try to load a properties file
        if (result == null)
        {
            String resourceName = bundleName.replace( '.', '/') + resourceSuffix;
            InputStream inStream = null;
            try
            {
                inStream = loader.getResourceAsStream( resourceName);
                if (inStream == null) inStream = loader.getResourceAsStream( "" + resourceName);
                if (inStream != null)
                {
                    result = new PropertyResourceBundle( inStream);
                }
            }
            catch (IOException ioe)
            {
            }
            finally
            {
                try
                {
                    // close the input stream if it was used
                    inStream.close();
                }
                catch (Exception e)
                {
                }
            }
        }

        // store the result bundle in the map
        synchronized (map)
        {
            map.put( bundleName, result);
        }

        return result;
    }

    static ResourceBundle loadCachedBundle( String bundleName, ClassLoader loader)
    {
        return loadBundle( bundleName, loader);
    }

    private static char[] toObfuscatedChars( String value)
	{
		char[] valueArray = value.toCharArray();
		if (valueArray.length < 2)
			valueArray[0] = (char) (valueArray[0] ^ 0x01);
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
				case 0: salt = 86; break;
				case 1: salt = 91; break;
				case 2: salt = 82; break;
				case 3: salt = 23; break;
				default: salt = 1; break;
			}
			coded[ index] = (char) (coded[ index] ^ salt);
		}
		return new String( coded).intern();
	}

}
