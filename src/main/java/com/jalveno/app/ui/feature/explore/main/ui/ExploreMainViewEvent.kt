/*
 * Defines one-off events for the explore main screen: a success message with an icon, final or
 * retryable errors tagged by source, and a request to hide the error with a given tag.
 */
package com.jalveno.app.ui.feature.explore.main.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.jalveno.app.base.presentation.R
import com.jalveno.app.base.resources.TextResource

internal sealed interface ExploreMainViewEvent {

    class ShowSuccessMessage(
        val message: TextResource,
        @DrawableRes val iconId: Int = R.drawable.c,
        @ColorRes val iconColorId: Int? = R.color.a
    ) : ExploreMainViewEvent

    class ShowUnrecoverableError(
        val message: TextResource,
        val tag: ErrorTag
    ) : ExploreMainViewEvent

    class ShowRecoverableError(
        val message: TextResource,
        val onRetry: () -> Unit,
        val tag: ErrorTag
    ) : ExploreMainViewEvent

    class HideError(
        val tag: ErrorTag
    ) : ExploreMainViewEvent

}
