/*
 * Hosts SpinGameBottomSheet full screen by adding it into a container built in code, so it appears
 * as a page and not as a dialog.
 */
package app.taltavan.ui.user.games.spinner

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.common.utils.sharedpref.SharedPref
import app.taltavan.ui.user.games.bottomsheet.SpinGameBottomSheet
import dagger.hilt.android.AndroidEntryPoint

/**
 * The spin-wheel game as a full screen: the spin game's page (SpinGameBottomSheet, embedded, not
 * as a dialog) with the wheel. The recharge sheet checks for it as its host.
 */
@AndroidEntryPoint
class SpinWheelGameActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container needs an id so the fragment manager can place the fragment in it and later
        // restore it there.
        setContentView(FrameLayout(this).apply { id = R.id.spinWheelGameContainer })
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put two in the container. The page starts with no balance and a listener that does
        // nothing.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.spinWheelGameContainer, SpinGameBottomSheet(null, {}, SharedPref.getBoolean(this, "USE_GAME_WALLET")))
                .commit()
        }
    }
}
