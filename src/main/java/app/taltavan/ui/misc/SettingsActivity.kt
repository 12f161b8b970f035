package app.taltavan.ui.misc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.taltavan.common.utils.Helper
import app.taltavan.databinding.ActivitySettingsBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.user.SearchUserActivity
import app.taltavan.ui.user.TicketsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The streamer's and the agent's settings: the block list, search a user by id, and the device
 * test, which opens in the beauty-filter room the backend gives (HomeViewModel.getTokenForBeautyVideo).
 */
@AndroidEntryPoint
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    private val viewModel: HomeViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater) = ActivitySettingsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        binding.blockListBtn.setOnClickListener { startActivity(Intent(this, BlockListActivity::class.java)) }
        binding.searchBtn.setOnClickListener { startActivity(Intent(this, SearchUserActivity::class.java)) }
        binding.testingBtn.setOnClickListener { viewModel.getTokenForBeautyVideo() }
        binding.reportProblem.setOnClickListener { startActivity(Intent(this, TicketsActivity::class.java)) }
        binding.logOutBtn.setOnClickListener { viewModel.signOut(this) }
        binding.deleteAccount.setOnClickListener { viewModel.deleteAccount() }
        lifecycleScope.launch {
            viewModel.userEvent.collect {
                if (it is HomeViewModel.UserEvent.BeautyTokenSuccess) {
                    startActivity(Intent(this@SettingsActivity, DeviceTestingActivity::class.java)
                        .putExtra("token", it.data.token).putExtra("roomId", it.data.roomId))
                    viewModel._userEvent.value = HomeViewModel.UserEvent.Empty
                }
                if (it is HomeViewModel.UserEvent.LogOutSuccess || it is HomeViewModel.UserEvent.DeleteAccount) Helper.signOut(this@SettingsActivity)
            }
        }
    }
}
