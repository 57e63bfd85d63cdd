/*
 * Lists the tab text modes; the enum carries no data or behavior.
 */
package com.jalveno.app.ui.feature.navigation.tabs.ui

internal enum class TabTextMode {
    Default,
    Small,
    Absent
}
