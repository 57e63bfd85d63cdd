/*
 * IOException carrying an optional ApiError and an optional message.
 */
package com.jalveno.app.base.data.network.errors

import java.io.IOException

class ApiErrorExceptionOld(
  val error: ApiError? = null,
  override val message: String? = null
) : IOException(message)
