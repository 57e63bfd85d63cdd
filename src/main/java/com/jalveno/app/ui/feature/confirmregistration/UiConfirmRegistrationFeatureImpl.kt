/*
 * Puts the confirm-registration screen into navigation. getFragmentScreen wraps fragment creation
 * in an AnimatedScreen that carries the caller's animation. When the fragment is built, the public
 * ConfirmRegistrationParams are first turned into the feature's internal screen params.
 */
package com.jalveno.app.ui.feature.confirmregistration

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.auth.confirmregistration.UiConfirmRegistrationFeature
import com.jalveno.app.ui.api.auth.confirmregistration.entity.ConfirmRegistrationParams
import com.jalveno.app.ui.feature.confirmregistration.ui.ConfirmRegistrationFragment
import com.jalveno.app.ui.feature.confirmregistration.ui.ConfirmRegistrationScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

internal class UiConfirmRegistrationFeatureImpl @Inject constructor() : UiConfirmRegistrationFeature {

    override fun getFragmentScreen(params: ConfirmRegistrationParams, animation: Animation): AnimatedScreen {
        // Fragment creation is deferred into this lambda rather than done at the call, so each
        // screen object holds a recipe, not a fragment.
        return AnimatedScreen(animation = animation) { createFragment(params, it) }
    }

    private fun createFragment(
        params: ConfirmRegistrationParams,
        factory: FragmentFactory
    ): Fragment {
        return ConfirmRegistrationFragment.newInstance(params.toScreenParams())
    }
}

/**
 * Copies the fields one for one, so a null anonymUpgradeToken stays null in the screen params.
 */
internal fun ConfirmRegistrationParams.toScreenParams(): ConfirmRegistrationScreenParams {
    return ConfirmRegistrationScreenParams(
        email = this.email,
        code = this.code,
        anonymUpgradeToken = this.anonymUpgradeToken
    )
}
