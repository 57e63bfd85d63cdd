/*
 * Holds an API error's optional code, description and extra text.
 */
package com.jalveno.app.base.data.network.errors

data class ApiError(
  val code: Int? = null,
  val description: String? = null,
  val extra: String? = null
)
