/*
 * Builds a plain vertical list in code, fills it with up to two chats fetched from the server, and
 * remembers which activity each chat id opens. Each fetch sits in runCatching, so a thrown error
 * or a null body just leaves that chat out instead of failing the whole list. The list loads when
 * the view is created and again on resume after refreshScreen was set; the map filled while
 * loading is what the click handler reads.
 */
package app.taltavan.ui.home.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.adapters.ChatListAdapter
import app.taltavan.data.model.GroupListModel
import app.taltavan.service.ApiService
import app.taltavan.ui.chat.NotificationChatActivity
import app.taltavan.ui.chat.SupportChatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The system chats of the chats tab: the support chat and the important-notifications chat; a tap opens one. */
@AndroidEntryPoint
class SystemChatListFragment : Fragment(), ChatListAdapter.ItemClickListener {
    @Inject
    lateinit var apiService: ApiService

    val adapter = ChatListAdapter(itemClickListener = this)
    /**
     * Chat id to the activity that shows it, filled by loadChats and read by onItemClick; entries
     * are only added or overwritten, never removed.
     */
    private val screens = mutableMapOf<Long, Class<*>>()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context); adapter = this@SystemChatListFragment.adapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChats()
    }

    override fun onResume() {
        super.onResume()
        if (refreshScreen) {
            // Cleared before the reload, so one recharge causes one reload.
            refreshScreen = false
            loadChats()
        }
    }

    private fun loadChats() {
        // Tied to the view's lifecycle, so a load still running when the view is destroyed is
        // cancelled and never touches the adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            val chats = listOf(
                SupportChatActivity::class.java to runCatching { apiService.getAgentSupportNotification().body() }.getOrNull(),
                NotificationChatActivity::class.java to runCatching { apiService.getAgentImportantNotification().body() }.getOrNull(),
            ).mapNotNull { (screen, chat) -> chat?.also { screens[it.id] = screen } }
            adapter.setChats(chats)
        }
    }

    override fun onItemClick(chat: GroupListModel) {
        startActivity(Intent(requireContext(), screens[chat.id]).putExtra("chatId", chat.id).putExtra("chatName", chat.name))
    }

    override fun onLongItemClick(chat: GroupListModel) {}

    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false
    }
}
