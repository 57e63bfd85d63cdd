/*
 * The four display states that PeriodButton maps to colours, borders and button states.
 */
package com.jalveno.app.widget.coinchart.ui.compose.period

internal enum class PeriodButtonState { Chosen, ChosenLoading, Idle, Loading }
