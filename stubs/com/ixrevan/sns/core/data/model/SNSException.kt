// Stand-in for the identity-verification SDK's error type (see com.ixrevan.sns.core.SNSMobileSDK).
package com.ixrevan.sns.core.data.model

/** An error the verification session reports while it runs. */
sealed class SNSException(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Api(val description: String?, cause: Throwable? = null) : SNSException(description, cause)
    class Network(cause: Throwable? = null) : SNSException(cause?.message, cause)
    class Unknown(cause: Throwable? = null) : SNSException(cause?.message, cause)
}
