/*
 * Describes what the widget shows: an optional image, three text resources and whether the button
 * icon appears.
 */
package com.jalveno.app.widget.exchangebonus.ui

import com.jalveno.app.base.resources.TextResource
import com.jalveno.app.R

data class ExchangeBonusViewState(
    val imageId: Int?,
    val title: TextResource,
    val description: TextResource,
    val buttonText: TextResource,
    val showButtonIcon: Boolean = true,
) {
    companion object {
        /**
         * Every parameter has a default that reuses the level-1 assets, with a fixed period of 14
         * days. The icon defaults to shown, whereas the view model's level-1 state hides it.
         */
        fun create(
            imageResId: Int? = R.drawable.exchange_bonus_1_image,
            title: TextResource = TextResource.fromRes(R.string.exchange_bonus_1_title),
            description: TextResource = TextResource.fromRes(R.string.exchange_bonus_1_description, 14),
            buttonText: TextResource = TextResource.fromRes(R.string.exchange_bonus_1_button_text),
            showButtonIcon: Boolean = true,
        ): ExchangeBonusViewState = ExchangeBonusViewState(imageResId, title, description, buttonText, showButtonIcon)
    }
}
