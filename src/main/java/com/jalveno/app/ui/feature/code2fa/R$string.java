/*
 * Keeps two string resource IDs, primary and secondary text, for code2fa screens.
 */
package com.jalveno.app.ui.feature.code2fa;

public abstract class R$string {
	public static final int primaryText = 0x7f130154;
	public static final int secondaryText = 0x7f130401;
}
