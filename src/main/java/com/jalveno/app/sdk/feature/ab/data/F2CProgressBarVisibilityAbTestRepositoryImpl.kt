/*
 * Keeps the progress-bar A/B variant in shared preferences and keeps a sent flag in memory. Reads
 * and writes of the variant go through the delegated property. The getter turns an unset value
 * into Default.
 */
package com.jalveno.app.sdk.feature.ab.data

import android.content.Context
import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue
import com.jalveno.app.sdk.feature.ab.domain.F2CProgressBarVisibilityAbTestRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class F2CProgressBarVisibilityAbTestRepositoryImpl @Inject constructor(
    context: Context,
) : F2CProgressBarVisibilityAbTestRepository {
    // Stored in its own prefs file under the property's key; falls back to Default when unset
    private val storage =
        PrefDelegate(
            context,
            null,
            "f2c_progress_bar_visibility_prefs",
            "f2CProgressBarVisibility",
            deserialize = { value -> value.let(DefaultNewValue::valueOf) },
            serialize = { value -> value?.name ?: DefaultNewValue.Default.value }
        )
    /**
     * Every read and write of this property goes to the prefs file through storage.
     */
    private var f2CProgressBarVisibility by storage

    /**
     * Held only in this instance, so it starts as false for each new repository.
     */
    private var abTestDataSent: Boolean = false

    override fun setAbTestDataSent(value: Boolean) {
        abTestDataSent = value
    }

    override fun isAbTestDataSent(): Boolean = abTestDataSent

    override fun setProgressBarVisibility(value: DefaultNewValue) {
        this.f2CProgressBarVisibility = value
    }

    /**
     * Callers therefore never receive null from this getter.
     */
    override fun getProgressBarVisibility(): DefaultNewValue =
        f2CProgressBarVisibility ?: DefaultNewValue.Default

    private companion object
}
