/*
 * IOException carrying only an optional message and no error code.
 */
package com.jalveno.app.base.data.network.errors.v2

import java.io.IOException

class ApiErrorException(override val message: String? = null) : IOException(message)
