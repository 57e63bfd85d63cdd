/*
 * Groups an SDK version, flow, API environment and platform into one immutable value.
 */
package drarera.message

data class DrareRaSdkEnvironment(val version: Float, val flow: SealedBase, val environment: ApiEnvironment, val platform: Platform)
