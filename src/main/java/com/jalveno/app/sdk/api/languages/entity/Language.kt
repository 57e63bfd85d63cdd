/*
 * Language choices: FollowSystem plus eleven named languages.
 */
package com.jalveno.app.sdk.api.languages.entity

enum class Language {

    FollowSystem,

    Deutsch,

    English,

    Spanish,

    Italian,

    Portuguese,

    PortugueseBrazil,

    Russian,

    Swedish,

    Korean,

    ChineseSimplified,

    Polish,
}
