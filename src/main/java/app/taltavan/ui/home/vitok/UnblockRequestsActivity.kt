/*
 * Builds its whole view in code: a scroll view around a vertical list that load clears and refills
 * on every call. load fetches the requests through apiCall, adds a heading, then for each request
 * a text line and two buttons; a failed fetch leaves only the heading and shows the error as a
 * toast. Each button sends its answer through answer, which runs load again on success, so an
 * answered request drops out only once the server stops listing it.
 */
package app.taltavan.ui.home.vitok

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.extensions.showToast
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.repository.apiCall
import app.taltavan.service.ApiService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The users asking the streamer to unblock them (opened from the unblock-request push with the
 * user's "id", and from the stats tab): each with its message, an accept and a reject button.
 */
@AndroidEntryPoint
class UnblockRequestsActivity : AppCompatActivity() {
    @Inject
    lateinit var apiService: ApiService
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(list) })
        load()
    }

    private fun load(): Job = lifecycleScope.launch {
        val result = apiCall { apiService.getUnblockUserRequest() }
        // Cleared only after the reply arrives, so the old rows stay on screen while a reload is
        // in flight.
        list.removeAllViews()
        list.addView(TextView(this@UnblockRequestsActivity).apply { setText(R.string.unblock_requests); textSize = 22f })
        val requests = result.data ?: return@launch showToast(result.message)
        if (requests.isEmpty()) list.addView(TextView(this@UnblockRequestsActivity).apply { setText(R.string.no_unblock_requests) })
        for (request in requests) {
            // A null message leaves just the name, a colon and a space.
            list.addView(TextView(this@UnblockRequestsActivity).apply { text = "${request.name}: ${request.message.orEmpty()}" })
            list.addView(Button(this@UnblockRequestsActivity).apply {
                setText(R.string.accept)
                setOnClickListener { answer { apiService.streamerUnblockRequestAccept(request.id) } }
            })
            list.addView(Button(this@UnblockRequestsActivity).apply {
                setText(R.string.unblock_request_reject)
                setOnClickListener { answer { apiService.streamerUnblockRequestReject(request.id) } }
            })
        }
    }

    /** Accepts or rejects a request ([call]), then lists what is left. */
    private fun answer(call: suspend () -> Response<SuccessModel>): Job = lifecycleScope.launch {
        val result = apiCall(call)
        // A failed answer keeps the rows as they are and only shows the message.
        if (result is Resource.Success) load() else showToast(result.message)
    }
}
