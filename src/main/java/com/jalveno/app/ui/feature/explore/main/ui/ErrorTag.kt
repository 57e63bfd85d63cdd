/*
 * Names the sources that error events can be tagged with.
 */
package com.jalveno.app.ui.feature.explore.main.ui

internal sealed class ErrorTag {
    /**
     * Defaults to the Java simple name, so CoinsLists yields "CoinsLists".
     */
    open val tagName: String = this::class.java.simpleName

    object SurveyError : ErrorTag()

    object ReferralPromo : ErrorTag()

    object Safepal : ErrorTag()

    object CoinsLists : ErrorTag()
}
