/*
 * Lists three alert directions, Up, Down and Both, with no Unknown fallback.
 */
package com.jalveno.app.sdk.api.alerts.entity

enum class AlertDirection {
    Up,
    Down,
    Both,
}
