/*
 * Builds the page in code inside a scroll view and fills it in two steps. The user details arrive
 * first and are kept in user; then the streamer levels are requested, and only their answer draws
 * the page through show. Every save goes through update, which ends by asking for the user details
 * again, so the whole chain reruns and the page is rebuilt with the new rate and current level.
 */
package app.taltavan.ui.misc

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.formatByNumberDecimalAndRemoveTrailingZeros
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.LevelDetails
import app.taltavan.data.model.SuccessModel
import app.taltavan.data.model.User
import app.taltavan.data.repository.apiCall
import app.taltavan.service.ApiService
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * The streamer's call rate: their rate and what callers pay, and the streamer levels with theirs
 * (the current one checked). Choosing a level moves to it; where the streamer has rate control, a
 * typed rate is saved (an empty one is refused).
 */
@AndroidEntryPoint
class MyCallRateActivity : AppCompatActivity() {
    @Inject
    lateinit var apiService: ApiService
    private val viewModel: UserViewModel by viewModels()
    private lateinit var list: LinearLayout
    /**
     * Set by the details event; the levels event draws nothing while it is still null.
     */
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(list) })
        observeEvent()
        viewModel.getUserDetails()
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Collects from CREATED on, so events still arrive while the screen is stopped, and
        // collection ends only when the activity is destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.UserSuccess -> {
                        user = event.data.user
                        // The levels are asked for only after the details land, so show always has
                        // a user to compare them with.
                        viewModel.getLevelDetails("STREAMER")
                    }
                    is UserViewModel.UserEvent.UserLevelDetailsSuccess -> user?.let { show(it, event.level) }
                    is UserViewModel.UserEvent.Failure -> toast(event.error)
                    else -> {}
                }
            }
        }
    }

    private fun show(user: User, levels: ArrayList<LevelDetails>) {
        // Cleared first because every save reruns the chain and show is called again on the same
        // container.
        list.removeAllViews()
        list.addView(TextView(this).apply { setText(R.string.title_my_call_rate); textSize = 22f })
        list.addView(TextView(this).apply {
            text = getString(R.string.call_rate_now, user.rate.formatByNumberDecimalAndRemoveTrailingZeros(),
                user.displayRate.formatByNumberDecimalAndRemoveTrailingZeros())
        })
        if (user.rateControl) {
            val rate = EditText(this).apply { setHint(R.string.call_rate_hint); inputType = InputType.TYPE_CLASS_NUMBER }
            list.addView(rate)
            list.addView(Button(this).apply {
                setText(R.string.call_rate_save)
                setOnClickListener {
                    // Only whole numbers pass: "12" becomes 12, while an empty box, "12.5" or a
                    // number too large for an Int gives null and the refusal message.
                    val typed = rate.text.toString().trim().toIntOrNull()
                    if (typed == null) toast(getString(R.string.call_rate_empty)) else update { apiService.updateCallRate(typed) }
                }
            })
        }
        val group = RadioGroup(this)
        for (level in levels) {
            // isCurrent is written back into each level so the click listener below can skip the
            // level already held.
            level.isCurrent = level.id == user.levelId
            group.addView(RadioButton(this).apply {
                // A level with no displayRate shows 0 as its display rate.
                text = getString(R.string.call_rate_level, level.name, level.streamerRate.formatByNumberDecimalAndRemoveTrailingZeros(),
                    (level.displayRate ?: 0.0).formatByNumberDecimalAndRemoveTrailingZeros())
                isChecked = level.isCurrent
                // Tapping the current level sends nothing; tapping another sends its id, and
                // whatever the answer, the reload redraws the list from the level the server
                // holds.
                setOnClickListener { if (!level.isCurrent) update { apiService.updateLevel(level.id) } }
            })
        }
        list.addView(group)
    }

    /** Saves a level or rate ([call]), says how it went and shows the rates again. */
    private fun update(call: suspend () -> Response<SuccessModel>) = lifecycleScope.launch {
        // apiCall runs the request; the toast prefers the server's success message, then the
        // result's own message, and shows empty text when both are missing.
        val result = apiCall(call)
        toast(result.data?.message ?: result.message.orEmpty())
        // Reloaded after a failure too, so the page always returns to what the server holds.
        viewModel.getUserDetails()
    }
}
