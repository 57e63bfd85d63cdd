// Stand-in for the hCaptcha Android SDK's listener types (not served on Maven Central); see HCaptcha.
package com.hcaptcha.sdk.tasks

import com.hcaptcha.sdk.HCaptchaException

fun interface OnOpenListener {
    fun onOpen()
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: HCaptchaException)
}
