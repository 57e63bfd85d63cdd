/*
 * Declares one integer constant in an abstract, never-instantiated holder class.
 */
package com.jalveno.app.ui.feature.referralprogram;

public abstract class R$layout
{
    public static final int referralProgramLayoutId = 2131558487;
}
