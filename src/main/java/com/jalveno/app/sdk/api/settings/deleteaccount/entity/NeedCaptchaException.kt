/*
 * Delete account exception built from an optional String message, converted with toTextResource.
 */
package com.jalveno.app.sdk.api.settings.deleteaccount.entity

import com.jalveno.app.base.resources.toTextResource

class NeedCaptchaException(
    message: String? = null
) : DeleteAccountException(message.toTextResource())
