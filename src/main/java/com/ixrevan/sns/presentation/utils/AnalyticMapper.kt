/*
 * Turns a screen host into an analytics Screen value. Activities map to Screen.Other in every
 * case. Fragments and dialogs are matched by type, and any type not listed also falls back to
 * Screen.Other.
 */
package com.ixrevan.sns.presentation.utils

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.analytics.Screen
import com.ixrevan.sns.core.presentation.screen.verification.ConfirmationContactFragment
import com.ixrevan.sns.core.presentation.support.SNSSupportFragment
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSCountryPickerDialog
import com.ixrevan.sns.core.widget.autocompletePhone.bottomsheet.SNSPickerDialog
import com.ixrevan.sns.camera.photo.presentation.DocTypeSelectorFragment
import com.ixrevan.sns.camera.photo.presentation.document.DocumentCameraFragment
import com.ixrevan.sns.camera.photo.presentation.selfie.SelfieCameraFragment
import com.ixrevan.sns.camera.video.presentation.VideoCameraFragment
import com.ixrevan.sns.presentation.dialogs.bottomsheet.AgreementFragment
import com.ixrevan.sns.presentation.screen.error.common.CommonErrorFragment
import com.ixrevan.sns.presentation.screen.error.init.InitErrorFragment
import com.ixrevan.sns.presentation.screen.error.network.NetworkErrorFragment
import com.ixrevan.sns.presentation.screen.intro.InstructionsFragment
import com.ixrevan.sns.presentation.screen.preview.applicantdata.ApplicantDataFragment
import com.ixrevan.sns.presentation.screen.preview.photo.common.CommonPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.identity.IdentityPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.photo.mrtd.MrtdPreviewFragment
import com.ixrevan.sns.presentation.screen.preview.selfie.SelfiePreviewFragment
import com.ixrevan.sns.presentation.screen.questionnary.SNSQuestionnaireFragment
import com.ixrevan.sns.presentation.screen.verification.StatusFragment
import com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment

/**
 * The when has only an else branch, so every activity gives Screen.Other.
 */
internal fun getScreenByActivity(activity: Activity): Screen = when (activity) {
    else -> Screen.Other
}

/**
 * The `is` checks run top to bottom and the first match wins, so if one listed class extends
 * another, their order decides the result. Several types share a value: IdentityPreviewFragment,
 * SelfiePreviewFragment, CommonPreviewFragment and SelfieCameraFragment all give PreviewScreen.
 * CommonErrorFragment and InitErrorFragment both give OopsFatalScreen.
 */
internal fun getScreenByFragment(fragment: Fragment): Screen = when (fragment) {
    is InstructionsFragment -> Screen.InstructionsScreen
    is StatusFragment -> Screen.StatusScreen
    is AgreementFragment -> Screen.AgreementScreen
    is SNSCountryPickerDialog -> Screen.CountriesScreen
    is IdentityPreviewFragment -> Screen.PreviewScreen
    is MrtdPreviewFragment -> Screen.MrtdScreen
    is SelfiePreviewFragment -> Screen.PreviewScreen
    is ApplicantDataFragment -> Screen.ApplicantDataScreen
    is CommonPreviewFragment -> Screen.PreviewScreen

    is SNSLiveness3dFaceFragment -> Screen.LivenessScreen

    is ConfirmationContactFragment -> Screen.ConfirmationContactScreen
    is SNSQuestionnaireFragment -> Screen.QuestionnaireScreen
    is SNSSupportFragment -> Screen.SupportScreen

    is NetworkErrorFragment -> Screen.OopsNetworkScreen
    is CommonErrorFragment, is InitErrorFragment -> Screen.OopsFatalScreen
    is SNSPickerDialog -> Screen.SystemImagePicker

    is DocTypeSelectorFragment -> Screen.DocTypeSelectorScreen
    is SelfieCameraFragment -> Screen.PreviewScreen
    is DocumentCameraFragment -> Screen.CameraScreen
    is VideoCameraFragment -> Screen.VideoScreen

    else -> Screen.Other
}
