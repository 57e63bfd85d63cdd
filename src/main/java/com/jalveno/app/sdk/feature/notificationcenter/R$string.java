/*
 * Holds a single string resource identifier, with the same value as the news-providers constant.
 */
package com.jalveno.app.sdk.feature.notificationcenter;

public abstract class R$string {
  public static final int stringResourceId = 2131951949;
}
