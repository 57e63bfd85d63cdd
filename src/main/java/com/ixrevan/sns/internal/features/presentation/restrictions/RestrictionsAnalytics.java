/*
 * Sends analytics for the restrictions screen, tagging each event with the restriction code given
 * at construction. Each track call builds a new event and attaches a one-entry map under the key
 * "restrictionCode". That map's value is the string passed to the call, not the stored code, so
 * the two values can differ.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.internal.core.analytics.AnalyticsEvent;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Screen;

import java.util.Map;

import kotlin.collections.q0_2;

import org.jetbrains.annotations.NotNull;

import x50.b0_2;

public final class RestrictionsAnalytics {

    @NotNull
    public final String restrictionCode;

    public RestrictionsAnalytics(@NotNull String str) {
        this.restrictionCode = str;
    }

    /**
     * A new event object is created for every send, so events keep no state between track calls.
     */
    public final AnalyticsEvent createEvent() {
        return new AnalyticsEvent(Screen.RestrictionsScreen, this.restrictionCode, null, 4, null);
    }

    public final void trackScreen(@NotNull String str) {
        createEvent().send(Screen.RestrictionsScreen, this.restrictionCode, buildParams(str));
    }

    public final void trackControl(@NotNull String str, @NotNull Control control) {
        createEvent().sendWithControl(Screen.RestrictionsScreen, this.restrictionCode, control, buildParams(str));
    }

    public final Map buildParams(String str) {
        return q0_2.f(b0_2.a("restrictionCode", str));
    }
}
