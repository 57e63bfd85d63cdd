/*
 * Pairs a drawable icon with a percent text, and its create factory fills either one with a fixed
 * default.
 */
package com.jalveno.app.ui.feature.alertsmovement.ui

import androidx.annotation.DrawableRes
import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.ui.feature.alertsmovement.R

internal data class PercentState(
    @DrawableRes val iconId: Int,
    val percentText: TextResource,
) {

    companion object {

        /**
         * Each argument defaults on its own, so a caller can override just the text or just the
         * icon, and create() with no arguments gives a 25% text.
         */
        fun create(
            @DrawableRes iconId: Int = R.drawable.e,
            percentText: TextResource = "25%".toTextResource(),
        ): PercentState {
            return PercentState(
                iconId = iconId, percentText = percentText
            )
        }
    }

}
