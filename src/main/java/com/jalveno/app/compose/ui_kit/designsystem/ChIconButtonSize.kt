package com.jalveno.app.compose.ui_kit.designsystem

/**
 * Размер icon-кнопок.
 */
enum class ChIconButtonSize { M, L }
