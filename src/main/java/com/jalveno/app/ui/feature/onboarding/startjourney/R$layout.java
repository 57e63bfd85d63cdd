/*
 * Android resource ID constant for the start-journey layout, as a compile-time int.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney;

public abstract class R$layout {

    public static final int startJourneyLayout = 2131558487;
}
