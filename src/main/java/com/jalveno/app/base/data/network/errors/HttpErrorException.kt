/*
 * IOException carrying an HTTP status code and optional body text.
 */
package com.jalveno.app.base.data.network.errors

import java.io.IOException

class HttpErrorException(val httpCode: Int, val body: String? = null) : IOException()
