/*
 * Abstract holder of one static int drawable resource ID, drawableId.
 */
package com.jalveno.app.ui.feature.alertsmovement;

public abstract class R$drawable {
	public static final int drawableId = 2131232401;
}
