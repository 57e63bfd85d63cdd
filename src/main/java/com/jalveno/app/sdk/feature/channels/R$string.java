/*
 * Integer Android string resource IDs for the notification channel name and description.
 */
package com.jalveno.app.sdk.feature.channels;

public abstract class R$string {
    public static final int channelDescriptionRes = 2131952352;
    public static final int channelNameRes = 2131952351;
}
