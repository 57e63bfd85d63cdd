package com.jalveno.app.sdk.api.envscope

import f90.o0_2

/**
 * Declares no members of its own; everything comes from o0_2.
 */
interface EnvCoroutineScope : o0_2
