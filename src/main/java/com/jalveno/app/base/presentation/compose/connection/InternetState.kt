/*
 * Two connectivity states: connected, or without internet access.
 */
package com.jalveno.app.base.presentation.compose.connection

enum class InternetState {
    CONNECTED,
    NO_INTERNET,
}
