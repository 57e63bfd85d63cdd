/*
 * A single layout constant, marked @LayoutRes so lint checks where it is used.
 */
package com.jalveno.app.ui.feature.feedback.form;

import androidx.annotation.LayoutRes;

public abstract class R$layout {
  @LayoutRes
  public static final int layoutFirst = 2131558488;
}
