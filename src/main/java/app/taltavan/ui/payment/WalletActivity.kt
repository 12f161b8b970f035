package app.taltavan.ui.payment

import androidx.appcompat.app.AppCompatActivity

/** The wallet (extras "FOR_GAMES", "video_call_screen"). Its screen comes with a later issue. */
class WalletActivity : AppCompatActivity()
