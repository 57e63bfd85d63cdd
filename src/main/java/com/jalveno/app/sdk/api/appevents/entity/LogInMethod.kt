/*
 * Two constants, EMAIL and GOOGLE, with the same names as those in SignUpMethod.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class LogInMethod {
	EMAIL,
	GOOGLE,
}
