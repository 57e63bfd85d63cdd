/*
 * Two constants, EMAIL and GOOGLE, with the same names as those in LogInMethod.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class SignUpMethod {
	EMAIL,
	GOOGLE,
}
