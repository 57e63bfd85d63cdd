// Stand-in for the identity-verification SDK's result type (see com.ixrevan.sns.core.SNSMobileSDK).
package com.ixrevan.sns.core.data.model

/** How a verification session ended: closed normally, or stopped by [exception]. */
sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()
    class AbnormalTermination(val exception: Throwable? = null) : SNSCompletionResult()
}
