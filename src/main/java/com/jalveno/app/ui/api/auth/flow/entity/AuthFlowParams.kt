/*
 * Holds the auth flow flags; exitOnSuccessfulAuth must be given, and the others default to false.
 */
package com.jalveno.app.ui.api.auth.flow.entity

data class AuthFlowParams(
    val exitOnSuccessfulAuth: Boolean,
    val navigatedFromLockedAppPart: Boolean = false,
    val onExitPerformSkip: Boolean = false,
    val openedForReferralPromoFromJoinNow: Boolean = false,
)
