package com.ixrevan.sns.core.presentation.helper.camera

/**
 * Helper screen view state.
 */
sealed class SNSHelperViewState {

    /**
     * Intro viewstate.
     *
     * @property step Current StepPage
     * @property scene Current Scene
     * @property idDocType Strings localization configuration. Specify null for default values.
     * @property countryCode Strings localization configuration. Specify null for default values.
     */
    data class Intro(
        val step: String,
        val scene: String,
        val idDocType: String?,
        val countryCode: String?
    ) : SNSHelperViewState()

    /**
     * Brief details viewstate.
     *
     * @property title
     * @property brief
     * @property details
     */
    data class BriefDetails(
        val title: CharSequence,
        val brief: CharSequence,
        val details: CharSequence
    ) : SNSHelperViewState()

    /**
     * InvalidValue viewstate.
     */
    object InvalidValue : SNSHelperViewState()

}
