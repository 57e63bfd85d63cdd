/*
 * Holds which join-now variant to show and whether to exit after auth.
 */
package com.jalveno.app.ui.api.referralprogram.joinnow.entity

data class JoinNowParams(
    val type: Type,
    val exitOnAuth: Boolean = false
) {
    enum class Type {
        SENDER,
        RECEIVER,
        RECEIVER_INFO
    }
}
