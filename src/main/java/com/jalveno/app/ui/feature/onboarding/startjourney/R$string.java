/*
 * Android string resource ID constants for the start-journey title and subtitle.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney;

public abstract class R$string {

    public static final int startJourneySubtitle = 2131952363;

    public static final int startJourneyTitle = 2131952360;
}
