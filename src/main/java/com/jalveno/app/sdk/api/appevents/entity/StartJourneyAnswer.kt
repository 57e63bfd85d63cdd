/*
 * Two PascalCase constants, Yes and No; valueOf("YES") throws because names are case-sensitive.
 */
package com.jalveno.app.sdk.api.appevents.entity

enum class StartJourneyAnswer {
	Yes,
	No,
}
