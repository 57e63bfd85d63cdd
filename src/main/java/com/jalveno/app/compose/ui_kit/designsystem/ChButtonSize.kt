/*
 * Two button sizes; ChButton treats every value except M as large.
 */
package com.jalveno.app.compose.ui_kit.designsystem

enum class ChButtonSize {
    M,

    L
}
