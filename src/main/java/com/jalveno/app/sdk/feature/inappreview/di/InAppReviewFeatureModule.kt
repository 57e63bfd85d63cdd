package com.jalveno.app.sdk.feature.inappreview.di

import com.jalveno.app.sdk.api.inappreview.InAppReviewFeature
import com.jalveno.app.sdk.feature.inappreview.InAppReviewFeatureImpl
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * The logTag given here is the String bound next to LogTagName in configureModule.
 */
fun createModule(logTag: String): b_2 {
    return a_2.b { module ->
        configureModule(logTag, module)
    }
}

/**
 * Registers InAppReviewFeatureImpl for InAppReviewFeature, and logTag with LogTagName, the
 * qualifier that InAppReviewReduxStore asks for.
 */
private fun configureModule(logTag: String, module: b_2) {
    with(c_2(module.a(InAppReviewFeature::class.java))) {
        a().b(InAppReviewFeatureImpl::class.java).a()
    }
    c_2(module.a(String::class.java)).g(LogTagName::class).d(logTag)
}
