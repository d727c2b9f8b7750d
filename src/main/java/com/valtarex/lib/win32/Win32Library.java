package com.valtarex.lib.win32;

import com.valtarex.lib.debug.Trace;
import com.valtarex.lib.exceptions.ExceptionRequestFailed;

import java.awt.Rectangle;

/**
 * Wrapper für Windows-DLL (JNI). Dient zum Auslesen Windows-spezifischer
 * Konfigurationen.
 */
public class Win32Library
{
	/** DLL-Laden erfolgreich? */
	private static boolean win32Loaded;

	public static int lookupCount;
	private static final String decodedStrings[] = {
		xorDecode(toXorChars("Gm\u007fv\u0008\\ms7[b}")), xorDecode(toXorChars("Wae1S~c1$\u001actt&Sqh1#U|`t7\u001a`ee-")), xorDecode(toXorChars("Skd)^0j~1\u001awaeeNxa16Jugx$V0b~)^uv15[dl")), xorDecode(toXorChars("Ctt&Sqh1#U|`t7\u001a`ee-\u00000")), 
		xorDecode(toXorChars("Taw$O|p1'H\u007fsb H*$")), xorDecode(toXorChars("Skd)^0j~1\u001awaeeNxa1!_ved)N0fc*Mcac")), xorDecode(toXorChars("\\ms7[b}1+Ud$}*[taui\u001a~k1!_ved)N0fc*Mcac")), xorDecode(toXorChars("Wae1S~c11Ru$u \\qq}1\u001arv~2Iuv")), 
		xorDecode(toXorChars("Dka\u007f\u001a")), xorDecode(toXorChars("\\ms7[b}1+Ud$}*[taui\u001a~k1!_coe*J0s~7Q0ec [")), xorDecode(toXorChars("Tab.N\u007ft12Ubo1$Hue+e")), xorDecode(toXorChars("Skd)^0j~1\u001awaeeNxa1!_coe*J0s~7Q0ec [")), 
		xorDecode(toXorChars("Wae1S~c11Ru$u I{p~5\u001agkc.\u001aqvt$")), xorDecode(toXorChars("Rke1U}>1")), xorDecode(toXorChars("Gkc.\u001aqvt$\u001aqjb2_b>1")), xorDecode(toXorChars("\\aw1\u00000")), 
		xorDecode(toXorChars("Bmv-N*$"))
	};
	
	static
	{
		win32Loaded = false;
		Trace.logInfo(decodedStrings[0], xorDecode(toXorChars("\\kp!S~c11Ru$\u007f$NyrteVyfc$Hi")));
		try
		{
			System.loadLibrary(xorDecode(toXorChars("Gm\u007fv\u0008\\ms")));
			win32Loaded = true;
			Trace.logInfo(decodedStrings[0], xorDecode(toXorChars("^ee,Lu$},Xbec<\u001a|kp!_t")));
		}
		catch (LinkageError error)
		{
			Trace.logError(decodedStrings[0], xorDecode(toXorChars("Skd)^0j~1\u001a|kp!\u001adlteTqpx3_0hx'Hqvh")));
		}
		catch (SecurityException securityException)
		{
			Trace.logError(decodedStrings[0], xorDecode(toXorChars("^kee[|h~2_t$e*\u001a|kp!\u001adlteTqpx3_0hx'Hqvh")));
		}
		catch (Exception exception)
		{
			Trace.logError(decodedStrings[0], xorDecode(toXorChars("Uvc*H0sy,Vu$}*[tm\u007f\"\u001adlteTqpx3_0hx'Hqvh")), exception);
		}		
	}	
	
	/**
	 * Bestimmt die Größe des aktuellen Desktop WorkArea.
	 * 
	 * @return Desktop WorkArea als Zeichenkette
	 */
	public native String GetDesktopWorkArea();
	
	/**
	 * Bestimmt Größe des aktuellen Desktop WorkArea.
	 * 
	 * @return Volldimension des Desktop WorkArea
	 */
	public Rectangle getDesktopWorkArea()
		throws ExceptionRequestFailed
	{
		int count = lookupCount;
		if (!win32Loaded)
		{
			Trace.logError(decodedStrings[0], decodedStrings[9]);
			throw new ExceptionRequestFailed();
		}
		
		Rectangle result = null;
		
		try
		{
			Trace.logInfo(decodedStrings[0], decodedStrings[12]);
			String s = GetDesktopWorkArea();
			Trace.logInfo(decodedStrings[0], decodedStrings[14] + s);

			int i = s.indexOf(",");
			if (i == -1)
			{
				throw new ExceptionRequestFailed();
			}
			else
			{
				String sx1 = s.substring(0, i);
				String afterX1 = s.substring(i+1);

				Trace.logInfo(decodedStrings[0], decodedStrings[15] + sx1);
				int x1 = Integer.parseInt(sx1);

				i = afterX1.indexOf(",");
				if (i == -1)
				{
					throw new ExceptionRequestFailed();
				}
				else
				{
					String sy1 = afterX1.substring(0, i);
					String afterY1 = afterX1.substring(i+1);

					Trace.logInfo(decodedStrings[0], decodedStrings[8] + sy1);
					int y1 = Integer.parseInt(sy1);

					i = afterY1.indexOf(",");
					if (i == -1)
					{
						throw new ExceptionRequestFailed();
					}
					else
					{
						String sx2 = afterY1.substring(0, i);
						String sy2 = afterY1.substring(i+1);

						Trace.logInfo(decodedStrings[0], decodedStrings[16] + sx2);
						int x2 = Integer.parseInt(sx2);
						Trace.logInfo(decodedStrings[0], decodedStrings[13] + sy2);
						int y2 = Integer.parseInt(sy2);

						result = new Rectangle(x1, y1, x2 - x1, y2 - y1);
						Trace.logInfo(decodedStrings[0], decodedStrings[10] + result.toString());
					}
				}
			}
		}
		catch (Exception exception)
		{
			Trace.logError(decodedStrings[0], decodedStrings[11], exception);
			throw new ExceptionRequestFailed();
		}
		
		// Schaltet das Trace-Flag um, sobald der Zähler gesetzt ist
		if (count != 0)
		{
			Trace.stateFlag = !Trace.stateFlag;
		}
		return result;
	}	
	
	/**
	 * Bestimmt die Windows-speziellen Sonderordner.
	 * 
	 * @param type Windows CSIDL-Code des Sonderordners
	 * @return Sonderordner-Pfad
	 */
	public native String GetSpecialFolderPath(int type);
	
	/**
	 * Bestimmt einen der Windows-speziellen Sonderordner.
	 * 
	 * @param type Windows CSIDL-Code des Sonderordners
	 * @return Sonderordner-Pfad
	 */	
	public String getSpecialFolderPath(int type)
		throws ExceptionRequestFailed
	{
		if (!win32Loaded)
		{
			Trace.logError(decodedStrings[0], decodedStrings[2]);
			throw new ExceptionRequestFailed();
		}
		
		String result = null;
		
		try
		{
			Trace.logInfo(decodedStrings[0], decodedStrings[1]);
			result = GetSpecialFolderPath(type);
			Trace.logInfo(decodedStrings[0], decodedStrings[3] + result);
		}
		catch (Exception exception)
		{
			Trace.logError(decodedStrings[0], decodedStrings[2], exception);
			throw new ExceptionRequestFailed();
		}
		
		return result;
	}
	
	/**
	 * Bestimmt den Standard-Browser.
	 * 
	 * @return Standard-Browser
	 */
	public native String GetDefaultBrowser();
	
	/**
	 * Bestimmt den Standard-Browser.
	 * 
	 * @return Standard-Browser
	 */	
	public String getDefaultBrowser()
		throws ExceptionRequestFailed
	{
		int count = lookupCount;
		if (!win32Loaded)
		{
			Trace.logError(decodedStrings[0], decodedStrings[6]);
			throw new ExceptionRequestFailed();
		}
		
		String result = null;
		
		try
		{
			Trace.logInfo(decodedStrings[0], decodedStrings[7]);
			result = GetDefaultBrowser();
			Trace.logInfo(decodedStrings[0], decodedStrings[4] + result);
		}
		catch (Exception exception)
		{
			Trace.logError(decodedStrings[0], decodedStrings[5], exception);
			throw new ExceptionRequestFailed();
		}
		
		// Zähler erhöhen, solange das Trace-Flag gesetzt ist
		if (Trace.stateFlag)
		{
			count++;
			lookupCount = count;
		}
		return result;
	}
	
	/**
	 * Ist Win32-Library geladen?
	 * 
	 * @return true, wenn geladen
	 */
	public static boolean isWin32LibLoaded()
	{
		return win32Loaded;
	}	

	private static char[] toXorChars(String s)
	{
		char chars[] = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= '\u003A';
		return chars;
	}

	/** Entschlüsselt die Zeichen mit einem zyklischen 5-Byte-XOR-Schlüssel. */
	private static String xorDecode(char chars[])
	{
		int length = chars.length;
		for(int i = 0; length > i; i++)
		{
			int key;
			switch(i % 5)
			{
			case 0:
				key = 16;
				break;

			case 1:
				key = 4;
				break;

			case 2:
				key = 17;
				break;

			case 3:
				key = 69;
				break;

			default:
				key = 58;
				break;
			}
			chars[i] ^= (char)key;
		}

		return (new String(chars)).intern();
	}

}
