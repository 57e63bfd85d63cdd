package com.ixrevan.sns.prooface.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Body run by the slow-connection timer. Surfaces the "processing takes too
 * long" hint.
 */
internal class SlowConnectionTimerContinuation(
    private val viewModel: SNSLiveness3dFaceViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // postValue works from any thread; if several values are posted quickly, observers may
        // receive only the latest.
        viewModel.uiState.postValue(
            SNSLiveness3dFaceViewModel.LivenessUiState.Hint(
                viewModel.translate("sns_facescan_hint_processingTakesTooLong"),
            ),
        )
    }

}
