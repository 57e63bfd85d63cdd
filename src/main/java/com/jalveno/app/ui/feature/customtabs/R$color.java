/*
 * Holds the color resource ID used for custom tabs styling.
 */
package com.jalveno.app.ui.feature.customtabs;

public abstract class R$color {
	public static final int customTabsColor = 0x7f06001e;
}
