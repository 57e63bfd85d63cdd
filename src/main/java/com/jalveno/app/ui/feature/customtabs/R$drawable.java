/*
 * Holds the drawable resource ID used by the custom tabs feature.
 */
package com.jalveno.app.ui.feature.customtabs;

public abstract class R$drawable {
	public static final int customTabsDrawable = 0x7f080683;
}
