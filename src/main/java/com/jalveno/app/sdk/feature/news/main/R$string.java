/*
 * Holds one Android string resource id as a compile-time int constant.
 */
package com.jalveno.app.sdk.feature.news.main;

public abstract class R$string {
  public static final int stringResourceId = 2131951949;
}
