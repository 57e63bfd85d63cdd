/*
 * Which answer the user chose on the start journey screen; NONE until a choice is made.
 */
package com.jalveno.app.ui.feature.onboarding.startjourney.ui

internal enum class IHaveCryptoState {
    I_HAVE_CRYPTO,

    I_DONT_HAVE_CRYPTO,

    NONE
}
