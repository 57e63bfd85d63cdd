/*
 * Declares the single action the welcome bonus screen asks its model for.
 */
package com.jalveno.app.widget.welcomebonus.ui

import androidx.lifecycle.ViewModel

abstract class UserWelcomeBonusViewModel : ViewModel() {
    abstract fun claimBonus()

}
