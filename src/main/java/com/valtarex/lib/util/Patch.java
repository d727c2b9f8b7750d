/*
 * Lays out a dialog with pack while it is briefly resizable, then restores its original resizable
 * flag, logging any exception instead of throwing it; the log texts are decoded once when the
 * class loads.
 */
package com.valtarex.lib.util;

import com.valtarex.lib.debug.Trace;

import javax.swing.JDialog;

public class Patch {
	private static final String[] logStrings;
	static {
		logStrings = new String[] {xorDecode(toXorChars("W\"VIf")),
		xorDecode(toXorChars("D,WFj'-M^.w\"AA.s+G\njn\"NEi"))};
	}

	public void fixNonResizableDlg(JDialog dlg){
			try {
				// The flag is saved first so it can be restored after pack.
				boolean resizable = dlg.isResizable();
				dlg.setResizable(true);
				dlg.pack();
				dlg.setResizable(resizable);
			} catch( Exception e ) {
				Trace.logInfo(logStrings[0], logStrings[1]);
			}
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) chars[0] ^= 0xe;
		return chars;
	}
	/**
	 * Each char is XORed with one of five fixed values chosen by its index mod 5, and the result
	 * is interned.
	 */
	private static String xorDecode(char[] chars) {
		for (int i=0, length=chars.length; i < length; i++) {
			switch (i % 5) {
				case 0 : chars[i] ^= 7; break;
				case 1 : chars[i] ^= 67; break;
				case 2 : chars[i] ^= 34; break;
				case 3 : chars[i] ^= 42; break;
				default : chars[i] ^= 14; break;
			}
		}
		return new String(chars).intern();
	}

}
