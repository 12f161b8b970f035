// Stand-in for the Cashfree PG SDK: the callback a checkout reports to.
package com.cashfree.pg.core.api.callback;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

public interface CFCheckoutResponseCallback {
    /** The payment of [orderId] went through the gateway; the app then asks its server. */
    void onPaymentVerify(String orderId);

    void onPaymentFailure(CFErrorResponse error, String orderId);
}
