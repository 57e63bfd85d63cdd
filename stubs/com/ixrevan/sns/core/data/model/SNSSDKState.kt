// Stand-in for the identity-verification SDK's session states (see com.ixrevan.sns.core.SNSMobileSDK).
package com.ixrevan.sns.core.data.model

/** Where a verification session stands: the applicant's progress, or why the session failed. */
sealed class SNSSDKState {
    val name: String get() = javaClass.simpleName

    object Initial : SNSSDKState()
    object Ready : SNSSDKState()
    object Incomplete : SNSSDKState()
    object Pending : SNSSDKState()
    object TemporarilyDeclined : SNSSDKState()
    object FinallyRejected : SNSSDKState()
    object Approved : SNSSDKState()

    sealed class Failed(val message: String?, val exception: Throwable?) : SNSSDKState() {
        class ApplicantNotFound(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class ApplicantMisconfigured(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class InitialLoadingFailed(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class InvalidParameters(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class NetworkError(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class Unauthorized(message: String?, exception: Throwable? = null) : Failed(message, exception)
        class Unknown(message: String?, exception: Throwable? = null) : Failed(message, exception)
    }
}
