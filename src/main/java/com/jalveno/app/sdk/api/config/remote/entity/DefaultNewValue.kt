/*
 * Default or new, each paired with its lowercase string; the companion object is empty.
 */
package com.jalveno.app.sdk.api.config.remote.entity

enum class DefaultNewValue(val stringValue: String) {
    Default("default"), New("new");

    companion object
}
