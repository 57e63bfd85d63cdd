/*
 * Holds the install-time rule: 0 means unrecorded, and only then is the current epoch millisecond
 * time written.
 */
package com.jalveno.app.sdk.feature.installtime.domain

import javax.inject.Inject

internal class InstallTimeInteractor @Inject constructor(
    private val repository: InstallTimeRepository
) {
    fun getInstallTime(): Long = repository.appInstallTime

    fun recordInstallTimeIfAbsent() {
        if (repository.appInstallTime == 0L) {
            repository.appInstallTime = System.currentTimeMillis()
        }
    }
}
