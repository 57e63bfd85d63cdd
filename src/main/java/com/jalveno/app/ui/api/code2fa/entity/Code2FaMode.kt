/*
 * Lists the two Code2Fa modes, so any exhaustive when over it must handle both.
 */
package com.jalveno.app.ui.api.code2fa.entity

enum class Code2FaMode {
    FullScreen,
    WithBottomNav
}
