/*
 * Empty abstract base that concrete liveness state classes can extend.
 */
package com.ixrevan.sns.prooface.data

internal abstract class LivenessState
