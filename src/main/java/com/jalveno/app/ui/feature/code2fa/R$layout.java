/*
 * Keeps the layout resource ID that code2fa code looks up for its compose fragment.
 */
package com.jalveno.app.ui.feature.code2fa;

public abstract class R$layout {
	public static final int fragmentCompose = 0x7f0d0057;
}
