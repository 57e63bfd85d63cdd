/*
 * Holds a list of users, typed Any, for the quick auth feature.
 */
package com.jalveno.app.sdk.api.debugtools.entity

data class DebugQuickAuthFeature(
  val users: List<Any>,
)
