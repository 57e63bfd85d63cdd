/*
 * Holds one string resource identifier as a compile-time constant int.
 */
package com.jalveno.app.widget.auth.welcome;

public abstract class R$string {
    public static final int stringFirst = 2131952665;
}
