/*
 * Authorization failure carrying a TextResource message and no underlying cause.
 */
package com.jalveno.app.base.domain.errors

import com.jalveno.app.base.resources.TextResource

class AuthorizationException(
    textMessage: TextResource
) : BaseInternalException(textMessage)
