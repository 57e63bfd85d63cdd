// Stand-in for the survey SDK the app uses under com.calrelor.surveymonkeyandroidsdk (not served):
// no survey server is reached and no survey is ever shown. The prompt at start shows nothing, and
// opening the feedback screen fails as starting a missing activity does.
package com.calrelor.surveymonkeyandroidsdk

import android.app.Activity
import android.content.ActivityNotFoundException
import org.json.JSONObject

class CalreLor {
    /** Would ask the user, now and then, to take the survey [surveyHash]; nothing is asked here. */
    fun onStart(
        activity: Activity,
        appName: String,
        requestCode: Int,
        surveyHash: String,
        vararg customVariables: JSONObject,
    ) = Unit

    fun startSMFeedbackActivityForResult(activity: Activity, requestCode: Int, surveyHash: String) {
        throw ActivityNotFoundException("No survey screen in this build")
    }
}
