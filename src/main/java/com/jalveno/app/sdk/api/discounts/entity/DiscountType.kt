package com.jalveno.app.sdk.api.discounts.entity

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = false)
enum class DiscountType {
    // бонус не пропадает и его можно юзать хоть в каждом свапе
    AnyNumberOfTimes,
    OneTime,
    AfterInstall,
    Irreplaceable,
    // бонус можно заменить только на такой же
    ReplaceableOnlyBySame
}
