package com.jalveno.app.utils

// Build flags fixed at compile time.
fun isDebug(): Boolean = false

fun isDev(): Boolean = false

fun isStage(): Boolean = false

/**
 * Exactly one of these flags returns true, so every check takes the release path.
 */
fun isRelease(): Boolean = true

fun isQa(): Boolean = false
