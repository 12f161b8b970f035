package app.taltavan.ui.chat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The agents' broadcast chat, in its shortest form: opens on the chat it is sent ("chatId", "chatName") and shows its name. */
class AgentBroadcastChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("chatName") })
    }
}
