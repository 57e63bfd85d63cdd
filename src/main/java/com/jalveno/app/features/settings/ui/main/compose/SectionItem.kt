/*
 * Describes the rows a settings section can hold: a read-only info row, a clickable row with an
 * optional subtitle, trailing icon and status icon, and a sign-in row that carries only its id.
 */
package com.jalveno.app.features.settings.ui.main.compose

import androidx.annotation.DrawableRes

import com.jalveno.app.R
import com.jalveno.app.base.resources.TextResource

sealed class SectionItem {

    data class Info(
        val id: SettingsItemId,
        val title: TextResource,
        val subtitle: TextResource = TextResource.EMPTY
    ) :
        SectionItem()

    data class Clickable(
        val id: SettingsItemId,
        val title: TextResource,
        val subtitle: TextResource = TextResource.EMPTY,
        @DrawableRes val endIconId: Int = R.drawable.ic_arrow_right_24,
        @DrawableRes val statusIconId: Int? = null
    ) :
        SectionItem()

    data class AuthWelcome(
        val id: SettingsItemId
    ) :
        SectionItem()
}
