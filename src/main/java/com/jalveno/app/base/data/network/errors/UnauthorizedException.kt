/*
 * Message-less IOException that HttpErrorsInterceptor throws for HTTP 401 responses.
 */
package com.jalveno.app.base.data.network.errors

import java.io.IOException

class UnauthorizedException : IOException()
