/*
 * Redux state for in-app review with seven singleton cases covering idle, initialization outcome
 * and launch outcome.
 */
package com.jalveno.app.sdk.api.inappreview.entity

import com.jalveno.app.base.domain.redux.ReduxState

sealed interface InAppReviewState : ReduxState {

    object None : InAppReviewState

    object Initializing : InAppReviewState

    object Available : InAppReviewState

    object Unavailable : InAppReviewState

    object Launching : InAppReviewState

    object LaunchSuccess : InAppReviewState

    object LaunchError : InAppReviewState
}
