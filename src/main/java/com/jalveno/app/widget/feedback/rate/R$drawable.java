/*
 * Integer resource identifier for one drawable, held as a compile-time constant.
 */
package com.jalveno.app.widget.feedback.rate;

public abstract class R$drawable {
    public static final int drawableId = 2131232584;
}
