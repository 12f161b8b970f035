/*
 * Lists the user's chats and lets them open, mark or delete one, with a chip that swaps the list
 * for a child fragment of system chats. loadChats runs a direct Retrofit callback. It is started
 * on view creation, on pull to refresh, on a local broadcast, on a successful mark or delete from
 * UserViewModel, and on a resume after refreshScreen was set. The callbacks check _binding,
 * because a reply can arrive after the view is destroyed. The receiver is registered with each
 * view and unregistered before the view goes.
 */
package app.taltavan.ui.home.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.App
import app.taltavan.R
import app.taltavan.adapters.ChatListAdapter
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.Chats
import app.taltavan.data.model.ErrorHandler
import app.taltavan.data.model.GroupListModel
import app.taltavan.databinding.FragmentChatsBinding
import app.taltavan.service.ApiService
import app.taltavan.ui.chat.ChatActivity
import app.taltavan.ui.user.UserViewModel
import app.taltavan.ui.user.UserViewModel.UserEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The chats tab: the user's chats (important ones first); a tap opens one, a long press marks it
 * important (or not) or deletes it. The "System" chip shows the system chats instead.
 */
@AndroidEntryPoint
class ChatListFragment : Fragment(), ChatListAdapter.ItemClickListener {
    @Inject
    lateinit var apiService: ApiService

    private var _binding: FragmentChatsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; network callbacks read _binding instead.
     */
    val binding get() = _binding!!
    private val viewModel: UserViewModel by viewModels()
    /**
     * Created with the fragment rather than the view, so its rows survive a view being recreated.
     */
    val adapter = ChatListAdapter(itemClickListener = this)

    /** A chat push while the list shows (the message and its chat may be new). */
    private val receiver = object : BroadcastReceiver() {
        // Any broadcast on the refresh action reloads the whole first page.
        override fun onReceive(context: Context, intent: Intent) = loadChats()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.homeTitle.text = getString(R.string.chats)
        binding.taskRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.taskRecyclerView.adapter = adapter
        binding.taskRefreshLayout.setOnRefreshListener { loadChats() }
        // Checked before the listener is set, so this default does not trigger it.
        binding.chipMyChats.isChecked = true
        binding.statusGroup.setOnCheckedStateChangeListener { _, checked ->
            val system = binding.chipSystem.id in checked
            // The chat list and the system container swap visibility; no-data shows only for my
            // chats with an empty adapter.
            binding.taskRefreshLayout.isVisible = !system
            binding.root.findViewById<View>(R.id.system_chat_container).isVisible = system
            binding.noDataFound.isVisible = !system && adapter.chats.isEmpty()
            childFragmentManager.beginTransaction().apply {
                // Looked up by tag, so switching chips back and forth adds at most one system
                // fragment and removes it on leaving.
                val shown = childFragmentManager.findFragmentByTag(SYSTEM)
                if (system && shown == null) add(R.id.system_chat_container, SystemChatListFragment(), SYSTEM)
                if (!system && shown != null) remove(shown)
            }.commit()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userEvent.collect {
                    when (it) {
                        is UserEvent.ChatMarkSuccess, is UserEvent.ChatDeleteSuccess -> loadChats()
                        is UserEvent.Failure -> toast(it.error)
                        else -> {}
                    }
                }
            }
        }
        // Registered per view and unregistered in onDestroyView, so a recreated view registers
        // once again without duplicates.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter("GROUP_CHAT_NOTIFICATION_REFRESH"))
        loadChats()
    }

    override fun onResume() {
        super.onResume()
        if (refreshScreen) {
            refreshScreen = false
            loadChats()
        }
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
        _binding = null
    }

    private fun loadChats() {
        // The spinner appears only over an empty list; a reload keeps the current rows in view.
        binding.taskProgress.isVisible = adapter.chats.isEmpty()
        // Always the first page of up to PAGE_SIZE chats; this screen has no paging.
        apiService.getUserChatList(0, PAGE_SIZE).enqueue(object : Callback<Chats> {
            override fun onResponse(call: Call<Chats>, response: Response<Chats>) {
                // If the view is gone when the reply arrives, the result is dropped.
                val b = _binding ?: return
                b.taskProgress.isVisible = false
                b.taskRefreshLayout.isRefreshing = false
                // A missing body or chat list toasts the parsed error reason, or the generic
                // message when there is none.
                val chats = response.body()?.chats ?: return toast(ErrorHandler.parseError(response).reason ?: getString(R.string.toast_error_message))
                adapter.setChats(chats)
                // No-data stays hidden while the system chip is on, because the list layout is
                // hidden then.
                b.noDataFound.isVisible = chats.isEmpty() && b.taskRefreshLayout.isVisible
            }

            override fun onFailure(call: Call<Chats>, t: Throwable) {
                val b = _binding ?: return
                b.taskProgress.isVisible = false
                b.taskRefreshLayout.isRefreshing = false
                toast(R.string.toast_error_message)
            }
        })
    }

    override fun onItemClick(chat: GroupListModel) {
        // The chat is handed over through App-wide fields, not intent extras; a null name or
        // picture becomes an empty string.
        App.chatId = chat.id
        App.chatTitle = chat.name ?: ""
        App.profile = chat.profilePic ?: ""
        startActivity(Intent(requireContext(), ChatActivity::class.java))
    }

    /** Mark important (or not), or delete the chat. */
    override fun onLongItemClick(chat: GroupListModel) {
        // Item 0's label follows the current flag and toggles it; any other index deletes the
        // chat.
        val mark = getString(if (chat.important) R.string.remove_from_important else R.string.mark_as_important)
        AlertDialog.Builder(requireContext())
            .setTitle(chat.name)
            .setItems(arrayOf(mark, getString(R.string.delete_chat))) { _, which ->
                if (which == 0) viewModel.markChat(!chat.important, chat.id) else viewModel.deleteChat(chat.id)
            }
            .show()
    }

    /**
     * Static flags shared with other screens, lasting beyond any single fragment.
     */
    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false

        /** Set when a chat message arrives for a chat not open on screen. */
        var appOpen = false

        private const val PAGE_SIZE = 50
        private const val SYSTEM = "system_chats"
    }
}
