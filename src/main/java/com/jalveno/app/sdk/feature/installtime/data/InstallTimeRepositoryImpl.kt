/*
 * Stores the install time as a Long through PrefDelegate, addressed by the settings name and entry
 * name below.
 */
package com.jalveno.app.sdk.feature.installtime.data

import android.content.Context
import com.jalveno.app.sdk.feature.installtime.domain.InstallTimeRepository
import com.valsarex.system.sharedprefs.PrefDelegate
import javax.inject.Inject

internal class InstallTimeRepositoryImpl @Inject constructor(
    context: Context
) : InstallTimeRepository {

    /**
     * Defaults to 0L until written, and the interactor treats 0 as "not recorded yet".
     */
    override var appInstallTime: Long by PrefDelegate(
        context,
        0L,
        SETTINGS_NAME,
        APP_INSTALL_TIME_NAME
    )

    private companion object {
        const val SETTINGS_NAME = "InstallTimePrefs"
        const val APP_INSTALL_TIME_NAME = "appInstallTime"
    }
}
