/*
 * Abstract holder of one static int string resource ID, stringId.
 */
package com.jalveno.app.ui.feature.alertslist;

public abstract class R$string {
	public static final int stringId = 2131951766;
}
