/*
 * Describes list rows: either a section title or a selectable currency entry whose icon URL may be
 * null.
 */
package com.jalveno.app.ui.feature.buy.fiat.currencies.ui.entity

import com.jalveno.app.base.resources.TextResource

internal sealed class ItemViewState {

    data class SectionName(val title: TextResource) : ItemViewState()

    data class ClickableItem(val fullName: String, val ticker: String, val iconUrl: String?, val isSelected: Boolean = false) : ItemViewState()
}
