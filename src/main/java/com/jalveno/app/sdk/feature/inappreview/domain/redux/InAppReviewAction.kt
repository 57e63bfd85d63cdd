/*
 * Actions for the in-app review store: initialising, launching from an Activity, and setting
 * availability and the launch result.
 */
package com.jalveno.app.sdk.feature.inappreview.domain.redux

import android.app.Activity
import com.jalveno.app.base.domain.redux.ReduxAction

internal sealed interface InAppReviewAction : ReduxAction {
    object Init : InAppReviewAction

    /**
     * Carries the Activity to launch from; InAppReviewSideEffect.Launch has the same field.
     */
    class Launch(val activity: Activity) : InAppReviewAction

    object SetAvailable : InAppReviewAction

    object SetUnavailable : InAppReviewAction

    object SetLaunchSuccess : InAppReviewAction

    object SetLaunchError : InAppReviewAction
}
