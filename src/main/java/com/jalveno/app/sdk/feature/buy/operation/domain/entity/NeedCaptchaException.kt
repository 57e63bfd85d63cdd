/*
 * Final buy failure whose message may be omitted, defaulting to null.
 */
package com.jalveno.app.sdk.feature.buy.operation.domain.entity

class NeedCaptchaException(message: String? = null) : BuyOperationException(message)
