/*
 * Exposes the install-time feature by forwarding to InstallTimeInteractor: markInstall stores the
 * current time only when none is saved yet, and installTime reads the stored value back.
 */
package com.jalveno.app.sdk.feature.installtime

import com.jalveno.app.sdk.api.installtime.InstallTimeFeature
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeInteractor
import javax.inject.Inject

internal class InstallTimeFeatureImpl @Inject constructor(
    private val interactor: InstallTimeInteractor
) : InstallTimeFeature {

    override fun markInstall() {
        interactor.recordInstallTimeIfAbsent()
    }

    override val installTime: Long get() = interactor.getInstallTime()
}
