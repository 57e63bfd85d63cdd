package com.jalveno.app.sdk.feature.discounts.di

import com.jalveno.app.sdk.api.discounts.DiscountsFeature
import com.jalveno.app.sdk.feature.discounts.DiscountsFeatureImpl
import com.jalveno.app.sdk.feature.discounts.data.ExchangeDiscountsRepositoryImpl
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountApplicationInteractor
import com.jalveno.app.sdk.feature.discounts.domain.ExchangeDiscountsRepository
import com.jalveno.app.sdk.feature.discounts.domain.redux.DiscountsReduxStore
import nb0.b_2
import pb0.a_2
import pb0.c_2

/**
 * The log tag is bound as a String qualified by LogTagName, which is how
 * ExchangeDiscountsInteractor receives it.
 */
internal fun createModule(logTag: String): `b_2` = `a_2`.b {
    `a_2`.a(it, DiscountsFeature::class)
            .c(DiscountsFeatureImpl::class).a()

    `c_2`(it.`a`(String::class.java))
            .g(LogTagName::class).d(logTag)

    // Requests for ExchangeDiscountsRepository resolve to ExchangeDiscountsRepositoryImpl.
    `c_2`(it.`a`(ExchangeDiscountsRepository::class.java)).a()
            .b(ExchangeDiscountsRepositoryImpl::class.java).a()

    `c_2`(it.`a`(ExchangeDiscountApplicationInteractor::class.java)).b()
    `c_2`(it.`a`(DiscountsReduxStore::class.java)).b()
}
