/*
 * Three PascalCase constants whose names match by exact case only, for example "Buy".
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class OnboardingProActionButton {
	Exchange,
	Buy,
	Explore,
}
