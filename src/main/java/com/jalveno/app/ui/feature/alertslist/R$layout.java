/*
 * Abstract holder of one static int layout resource ID, layoutId.
 */
package com.jalveno.app.ui.feature.alertslist;

public abstract class R$layout {
	public static final int layoutId = 2131558488;
}
