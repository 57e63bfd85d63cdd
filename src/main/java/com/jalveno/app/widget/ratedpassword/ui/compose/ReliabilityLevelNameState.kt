/*
 * Describes the label's two cases: hidden, or shown with a text resource and a background colour
 * resource id.
 */
package com.jalveno.app.widget.ratedpassword.ui.compose

import com.jalveno.app.base.resources.TextResource

sealed interface ReliabilityLevelNameState {

    object Invisible : ReliabilityLevelNameState

    data class Visible(
        val name: TextResource,
        val backgroundColorId: Int,
    ) : ReliabilityLevelNameState

}
