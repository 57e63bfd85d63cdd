/*
 * Abstract holder of one static int color resource ID, colorId.
 */
package com.jalveno.app.ui.feature.alertsmovement;

public abstract class R$color {
	public static final int colorId = 2131099699;
}
