package app.taltavan.common.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.Chronometer

/** Shows how long something (a call, a co-host session) has been running. */
class TimerDurationView(context: Context, attrs: AttributeSet?) : Chronometer(context, attrs)
