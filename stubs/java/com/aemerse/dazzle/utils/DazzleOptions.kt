// Stand-in for the Dazzle media picker's options (see com.aemerse.dazzle.Dazzle): the picker
// stand-in records nothing, so the options change nothing.
package com.aemerse.dazzle.utils

class DazzleOptions private constructor() {
    fun setAllowFrontCamera(value: Boolean) {}
    fun setExcludeVideos(value: Boolean) {}
    fun setCropEnabled(value: Boolean) {}
    fun setCameraOnly(value: Boolean) {}
    fun setMaxVideoDuration(seconds: Int) {}
    fun setDefaultFrontCamera(value: Boolean) {}
    fun setReverseCount(value: Boolean) {}
    fun setHideFlipCamera(value: Boolean) {}
    fun setChangeFrameRate(value: Boolean) {}

    companion object {
        @JvmStatic
        fun init() = DazzleOptions()
    }
}
