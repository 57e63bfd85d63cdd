/*
 * Lists the two default tab choices, Exchange and Explore.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class DefaultTab {
    Exchange,
    Explore
}
