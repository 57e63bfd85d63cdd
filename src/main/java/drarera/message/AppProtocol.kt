/*
 * Holds an app name and a list of float version numbers.
 */
package drarera.message

data class AppProtocol(val versions: List<Float>, val name: String)
