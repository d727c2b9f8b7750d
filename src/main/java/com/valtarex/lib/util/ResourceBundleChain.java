package com.valtarex.lib.util;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

class ResourceBundleChain extends ResourceBundle
{
    private final ResourceBundle[] candidateBundles;
    private final String[] candidateNames;
    private final int candidateCount;

    private final String baseName;
    private final ClassLoader loader;

    public ResourceBundleChain( String baseName, Locale[] locales, ClassLoader loader)
    {
        this.baseName = baseName;
        this.loader = loader;
        this.candidateBundles = new ResourceBundle[locales.length * 3 + 1];
        this.candidateNames = new String[locales.length * 3 + 1];

        int index = 0;
        boolean rootAdded = false;
        for (int i = 0; i < locales.length; i++)
        {
            if (locales[i].getVariant() != null && locales[i].getVariant().length() > 0)
                this.candidateNames[index++] = baseName + "_" + locales[i].getLanguage() + "_" + locales[i].getCountry() + "_" + locales[i].getVariant();

            if (locales[i].getCountry() != null && locales[i].getCountry().length() > 0)
                this.candidateNames[index++] = baseName + "_" + locales[i].getLanguage() + "_" + locales[i].getCountry();

            this.candidateNames[index++] = baseName + "_" + locales[i].getLanguage();

            if (!rootAdded && locales[i].getLanguage().equals( messages[1]))
            {
                this.candidateNames[index++] = baseName;
                rootAdded = true;
            }
        }

        if (!rootAdded)
        {
            this.candidateNames[index++] = baseName;
        }

        this.candidateCount = index;
    }

    @Override
    public Enumeration getKeys()
    {
        return new KeyEnumeration( this);
    }

    @Override
    protected Object handleGetObject( String key)
    {
        for (int i = 0; i < this.candidateCount; i++)
        {
            ResourceBundle bundle = loadCandidate( i);
            if (bundle != null)
            {
                try
                {
                    return bundle.getObject( key);
                }
                catch (MissingResourceException mre)
                {}
            }
        }
        throw new MissingResourceException( messages[0], this.baseName, key);
    }

    private ResourceBundle loadCandidate( int index)
    {
        ResourceBundle rb = this.candidateBundles[index];
        if (rb == null)
        {
            String candidateName = this.candidateNames[index];
            if (candidateName == null)
            {
                return null;
            }
            else
            {
                rb = ThreadLocalization.loadCachedBundle( candidateName, this.loader);
                this.candidateNames[index] = null;
                this.candidateBundles[index] = rb;
            }
        }
        return rb;
    }

    static int getCandidateCount( ResourceBundleChain bundleChain)
    {
        return bundleChain.candidateCount;
    }
    static ResourceBundle getCandidate( ResourceBundleChain bundleChain, int candidateIndex)
    {
        return bundleChain.loadCandidate( candidateIndex);
    }


    private static final String[] messages = {
       // 0
		decodeObfuscated( toObfuscatedChars( "!ACgdBFD.tBRH3\u007f\u0017RN%0\u000bN\r\"e\u000cDA%0\u0001HL)~")),
       // 1
		decodeObfuscated( toObfuscatedChars( "\u0007N"))
    };

	private static char[] toObfuscatedChars( String value)
	{
		char[] valueArray = value.toCharArray();
		if (valueArray.length < 2)
			valueArray[0] = (char) (valueArray[0] ^ 0x10);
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
				case 0: salt = 98; break;
				case 1: salt = 32; break;
				case 2: salt = 45; break;
				case 3: salt = 64; break;
				default: salt = 16; break;
			}
			coded[ index] = (char) (coded[ index] ^ salt);
		}
		return new String( coded).intern();
	}
}
