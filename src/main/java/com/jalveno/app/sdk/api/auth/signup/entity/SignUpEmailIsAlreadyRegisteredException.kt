/*
 * Message-less SignUpException subtype, identified by its class alone.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

class SignUpEmailIsAlreadyRegisteredException : SignUpException()
