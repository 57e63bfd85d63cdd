/*
 * Holds one int that is set in a static initializer and read at run time.
 */
package com.jalveno.app.sdk.feature.alerts;

public abstract class R$string {
  public static final int alertsStringResId;
  static {
    alertsStringResId = 2131951949;
  }
}
