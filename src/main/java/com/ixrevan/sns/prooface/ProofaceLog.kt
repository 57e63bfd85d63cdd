/*
 * Sends debug messages, with an optional exception, to a fixed-named logger. The logger is looked
 * up from LogManager on each call, and @JvmStatic lets Java call debug statically.
 */
package com.ixrevan.sns.prooface

import com.ixrevan.log.LogManager

internal object ProofaceLog {

    @JvmStatic
    fun debug(tag: String?, message: String?, exception: Throwable? = null) {
        LogManager.instance.getLogger("SumSubProoface").d(tag, message, exception)
    }

}
