/*
 * Carries a TextResource message; the Java message comes from cause, else null.
 */
package com.jalveno.app.base.domain.errors

import com.jalveno.app.base.resources.TextResource

open class BaseInternalException(
    val textMessage: TextResource,
    cause: Exception? = null
) : Exception(cause)
