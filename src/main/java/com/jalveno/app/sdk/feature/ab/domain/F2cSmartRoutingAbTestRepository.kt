/*
 * Stores the F2C smart routing variant, which is null until saved, and whether its analytics event
 * was sent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

interface F2cSmartRoutingAbTestRepository {

    fun getSavedVisibility(): DefaultNewValue?

    fun saveVisibility(visibility: DefaultNewValue)

    fun isAbTestDataSent(): Boolean

    fun setAbTestDataSent(abTestDataSent: Boolean)
}
