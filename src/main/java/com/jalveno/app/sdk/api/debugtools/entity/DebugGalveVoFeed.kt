/*
 * Lists the selectable feeds, each with an optional name; MAIN's is null.
 */
package com.jalveno.app.sdk.api.debugtools.entity

enum class DebugGalveVoFeed(
  val feedName: String?,
) {
  MAIN(null),
  ONBOARDING("onboarding"),
  TEST("test"),
  TEST_IOS("test-ios"),
  HOW_TO_GUIDES("how-to-guides"),
}
