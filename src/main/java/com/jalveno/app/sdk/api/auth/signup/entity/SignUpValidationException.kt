/*
 * SignUpException subtype with no message, distinguished only by its type.
 */
package com.jalveno.app.sdk.api.auth.signup.entity

class SignUpValidationException : SignUpException()
