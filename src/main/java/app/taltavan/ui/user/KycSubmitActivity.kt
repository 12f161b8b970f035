package app.taltavan.ui.user

import android.view.LayoutInflater
import app.taltavan.databinding.ActivityKycSubmitBinding
import app.taltavan.ui.home.BaseActivity

/** The streamer's KYC form, in its shortest form: shows the form; opened with "edit" = true to apply again. */
class KycSubmitActivity : BaseActivity<ActivityKycSubmitBinding>() {
    override fun inflateLayout(inflater: LayoutInflater) = ActivityKycSubmitBinding.inflate(inflater)
}
