/*
 * Holds four compile-time int constants whose values are fixed here rather than computed.
 */
package com.jalveno.app.base.data.api;

public abstract class R$string {
  public static final int resIdFirst = 2131951943;

  public static final int resIdFourth = 2131951964;

  public static final int resIdSecond = 2131951944;

  public static final int resIdThird = 2131951949;
}
