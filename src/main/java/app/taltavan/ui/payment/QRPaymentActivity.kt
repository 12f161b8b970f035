package app.taltavan.ui.payment

import androidx.appcompat.app.AppCompatActivity

/**
 * Paying a plan by QR code (extras "topUpId", "couponCode", "upiPgId", "paymentMethod"). Its screen
 * comes with a later issue; closing it reports no payment.
 */
class QRPaymentActivity : AppCompatActivity()
