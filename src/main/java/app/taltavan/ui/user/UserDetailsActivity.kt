/*
 * Loads one user's details for the streamer through UserViewModel and draws them, with every
 * screen change driven by the view model's userEvent stream. onCreate reads the id, starts
 * collecting, then asks for the details. Follow taps do not patch the view; the FollowSuccess
 * event triggers a full reload instead. The hi button opens an existing chat at once, or asks the
 * view model to send a hi and opens the chat when that succeeds. Opening a chat passes its id,
 * title and picture to ChatActivity through the shared fields on App.
 */
package app.taltavan.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.App
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.ui.chat.ChatActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * A user as a streamer sees them (opened by SearchUserActivity and the followers list with
 * "userId"): picture, name, level and what the streamer earned from them; follow / unfollow, and
 * hi, which opens the chat with them (sending a hi first when there is none yet).
 */
@AndroidEntryPoint
class UserDetailsActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()
    /**
     * Stays -1 when the intent carries no "userId". The same value is reused for every reload
     * after a follow or unfollow.
     */
    private var userId = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_details)
        userId = intent.getLongExtra("userId", -1)
        observeEvent()
        viewModel.getUserDetailsForStreamer(userId)
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Collection runs from CREATED, so events that arrive while the activity is stopped but
        // not destroyed still update the views.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                val progress = findViewById<View>(R.id.user_details_progress)
                when (event) {
                    is UserViewModel.UserEvent.Loading -> progress.visibility = View.VISIBLE
                    is UserViewModel.UserEvent.UserDetailsSuccess -> {
                        progress.visibility = View.GONE
                        showUser(event.data)
                    }
                    // Follow and unfollow show in the details they reload.
                    is UserViewModel.UserEvent.FollowSuccess -> viewModel.getUserDetailsForStreamer(userId)
                    is UserViewModel.UserEvent.SendHiStreamerSuccess -> {
                        progress.visibility = View.GONE
                        // A hi reply without a chat id ends handling of that event with no chat
                        // opened; the progress bar is already hidden by then.
                        openChat(event.data.chatId ?: return@collect, event.user)
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        progress.visibility = View.GONE
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Streamers show their profile image and other users their avatar. openChat uses the same
     * choice, so the chat picture matches this screen.
     */
    private fun picture(user: User) = if (user.streamer) user.getProfile() else user.avatar

    private fun showUser(user: User) {
        Glide.with(this).load(picture(user)).into(findViewById<ImageView>(R.id.user_details_avatar))
        findViewById<TextView>(R.id.user_details_name).text = user.name
        findViewById<TextView>(R.id.user_details_level).apply {
            // A null level name hides the whole level line instead of showing the format string
            // with an empty value.
            visibility = if (user.levelName == null) View.GONE else View.VISIBLE
            text = getString(R.string.user_details_level, user.levelName)
        }
        findViewById<TextView>(R.id.user_details_earned).text =
            getString(R.string.user_details_earned, user.streamerEarningFromThisUser)
        findViewById<TextView>(R.id.user_details_follow).apply {
            setText(if (user.currentUserFollowingThisUser) R.string.user_details_unfollow else R.string.user_details_follow)
            // The flag sent is the inverse of the current state: a followed user gets false
            // (unfollow), anyone else true. The listener is replaced on every showUser, so it
            // follows the latest loaded details.
            setOnClickListener { viewModel.followUser(!user.currentUserFollowingThisUser, user.id) }
        }
        findViewById<View>(R.id.user_details_hi).setOnClickListener {
            val chatId = user.chatId
            // With no chat yet, the hi goes through the view model, and its SendHiStreamerSuccess
            // event opens the chat.
            if (chatId != null) openChat(chatId, user) else viewModel.sendHiStreamerMessage(user)
        }
    }

    private fun openChat(chatId: Long, user: User) {
        // The chat id, title and picture are stored on App before the start; a missing name or
        // picture becomes an empty string.
        App.chatId = chatId
        App.chatTitle = user.name ?: ""
        App.profile = picture(user).orEmpty()
        // SINGLE_TOP reuses a ChatActivity that is already on top of the task instead of stacking
        // a second one.
        startActivity(Intent(this, ChatActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP })
    }
}
