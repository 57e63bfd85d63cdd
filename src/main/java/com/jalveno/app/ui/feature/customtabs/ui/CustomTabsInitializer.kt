package com.jalveno.app.ui.feature.customtabs.ui

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.jalveno.app.ui.feature.customtabs.ui.holders.SessionHolder
import com.valsarex.system.utils.log
import javax.inject.Inject

internal class CustomTabsInitializer @Inject constructor(
    private val sessionHolder: SessionHolder
) {
    /**
     * Each call registers a new connection and replaces the held session when it connects.
     */
    fun connect(activity: Activity, urlsMayBeLaunched: List<Uri>) {
        log("Custom tabs service is connecting")

        // Hard-coded package. If the connection never calls back, the session stays null and tabs
        // open without one.
        val customTabsPackage = "com.android.chrome"

        CustomTabsClient.bindCustomTabsService(
            activity,
            customTabsPackage,
            object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    log("Custom tabs service is connected")

                    client.warmup(0)

                    // newSession may return null. It is stored anyway, so a failed session also
                    // clears the previous one.
                    val session = client.newSession(CustomTabsCallback())
                    sessionHolder.session = session

                    // With a null session every hint is skipped silently. An empty list only warms
                    // up.
                    urlsMayBeLaunched.forEach { url ->
                        session?.mayLaunchUrl(url, null, null)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    log("Custom tabs service is disconnected")

                    // Cleared so later intents are not bound to a dead session. They still open,
                    // just without one.
                    sessionHolder.session = null
                }
            }
        )
    }
}
