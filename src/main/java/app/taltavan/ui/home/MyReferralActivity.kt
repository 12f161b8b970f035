/*
 * Builds its view in code: a padded vertical list inside a scroll view, headed by a title. The
 * referral list is requested with the STREAMER role after the event collector is launched. Each
 * ReferralSuccess appends one row per user, and a Failure shows a toast.
 */
package app.taltavan.ui.home

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The streamer's referral earnings: each user they referred, with the beans earned from them. */
@AndroidEntryPoint
class MyReferralActivity : AppCompatActivity() {
    private val viewModel: UserViewModel by viewModels()
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The padding is in pixels, not dp.
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(list) })
        list.addView(TextView(this).apply { setText(R.string.title_my_referral_earnings); textSize = 22f })
        observeEvent()
        viewModel.getReferralList("STREAMER")
    }

    private fun observeEvent() = lifecycleScope.launch {
        // CREATED keeps collecting while the screen is stopped, until it is destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.ReferralSuccess -> {
                        // Rows are only ever appended, so an empty list adds a single notice row.
                        if (event.list.isEmpty()) list.addView(TextView(this@MyReferralActivity).apply { setText(R.string.no_referral_earnings) })
                        for (user in event.list) list.addView(TextView(this@MyReferralActivity).apply {
                            // A null name shows as empty beside the beans earned.
                            text = getString(R.string.referral_earning_row, user.name.orEmpty(), user.streamerEarningFromThisUser)
                        })
                    }
                    is UserViewModel.UserEvent.Failure -> toast(event.error)
                    else -> {}
                }
            }
        }
    }
}
