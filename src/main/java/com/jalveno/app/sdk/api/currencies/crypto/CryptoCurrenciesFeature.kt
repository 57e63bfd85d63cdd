package com.jalveno.app.sdk.api.currencies.crypto

import i90.f0_2
import i90.p0_2

interface CryptoCurrenciesFeature {
    val state: p0_2
    fun events(): f0_2
    fun load()
    fun refresh()
}
