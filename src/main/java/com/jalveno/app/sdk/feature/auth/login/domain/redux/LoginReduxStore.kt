package com.jalveno.app.sdk.feature.auth.login.domain.redux

import com.jalveno.app.base.domain.extentions.toLcenEventFlow
import com.jalveno.app.base.domain.lcen.LcenState
import com.jalveno.app.sdk.api.auth.data.AuthDataFeature
import com.jalveno.app.sdk.api.auth.login.entity.LoginEvent
import com.jalveno.app.sdk.api.auth.login.entity.LoginRequest
import com.jalveno.app.sdk.api.auth.login.entity.LoginState
import com.jalveno.app.sdk.api.envscope.EnvCoroutineScope
import com.jalveno.app.sdk.feature.auth.login.domain.LoginInteractor
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Редакс стор фичи логина
 */
internal class LoginReduxStore @Inject constructor(
    private val interactor: LoginInteractor,
    private val authData: AuthDataFeature,
    private val scope: EnvCoroutineScope
) {

    /**
     * Runs during construction, so the first state comes from authData before any login or logout
     * has run.
     */
    private val mutableState: MutableStateFlow<LoginState> = MutableStateFlow(getCurrentState())
    val state: StateFlow<LoginState> = mutableState

    private val mutableEvents = MutableSharedFlow<LoginEvent>()
    val events: SharedFlow<LoginEvent> = mutableEvents

    private var loginJob: Job? = null
    private var logoutJob: Job? = null

    /**
     * Вспомогательная функция для отпарвки эвента
     */
    private fun emitEvent(event: LoginEvent) {
        // Emitting runs in a separate coroutine so callers never wait for collectors.
        scope.launch { mutableEvents.emit(event) }
    }

    /**
     * Определяем текущий статус авторизации пользователя
     */
    private fun getCurrentState() = run {
        if (authData.isAuthorized()) {
            LoginState.Authorized
        } else {
            LoginState.Unauthorized
        }
    }

    /**
     * обрабатываем результаты логина
     */
    private fun LcenState<LoginRequest>.onLcenState(): Unit = when (this) {
        is LcenState.None -> applyState(LoginState.Unauthorized)

        is LcenState.Error -> {
            // A failed login always falls back to Unauthorized, even if authData still reports an
            // earlier session.
            applyState(LoginState.Unauthorized)
            emitEvent(LoginEvent.Error(this.throwable))
        }

        is LcenState.Content -> when (val loginRequest = this.value) {
            // Если это анонимный вход, то помечаем, что пользователь авторизован,
            // но эта авторизация временная (анонимная)
            is LoginRequest.Anonym -> {
                applyState(LoginState.AuthorizedAnonym)
                emitEvent(LoginEvent.Success(loginRequest))
            }
            // если это подтверждение апгрейда анонимного аккаунта, то отдаем специальный эвент
            is LoginRequest.WithAnonymUpgradeConfirm -> {
                // This event carries no request, unlike the other success cases.
                applyState(LoginState.Authorized)
                emitEvent(LoginEvent.SuccessAnonymUpgradeConfirm)
            }

            // во всех остальных случаях пользоыватель просто авторизован
            else -> {
                applyState(LoginState.Authorized)
                emitEvent(LoginEvent.Success(loginRequest))
            }
        }

        is LcenState.Loading -> applyState(LoginState.Loading)
    }

    /**
     * Обрабатываем результаты логаута
     */
    private fun LcenState<Unit>.onLogoutState(
        isAnonymFlow: Boolean,
        isLogoutOnError: Boolean
    ): Unit = when (this) {
        is LcenState.None -> applyState(LoginState.Authorized)

        is LcenState.Error -> {
            // A failed logout keeps the user Authorized and reports the error as an event.
            applyState(LoginState.Authorized)
            emitEvent(LoginEvent.Error(this.throwable))
        }

        is LcenState.Content -> {
            applyState(LoginState.Unauthorized)
            emitEvent(LoginEvent.SuccessLogout(isAnonymFlow, isLogoutOnError))
        }

        is LcenState.Loading -> applyState(LoginState.Loading)
    }

    /**
     * Обновляем стейт фичи
     */
    private fun applyState(newState: LoginState) {
        mutableState.value = newState
    }

    /**
     * Отменяем текущий логин
     */
    fun cancelLogin() {
        // The state is re-read from authData here, since a cancelled flow does not reach the
        // catch in login().
        if (loginJob?.isActive == true) {
            loginJob?.cancel()
            applyState(getCurrentState())
        }
    }

    /**
     * Логин
     */
    fun login(request: LoginRequest) {
        // Only the newest request drives the state; a previous login still running is cancelled
        // first.
        loginJob?.cancel()
        loginJob = flow { emit(interactor.login(request)) }
            .toLcenEventFlow()
            .onEach { it.onLcenState() }
            .catch {
                // A CancellationException from the request re-reads the state from authData, so
                // it is not left at Loading; cancelLogin does the same for a cancelled job.
                if (it is CancellationException) {
                    applyState(getCurrentState())
                }
            }
            .launchIn(scope)
    }

    /**
     * Логаут
     */
    fun logout(isAnonymFlow: Boolean, isLogoutOnError: Boolean = false) {
        logoutJob?.cancel()
        // Unit is emitted only after interactor.logout() returns, so Content means the logout
        // finished.
        logoutJob = flow { interactor.logout(); emit(Unit) }
            .toLcenEventFlow()
            .onEach { it.onLogoutState(isAnonymFlow, isLogoutOnError) }
            .catch {
                // On cancellation the state is re-read from authData, so it is not left at
                // Loading.
                if (it is CancellationException) {
                    applyState(getCurrentState())
                }
            }
            .launchIn(scope)
    }
}
