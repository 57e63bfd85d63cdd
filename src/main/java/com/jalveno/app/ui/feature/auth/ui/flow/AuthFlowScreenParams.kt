/*
 * Launch options for the auth flow, passed as fragment arguments; the last two default to false.
 */
package com.jalveno.app.ui.feature.auth.ui.flow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthFlowScreenParams(
    val exitOnSuccessfulAuth: Boolean,
    val navigatedFromLockedAppPart: Boolean,
    val onExitPerformSkip: Boolean = false,
    val openedForReferralPromoFromJoinNow: Boolean = false
) : Parcelable
