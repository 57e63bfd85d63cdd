package com.jalveno.app.sdk.api.history.download.entity

/**
 * General also covers undefined errors; NoInternetConnection is the only specific category.
 */
enum class HistoryDownloadErrorCause {
    /**
     * General or undefined error.
     */
    General,

    /**
     * If any internet error.
     */
    NoInternetConnection
}
