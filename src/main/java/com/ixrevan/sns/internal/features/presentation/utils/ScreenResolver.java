/*
 * Maps a fragment to the analytics screen it reports as, by testing concrete fragment types in a
 * fixed order and falling back to Other. Several fragment types share one screen: the identity,
 * selfie and photo previews all report PreviewScreen, and the selfie and document cameras both
 * report CameraScreen. The result is used only as a value; nothing about the fragment is changed.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import androidx.fragment.app.Fragment;

import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.features.presentation.camera.photo.DocTypeSelectorFragment;
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocumentCameraFragment;
import com.ixrevan.sns.internal.features.presentation.camera.photo.selfie.SelfieCameraFragment;
import com.ixrevan.sns.internal.features.presentation.camera.video.VideoCameraFragment;
import com.ixrevan.sns.internal.features.presentation.consent.AgreementSelectorFragment;
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog;
import com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet.AgreementBottomSheet;
import com.ixrevan.sns.internal.features.presentation.exitsurvey.ExitSurveyFragment;
import com.ixrevan.sns.internal.features.presentation.intro.IntroFragment;
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.common.PhotoPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.identity.IdentityPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.MrtdPreviewFragment;
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewFragment;
import com.ixrevan.sns.internal.features.presentation.prooface.SNSDefaultLiveness3dFaceFragment;
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceFragment;
import com.ixrevan.sns.internal.features.presentation.questionnaire.SNSQuestionnaireFragment;
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment;
import com.ixrevan.sns.internal.features.presentation.status.StatusFragment;
import com.ixrevan.sns.internal.features.presentation.support.SupportFragment;
import com.ixrevan.sns.internal.features.presentation.verification.ConfirmationContactFragment;

import org.jetbrains.annotations.NotNull;

public abstract class ScreenResolver {
    @NotNull
    public static final Screen resolveScreen(@NotNull Fragment fragment) {
        Screen screen;
        // The checks run top to bottom, and instanceof also matches subclasses. A fragment that is
        // a subtype of two listed classes therefore gets the screen of whichever class comes
        // first, and adding a branch above an existing one can change the result.
        if (fragment instanceof IntroFragment) {
            screen = Screen.InstructionsScreen;
        } else if (fragment instanceof StatusFragment) {
            screen = Screen.StatusScreen;
        } else if (fragment instanceof AgreementBottomSheet) {
            screen = Screen.AgreementScreen;
        } else if (fragment instanceof CountryPickerDialog) {
            screen = Screen.CountriesScreen;
        } else if (fragment instanceof IdentityPreviewFragment) {
            screen = Screen.PreviewScreen;
        } else if (fragment instanceof MrtdPreviewFragment) {
            screen = Screen.MrtdScreen;
        } else if (fragment instanceof SelfiePreviewFragment) {
            screen = Screen.PreviewScreen;
        } else if (fragment instanceof ApplicantDataFragment) {
            screen = Screen.ApplicantDataScreen;
        } else if (fragment instanceof PhotoPreviewFragment) {
            screen = Screen.PreviewScreen;
        } else if ((fragment instanceof SNSDefaultLiveness3dFaceFragment) || (fragment instanceof SNSLiveness3dFaceFragment)) {
            screen = Screen.LivenessScreen;
        } else if (fragment instanceof ConfirmationContactFragment) {
            screen = Screen.ConfirmationContactScreen;
        } else if (fragment instanceof SNSQuestionnaireFragment) {
            screen = Screen.QuestionnaireScreen;
        } else if (fragment instanceof ExitSurveyFragment) {
            screen = Screen.ExitSurveyScreen;
        } else if (fragment instanceof SupportFragment) {
            screen = Screen.SupportScreen;
        } else if (fragment instanceof DocTypeSelectorFragment) {
            screen = Screen.DocTypeSelectorScreen;
        } else if (fragment instanceof SelfieCameraFragment) {
            screen = Screen.CameraScreen;
        } else if (fragment instanceof DocumentCameraFragment) {
            screen = Screen.CameraScreen;
        } else if (fragment instanceof VideoCameraFragment) {
            screen = Screen.VideoScreen;
        } else if (fragment instanceof AgreementSelectorFragment) {
            screen = Screen.AgreementSelectorScreen;
        } else if (fragment instanceof RestrictionsFragment) {
            screen = Screen.RestrictionsScreen;
        } else {
            screen = Screen.Other;
        }
        return screen;
    }
}
