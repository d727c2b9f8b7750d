package com.valtarex.lib.util;

import com.valtarex.lib.exceptions.ExceptionInvalidArgument;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtilities
{
    public static String toTwoByteAsciiHex( String value) throws ExceptionInvalidArgument
    {
        if ((value == null) || (value.length() == 0))
        {
            throw new ExceptionInvalidArgument();
        }

        return toTwoByteAsciiHex( value.getBytes());
    }

    public static String toTwoByteAsciiHex( byte[] value) throws ExceptionInvalidArgument
    {
        if ((value == null) || (value.length == 0))
        {
            throw new ExceptionInvalidArgument();
        }

        byte[] result = new byte[value.length * 2];
        for (int sIndex = 0, dIndex = 0; sIndex < value.length; sIndex++)
        {
            int sourceValue = value[ sIndex];
            sourceValue &= 0xFF;

            // convert upper nibble to character
            int subValue = (sourceValue & 0xF0) >> 4;
            subValue = subValue >= 10 ? subValue - 10 + 'A' : subValue + '0';
            result[ dIndex++] = (byte) subValue;

            // convert lower nibble to character
            subValue = sourceValue & 0x0F;
            subValue = subValue >= 10 ? subValue - 10 + 'A' : subValue + '0';
            result[ dIndex++] = (byte) subValue;
        }

        return new String( result);
    }

     public static String fromTwoByteAsciiHex( String value) throws ExceptionInvalidArgument
    {
        if ((value == null) || (value.length() == 0))
        {
            throw new ExceptionInvalidArgument();
        }

        try
        {
            byte[] sourceBytes = value.getBytes();
            byte[] result = new byte[sourceBytes.length / 2];
            for (int dIndex = 0, sIndex = 0; sIndex < sourceBytes.length; dIndex++)
            {
                // convert characters to nibbles
                int sourceValue = sourceBytes[ sIndex++];
                if ((sourceValue >= 'A') && (sourceValue <= 'F'))
                {
                    sourceValue = sourceValue - 'A' + 10;
                }
                else if ((sourceValue >= '0') && (sourceValue <= '9'))
                {
                    sourceValue = sourceValue - '0';
                }
                else
                {
                    throw new ExceptionInvalidArgument();
                }

                // set upper nibble of result
                int subValue = (sourceValue << 4) & 0xF0;

                sourceValue = sourceBytes[ sIndex++];
                if ((sourceValue >= 'A') && (sourceValue <= 'F'))
                {
                    sourceValue = sourceValue - 'A' + 10;
                }
                else if ((sourceValue >= '0') && (sourceValue <= '9'))
                {
                    sourceValue = sourceValue - '0';
                }
                else
                {
                    throw new ExceptionInvalidArgument();
                }

                // set lower nibble of result
                subValue |= (sourceValue & 0x0F);

                result[ dIndex] = (byte) subValue;
            }

            return new String( result);
        }
        catch (Exception e)
        {
            throw new ExceptionInvalidArgument();
        }
    }

    public static boolean stringsEqual( String string1, String string2)
    {
        return string1 == null ? (string2 == null) : string1.equals( string2);
    }

    public static String arrayToString( Object[] objArray)
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append( '[');
        for (int index = 0; index < objArray.length; index++)
        {
            if (index > 0) buffer.append( ',');
            buffer.append( objArray[ index]);
        }
        buffer.append( ']');
        return buffer.toString();
    }

    public static int findStringInArray( String stringToFind, String[] array)
    {
        for (int index = 0; index < array.length; index++)
        {
            if (stringToFind.equals( array[ index]))
                return index;
        }
        return -1;        
    }

    public static boolean isNotEmpty(String target)
    {
        return ((target != null) && (target.trim().length() > 0));
    }

    public static String toSystemString( Object object )
    {
        if ( object == null )
        {
            return "" + object;
        }
        String clsString = object.getClass().getName();
        clsString = clsString.substring( clsString.lastIndexOf( '.' ) + 1 );
        clsString += "" + Integer.toHexString( object.hashCode() );
        return clsString;
    }
    
    public static byte[] getShaHash(String stringToHash)
        throws ExceptionRequestFailed,ExceptionInvalidArgument
	{
        if ((stringToHash == null) || (stringToHash.length() == 0))
        {
            throw new ExceptionInvalidArgument();
        }
        
        try
        {
            MessageDigest digest = MessageDigest.getInstance(messages[0 ]);
            digest.update(stringToHash.getBytes());
            return digest.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new ExceptionRequestFailed();
        }
	}
    
    public static String getShaHashAsHexString(String stringToHash)
    throws ExceptionRequestFailed, ExceptionInvalidArgument
    {       
        if ((stringToHash == null) || (stringToHash.length() == 0))
        {
            throw new ExceptionInvalidArgument();
        }
        
        try
        {
            MessageDigest digest = MessageDigest.getInstance(messages[0 ]);
            digest.update(stringToHash.getBytes());
            return toTwoByteAsciiHex(digest.digest());
        }
        catch (ExceptionInvalidArgument eia)
        {
            throw new ExceptionRequestFailed();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new ExceptionRequestFailed();
        }
    }
    
    public static byte[] decodeBase64(String input)
    throws ExceptionInvalidArgument
    {
        input = input.trim();
        
        while((input.length() > 0) && (input.charAt(input.length() - 1) == '='))
        {
            input = input.substring(0, input.length() - 1);
        }
        
        byte[] result = new byte[(input.length() * 3) / 4];
        int resultIndex = 0;
        int shifter = 0;
        int shifterBitCount = 0;
        int inputIndex = 0;
        
        while(resultIndex < result.length)
        {
            int inputCharCode = messages[1 ].indexOf(input.charAt(inputIndex++));
            if (inputCharCode == -1) throw new ExceptionInvalidArgument();
            
            shifter = (shifter << 6) | (inputCharCode & 0x3F);
            shifterBitCount += 6;
            
            if (shifterBitCount >= 8)
            {
                result[resultIndex++] = (byte) (shifter >> (shifterBitCount - 8));
                shifterBitCount -= 8;
            }
        }
        
        return result;
    }

    public static String encodeAsBase64(byte[] bytes)
    {
        StringBuffer result = new StringBuffer();
        int shifter = 0;
        int shifterBitCount = 0;
        int byteIndex = 0;
        
        while(byteIndex < bytes.length)
        {
            shifter = (shifter << 8) | (bytes[byteIndex++] & 0xFF);
            shifterBitCount += 8;
            
            while(shifterBitCount >= 6)
            {
                result.append(messages[1 ].charAt(
                    (shifter >> (shifterBitCount - 6)) & 0x3F));
                    
                shifterBitCount -= 6;
            }
        }
        
        int fillBitCount = shifterBitCount;
        
        while(shifterBitCount != 0)
        {
            shifter <<= 8;
            shifterBitCount += 8;
            
            while(shifterBitCount >= 6)
            {
                int code = (shifter >> (shifterBitCount - 6)) & 0x3F;
                
                if ((code != 0) || (fillBitCount > 0))
                {
                    result.append(messages[1 ].charAt(code));
                }
                else
                {
                    result.append('=');
                }
                    
                shifterBitCount -= 6;
                fillBitCount -= 6;
            }
        }
        
        return result.toString();
    }
    
    public static String getShaHashAsHexStringFromByteArray(byte[] byteArray)
    throws ExceptionRequestFailed, ExceptionInvalidArgument
    {       
        if (byteArray == null)
        {
            throw new ExceptionInvalidArgument();
        }
        
        try
        {
            MessageDigest digest = MessageDigest.getInstance(messages[0 ]);
            digest.update(byteArray);
            return toTwoByteAsciiHex(digest.digest());
        }
        catch (ExceptionInvalidArgument eia)
        {
            throw new ExceptionRequestFailed();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new ExceptionRequestFailed();
        }
    }

    private static final String[] messages = {
        // 0
		decodeObfuscated( toObfuscatedChars( "\u001d\u0007\u001d")),

		// 1
		decodeObfuscated( toObfuscatedChars( "\u000f\r\u001f~)\u0008\u0008\u0014s&\u0005\u0003\u0011t#\u001e\u001e\u000ei8\u001b\u0019\u000bb5\u0014.>Y\u0008+);R\u0005$$0W\u0002!?-H\u001f::*M\u001475l\u000b^}{i\u000c[vvw\u0015")),
    };

	private static char[] toObfuscatedChars( String value)
	{
		char[] valueArray = value.toCharArray();
		if (valueArray.length < 2)
			valueArray[0] = (char) (valueArray[0] ^ 0x6C);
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
				case 0: salt = 78; break;
				case 1: salt = 79; break;
				case 2: salt = 92; break;
				case 3: salt = 58; break;
				default: salt = 108; break;
			}
			coded[ index] = (char) (coded[ index] ^ salt);
		}
		return new String( coded).intern();
	}
}
