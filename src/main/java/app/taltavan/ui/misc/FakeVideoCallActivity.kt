package app.taltavan.ui.misc

import androidx.appcompat.app.AppCompatActivity

/** The bot video call in its shortest form: the ringing screen opens it with the call's id and details. */
class FakeVideoCallActivity : AppCompatActivity()
