/*
 * Makes the language-choice screen the settings flow's new root, with no login check.
 */
package com.jalveno.app.ui.feature.deeplinks.domain

suspend fun DeepLinksInteractor.openLanguageChoice() {
    navFlowSettings.router().newRootScreen(languageChoiceFeature.getFragmentScreen())
}
