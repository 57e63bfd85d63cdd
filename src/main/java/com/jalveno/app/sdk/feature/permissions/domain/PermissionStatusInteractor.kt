/*
 * Holds an injected PermissionsRepository and declares no members that use it.
 */
package com.jalveno.app.sdk.feature.permissions.domain

import com.jalveno.app.sdk.feature.permissions.data.PermissionsRepository
import javax.inject.Inject

internal class PermissionStatusInteractor @Inject constructor(
    private val permissionsRepository: PermissionsRepository,
)
