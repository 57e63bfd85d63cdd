/*
 * Holds one integer resource identifier for a style as a constant.
 */
package com.jalveno.app.sdk.feature.kyc;

public abstract class R$style {
    public static final int styleId = 2132017727;
}
