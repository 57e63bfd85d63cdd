/*
 * Holds the shared session, which the initializer writes on connect and clears on disconnect, and
 * which the screen provider reads.
 */
package com.jalveno.app.ui.feature.customtabs.ui.holders

import androidx.browser.customtabs.CustomTabsSession
import javax.inject.Inject

class SessionHolder @Inject constructor() {
    var session: CustomTabsSession? = null
}
