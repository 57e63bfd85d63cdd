package com.jalveno.app.sdk.api.installtime

interface InstallTimeFeature {

    /**
     * The return is a non-null Long, so before markInstall it reads 0.
     */
    val installTime: Long

    fun markInstall()
}
