package app.taltavan.ui.user.games.spinner

import androidx.appcompat.app.AppCompatActivity

/** The spin-wheel game. Its screen comes with a later issue; the recharge sheet checks for it as its host. */
class SpinWheelGameActivity : AppCompatActivity()
