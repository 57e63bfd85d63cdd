/*
 * Holds a single string resource identifier as a compile-time constant.
 */
package com.jalveno.app.sdk.feature.news.providers;

/**
 * Being abstract with only a static field, it is used only for its constant.
 */
public abstract class R$string {
  public static final int stringResourceId = 2131951949;
}
