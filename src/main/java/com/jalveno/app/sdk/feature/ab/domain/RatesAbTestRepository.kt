/*
 * Declares a repository type with no members, which RatesAbTestInteractor receives by injection.
 */
package com.jalveno.app.sdk.feature.ab.domain

interface RatesAbTestRepository
