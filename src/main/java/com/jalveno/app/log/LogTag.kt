package com.jalveno.app.log

/**
 * Log tags of the app's parts; a tag is its entry's name.
 */
enum class LogTag {
    Main, FeedbackForm, ExploreMain, InAppReview, NotificationChannels, Splash, Permissions,
    NotificationCenter, ExchangeWtpExperiment, RemoteConfig, AbTests, Discounts, HistoryDownload,
    ReferAFriend, Questionnaire, AppUpdates, Redux, HistoryData, RateUs, GetRegion, Onboarding,
    OnBuyBanner, CPFNumber, Promocodes, NewUserWelcomeBonus, Alerts, AlertInfo, Captcha, Promos,
    StartupPermissions, DrareRa;

    val tag: String get() = name
}
