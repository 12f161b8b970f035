package app.taltavan.ui.home

import androidx.fragment.app.Fragment

/** The user's account tab. Its page comes with a later issue; here it holds its reload flag. */
class UserAccountFragment : Fragment() {
    companion object {
        /** Set after the balance changed (a recharge, a game); the tab reloads the account when it shows. */
        @JvmField
        var refresh = false

        fun setRefresh(refresh: Boolean) {
            this.refresh = refresh
        }
    }
}
