/*
 * Two address kinds, each carrying the lowercase string stored in value.
 */
package com.jalveno.app.sdk.api.addresses.entity

enum class AddressType(val value: String) {
    RECENT("recent"),
    SAVED("saved")
}
