// Stand-in for Rive's animation view (app.rive:rive-android, whose native engine cannot run here): a
// plain, empty view. The animation file is not read or played.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes

class RiveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun setRiveResource(@RawRes resId: Int) = Unit
}
