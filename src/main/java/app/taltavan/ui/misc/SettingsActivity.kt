package app.taltavan.ui.misc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.taltavan.databinding.ActivitySettingsBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.user.SearchUserActivity

/** The streamer's and the agent's settings: the block list, search a user by id. */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivitySettingsBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener { finish() }
        binding.blockListBtn.setOnClickListener { startActivity(Intent(this, BlockListActivity::class.java)) }
        binding.searchBtn.setOnClickListener { startActivity(Intent(this, SearchUserActivity::class.java)) }
    }
}
