package com.jalveno.app.sdk.feature.news.main.domain

typealias ProviderId = Long

typealias UserId = String

typealias LanguageCode = String

/** Whether each news provider is shown, by provider id. */
typealias ProvidersConfig = Map<ProviderId, Boolean>
