/*
 * A fixed set of six plain enum constants, None included, with no attached data.
 */
package com.jalveno.app.ui.feature.explore.main.ui

enum class FirstBannerType {
    None, ReferAFriend, Alerts, Xmas, Safepal, RpBanner
}
