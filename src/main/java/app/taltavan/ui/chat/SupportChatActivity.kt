package app.taltavan.ui.chat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The support chat, in its shortest form: opens on the chat it is sent ("chatId", "chatName") and shows its name. */
class SupportChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("chatName") })
    }

    companion object {
        /** Set when the chat must reload on its next showing (after a payment). */
        var refresh = false
    }
}
