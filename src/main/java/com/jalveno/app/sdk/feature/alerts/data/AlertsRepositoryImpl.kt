package com.jalveno.app.sdk.feature.alerts.data

import com.jalveno.app.sdk.api.alerts.entity.AlertFrequency

private fun AlertFrequency.frequencyToString(): String =
    when (this) {
        AlertFrequency.Once -> "once"
        AlertFrequency.TwiceADay -> "12hours"
        AlertFrequency.Everytime -> "everytime"
        // Unknown is sent as "once", so on the wire it cannot be told apart from Once. TwiceADay
        // is sent as "12hours".
        AlertFrequency.Unknown -> "once"
    }

internal fun toWireValue(frequency: AlertFrequency): String = frequency.frequencyToString()
