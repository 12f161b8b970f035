/*
 * Every text change goes to setSearchQuery. observeSearchQuery, started once in onCreate, turns
 * those queries into searches whose results arrive on userEvent. Each SearchListSuccess replaces
 * the adapter's items and sets the empty view from that result. Loading shows the progress view,
 * and Failure hides it and shows the error.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import app.taltavan.adapters.SearchedStreamerAdapter
import app.taltavan.common.utils.extensions.toast
import app.taltavan.ui.home.HomeViewModel
import app.taltavan.ui.home.StreamerDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Searching the streamers by name (opened by the home list's search): what is typed goes to
 * [HomeViewModel.setSearchQuery], whose debounced search ([HomeViewModel.observeSearchQuery]) answers
 * with SearchListSuccess; a row opens the streamer's profile.
 */
@AndroidEntryPoint
class StreamerSearchActivity : AppCompatActivity() {
    private val viewModel: HomeViewModel by viewModels()
    /**
     * The adapter is created with the activity, so this in the click lambda is the activity used
     * to open the profile.
     */
    private val adapter = SearchedStreamerAdapter { StreamerDetailActivity.openScreen(this, it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_streamer_search)
        findViewById<RecyclerView>(R.id.search_list).apply {
            layoutManager = LinearLayoutManager(this@StreamerSearchActivity)
            adapter = this@StreamerSearchActivity.adapter
        }
        // A query is sent on every change, including when the box is cleared to an empty string.
        findViewById<EditText>(R.id.search_box).doAfterTextChanged { viewModel.setSearchQuery(it.toString()) }
        viewModel.observeSearchQuery()
        observeEvent()
    }

    private fun observeEvent() = lifecycleScope.launch {
        // Collection starts at CREATED and runs until the activity is destroyed.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect { event ->
                val progress = findViewById<View>(R.id.search_progress)
                when (event) {
                    is HomeViewModel.UserEvent.Loading -> progress.visibility = View.VISIBLE
                    is HomeViewModel.UserEvent.SearchListSuccess -> {
                        progress.visibility = View.GONE
                        // setItems replaces the earlier result, so the list only ever shows the
                        // latest search.
                        adapter.setItems(event.list)
                        findViewById<View>(R.id.search_empty).visibility = if (event.list.isEmpty()) View.VISIBLE else View.GONE
                    }
                    is HomeViewModel.UserEvent.Failure -> {
                        progress.visibility = View.GONE
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
    }
}
