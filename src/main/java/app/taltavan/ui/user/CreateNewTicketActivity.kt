/*
 * Two view models split the work: TicketsViewModel holds the chosen topic and the uploaded picture
 * URLs and raises the ticket, while UserViewModel only uploads each picture. localPictures keeps
 * the local paths of the same pictures for the thumbnail row. Both lists are appended together
 * only when an upload succeeds, so they stay the same length and order. Events from
 * TicketsViewModel drive the spinner, the topic row and the end of the screen.
 */
package app.taltavan.ui.user

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.adapters.TicketTopicAdapter
import app.taltavan.common.utils.FileHandler
import app.taltavan.common.utils.extensions.dpToPx
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.TicketsModel
import app.taltavan.databinding.ActivityCreateNewTicketBinding
import app.taltavan.ui.home.BaseActivity
import app.taltavan.ui.user.games.TicketsViewModel
import app.taltavan.ui.user.games.TicketsViewModel.TicketEvent
import com.bumptech.glide.Glide
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Raising a support ticket: pick a topic, describe the problem, optionally attach a picture
 * (uploaded at once through UserViewModel.uploadTicketMedia), submit. The backend's answer, a
 * refusal too, is shown in words; a raised ticket closes the screen with RESULT_OK.
 */
@AndroidEntryPoint
class CreateNewTicketActivity : BaseActivity<ActivityCreateNewTicketBinding>() {
    private val viewModel: TicketsViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * PictureAdapter is given this same list, so appends show up once it is notified.
     */
    private val localPictures = arrayListOf<String>()

    private val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // The picked image is copied to a file named with the current time; if no file results,
        // the pick is dropped.
        val file = FileHandler.saveFileFromUri(this, result.data?.data, "Pictures", "Ticket_" + System.currentTimeMillis(), "jpg")
            ?: return@registerForActivityResult
        // The upload starts as soon as a picture is picked. On success, the URL and the path are
        // added and the new row is notified at size-1, so the third picture is at index 2. On
        // failure, the error's message, or its string form, is shown and neither list changes.
        userViewModel.uploadTicketMedia(file.path, uploading = { binding.progress.isVisible = true }, onComplete = { url ->
            binding.progress.isVisible = false
            viewModel.selectedTicketMediaItems.add(url)
            localPictures.add(file.path)
            binding.ticketMediaRv.adapter?.notifyItemInserted(localPictures.size - 1)
        }, onError = {
            binding.progress.isVisible = false
            toast(it.message ?: it.toString())
        })
    }

    override fun inflateLayout(inflater: LayoutInflater) = ActivityCreateNewTicketBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.topicsRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.ticketMediaRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.ticketMediaRv.adapter = PictureAdapter(localPictures)
        // Live character count after each change; 0 when empty.
        binding.ticketDes.doAfterTextChanged { binding.ticketDesCount.text = (it?.length ?: 0).toString() }
        binding.addMedia.setOnClickListener {
            pickLauncher.launch(ImagePicker.with(this).provider(ImageProvider.GALLERY).createIntent())
        }
        binding.submitTicket.setOnClickListener {
            // URLs are joined with commas, so two give "a,b" and none give an empty string. The
            // topic is whatever the topic adapter last stored, and nothing is checked here: the
            // backend's answer decides.
            viewModel.raiseTicket(TicketsModel(viewModel.selectedTopic, viewModel.selectedTicketMediaItems.joinToString(","),
                binding.ticketDes.text?.toString()?.trim() ?: ""))
        }
        observeEvents()
        // Requested after the event collector is launched.
        viewModel.getTicketsTopicList()
    }

    private fun observeEvents() = lifecycleScope.launch {
        // Keeps collecting while the activity exists, stopped or not.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.ticketEvent.collect {
                binding.progress.isVisible = it is TicketEvent.Loading
                // Each topic list gets a new adapter, and the selection it reports is stored in
                // the view model.
                when (it) {
                    is TicketEvent.TicketTopicsSuccess ->
                        binding.topicsRv.adapter = TicketTopicAdapter(it.data) { topic -> viewModel.selectedTopic = topic }
                    is TicketEvent.Success -> {
                        toast(it.data.message ?: "")
                        // RESULT_OK is set only when the ticket is raised.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is TicketEvent.Failure -> toast(it.error)
                    else -> {}
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return true
    }

    /** The attached pictures, small. */
    private class PictureAdapter(private val paths: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                // Each thumbnail is a 72 dp square ImageView built in code.
                layoutParams = ViewGroup.LayoutParams(72.dpToPx(), 72.dpToPx())
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Loaded from the local path, not the uploaded URL.
            Glide.with(holder.itemView).load(paths[position]).into(holder.itemView as ImageView)
        }

        override fun getItemCount() = paths.size
    }
}
