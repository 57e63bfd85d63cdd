/*
 * Binds an activity to a browser's Custom Tabs service, warms the service up and opens a session.
 * It stores the session in the shared holder and hints the given links so they may load early.
 * Only one binding is kept at a time: connect unbinds the previous one first, and a lifecycle
 * callback unbinds when the bound activity is destroyed. The held session is cleared when the
 * service disconnects, so readers of the holder must accept null.
 */
package com.jalveno.app.ui.feature.customtabs.ui

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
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
     * Non-null only while a bind has succeeded and its activity has not been destroyed or
     * replaced; unbind uses it as the context that releases the connection.
     */
    private var boundActivity: Activity? = null
    private var connection: CustomTabsServiceConnection? = null

    /**
     * Each call releases the previous connection, registers a new one and replaces the held
     * session when it connects.
     */
    fun connect(activity: Activity, urlsMayBeLaunched: List<Uri>) {
        log("Custom tabs service is connecting")
        // Releases any earlier binding before making a new one, so repeated calls do not pile up
        // service connections.
        unbind()

        val customTabsPackage = "com.android.chrome"

        val bound = CustomTabsClient.bindCustomTabsService(
            activity,
            customTabsPackage,
            object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    log("Custom tabs service is connected")

                    // Passing 0 requests warmup with no flags; the returned result is ignored.
                    client.warmup(0)

                    // newSession may return null, in which case null is stored and no links are
                    // hinted.
                    val session = client.newSession(CustomTabsCallback())
                    sessionHolder.session = session

                    urlsMayBeLaunched.forEach { url ->
                        session?.mayLaunchUrl(url, null, null)
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    log("Custom tabs service is disconnected")

                    sessionHolder.session = null
                }
            }.also { connection = it }
        )
        // bindCustomTabsService returns false when the package is absent or binding fails. In that
        // case the connection is dropped and no destroy watcher is registered, and boundActivity
        // stays null from the earlier unbind.
        if (bound) watchDestroy(activity) else connection = null
    }

    private fun unbind() {
        val bound = boundActivity ?: return
        connection?.let { bound.unbindService(it) }
        boundActivity = null
        connection = null
    }

    private fun watchDestroy(activity: Activity) {
        boundActivity = activity
        activity.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(a: Activity) {
                // Lifecycle callbacks fire for every activity in the app, so events for any other
                // activity are ignored by identity.
                if (a !== activity) return
                activity.application.unregisterActivityLifecycleCallbacks(this)
                // If a later connect has already replaced the binding, this watcher only
                // unregisters itself and leaves the newer binding alone.
                if (boundActivity === activity) unbind()
            }
            override fun onActivityCreated(a: Activity, state: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, state: Bundle) {}
        })
    }
}
