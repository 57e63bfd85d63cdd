/*
 * Message-less PasswordResetException subtype, separate from the nested EmailRequestState.NotSent
 * object.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class NotSent : PasswordResetException()
