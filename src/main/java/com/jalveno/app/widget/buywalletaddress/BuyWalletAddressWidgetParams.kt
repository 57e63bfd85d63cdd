/*
 * Holds the widget's required buyCalcId and optional scanned address and extra-ID values.
 */
package com.jalveno.app.widget.buywalletaddress

public data class BuyWalletAddressWidgetParams(
    val buyCalcId: String,
    val scannedAddress: ScannedValue? = null,
    val scannedExtraId: ScannedValue? = null,
) {
    /**
     * A plain class rather than a data class, so two instances holding the same string compare
     * unequal.
     */
    public class ScannedValue(public val value: String)
}
