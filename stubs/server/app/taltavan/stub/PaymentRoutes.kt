package app.taltavan.stub

import app.taltavan.data.model.PgDetailBody

/**
 * Payments: the methods a recharge can be paid by (with the coupons on offer), orders, their
 * status and cancellation, the billing details saved for card payments, and moving game winnings
 * into talk-time (the once-per-order success event is PushRoutes'). No gateway is here: an order stays
 * unpaid (PENDING) unless a test's own call, [markPaid], says it was paid.
 */
object PaymentRoutes {
    class Coupon(val id: Long, val bonusPercentage: Int, val minRechargeAmount: Int)

    /** A payment method and its choices (label, value), as the payment screen lists them. */
    class Method(val name: String, val items: List<Pair<String, String>> = emptyList())

    class Order(val id: Long, val userId: Long, val plan: WalletRoutes.Plan, val game: Boolean, val bonus: Int) {
        val orderId = "order_$id"
        var status = "PENDING"
    }

    class Payments {
        val methods = mutableListOf(Method("UPI"), Method("CARD", listOf("Visa" to "VISA", "Mastercard" to "MASTERCARD")),
            Method("NETBANKING"), Method("WALLET"), Method("QR_CODE"), Method("SCREENSHOT"))
        /** Packages of UPI apps the app must not offer. */
        val excludedApps = mutableListOf<String>()
        val coupons = mutableListOf<Coupon>()
        /** The gateway that takes each method's orders; tests may change it. */
        val gateways = mutableMapOf("UPI" to "UPI", "CARD" to "STRIPE", "NETBANKING" to "RAZORPAY", "WALLET" to "WEB", "QR_CODE" to "QR")
        val orders = mutableListOf<Order>()
        /** user id -> the billing details last saved. */
        val billing = mutableMapOf<Long, PgDetailBody>()
        /** UPI payment screenshots sent for review: (user id, file url). */
        val screenshots = mutableListOf<Pair<Long, String>>()

        fun order(orderId: String?) = orders.find { it.orderId == orderId }
    }

    const val PAGE = "https://pay.taltavan.invalid/"

    /** The test's own word that [orderId] was paid: the order turns SUCCESS and its plan is credited. */
    fun markPaid(orderId: String) = synchronized(Backend) {
        val order = Backend.state.payments.order(orderId)!!
        check(order.status == "PENDING") { "order is ${order.status}" }
        order.status = "SUCCESS"
        val user = Backend.state.users.getValue(order.userId)
        if (order.game) user.gameBalance += order.plan.talktime else user.balance += order.plan.talktime + order.bonus
        if (!order.game) WalletRoutes.log(Backend.state, user.id, "DEPOSIT", (order.plan.talktime + order.bonus).toDouble())
    }

    /** The order answer as each gateway's client needs it. */
    private fun answer(o: Order, gateway: String) = mapOf(
        "id" to o.id, "orderId" to o.orderId, "userId" to o.userId, "paymentStatus" to o.status,
        "amount" to (o.plan.amount * 100).toInt(), "source" to if (gateway == "WEB") "CASHFREE" else gateway,
    ) + when (gateway) {
        "STRIPE" -> mapOf("base64Body" to gson.toJson(mapOf("client_secret" to "pi_${o.id}_secret", "public_key" to "pk_test_stand_in")))
        "RAZORPAY" -> mapOf("razorPayClientKey" to "rzp_test_stand_in")
        "CASHFREE" -> mapOf("extPgId2" to "session_${o.id}", "environment" to "sandbox")
        "WEB" -> mapOf("paymentUrl" to PAGE + o.orderId, "successUrl" to PAGE + "success", "failUrl" to PAGE + "fail", "environment" to "production")
        "EASEBUZZ" -> mapOf("base64Body" to "access_${o.id}")
        "QR" -> mapOf("qrImage" to PAGE + "qr/" + o.orderId + ".png", "qrRemark" to "Scan with any UPI app and pay ₹${o.plan.amount.toInt()}")
        else -> mapOf("upiUrl" to "upi://pay?pa=taltavan@upi&am=${o.plan.amount}&tr=${o.orderId}")
    }

    val routes = listOf(
        Route("GET", "user/pg/payment-methods-v3") { c ->
            val p = c.state.payments
            ok(mapOf(
                "paymentMethods" to p.methods.map { m ->
                    mapOf("paymentMethod" to m.name, "items" to m.items.map { mapOf("label" to it.first, "icon" to "", "value" to it.second) })
                },
                "cardTypes" to p.methods.find { it.name == "CARD" }?.items.orEmpty().map { it.second },
                "excludedApps" to p.excludedApps.map { mapOf("packageId" to it) },
                "discountCoupons" to p.coupons.map {
                    mapOf("id" to it.id, "bonusPercentage" to it.bonusPercentage, "minRechargeAmount" to it.minRechargeAmount,
                        "expiry" to "", "createdAt" to "", "creationDate" to "", "updateDate" to "", "updatedAt" to "",
                        "deleted" to false, "used" to false, "givenBy" to 0, "userId" to c.user.id,
                        "minRechargeAmountLabel" to "On a recharge of ₹${it.minRechargeAmount} or more")
                },
            ))
        },
        Route("POST", "user/pg/create/order-v3") { c ->
            val topUpId = c.query("topupId")?.toLongOrNull()
            val plan = c.state.topUpPlans.find { it.id == topUpId }
            val gamePlan = c.state.gameTopUpPlans.find { it.id == topUpId }
            val method = c.query("paymentMethod").orEmpty()
            val gateway = c.state.payments.gateways[method] ?: return@Route error(400, "Payment method not available")
            val bought = plan ?: gamePlan ?: return@Route error(400, "Invalid plan")
            var bonus = 0
            c.query("couponCode")?.let { code ->
                val coupon = c.state.payments.coupons.find { it.id.toString() == code && bought.amount >= it.minRechargeAmount }
                    ?: return@Route error(400, "Coupon not applicable")
                bonus = (bought.amount * coupon.bonusPercentage / 100).toInt()
            }
            val order = Order(c.state.newId(), c.user.id, bought, plan == null, bonus)
            c.state.payments.orders += order
            ok(answer(order, gateway))
        },
        Route("GET", "user/pg/fetch/status") { c ->
            val order = c.state.payments.order(c.query("orderId"))
            if (order == null || order.userId.toString() != c.query("userId")) return@Route error(404, "No such order")
            ok(mapOf("paymentStatus" to order.status, "published" to false))
        },
        Route("POST", "user/pg/cancel") { c ->
            val order = c.state.payments.order(c.query("orderId")) ?: return@Route error(404, "No such order")
            if (order.status == "PENDING") order.status = "CANCELLED"
            ok(mapOf("message" to if (order.status == "SUCCESS") "PAYMENT_SUCCESSFUL" else "PAYMENT_CANCELLED", "published" to false))
        },
        Route("POST", "user/pg/save-billing-details") { c ->
            val details = c.body(PgDetailBody::class.java)
            c.state.payments.billing[c.user.id] = details
            ok(details)
        },
        Route("POST", "user/pg/create-upi-screenshot") { c ->
            val url = c.query("url").orEmpty()
            if (url.isBlank()) return@Route error(400, "Screenshot missing")
            c.state.payments.screenshots += c.user.id to url
            ok(mapOf("message" to "Screenshot received: your recharge is added once the payment is checked", "published" to false))
        },
        Route("POST", "game-wallet/purchase-talktime") { c ->
            val amount = c.query("amount")?.toIntOrNull() ?: 0
            val user = c.user
            if (amount <= 0 || amount > user.netWinning) return@Route error(400, "Not enough winnings to transfer")
            user.netWinning -= amount
            user.gameBalance -= amount
            user.balance += amount
            ok(mapOf("message" to "Transferred", "published" to false))
        },
    )
}
