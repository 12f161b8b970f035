// Stand-in for the Cashfree PG SDK: the colours of its UPI-app picker (there is no picker here).
package com.cashfree.pg.ui.api.upi.intent;

public class CFIntentTheme {
    private CFIntentTheme() {
    }

    public static class CFIntentThemeBuilder {
        public CFIntentThemeBuilder setPrimaryTextColor(String color) {
            return this;
        }

        public CFIntentThemeBuilder setBackgroundColor(String color) {
            return this;
        }

        public CFIntentTheme build() {
            return new CFIntentTheme();
        }
    }
}
