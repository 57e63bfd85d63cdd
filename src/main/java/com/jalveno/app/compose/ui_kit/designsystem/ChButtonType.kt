/*
 * Button styles; OUTLINE alone has a border, OUTLINE and TEXT have no fill.
 */
package com.jalveno.app.compose.ui_kit.designsystem

enum class ChButtonType {
    PRIMARY,

    SECONDARY,

    OUTLINE,

    TEXT,

    PROMO
}
