/*
 * Lists the app's tabs, each with a lowercase screenKey string matching its constant name.
 */
package com.jalveno.app.ui.api.navigation.tabs

enum class Tab(val screenKey: String) {
    EXPLORE(screenKey = "explore"),
    HISTORY(screenKey = "history"),
    EXCHANGE(screenKey = "exchange"),
    BUY(screenKey = "buy"),
    SUPPORT(screenKey = "support"),
    SETTINGS(screenKey = "settings")
}
