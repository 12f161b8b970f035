package app.taltavan.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import app.taltavan.databinding.ActivityTicketsBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.user.games.TicketsViewModel
import dagger.hilt.android.AndroidEntryPoint

/** The user's support tickets, in its shortest form: opened from a notification, it keeps the ticket ("ticketId") it is about. */
@AndroidEntryPoint
class TicketsActivity : BaseActivity<ActivityTicketsBinding>() {
    private val viewModel: TicketsViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater) = ActivityTicketsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.notificationTickerId = intent.getLongExtra("ticketId", -1L)
    }
}
