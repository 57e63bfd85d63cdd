// Stand-in for the identity-verification SDK's token callback (see com.ixrevan.sns.core.SNSMobileSDK).
package com.ixrevan.sns.core.data.listener

/** Asked for a new access token when the old one expires; null: none could be had. */
fun interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
