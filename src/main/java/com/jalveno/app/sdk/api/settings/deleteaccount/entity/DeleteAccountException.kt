/*
 * Open exception for account deletion that hands its TextResource message to
 * BaseInternalException; NeedCaptchaException extends it.
 */
package com.jalveno.app.sdk.api.settings.deleteaccount.entity

import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.TextResource

open class DeleteAccountException(
    textMessage: TextResource
) : BaseInternalException(textMessage)
