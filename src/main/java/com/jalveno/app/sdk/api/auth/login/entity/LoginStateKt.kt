@file:JvmName("LoginStateKt")

package com.jalveno.app.sdk.api.auth.login.entity

/**
 * Only Authorized counts; AuthorizedAnonym, Loading and Unauthorized give false.
 */
val LoginState.isAuthorized get() = this is LoginState.Authorized
