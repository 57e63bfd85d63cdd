/*
 * Lists the survey kinds, each with a release hash and a debug hash, and every constant shares the
 * same debug hash. With no generated adapter, Moshi's built-in enum handling serializes them by
 * constant name, so renaming a constant changes the JSON values read and written.
 */
package com.jalveno.app.sdk.api.questionnaire.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Survey(val releaseHash: String, val debugHash: String) {

    UsersVoice("9Y2PWDG", "HDJCMNY"),
    FeatureRequest("HSJBFFT", "HDJCMNY"),
    C2cFeedback("NWGS8SR", "HDJCMNY"),
    F2cFeedback("87P8QC7", "HDJCMNY"),
    PushNotifications("83G8X9Q", "HDJCMNY"),
    Sell("GDSSVLS", "HDJCMNY"),
    CryptoInfo("NLZLMVW", "HDJCMNY"),
    ExchangeExperience("BNH3LWY", "HDJCMNY"),
    CryptoCards("88BW7GD", "HDJCMNY"),
    AiAndCryptoInvestments("DZHMCQN", "HDJCMNY"),
    ProductReviews("NNC8D7V", "HDJCMNY"),
    CryptoAlerts("YKRD2LN", "HDJCMNY"),
    CryptoWallets("3SWTDC9", "HDJCMNY"),
    Signals("7DHCTVY", "HDJCMNY"),
    OurFirstHello("FRRX2WF", "HDJCMNY"),
    LightOrDark("MZ9PNT2", "HDJCMNY"),
    Nps("2D6PRCL", "HDJCMNY"),

}
