/*
 * Two layouts for the screen: full screen, or shown with bottom navigation.
 */
package com.jalveno.app.ui.feature.code2fa.ui

enum class Mode{
    FullScreen, WithBottomNav
}
