package app.taltavan.ui.livestreaming

import androidx.appcompat.app.AppCompatActivity

/** The live stream run in a web page, in its shortest form: the co-host notification can open it. */
class WebViewLiveStreamActivity : AppCompatActivity()
