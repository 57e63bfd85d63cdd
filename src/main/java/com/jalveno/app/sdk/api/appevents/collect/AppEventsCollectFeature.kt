/*
 * Declares one collect operation that takes no arguments and returns nothing.
 */
package com.jalveno.app.sdk.api.appevents.collect

interface AppEventsCollectFeature {

    fun collect()
}
