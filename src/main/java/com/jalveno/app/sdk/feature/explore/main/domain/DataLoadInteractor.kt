/*
 * Loads explore data for a period and turns the outcome into a DataLoadResult, so callers get
 * failures as a value. load builds fixed category rules and passes them with the period to
 * ExploreRepository. It wraps the returned items in ExploreData and returns Success. Any Exception
 * thrown inside that block becomes an Error carrying an ExploreError.
 */
package com.jalveno.app.sdk.feature.explore.main.domain

import com.jalveno.app.base.domain.dispatchers.Dispatchers
import com.jalveno.app.base.domain.errors.BaseInternalException
import com.jalveno.app.base.resources.toTextResource
import com.jalveno.app.sdk.api.explore.entity.CategoryType
import com.jalveno.app.sdk.api.explore.entity.Period
import com.jalveno.app.sdk.api.explore.main.entity.ExploreData
import com.jalveno.app.sdk.api.explore.main.entity.ExploreError
import com.jalveno.app.sdk.feature.explore.main.R
import javax.inject.Inject
import kotlinx.coroutines.withContext

internal class DataLoadInteractor @Inject constructor(
    private val repository: ExploreRepository,
    private val dispatchers: Dispatchers
) {

    suspend fun load(
        period: Period,
    ): DataLoadResult {
        // Runs the whole load on the default dispatcher. The caller suspends until the block
        // returns one of the two results.
        return withContext(dispatchers.defaultDispatcher()) {

            try {

                // The rules are the same on every call. Nothing is excluded, five types are
                // required in the order All, Popular, Gainers, Losers, Recent, and other types are
                // allowed.
                val rules = CategoriesFilterRules(
                    exclude = emptySet(),
                    requiredAndSorted = listOf(
                        CategoryType.All,
                        CategoryType.Popular,
                        CategoryType.Gainers,
                        CategoryType.Losers,
                        CategoryType.Recent,
                    ),
                    allowOther = true,
                )

                val data = ExploreData(
                    items = repository.load(
                        period = period,
                        categoriesFilterRules = rules
                    ),
                )

                DataLoadResult.Success(data = data)

            } catch (throwable: Exception) {
                // Internal exceptions keep their own message. Any other failure shows a generic
                // string and is marked unknown. Both cases are marked recoverable.
                val error = when (throwable) {
                    is BaseInternalException -> ExploreError(
                        message = throwable.textMessage,
                        cause = throwable,
                        isRecoverable = true,
                        isUnknown = false
                    )

                    else -> ExploreError(
                        message = R.string.stringResourceId.toTextResource(),
                        cause = throwable,
                        isRecoverable = true,
                        isUnknown = true
                    )
                }

                // The error is returned instead of rethrown, so a failed load reaches the caller
                // as a result and not as an exception.
                DataLoadResult.Error(cause = error)
            }
        }
    }
}
