/*
 * Kinds of banner, where None is a distinct choice alongside the others.
 */
package com.jalveno.app.ui.feature.explore.main.ui

enum class BannerType { None, Questionnaire, RateUs }
