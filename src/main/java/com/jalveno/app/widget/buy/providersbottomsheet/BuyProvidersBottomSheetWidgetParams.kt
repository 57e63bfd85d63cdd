package com.jalveno.app.widget.buy.providersbottomsheet

/** The buy calculator whose offers the sheet lists and whose choice it changes. */
data class BuyProvidersBottomSheetWidgetParams(
    val buyCalcId: String,
)
