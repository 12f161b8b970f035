/*
 * Looks up an account by a typed numeric id. The button passes the id to UserViewModel and shows a
 * spinner, while a coroutine started in onCreate collects searchedUserInfo and fills the result
 * card. Tapping the card opens the streamer or user detail screen, chosen by the result's streamer
 * flag.
 */
package app.taltavan.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.databinding.ActivitySearchUserBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.StreamerDetailActivity
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchUserActivity : BaseActivity<ActivitySearchUserBinding>()  {

    override fun inflateLayout(inflater: LayoutInflater) = ActivitySearchUserBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeEvent()
        onClick()
    }

    private fun onClick() {
        binding.btnS.setOnClickListener {
            try {

                if (binding.userId.text.toString().isEmpty()) {
                    toast("Search id required")
                    return@setOnClickListener
                }

                // toLong throws for input such as "12a" or a value beyond Long's range; the catch
                // below turns that into a toast, and the spinner is never shown.
                val id = binding.userId.text.toString().toLong()
                viewModel.getSearchedUserInfo(id)

                // Only showUserData hides the spinner again.
                binding.progressBar2.visibility = View.VISIBLE
            } catch (e: Exception) {
                toast("Error: $e")
            }
        }
    }



    val viewModel: UserViewModel by viewModels()

    private fun observeEvent() = lifecycleScope.launch {
        // Collection runs while the activity is at least CREATED and stops when it is destroyed;
        // null emissions are skipped.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.searchedUserInfo.collect { user ->
                user?.let { showUserData(it) }
            }
        }
    }

    fun showUserData(user: User) {
        // Streamers take their picture from getProfile() and others from avatar; the same branch
        // picks the yes or no label.
        binding.streamer.text = if (user.streamer) {
            Glide.with(this)
                .load(user.getProfile())
                .into(binding.avatar)
            getString(R.string.yes)
        } else {
            Glide.with(this)
                .load(user.avatar)
                .into(binding.avatar)
            getString(R.string.no)
        }

        binding.userName.text = user.name

        binding.searchedUserResultView.visibility = View.VISIBLE
        binding.progressBar2.visibility = View.GONE

        // The listener is replaced with each result, so a tap uses the latest user; the two detail
        // screens read the id under different extra keys.
        binding.searchedUserResultView.setOnClickListener {
            if (user.streamer){ // if a streamer is clicked
                // go to streamer's details
                val intent = Intent(this, StreamerDetailActivity::class.java)
                intent.putExtra("id", user.id)
                startActivity(intent)
            } else { // on simple user clicked
                // go to user details
                val intent = Intent(this, UserDetailsActivity::class.java)
                intent.putExtra("userId", user.id)
                startActivity(intent)
            }
        }

    }

}
