/*
 * Keeps the signed-in user's session and account fields in a persistent storage object and mirrors
 * the profile fields into a state flow. Each profile field is an observable delegate seeded from
 * storage at construction. Every assignment writes storage at once, then launches a coroutine on
 * the injected scope that copies the new value into the flow's current AccountData. Access token,
 * login method and the cached flag bypass the flow and go straight to storage.
 */
package com.jalveno.app.sdk.feature.auth.data.data

import com.jalveno.app.sdk.api.auth.data.entity.AccountData
import com.jalveno.app.sdk.api.auth.data.entity.RatesStatus
import com.jalveno.app.sdk.api.auth.data.entity.UserAccountData
import com.jalveno.app.sdk.api.auth.data.entity.UserPersonalData
import com.jalveno.app.sdk.api.auth.login.entity.LoginMethod
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.auth.data.domain.UserAuthDataRepository
import java.util.Date
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UserAuthDataRepositoryImpl @Inject constructor(
    private val storage: UserAuthStorage,
    private val scope: EnvCoroutineScope
) : UserAuthDataRepository {

    /**
     * Delegates to the storage property itself, so reads and writes go directly to storage with no
     * local copy and no flow update.
     */
    private var delegatedAccessToken by storage::accessToken
    override val loginMethod: LoginMethod? get() = storage.loginMethod

    override val userId: String? get() = delegatedUserId

    override val isPasswordSet: Boolean get() = isCached

    override val email: String? get() = delegatedEmail

    override val accessToken: String? get() = delegatedAccessToken

    /**
     * Each profile field is reset through its delegate, so storage is cleared at once and one flow
     * update is launched per field. The two booleans go back to false rather than null.
     */
    override fun clear() {
        delegatedAccessToken = null
        storage.loginMethod = null

        delegatedUserId = null
        delegatedEmail = null
        delegatedFullName = null
        delegatedFirstName = null
        delegatedIsParticipantOfRatesAbTest = false
        delegatedIsParticipantOfRatesAbTestAssignedAt = null
        delegatedRatesStatus = null
        delegatedVipExpiresAt = null
        delegatedIsSupportVip = false
        delegatedSupportVipExpiresAt = null
        isCached = false
    }

    override fun setLoginMethod(loginMethod: LoginMethod?) {
        storage.loginMethod = loginMethod
    }

    override fun setEmail(email: String?) {
        delegatedEmail = email
    }

    /**
     * A stored user id with a null login method still counts as authorized. For example, userId
     * "u1" with Anonym gives false, and with null gives true.
     */
    override val isAuthorized: Boolean get() =
        storage.userId != null && storage.loginMethod != LoginMethod.Anonym

    override fun setAccessToken(accessToken: String?) {
        delegatedAccessToken = accessToken
    }

    /**
     * Null fields are skipped and keep their previous values, so this method can set a name but
     * never clear one.
     */
    override fun setPersonalData(data: UserPersonalData) {
        data.email?.let { setEmail(it) }
        data.fullName?.let { delegatedFullName = it }
        data.firstName?.let { delegatedFirstName = it }
    }

    /**
     * The two booleans are always overwritten, while the nullable dates and the rates status
     * replace stored values only when present. Setting isCached last marks the account data as
     * loaded.
     */
    override fun setAccountData(data: UserAccountData) {
        data.email?.let { setEmail(it) }
        delegatedIsParticipantOfRatesAbTest = data.isParticipantOfRatesAbTest
        data.isRatesAbTestEnabledAssignedAt?.let { delegatedIsParticipantOfRatesAbTestAssignedAt = it }
        data.ratesStatus?.let { delegatedRatesStatus = it }
        data.vipExpiresAt?.let { delegatedVipExpiresAt = it }
        delegatedIsSupportVip = data.isSupportVip
        data.supportVipExpiresAt?.let { delegatedSupportVipExpiresAt = it }

        isCached = true
    }

    override val authState: StateFlow<AccountData> get() = accountFlow

    /**
     * The observer fires on every assignment, even of an equal value. Storage is written
     * synchronously, but the flow copy happens in a launched coroutine, so authState may briefly
     * show the old value after a setter returns.
     */
    private var delegatedUserId: String? by Delegates.observable(storage.userId) { _, _, newValue ->
        storage.userId = newValue
        scope.launch {
            accountStateFlow.update { it.copy(userId = newValue) }
        }
    }
    private var delegatedEmail: String? by Delegates.observable(storage.email) { _, _, newValue ->
        storage.email = newValue
        scope.launch {
            accountStateFlow.update { it.copy(email = newValue) }
        }
    }

    private var delegatedIsParticipantOfRatesAbTest: Boolean by Delegates.observable(storage.isParticipantOfRatesAbTest) { _, _, newValue ->
        storage.isParticipantOfRatesAbTest = newValue
        scope.launch {
            accountStateFlow.update { it.copy(isParticipantOfRatesAbTest = newValue) }
        }
    }
    private var delegatedIsParticipantOfRatesAbTestAssignedAt: Date? by Delegates.observable(storage.isParticipantOfRatesAbTestAssignedAt) { _, _, newValue ->
        storage.isParticipantOfRatesAbTestAssignedAt = newValue
        scope.launch {
            accountStateFlow.update { it.copy(isParticipantOfRatesAbTestAssignedAt = newValue) }
        }
    }
    private var delegatedRatesStatus: RatesStatus? by Delegates.observable(storage.ratesStatus) { _, _, newValue ->
        storage.ratesStatus = newValue
        scope.launch {
            accountStateFlow.update { it.copy(ratesStatus = newValue) }
        }
    }
    private var delegatedVipExpiresAt: Date? by Delegates.observable(storage.vipExpiresAt) { _, _, newValue ->
        storage.vipExpiresAt = newValue
        scope.launch {
            accountStateFlow.update { it.copy(vipExpiresAt = newValue) }
        }
    }
    private var delegatedIsSupportVip: Boolean by Delegates.observable(storage.isSupportVip) { _, _, newValue ->
        storage.isSupportVip = newValue
        scope.launch {
            accountStateFlow.update { it.copy(isSupportVip = newValue) }
        }
    }
    private var delegatedSupportVipExpiresAt: Date? by Delegates.observable(storage.supportVipExpiresAt) { _, _, newValue ->
        storage.supportVipExpiresAt = newValue
        scope.launch {
            accountStateFlow.update { it.copy(supportVipExpiresAt = newValue) }
        }
    }
    private var delegatedFullName: String? by Delegates.observable(storage.fullName) { _, _, newValue ->
        storage.fullName = newValue
        scope.launch {
            accountStateFlow.update { it.copy(fullName = newValue) }
        }
    }
    private var delegatedFirstName: String? by Delegates.observable(storage.firstName) { _, _, newValue ->
        storage.firstName = newValue
        scope.launch {
            accountStateFlow.update { it.copy(firstName = newValue) }
        }
    }

    /**
     * Must stay declared after all the delegated properties. Kotlin runs initializers in order,
     * and reading a delegated property before its delegate exists would fail. The arguments are
     * positional, so their order must match AccountData's constructor.
     */
    private val accountStateFlow = MutableStateFlow(
        AccountData(
            delegatedUserId,
            delegatedEmail,
            delegatedFullName,
            delegatedFirstName,
            delegatedIsParticipantOfRatesAbTest,
            delegatedIsParticipantOfRatesAbTestAssignedAt,
            delegatedRatesStatus,
            delegatedVipExpiresAt,
            delegatedIsSupportVip,
            delegatedSupportVipExpiresAt
        )
    )

    /**
     * Has no backing field, so both accessors read and write storage.isAccountDataCached directly.
     */
    private var isCached: Boolean
        set(value) {
            storage.isAccountDataCached = value
        }
        get() = storage.isAccountDataCached


    /**
     * A read-only view of the same flow, so callers of authState cannot emit into it.
     */
    private val accountFlow: StateFlow<AccountData> = accountStateFlow

    /**
     * Goes through the observable delegate, so it also writes storage and launches a flow update.
     */
    override fun setUserId(userId: String?) {
        delegatedUserId = userId
    }
}
