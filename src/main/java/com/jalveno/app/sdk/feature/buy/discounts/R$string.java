/*
 * Holds one Android string resource id, set once in a static initializer.
 */
package com.jalveno.app.sdk.feature.buy.discounts;

public abstract class R$string {

	public static final int buy_discount_currency_step_description;

	static {
		buy_discount_currency_step_description = 2131951949;
	}

}
