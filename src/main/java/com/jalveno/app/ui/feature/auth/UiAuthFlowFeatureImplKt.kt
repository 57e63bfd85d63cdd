package com.jalveno.app.ui.feature.auth

import com.jalveno.app.ui.api.auth.flow.entity.AuthFlowParams
import com.jalveno.app.ui.feature.auth.ui.flow.AuthFlowScreenParams

/**
 * Copies the four flags one to one, with no renaming or inversion.
 */
internal fun AuthFlowParams.toScreenParams(): AuthFlowScreenParams = AuthFlowScreenParams(
    exitOnSuccessfulAuth = exitOnSuccessfulAuth,
    navigatedFromLockedAppPart = navigatedFromLockedAppPart,
    onExitPerformSkip = onExitPerformSkip,
    openedForReferralPromoFromJoinNow = openedForReferralPromoFromJoinNow,
)
