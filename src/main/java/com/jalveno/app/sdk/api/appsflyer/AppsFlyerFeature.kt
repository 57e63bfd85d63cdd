/*
 * Contract for initializing AppsFlyer and reading its possibly absent id.
 */
package com.jalveno.app.sdk.api.appsflyer

interface AppsFlyerFeature {

    fun initialize()

    fun getAppsFlyerId(): String?

}
