/*
 * Abstract holder of three static int string resource ID constants.
 */
package com.jalveno.app.ui.feature.alertsmovement;

public abstract class R$string {
	public static final int firstStringId = 2131951635;

	public static final int secondStringId = 2131951645;

	public static final int thirdStringId = 2131951753;
}
