package com.jalveno.app.compose.ui_kit.inputs.core

/**
 * Состояния ввода, вычисляемые на основе фокуса и наличия текста.
 */
internal enum class InputPhase { Focused, UnfocusedEmpty, UnfocusedNotEmpty }
