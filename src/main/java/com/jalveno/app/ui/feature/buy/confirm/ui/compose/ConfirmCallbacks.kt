/*
 * Bundles the twelve handlers that Confirm receives into one value: eight take no argument, three
 * take a String, and onSetDestinationExtraIdRequired takes a Boolean. Data-class equality compares
 * each function reference.
 */
package com.jalveno.app.ui.feature.buy.confirm.ui.compose

internal data class ConfirmCallbacks(
    val onBack: Function0<Unit>,
    val onRefresh: Function0<Unit>,
    val onShowProgressInfo: Function0<Unit>,
    val onPickAddress: Function0<Unit>,
    val onScanAddress: Function0<Unit>,
    val onDontHaveAWallet: Function0<Unit>,
    val onExtraIdChanged: Function1<String, Unit>,
    val onScanExtraId: Function0<Unit>,
    val onConfirm: Function0<Unit>,
    val onCPFValueChanged: Function1<String, Unit>,
    val onSetDestinationExtraIdRequired: Function1<Boolean, Unit>,
    val onShowExtraIdRequiredInfo: Function1<String, Unit>,
)
