package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The chats tab. Its page comes with a later issue; here it holds its reload flags. */
class ChatListFragment : Fragment() {
    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false

        /** Set when a chat message arrives for a chat not open on screen. */
        var appOpen = false
    }
}
