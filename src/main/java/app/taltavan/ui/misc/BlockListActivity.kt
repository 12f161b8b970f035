package app.taltavan.ui.misc

import androidx.appcompat.app.AppCompatActivity

/** The blocked users screen. Its page comes with a later issue; here it holds its reload flag. */
class BlockListActivity : AppCompatActivity() {
    companion object {
        /** Set after a recharge: the list reloads when it shows. */
        var refreshScreen = false
    }
}
