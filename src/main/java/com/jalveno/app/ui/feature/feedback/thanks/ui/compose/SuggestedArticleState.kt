/*
 * Holds what one article card shows, plus the id its click reports.
 */
package com.jalveno.app.ui.feature.feedback.thanks.ui.compose

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource

internal data class SuggestedArticleState(
    val id: Long,
    val title: TextResource,
    val text: TextResource,
    @DrawableRes
    val imageId: Int,
)
