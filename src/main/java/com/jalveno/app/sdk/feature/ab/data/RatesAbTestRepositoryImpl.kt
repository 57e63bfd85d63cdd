/*
 * Holds the rates A/B variant as a PrefDelegate-backed property in the rates_ab_visibility_prefs
 * file under the key ab_rates_variant. A null value is serialized as Default.stringValue, and
 * stored text is read back with DefaultNewValue.valueOf.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.RatesAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

class RatesAbTestRepositoryImpl @Inject constructor(
    context: Context
) : RatesAbTestRepository {

    private val Pref = PrefDelegate<DefaultNewValue?>(
        context = context,
        defaultValue = null,
        target = "rates_ab_visibility_prefs",
        key = "ab_rates_variant",
        deserialize = { DefaultNewValue.valueOf(it) },
        serialize = { it?.name ?: DefaultNewValue.Default.stringValue },
    )

    private var ratesVisibility: DefaultNewValue? by Pref
}
