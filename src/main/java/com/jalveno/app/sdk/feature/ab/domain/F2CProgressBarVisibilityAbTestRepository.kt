/*
 * Stores the assigned progress bar variant and whether its analytics event was sent.
 */
package com.jalveno.app.sdk.feature.ab.domain

import com.jalveno.app.sdk.api.config.remote.entity.DefaultNewValue

interface F2CProgressBarVisibilityAbTestRepository {
    var progressBarVisibility: DefaultNewValue?
    var isAbTestDataSent: Boolean
}
