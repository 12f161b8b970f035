package app.taltavan.ui.home.vitok

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R

/** The streamer's unblock requests, in its shortest form: opened with the requesting user's "id", it shows its title. */
class UnblockRequestsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.unblock_requests) })
    }
}
