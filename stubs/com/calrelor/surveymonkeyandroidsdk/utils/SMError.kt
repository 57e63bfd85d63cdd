// Stand-in for the survey SDK's error type (com.calrelor.surveymonkeyandroidsdk, not served): what a
// survey screen would put in its result under "smError". The stand-in SDK shows no survey, so none
// is made here.
package com.calrelor.surveymonkeyandroidsdk.utils

import java.io.Serializable

class SMError(val errorCode: Int, val description: String) : Serializable {
    enum class ErrorType(val value: Int) {
        ERROR_CODE_TOKEN(1),
        ERROR_CODE_BAD_CONNECTION(2),
        ERROR_CODE_RESPONSE_PARSE_FAILED(3),
        ERROR_CODE_USER_CANCELED(4),
        ERROR_CODE_RESPONSE_LIMIT_HIT(5),
        ERROR_CODE_INTERNAL_SERVER_ERROR(6),
        ERROR_CODE_NONEXISTENT_LINK(7),
        ERROR_CODE_COLLECTOR_CLOSED(8),
        ERROR_CODE_SURVEY_DELETED(9),
        ERROR_CODE_RESPONDENT_EXITED_SURVEY(10),
        ERROR_CODE_RETRIEVING_RESPONSE(11),
    }
}
