/*
 * Each constant carries a lowercase key; valueOf matches the constant name, never the key.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class SafepalWalletScreen(val key: String) {
    BUY("buy"),
    HOME("home"),
}
