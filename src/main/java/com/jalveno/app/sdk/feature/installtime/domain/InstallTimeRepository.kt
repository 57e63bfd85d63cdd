/*
 * Storage contract for the install time, where 0 means unset.
 */
package com.jalveno.app.sdk.feature.installtime.domain

internal interface InstallTimeRepository {
    var appInstallTime: Long
}
