/*
 * Contract with a single initialize call that takes no arguments and returns nothing.
 */
package com.jalveno.app.sdk.api.customerio

interface CustomerIOFeature {
    fun initialize()
}
