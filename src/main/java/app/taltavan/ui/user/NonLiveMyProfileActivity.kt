/*
 * The user comes from the extra when present; otherwise it is requested and arrives as
 * UserSuccess. show then records the saved picture urls and fills the picker with them. On Save
 * the button is disabled, and the picker's list, the newly added entries and the saved list go to
 * uploadProfileQueue with the device token. Success shows a message and closes the screen, while
 * Failure turns Save back on so the user can try again.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.custom.PhotoPickerView
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.User
import app.taltavan.service.FirebaseNotificationService
import app.taltavan.ui.user.UserViewModel.UserEvent
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The non-live app's own profile and "my photos": the user's pictures (of the user in extra "user",
 * as JSON, else loaded) in a PhotoPickerView, where pictures are added and removed; Save uploads the
 * new ones and saves the list with uploadProfileQueue (nonLive), then closes.
 */
@AndroidEntryPoint
class NonLiveMyProfileActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()
    private lateinit var picker: PhotoPickerView
    /** The pictures saved before (urls). */
    private var saved = listOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_non_live_my_profile)
        picker = findViewById(R.id.my_profile_pictures)
        val save = findViewById<Button>(R.id.my_profile_save)
        save.setOnClickListener {
            // Save stays disabled while a request is pending, and only Failure turns it back on.
            save.isEnabled = false
            val chosen = picker.selectedPictures.toList()
            // chosen - saved keeps the pictures that were not saved before. With chosen [u1, f2]
            // and saved [u1], the new list is [f2].
            viewModel.uploadProfileQueue(chosen, chosen - saved.toSet(), saved, nonLive = true, gcmId = FirebaseNotificationService.getToken(this))
        }
        lifecycleScope.launch {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserEvent.UserSuccess -> show(event.data.user)
                    is UserEvent.Success -> {
                        toast(getString(R.string.my_profile_saved))
                        finish()
                    }
                    is UserEvent.Failure -> {
                        save.isEnabled = true
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
        val user = intent.getStringExtra("user")?.let { Gson().fromJson(it, User::class.java) }
        if (user != null) show(user) else viewModel.getUserDetails()
    }

    private fun show(user: User) {
        findViewById<TextView>(R.id.my_profile_title).text = getString(R.string.my_profile_title, user.name.orEmpty())
        // The user's avatar is kept on the view model, not on this screen.
        viewModel.avatar = user.avatar
        saved = user.getPictures()
        // Pictures are added to whatever the picker already holds.
        picker.addItems(ArrayList(saved))
    }
}
