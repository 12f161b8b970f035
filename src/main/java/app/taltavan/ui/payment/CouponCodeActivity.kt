package app.taltavan.ui.payment

import androidx.appcompat.app.AppCompatActivity

/**
 * Picking a coupon for a recharge (extras "topupAmount", "upiPgId"). Its screen comes with a later
 * issue; closing it hands back no coupon.
 */
class CouponCodeActivity : AppCompatActivity()
