package app.taltavan.ui.user

import androidx.appcompat.app.AppCompatActivity

/** The after-call review in its shortest form: the web call screen opens it with the call's details. */
class StreamerReviewActivity : AppCompatActivity()
