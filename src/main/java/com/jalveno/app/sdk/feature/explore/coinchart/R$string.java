/*
 * Holds one int constant, in an abstract class so it cannot be instantiated directly.
 */
package com.jalveno.app.sdk.feature.explore.coinchart;

public abstract class R$string {
	public static final int coinChartStringId = 2131951949;
}
