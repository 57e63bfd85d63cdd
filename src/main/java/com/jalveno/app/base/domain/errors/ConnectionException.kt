/*
 * Connection failure with a TextResource message and a required underlying cause.
 */
package com.jalveno.app.base.domain.errors

import com.jalveno.app.base.resources.TextResource

class ConnectionException(
    textMessage: TextResource,
    cause: java.lang.Exception
) : BaseInternalException(textMessage, cause)
