/*
 * Internal captcha error that passes a text resource message and an optional cause to the base
 * exception.
 */
package com.jalveno.app.sdk.api.captcha.entity

import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.TextResource

internal class CaptchaException(textMessage: TextResource, cause: Exception? = null) : BaseInternalException(textMessage, cause)
