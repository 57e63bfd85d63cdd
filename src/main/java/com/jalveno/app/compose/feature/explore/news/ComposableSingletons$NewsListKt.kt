/*
 * Holds eleven composable lambda values, each built once by c_2.c from a fixed integer key, the
 * flag false and a body, and exposed as a JVM field. lambda1 takes a receiver scope and padding
 * values and draws e_2.a with them. The other ten form five pairs: an even-numbered lambda calls
 * NewsList with one fixed state, true, two nulls and nine empty callbacks, and the next lambda
 * passes it to c2_2.a. The five states are Empty, EmptyAndLoading, EmptyAndError and the results
 * of sampleNewsListState() and otherSampleNewsListState(). Every body has the same shape: it tests
 * its change flags, then either runs its work between the m_2.Z and m_2.Y calls or calls B() on
 * the composer.
 */
package com.jalveno.app.compose.feature.explore.news

import c8.e_2
import c8.i_2
import com.jalveno.app.base.resources.optionalTextResource
import com.jalveno.app.base.resources.textResource
import com.jalveno.app.compose.R
import g1.c2_2
import k3.g_2
import m1.k_2
import m1.m_2
import t1.c_2

/**
 * Every member is a read-only val, so each lambda instance is created when the object is
 * initialized, and the same instance is returned on every access.
 */
object `ComposableSingletons$NewsListKt` {
    // Skips recomposition when neither the scope nor the distance changed.
    @JvmField
    val lambda1 = c_2.c(
        765852781,
        false,
        { `$this$NewsListView`: i_2, paddingValues: g_2, `$composer`: k_2, `$changed`: Int ->
            var `$dirty` = `$changed`
            // The 0xE bits are recomputed only when the caller left them all clear:
            // $composer.O(scope) being true sets 4 and false sets 2, so with $changed = 0 and O
            // false, $dirty becomes 2.
            if (`$changed` and 0xE == 0) {
                `$dirty` = `$changed` or if (`$composer`.O(`$this$NewsListView`)) 4 else 2
            }
            // The same rule covers the 0x70 bits for the value paddingValues.r() returns, adding
            // 0x20 when $composer.g reports true and 0x10 otherwise; continuing the example gives
            // $dirty = 0x12.
            if (`$changed` and 0x70 == 0) {
                `$dirty` = `$dirty` or if (`$composer`.g(paddingValues.r())) 0x20 else 0x10
            }
            // The body is skipped only when $dirty masked with 0x2DB equals 146 (0x92) and
            // $composer.s() is true. Starting from $changed = 0 this never holds, because nothing
            // here adds 0x80; with $changed = 0x80 and both probes false, $dirty is 0x92 and the
            // s() result decides.
            if ((`$dirty` and 0x2DB) != 146 || !`$composer`.s()) {
                // m_2.Z before the work and m_2.Y after it run only when m_2.O() is true. Z gets
                // this lambda's key, the flags, -1 and a text naming the lambda.
                if (m_2.O()) {
                    m_2.Z(
                        765852781,
                        `$dirty`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-1.<anonymous> (NewsList.kt:99)"
                    )
                }
                // Only the 0xE and 0x70 groups of $dirty are forwarded, matching the two arguments
                // this lambda received. The eighth argument is the .l() value of what gf.c_2.a.a
                // returns for this composer, so it is read again on each run.
                e_2.a(
                    `$this$NewsListView`,
                    paddingValues.r(),
                    null,
                    false,
                    false,
                    false,
                    0L,
                    gf.c_2.a.a(`$composer`, gf.c_2.b).l(),
                    null,
                    0.0f,
                    false,
                    0.0f,
                    `$composer`,
                    (`$dirty` and 0xE) or (`$dirty` and 0x70),
                    0,
                    3964,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                // Reached only when the 146 test matched and s() returned true, so e_2.a is not
                // called at all on this run.
                `$composer`.B()
            }
        }
    )

    /**
     * Draws NewsList for an Empty state built from img_news_empty and two optional text resources,
     * news_empty_title and news_empty_description. A new state object is built each time the body
     * runs.
     */
    @JvmField
    val lambda2 = c_2.c(
        2062841092,
        false,
        { `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0xB) != 2 || !`$composer`.s()) {
                // Here the change test masks with 0xB and compares with 2: $changed = 2 leaves the
                // choice to $composer.s(), while 0 or 3 (3 and 0xB is 3) always runs the body.
                if (m_2.O()) {
                    m_2.Z(
                        2062841092,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-2.<anonymous> (NewsList.kt:272)"
                    )
                }
                // The arguments are the state, true, two nulls, nine no-op lambdas, the composer
                // and three integers. Every NewsList call in this object keeps this order, so the
                // five calls differ only in the state and, in lambda4, the first integer.
                NewsList(NewsListState.Empty(
                    imageRes = R.drawable.img_news_empty,
                    title = optionalTextResource(R.string.news_empty_title),
                    text = optionalTextResource(R.string.news_empty_description),
                ), true, null, null, { }, { }, { }, { }, { }, { }, { }, { }, { },
                    `$composer`, 920346672, 438, 12)
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Hands lambda2 to c2_2.a as the seventh argument, so the Empty-state NewsList is reached
     * through this wrapper's call.
     */
    @JvmField
    val lambda3 = c_2.c(
        -1685420344,
        false,
        { value: Boolean, `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.s()) {
                // The wrapper test masks $changed with 0x51 and compares with 16: 16 alone defers
                // to $composer.s(), while 0x11 gives 17 and 0x50 gives 0x50, and both of those run
                // the body.
                if (m_2.O()) {
                    m_2.Z(
                        -1685420344,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-3.<anonymous> (NewsList.kt:271)"
                    )
                }
                // Every wrapper calls c2_2.a with the same nulls, zero longs, 0.0f and integer
                // flags, and only the lambda it passes differs.
                c2_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    lambda2,
                    `$composer`,
                    1572864,
                    63,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Draws NewsList for EmptyAndLoading, the only state here given as an object reference rather
     * than a constructor call. It is also the only call passing 920346678 as the first integer
     * instead of 920346672.
     */
    @JvmField
    val lambda4 = c_2.c(
        -1036304557,
        false,
        { `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0xB) != 2 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -1036304557,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-4.<anonymous> (NewsList.kt:298)"
                    )
                }
                NewsList(NewsListState.EmptyAndLoading, true, null, null, { }, { }, { }, { }, { }, { }, { }, { },
                    { }, `$composer`, 920346678, 438, 12)
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Wraps lambda4 for c2_2.a in the same way lambda3 wraps lambda2.
     */
    @JvmField
    val lambda5 = c_2.c(
        -57324265,
        false,
        { value: Boolean, `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -57324265,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-5.<anonymous> (NewsList.kt:297)"
                    )
                }
                c2_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    lambda4,
                    `$composer`,
                    1572864,
                    63,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Builds EmptyAndError from img_news_error and a title from textResource rather than
     * optionalTextResource. Unlike Empty, it passes no description text.
     */
    @JvmField
    val lambda6 = c_2.c(
        1403368479,
        false,
        { `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0xB) != 2 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        1403368479,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-6.<anonymous> (NewsList.kt:320)"
                    )
                }
                NewsList(
                    NewsListState.EmptyAndError(
                        imageRes = R.drawable.img_news_error,
                        title = textResource(R.string.news_error_title),
                    ),
                    true, null, null, { }, { }, { }, { }, { }, { }, { }, { },
                    { }, `$composer`, 920346672, 438, 12,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Wraps lambda6 the same way, so the error-state NewsList is reached only through this call.
     */
    @JvmField
    val lambda7 = c_2.c(
        -168795421,
        false,
        { value: Boolean, `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -168795421,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-7.<anonymous> (NewsList.kt:319)"
                    )
                }
                c2_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    lambda6,
                    `$composer`,
                    1572864,
                    63,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Uses what sampleNewsListState() returns, calling it again on each run of the body rather
     * than keeping the result between runs.
     */
    @JvmField
    val lambda8 = c_2.c(
        -181746041,
        false,
        { `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0xB) != 2 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -181746041,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-8.<anonymous> (NewsList.kt:345)"
                    )
                }
                NewsList(sampleNewsListState(), true, null, null, { }, { }, { }, { }, { }, { }, { }, { }, { }, `$composer`,
                    920346672, 438, 12,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Passes lambda8 to c2_2.a with the same fixed arguments as the other wrappers.
     */
    @JvmField
    val lambda9 = c_2.c(
        -2096499389,
        false,
        { value: Boolean, `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -2096499389,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-9.<anonymous> (NewsList.kt:344)"
                    )
                }
                c2_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    lambda8,
                    `$composer`,
                    1572864,
                    63,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Same shape as lambda8, but its state comes from otherSampleNewsListState(), also called
     * again on every run.
     */
    @JvmField
    val lambda10 = c_2.c(
        -424621178,
        false,
        { `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0xB) != 2 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        -424621178,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-10.<anonymous> (NewsList.kt:367)"
                    )
                }
                NewsList(otherSampleNewsListState(), true, null, null, { }, { }, { }, { }, { }, { }, { }, { },
                    { }, `$composer`, 920346672, 438, 12)
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                `$composer`.B()
            }
        }
    )

    /**
     * Last wrapper: passes lambda10 to c2_2.a. Like lambda1, lambda3, lambda5, lambda7 and
     * lambda9, no other field in this object reads it.
     */
    @JvmField
    val lambda11 = c_2.c(
        621991242,
        false,
        { value: Boolean, `$composer`: k_2, `$changed`: Int ->
            if ((`$changed` and 0x51) != 16 || !`$composer`.s()) {
                if (m_2.O()) {
                    m_2.Z(
                        621991242,
                        `$changed`,
                        -1,
                        "com.jalveno.app.compose.feature.explore.news.ComposableSingletons\$NewsListKt.lambda-11.<anonymous> (NewsList.kt:366)"
                    )
                }
                c2_2.a(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    0.0f,
                    lambda10,
                    `$composer`,
                    1572864,
                    63,
                )
                if (m_2.O()) {
                    m_2.Y()
                }
            } else {
                // Same skip branch as the others: B() takes the place of the whole c2_2.a call, so
                // lambda10 is not passed on during this run.
                `$composer`.B()
            }
        }
    )
}
