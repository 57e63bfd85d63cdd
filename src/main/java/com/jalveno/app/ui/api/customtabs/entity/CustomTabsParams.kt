/*
 * Holds the URL, an optional referrer that defaults to null, and the button mode.
 */
package com.jalveno.app.ui.api.customtabs.entity

data class CustomTabsParams(
    val url: String,
    val referrer: String? = null,
    val actionButtonMode: ActionButtonMode
)
