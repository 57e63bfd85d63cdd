/*
 * Message-less PasswordResetException subtype, told apart from NotSent only by its class.
 */
package com.jalveno.app.sdk.api.auth.passwordreset.entity

class Timeout : PasswordResetException()
