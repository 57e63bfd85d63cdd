/*
 * Loads the Sumsub access token through the repository and turns the outcome into a
 * TokenLoadResult, logging success, cancellation and failure.
 */
package com.jalveno.app.sdk.feature.kyc.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.kyc.entity.KycError
import com.jalveno.app.sdk.feature.kyc.R
import com.valsarex.system.utils.logDebug
import com.valsarex.system.utils.logError
import com.valsarex.system.utils.logInfo
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import javax.inject.Inject

public class TokenLoadInteractor @Inject public constructor(
  private val repository: TokenRepository,
  private val dispatchers: Dispatchers,
) {
  public suspend operator fun invoke(): TokenLoadResult = withContext(dispatchers.unconfinedDispatcher()) {
    try {
      val token = repository.loadToken()
      logInfo("Successfully loaded sumsub token")
      TokenLoadResult.Success(token)
    } catch (ex: CancellationException) {
      logDebug("Canceled sumsub token loading")
      throw ex
    } catch (ex: Exception) {
      logError("Error on loading sumsub token", ex)
      // Internal exceptions keep their own message and pass false as the last KycError flag. Any
      // other exception gets the generic load-error text and true.
      TokenLoadResult.Error(if (ex is BaseInternalException) {
        KycError(ex.textMessage, true, false)
      } else {
        KycError(R.string.kyc_token_load_error.toTextResource(), true, true)
      })
    }
  }
}
