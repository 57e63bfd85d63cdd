/*
 * Keeps the F2C smart routing variant in its own shared-preferences file through PrefDelegate,
 * plus an in-memory flag for whether the A/B test data was sent. The variant outlives the process,
 * while the flag starts as false in each new instance.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.F2cSmartRoutingAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate

import javax.inject.Inject

class F2cSmartRoutingAbTestRepositoryImpl @Inject constructor(context: Context) :
    F2cSmartRoutingAbTestRepository {

    /**
     * A null variant is serialized as Default.stringValue rather than as an entry name, and stored
     * text is turned back into an entry with DefaultNewValue.valueOf.
     */
    private val Pref = PrefDelegate<DefaultNewValue?>(
        context = context,
        defaultValue = null,
        target = "f2c_smart_routing_ab_visibility_prefs",
        key = "ab_f2c_smart_routing_variant",
        deserialize = { DefaultNewValue.valueOf(it) },
        serialize = { it?.name ?: DefaultNewValue.Default.stringValue }
    )

    private var f2cSmartRoutingVisibility: DefaultNewValue? by Pref
    private var overridden = false

    override fun setAbTestDataSent(abTestDataSent: Boolean) {
        overridden = abTestDataSent
    }

    override fun isAbTestDataSent(): Boolean = overridden

    override fun getSavedVisibility() = f2cSmartRoutingVisibility
    /**
     * The parameter is non-null, so this method cannot clear the saved variant back to null.
     */
    override fun saveVisibility(value: DefaultNewValue) {
        f2cSmartRoutingVisibility = value
    }
}
