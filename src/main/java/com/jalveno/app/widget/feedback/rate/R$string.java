/*
 * Integer resource identifier for one string, held as a compile-time constant.
 */
package com.jalveno.app.widget.feedback.rate;

public abstract class R$string {
    public static final int stringId = 2131952483;
}
