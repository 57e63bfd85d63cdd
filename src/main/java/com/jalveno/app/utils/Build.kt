package com.jalveno.app.utils

/**
 * The build's flavour. This build is the release one: no debug, staging or mock data.
 */
fun isDebugBuild(): Boolean = false

fun isStagingBuild(): Boolean = false

fun isMockMode(): Boolean = false
