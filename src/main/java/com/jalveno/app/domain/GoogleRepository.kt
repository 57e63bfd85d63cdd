package com.jalveno.app.domain

import android.content.Intent

import androidx.fragment.app.Fragment

import i90.g_2

internal interface GoogleRepository {

    val signInResults: g_2

    /**
     * The outcome arrives through onActivityResult with the matching request and result codes.
     */
    fun startSignIn(fragment: Fragment)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun silentSignIn()

    suspend fun signOut()
}
