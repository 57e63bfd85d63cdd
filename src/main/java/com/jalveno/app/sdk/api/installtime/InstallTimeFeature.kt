package com.jalveno.app.sdk.api.installtime

interface InstallTimeFeature {

    /**
     * The return is a non-null Long, so before markInstall this must still return a value or
     * throw.
     */
    fun getInstallTime(): Long

    fun markInstall()
}
