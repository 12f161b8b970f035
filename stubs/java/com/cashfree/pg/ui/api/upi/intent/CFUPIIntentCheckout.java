// Stand-in for the Cashfree PG SDK: the UPI-intent checkout mode.
package com.cashfree.pg.ui.api.upi.intent;

public class CFUPIIntentCheckout {
    private CFUPIIntentCheckout() {
    }

    public static class CFUPIIntentBuilder {
        public CFUPIIntentCheckout build() {
            return new CFUPIIntentCheckout();
        }
    }
}
