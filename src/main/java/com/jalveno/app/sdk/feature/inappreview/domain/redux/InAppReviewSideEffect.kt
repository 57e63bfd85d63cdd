/*
 * Side effects of the in-app review store: initialising, and launching the review flow from an
 * Activity.
 */
package com.jalveno.app.sdk.feature.inappreview.domain.redux

import android.app.Activity
import com.jalveno.app.base.domain.redux.ReduxSideEffect

internal sealed interface InAppReviewSideEffect : ReduxSideEffect {
    object Init : InAppReviewSideEffect

    class Launch(val activity: Activity) : InAppReviewSideEffect
}
