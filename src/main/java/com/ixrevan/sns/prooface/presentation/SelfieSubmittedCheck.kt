/*
 * Reads a snapshot and moves the view model to ABORTED when all selfie documents are submitted and
 * approved or reviewing; missing data leaves the status unchanged.
 */
package com.ixrevan.sns.prooface.presentation

import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.DocumentOrder
import com.ixrevan.sns.core.data.source.dynamic.DynamicSource
import com.ixrevan.sns.prooface.ProofaceLog
import kotlinx.coroutines.CoroutineScope

/**
 * Aborts the liveness check when every selfie document has already been
 * submitted and is approved or under review.
 */
internal class SelfieSubmittedCheck(
    private val scope: CoroutineScope,
    private val viewModel: SNSLiveness3dFaceViewModel,
) {

    suspend operator fun invoke(snapshot: DynamicSource.Snapshot?) {
        val snap = snapshot ?: return

        if (snap.applicant?.value?.id == null) return

        val documents = snap.documents?.value?.items ?: return
        val config = snap.config.value ?: return

        // Selfie means a type value containing SELFIE; the sort below leaves the count unchanged.
        val totalSelfies = documents.count { it.type.value.contains("SELFIE") }
        val submittedSelfies = documents
            .sortedWith(DocumentOrder(config))
            .filter { it.type.value.contains("SELFIE") }
            .count { it.isSubmitted && (it.isApproved || it.isReviewing) }

        // With zero selfie documents both counts are 0, so the check also aborts; e.g. 2 of 2
        // submitted aborts, 1 of 2 does not.
        if (submittedSelfies == totalSelfies) {
            ProofaceLog.debug(logTag(scope), "Selfie already submitted, aborting liveness check")
            viewModel.moveTo(SNSLiveness3dFaceViewModel.Status.ABORTED)
        }
    }

}
