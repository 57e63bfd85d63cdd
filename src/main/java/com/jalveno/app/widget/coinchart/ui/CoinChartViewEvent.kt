/*
 * Defines one-off view events; the only one opens the create-alert bottom sheet.
 */
package com.jalveno.app.widget.coinchart.ui

internal sealed interface CoinChartViewEvent {

    data object OpenCreateAlertDialogBottomSheet : CoinChartViewEvent

}
