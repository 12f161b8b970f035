// Stand-in for the Easebuzz payment kit's checkout screen. There is no gateway here: it takes no
// payment, answers at once that none was made ("result" and "payment_response" extras, as the
// caller reads them) and closes.
package com.easebuzz.payment.kit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PWECouponsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent()
                .putExtra("result", "payment_not_made")
                .putExtra("payment_response", "{\"status\":\"unpaid\"}");
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
