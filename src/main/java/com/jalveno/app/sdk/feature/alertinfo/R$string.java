/*
 * Holds one int constant, alertInfoStringResId, for code in this package.
 */
package com.jalveno.app.sdk.feature.alertinfo;

public abstract class R$string {
  public static final int alertInfoStringResId = 2131951949;
}
