/*
 * Lists alert kinds, with Unknown as a value apart from the two named kinds.
 */
package com.jalveno.app.sdk.api.alerts.entity

enum class AlertType {
    TargetPrice,
    Movement,
    Unknown,
}
