/*
 * On Continue, reads the form fields and checks the required ones. It then passes every value,
 * trimmed, as extras to PhoneVerificationActivity, marked with fromAgentRegistration and the AGENT
 * role.
 */
package app.taltavan.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.taltavan.R
import app.taltavan.common.utils.Constants
import app.taltavan.common.utils.extensions.toast

/**
 * Creating an agency: the agency's name, an optional referral code and the phone number (the
 * "number" extra fills it). Continue opens the OTP screen, which registers the agency once the
 * number is verified. The "countryCode" extra (dialing code without "+") goes on with it.
 */
class AgentRegistrationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_registration)
        val name = findViewById<EditText>(R.id.agency_name)
        val refCode = findViewById<EditText>(R.id.ref_code)
        val number = findViewById<EditText>(R.id.agent_number)
        // A missing extra leaves the field empty for the user to fill.
        number.setText(intent.getStringExtra("number"))
        findViewById<View>(R.id.continue_btn).setOnClickListener {
            // Name and number are required; the referral code may be blank and is then sent as an
            // empty string.
            if (name.text.isBlank() || number.text.isBlank()) {
                toast(getString(R.string.agency_details_required))
                return@setOnClickListener
            }
            // The extras are read when Continue is tapped, so edits made up to then are sent.
            startActivity(Intent(this, PhoneVerificationActivity::class.java).apply {
                putExtra("fromAgentRegistration", true)
                putExtra("name", name.text.toString().trim())
                putExtra("refCode", refCode.text.toString().trim())
                putExtra("mobile", number.text.toString().trim())
                putExtra("loginAs", Constants.ROLE.AGENT.name)
                // The medium extra is always SMS here.
                putExtra("medium", Constants.SMS_TYPE.SMS.name)
                // Without the extra the dialing code defaults to 91.
                putExtra("countryCode", intent.getStringExtra("countryCode") ?: "91")
            })
        }
    }
}
