/*
 * Contract for getting an AnimatedScreen for offer choice, animated as the caller specifies.
 */
package com.jalveno.app.ui.api.buy.offerchoice

import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation

interface UiBuyOfferChoiceFeature {

    fun getFragmentScreen(
        animation: Animation,
    ): AnimatedScreen
}
