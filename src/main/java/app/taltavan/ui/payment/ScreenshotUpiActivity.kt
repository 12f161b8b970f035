package app.taltavan.ui.payment

import androidx.appcompat.app.AppCompatActivity

/**
 * Paying a plan by a UPI transfer proved with a screenshot (extras "topUpId", "couponCode",
 * "payableAmount", "paymentMethod"). Its screen comes with a later issue; closing it reports no payment.
 */
class ScreenshotUpiActivity : AppCompatActivity()
