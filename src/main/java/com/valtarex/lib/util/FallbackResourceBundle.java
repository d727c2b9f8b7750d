/*
 * Serves a bundle with no entries: handleGetObject answers null for every key and getKeys is
 * empty, so with no parent set here, ResourceBundle.getObject throws MissingResourceException for
 * any key, while getLocale still returns the locale it was given.
 */
package com.valtarex.lib.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The bundle a ResourceManager uses for a base name that has no bundle:
 * it answers the locale it was made for and holds no key.
 */
class FallbackResourceBundle extends ResourceBundle
{
    private final Locale locale;

    FallbackResourceBundle( ResourceManager manager, String baseName, Locale locale)
    {
        // Only the locale is kept; the manager and the base name are not stored.
        this.locale = locale;
    }

    @Override
    public Locale getLocale()
    {
        return locale;
    }

    @Override
    protected Object handleGetObject( String key)
    {
        return null;
    }

    @Override
    public Enumeration<String> getKeys()
    {
        return Collections.emptyEnumeration();
    }
}
