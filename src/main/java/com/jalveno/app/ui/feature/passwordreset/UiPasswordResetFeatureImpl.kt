/*
 * Builds the navigation screens for the password-reset flow. Each public method wraps a
 * fragment-building lambda in an AnimatedScreen that carries the caller's animation, so the
 * fragment is created only when that lambda is invoked. The set-password screen first turns the
 * public SetNewPasswordParams into the feature's own SetPasswordScreenParams, carrying over just
 * the email and code.
 */
package com.jalveno.app.ui.feature.passwordreset

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.jalveno.app.ui.api.auth.passwordreset.UiPasswordResetFeature
import com.jalveno.app.ui.api.auth.passwordreset.entity.SetNewPasswordParams
import com.jalveno.app.ui.feature.passwordreset.ui.requestemail.RequestEmailFragment
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordFragment
import com.jalveno.app.ui.feature.passwordreset.ui.setpassword.SetPasswordScreenParams
import com.valsarex.system.navigation.animation.AnimatedScreen
import com.valsarex.system.navigation.animation.Animation
import javax.inject.Inject

class UiPasswordResetFeatureImpl @Inject constructor() : UiPasswordResetFeature {

    override fun getSetNewPasswordFragmentScreen(
        params: SetNewPasswordParams,
        animation: Animation,
    ): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
        ) {
            // The params object is captured by the lambda, so every invocation builds the fragment
            // from the same email and code.
            createSetPasswordFragment(it, params)
        }
    }

    override fun getRequestEmailFragmentScreen(
        animation: Animation,
    ): AnimatedScreen {
        return AnimatedScreen(
            animation = animation,
        ) {
            createRequestEmailFragment(it)
        }
    }

    private fun createRequestEmailFragment(factory: FragmentFactory): Fragment = RequestEmailFragment()

    private fun createSetPasswordFragment(
        factory: FragmentFactory,
        params: SetNewPasswordParams
    ): Fragment {
        return SetPasswordFragment.newInstance(params.toSetPasswordScreenParams())
    }

}

/**
 * Internal visibility lets other classes in this module reuse the mapping from the public params
 * type to the screen params.
 */
internal fun SetNewPasswordParams.toSetPasswordScreenParams(): SetPasswordScreenParams {
    return buildSetPasswordScreenParams(this)
}

private fun buildSetPasswordScreenParams(source: SetNewPasswordParams) = SetPasswordScreenParams(
    email = source.email,
    code = source.code
)
