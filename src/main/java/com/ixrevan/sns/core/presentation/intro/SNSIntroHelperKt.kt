/*
 * Adds a check whether a scene string names the back-side scan.
 */
@file:JvmName("SNSIntroHelperKt")

package com.ixrevan.sns.core.presentation.intro

internal fun String.isBackScene() =
    this == SNSIntroHelper.Companion.IntroScene.SCAN_BACKSIDE.sceneName
