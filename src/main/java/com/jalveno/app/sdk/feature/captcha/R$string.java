/*
 * Integer Android string resource IDs for the captcha title and message.
 */
package com.jalveno.app.sdk.feature.captcha;

public abstract class R$string {
    public static final int captchaMessageRes = 2131951949;
    public static final int captchaTitleRes = 2131951944;
}
