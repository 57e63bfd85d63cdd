/*
 * Lists the fixed tag options a form can offer or mark as selected.
 */
package com.jalveno.app.sdk.feature.feedback.api

enum class FeedbackFormTag {
    Transaction_speed,
    High_limits,
    Rates,
    Commission,
    Coins_availability,
    Easy_to_use,
    Support,
    Limits,
}
