/*
 * Exception that carries an SdkError code; its message is optional and defaults to null.
 */
package drarera.message

class SdkException(message: String? = null, private val errorCode: SdkError) : Exception(message)
