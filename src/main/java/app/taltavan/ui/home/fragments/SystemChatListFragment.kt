package app.taltavan.ui.home.fragments

import androidx.fragment.app.Fragment

/** The system messages tab. Its page comes with a later issue; here it holds its reload flag. */
class SystemChatListFragment : Fragment() {
    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false
    }
}
