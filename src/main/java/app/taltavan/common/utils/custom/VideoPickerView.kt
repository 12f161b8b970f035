package app.taltavan.common.utils.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The streamer profile's video slot (the app calls none of its members yet). */
class VideoPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
