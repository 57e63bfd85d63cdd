/*
 * Gathers the values used to build a custom tab intent into one data class, so its generated
 * toString logs them all on a single line.
 */
package com.jalveno.app.ui.feature.customtabs.ui

import androidx.browser.customtabs.CustomTabsSession
import com.jalveno.app.sdk.api.themes.entity.ThemeChoiceMode
import com.jalveno.app.ui.api.customtabs.entity.ActionButtonMode

internal data class CustomTabsLoggedParams(
    val session: CustomTabsSession?,
    val themeChoiceMode: ThemeChoiceMode,
    val url: String,
    val referrer: String?,
    val actionButtonMode: ActionButtonMode
)
