/*
 * One screen holds two lists, followers and top fans, each with its own adapter and RecyclerView.
 * load checks the matching chip, shows that list, fetches it through apiCall and replaces that
 * adapter's contents. showFans remembers the current choice so swipe-to-refresh reloads the same
 * list. A subclass picks the starting list by overriding topFansFirst, which onCreate reads once.
 */
package app.taltavan.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.adapters.MyFollowersAdapter
import app.taltavan.common.utils.Resource
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.data.model.StreamerModel
import app.taltavan.data.repository.apiCall
import app.taltavan.databinding.ActivityMyFollowersBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.home.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The streamer's followers and top fans, a chip each; a row opens the user's details. */
@AndroidEntryPoint
open class MyFollowersActivity : BaseActivity<ActivityMyFollowersBinding>() {
    @Inject
    lateinit var apiService: ApiService
    /**
     * This listener is shared by both adapters, so a row in either list opens UserDetailsActivity
     * with that user's id.
     */
    private val onItem = object : MyFollowersAdapter.ItemClickListener {
        override fun onItemClick(streamer: StreamerModel) {
            startActivity(Intent(this@MyFollowersActivity, UserDetailsActivity::class.java).putExtra("userId", streamer.id))
        }
    }
    private val followers = MyFollowersAdapter(ArrayList(), onItem)
    private val topFans = MyFollowersAdapter(ArrayList(), onItem)
    /**
     * The list on display, set by load and reused by the swipe refresh.
     */
    private var showFans = false

    /** Whether the screen opens on the top-fans chip (MyTopFanActivity) rather than the followers. */
    open val topFansFirst = false

    override fun inflateLayout(inflater: LayoutInflater) = ActivityMyFollowersBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.rvMyFollowers.layoutManager = LinearLayoutManager(this)
        binding.rvMyFollowers.adapter = followers
        binding.rvTopFans.layoutManager = LinearLayoutManager(this)
        binding.rvTopFans.adapter = topFans
        binding.myFollowerBtn.setOnClickListener { load(false) }
        binding.myTopFansBtn.setOnClickListener { load(true) }
        // The refresh spinner is stopped at once, and the progress view that load shows stands in
        // for it.
        binding.swipeRefresh.setOnRefreshListener { binding.swipeRefresh.isRefreshing = false; load(showFans) }
        load(topFansFirst)
    }

    private fun load(fans: Boolean) {
        showFans = fans
        binding.myFollowerBtn.isChecked = !fans
        binding.myTopFansBtn.isChecked = fans
        binding.rvMyFollowers.visibility = if (fans) View.GONE else View.VISIBLE
        binding.rvTopFans.visibility = if (fans) View.VISIBLE else View.GONE
        binding.progress.visibility = View.VISIBLE
        // The stored account id is parsed as a number. A missing or non-numeric value becomes -1,
        // and that is still passed to getTopFan.
        val myId = SharedPref.getString(this, "ACCOUNT_ID").toLongOrNull() ?: -1L
        lifecycleScope.launch {
            // Each load makes exactly one request with the fixed arguments 0 and 50. Only the
            // top-fan call carries the account id.
            val result = apiCall { if (fans) apiService.getTopFan(myId, 0, 50) else apiService.getFollowers(0, 50) }
            binding.progress.visibility = View.GONE
            if (result is Resource.Success) {
                // The adapter is chosen by the captured fans flag, not by showFans, so a late
                // reply still fills the list it was asked for.
                val adapter = if (fans) topFans else followers
                // The adapter is cleared before it is refilled, so reloading never appends
                // duplicates. A null data body leaves the list empty and shows the no-data view.
                adapter.clear()
                adapter.addItems(result.data ?: arrayListOf())
                binding.noDataFound.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            } else Toast.makeText(this@MyFollowersActivity, result.message, Toast.LENGTH_SHORT).show()
        }
    }
}
