/*
 * Turns face-scan liveness events into LivenessUiState values posted to liveData, each pairing
 * localized text with a flag, a captured face bitmap or a result payload. An inner callback class
 * holds private suspend helpers, one per UI state.
 */
package com.ixrevan.sns.prooface.presentation

import com.ixrevan.sns.core.common.FeatureFlag
import com.ixrevan.sns.prooface.network.Liveness3dFaceRepository

internal class SNSLiveness3dFaceViewModel : SNSMobileSDKBaseViewModel<SNSLiveness3dFaceViewModel.LivenessUiState>() {

    /**
     * Reads the feature flag again on every call and gives false when isEnabled() returns null.
     */
    private val booleanFlagSupplier: () -> Boolean = { FeatureFlag().isEnabled() ?: false }

    /**
     * Declared inner so its helpers can reach liveData, localizedString and captureFaceBitmap on
     * the enclosing view model.
     */
    inner class LivenessCallback {

        /**
         * Waits for captureFaceBitmap() before posting, so the processing state carries the face
         * image along with its title.
         */
        private suspend fun processingHint() =
            liveData.postValue(
                LivenessUiState.ProcessingState(
                    faceBitmap = captureFaceBitmap(),
                    title = localizedString("sns_facescan_hint_processing")
                )
            )

        /**
         * Posts the same message as facePositionHint, but the caller chooses the flag.
         */
        private suspend fun facePositionFlag(flag: Boolean) =
            liveData.postValue(
                LivenessUiState.FacePositionState(
                    flag = flag,
                    message = localizedString("sns_facescan_hint_facePosition")
                )
            )

        /**
         * Equivalent to facePositionFlag(false).
         */
        private suspend fun facePositionHint() =
            liveData.postValue(
                LivenessUiState.FacePositionState(
                    flag = false,
                    message = localizedString("sns_facescan_hint_facePosition")
                )
            )

        // Title and text keys are built from the result code of the payload.
        private suspend fun resultText(result: Liveness3dFaceRepository.LivenessRepositoryResult.Success) =
            liveData.postValue(
                LivenessUiState.ResultState(
                    payload = result.payload,
                    buttonTitle = localizedString("sns_facescan_action_retry"),
                    title = localizedString(String.format("sns_facescan_result_%s_title", resultCode(result.payload))),
                    text = localizedString(String.format("sns_facescan_result_%s_text", resultCode(result.payload))),
                )
            )
    }

}
