// Stand-in for the com.ak.ui CountryCodePicker view. The app only shows or hides it on the login
// screen and calls none of its members, so it is a plain text view.
package com.ak.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountryCodePicker extends AppCompatTextView {
    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
