// Stand-in for the Cashfree PG SDK's payment service. There is no gateway and no UPI app here:
// doPayment never takes money and answers the checkout callback, on the main thread, that the
// payment of the session's order was not made (onPaymentFailure).
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.base.exception.CFException;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment;

public class CFPaymentGatewayService {
    private static final CFPaymentGatewayService INSTANCE = new CFPaymentGatewayService();
    private CFCheckoutResponseCallback callback;

    public static CFPaymentGatewayService getInstance() {
        return INSTANCE;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        this.callback = callback;
    }

    public void doPayment(Context context, CFUPIIntentCheckoutPayment payment) {
        final CFCheckoutResponseCallback target = callback;
        final String orderId = payment.getSession().getOrderId();
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                target.onPaymentFailure(new CFErrorResponse("Payment not made"), orderId));
    }
}
