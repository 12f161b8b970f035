package app.taltavan.ui.chat

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.App

/** A chat with one person: the one [App.chatId], [App.chatTitle] and [App.profile] name. */
class ChatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = App.chatTitle })
    }

    companion object {
        /** Set after a payment, so the open chat reloads its balance. */
        var refresh = false
    }
}
