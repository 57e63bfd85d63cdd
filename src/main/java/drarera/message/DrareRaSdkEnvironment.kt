package drarera.message

data class DrareRaSdkEnvironment(val version: Float, val flow: Flow, val environment: Environment2, val platform: Platform)
