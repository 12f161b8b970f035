/*
 * Shows the details of one logged API call in a bottom sheet that fills the screen. The call
 * arrives as a JSON string in the fragment arguments, and onCreate parses it with Gson into
 * logModel. onCreateView inflates the binding and registers a show listener that stretches and
 * expands the sheet. onViewCreated then marks the request tab as selected, fills every section
 * from logModel and wires the clicks. Three tab buttons switch between the request, response and
 * error layouts, and updateUI recolours the chosen tab. Headers and query parameters become
 * key/value rows built in code, while request and response bodies go to JSON views through
 * bindJson.
 */
package app.taltavan.ui.bottomsheet

import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.taltavan.R
import app.taltavan.common.utils.Helper
import app.taltavan.common.utils.extensions.formatTimeInMillisToHMSMillis
import app.taltavan.common.utils.extensions.toast
import app.taltavan.data.model.APIError
import app.taltavan.data.model.ApiLogEntryModel
import app.taltavan.databinding.ApiLogsBottomsheetLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import timber.log.Timber

class ApiLogsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Only onCreateView assigns this field, so reading binding before that throws a
     * NullPointerException.
     */
    private var _binding: ApiLogsBottomsheetLayoutBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays null when there are no arguments or the key is missing, and then every filling method
     * skips its work.
     */
    private var logModel: ApiLogEntryModel? = null

    companion object {
        private const val LOG_MODEL = "LOG_MODEL"
        /**
         * The JSON is kept in the arguments bundle rather than a field, so onCreate can parse it
         * again when the fragment is recreated from saved state.
         */
        fun newInstance(logModelAsJson: String): ApiLogsBottomSheet {
            val fragment = ApiLogsBottomSheet()
            val bundle = Bundle()
            bundle.putString(LOG_MODEL, logModelAsJson)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the dialog is built, and onCreate comes before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        val gson = Gson()
        arguments?.let {
            val logModelAsJson = it.getString(LOG_MODEL)
            // Parsing only happens when the key holds a string; otherwise logModel keeps its null
            // default.
            if (logModelAsJson != null) {
                logModel = gson.fromJson(logModelAsJson, ApiLogEntryModel::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ApiLogsBottomsheetLayoutBinding.inflate(inflater, container, false)
        // The dialog already exists at this point, so the listener can be attached now and runs
        // once the sheet is on screen. Without it the sheet would open at its peek height.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                // The Material container gets MATCH_PARENT height, and requestLayout makes the new
                // height take effect before the behaviour is expanded.
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.requestLayout()
                // Expand the sheet to the full height
                val behavior = BottomSheetBehavior.from(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This only colours the request tab as selected; it does not change which data layout is
        // visible.
        updateUI(binding.requestBtn)
        setUpViews()
        onClicks()
    }

    private fun setUpViews() {
        // The underline flag is OR-ed in so that the heading's existing paint flags are kept.
        binding.urlHeading.paintFlags =
            binding.urlHeading.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.headerHeading.paintFlags =
            binding.headerHeading.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.bodyHeadingtxt.paintFlags =
            binding.bodyHeadingtxt.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.paramHeading.paintFlags =
            binding.paramHeading.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        logModel?.let { logModel ->
            val urlAsString = "URL :  " + logModel.url
            val duration = "${logModel.duration} ms"
            binding.apply {
                url.text = urlAsString
                method.text = logModel.method
                status.text = logModel.statusCode.toString()
                requestTime.text = formatTimeInMillisToHMSMillis(logModel.requestTime)
                responseTime.text = formatTimeInMillisToHMSMillis(logModel.responseTime)
                this.duration.text = duration
                // Codes of 500 and above show only "Error: <code>", so 503 gives "Error: 503".
                // Codes from 400 to 499 parse the response body as APIError instead. Codes below
                // 400 skip this block entirely.
                if (logModel.statusCode >= 400) {
                    // return@apply exits only the apply block, so for 5xx codes the status
                    // colouring below is skipped. The body, header and parameter sections after
                    // the block still run.
                    if (logModel.statusCode >= 500) {
                        val errorMessage500AsString =
                            "" + "Error: " + logModel.statusCode
                        binding.errorMessage500.text = errorMessage500AsString
                        errorMessage.visibility = View.GONE
                        errorMessage500.visibility = View.VISIBLE
                        // Server errors keep the default status colour
                        return@apply
                    } else {
                        binding.errorMessage500.visibility = View.GONE
                        // A null body leaves errorMessage untouched. A body that Gson cannot parse
                        // only prints a stack trace, also leaving the text as it was.
                        logModel.responseBody?.let {
                            try {
                                val gson = Gson()
                                val errorResponse = gson.fromJson(it, APIError::class.java)

                                // For example, status 404, error "Not Found" and message "missing"
                                // give three labelled lines separated by commas and newlines.
                                val errorString = "" +
                                        "Status: " + errorResponse.status + ",\n" +
                                        "Error: " + errorResponse.error + ",\n" +
                                        "Message: " + errorResponse.message
                                errorMessage.text = errorString
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Only exactly 200 turns green; any other code that reaches here, such as 201 or
                // 404, gets color_1.
                binding.status.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (logModel.statusCode == 200) R.color.green else R.color.color_1
                    )
                )
                binding.statusTxt.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (logModel.statusCode == 200) R.color.green else R.color.color_1
                    )
                )
            }
            // A null or empty request body hides the whole body section; otherwise it is shown and
            // filled.
            if (logModel.requestBody.isNullOrEmpty()) {
                binding.bodyHeading.visibility = View.GONE
                binding.bodyLinearLayout.visibility = View.GONE
            } else {
                binding.bodyHeading.visibility = View.VISIBLE
                binding.bodyLinearLayout.visibility = View.VISIBLE
                setUpRequestBodyJson()
            }

            if (logModel.headers.isEmpty()) {
                binding.headerHeading.visibility = View.GONE
                binding.headersLinearLayout.visibility = View.GONE
            } else {
                // The rows are built before the section is made visible, and each call clears
                // older rows first.
                val hashMap = logModel.headers
                populateCustomLinearLayoutFromHashmap(hashMap, binding.headersLinearLayout)
                binding.headerHeading.visibility = View.VISIBLE
                binding.headersLinearLayout.visibility = View.VISIBLE
            }
            // The parameters come from the URL's query string, so a URL without "?" gives an empty
            // map and hides the section.
            val params = extractQueryParams(logModel.url)
            if (params.isEmpty()) {
                binding.paramHeading.visibility = View.GONE
                binding.paramsLinearLayout.visibility = View.GONE
            } else {
                populateCustomLinearLayoutFromHashmap(params, binding.paramsLinearLayout)
                binding.paramHeading.visibility = View.VISIBLE
                binding.paramsLinearLayout.visibility = View.VISIBLE
            }
        }
        // This is called even when logModel is null, because the method does its own null check.
        setUpResponseJsonViewRv()
    }

    private fun setUpRequestBodyJson() {
        // The text size is set before the JSON is bound.
        binding.rvJsonBody.setTextSize(16f)
        logModel?.let {
            val jsonString = it.requestBody
            if (jsonString != null && jsonString.isNotEmpty()) {
                try {
                    Timber.d("CHECK_JSON_RV:Request $jsonString")
                    // If bindJson throws, the exception text is shown as a toast and the view
                    // keeps its previous content.
                    binding.rvJsonBody.bindJson(jsonString)
                } catch (e: Exception) {
                    toast(
                        "Error: $e"
                    )
                }
            }
        }
    }

    /**
     * Below 500, a non-empty response body is bound to rvJson and the message is hidden. An empty
     * string shows a fixed message and hides the copy button. A null body leaves the views as they
     * are.
     */
    private fun setUpResponseJsonViewRv() {
        binding.rvJson.setTextSize(19f)
        logModel?.let { log ->
            if (log.statusCode < 500) {
                logModel?.let {
                    val jsonString = log.responseBody
                    jsonString?.let {
                        if (it.isNotEmpty()) {
                            binding.responseMessage.visibility = View.GONE
                            try {
                                Timber.d("CHECK_JSON_RV: $jsonString")
                                binding.rvJson.bindJson(jsonString)
                            } catch (e: Exception) {
                                toast(
                                    "Error: $e"
                                )
                            }
                        } else if (it.isEmpty()) {
                            binding.responseMessage.text = "response is empty[]"
                            binding.responseMessage.visibility = View.VISIBLE
                            binding.copyResponseBody.visibility = View.GONE // Hide the copy button
                        } else {
                            binding.responseMessage.text = "response is null" // null response
                            binding.responseMessage.visibility =
                                View.VISIBLE    // Show response is null message

                            binding.copyResponseBody.visibility = View.GONE // Hide the copy button
                        }
                    }
                }
            } else {
                // For a 5xx response the raw body is shown as plain text. For example, 502 with
                // body "bad" gives "Error: 502" and "Response: bad" on two lines, and a null body
                // gives an empty second part.
                val errorMessage = "Error: " + log.statusCode + "\n" +
                        "Response: " + (log.responseBody ?: "")

                binding.responseMessage.text = errorMessage
                binding.responseMessage.visibility = View.VISIBLE    // Show the error message
                binding.copyResponseBody.visibility = View.GONE // Hide the copy button
            }
        }
    }

    private fun onClicks() {
        // The close button dismisses the dialog.
        binding.closeScreen.setOnClickListener { dismiss() }
        binding.url.setOnClickListener { }
        // Both copy buttons fall back to an empty string when logModel or the body is null, so
        // Helper.copyToClipboard always receives a non-null value.
        binding.copyBody.setOnClickListener {
            val requestBody = logModel?.requestBody ?: ""
            Helper.copyToClipboard(requireContext(), requestBody)
        }
        binding.copyResponseBody.setOnClickListener {
            val responseBody = logModel?.responseBody ?: ""
            Helper.copyToClipboard(requireContext(), responseBody)
        }

        // Each tab shows its own layout and hides the other two. Only the response tab makes the
        // copy button visible, and it does so even if setUpResponseJsonViewRv hid it earlier.
        binding.requestBtn.setOnClickListener {
            // Show Request data and hide response and error
            binding.requestDataLayout.visibility = View.VISIBLE
            binding.responseDataLayout.visibility = View.GONE
            binding.errorDataLayout.visibility = View.GONE
            binding.copyResponseBody.visibility = View.GONE // Hide the copy button
            // Change selected button color
            updateUI(binding.requestBtn)
        }

        // Response Btn
        binding.responseBtn.setOnClickListener {
            // Show response data and hide request and error
            binding.requestDataLayout.visibility = View.GONE
            binding.responseDataLayout.visibility = View.VISIBLE
            binding.errorDataLayout.visibility = View.GONE
            binding.copyResponseBody.visibility = View.VISIBLE // Show the copy button
            // Change selected button color
            updateUI(binding.responseBtn)
        }

        // Error Btn
        binding.errorBtn.setOnClickListener {
            // Show error data and hide request and response
            binding.requestDataLayout.visibility = View.GONE
            binding.responseDataLayout.visibility = View.GONE
            binding.errorDataLayout.visibility = View.VISIBLE
            binding.copyResponseBody.visibility = View.GONE // Hide the copy button
            // Change selected button color
            updateUI(binding.errorBtn)
        }
    }

    /**
     * super.onStart shows the dialog, so the window can then be sized to fill the screen in both
     * directions; this is repeated on every start.
     */
    override fun onStart() {
        super.onStart()
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.setLayout(width, height)
    }

    /**
     * The button, icon and text collections are matched by position, so index i of each belongs to
     * the same tab and the three must keep the same order. The == check compares the views
     * themselves. The selected tab turns blue and the rest turn black.
     */
    private fun updateUI(selectedBtn: LinearLayout) {
        val blue = ContextCompat.getColor(requireContext(), R.color.blue)
        val black = ContextCompat.getColor(requireContext(), R.color.black)

        val buttons =
            arrayOf(
                binding.requestBtn,
                binding.responseBtn,
                binding.errorBtn
            )
        val icons = listOf(binding.requestIcon, binding.responseIcon, binding.errorIcon)
        val texts = listOf(binding.requestTextStatic, binding.responseTextStatic, binding.errorTextStatic
        )

        buttons.forEachIndexed { index, button ->
            val icon = icons[index]
            val txt = texts[index]

            if (button == selectedBtn) {
                // Change the text and icon color to blue
                icon.setColorFilter(blue)
                txt.setTextColor(blue)
            } else {
                // Reset to default color
                icon.setColorFilter(black)
                txt.setTextColor(black)
            }
        }
    }

    /**
     * Existing children are removed first, so calling this again replaces the rows instead of
     * adding to them. Each entry becomes one horizontal row holding a bold "key: " label and a
     * selectable value, in the map's order.
     */
    private fun populateCustomLinearLayoutFromHashmap(
        data: Map<String, String>,
        linearLayout: LinearLayout
    ) {
        linearLayout.removeAllViews()
        // Populate LinearLayout with key-value pairs
        for ((key, value) in data) {
            val horizontalLayout = LinearLayout(requireContext())
            horizontalLayout.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            horizontalLayout.orientation = LinearLayout.HORIZONTAL
            // setPadding takes pixels, so this vertical gap is 8 px on every screen density.
            horizontalLayout.setPadding(0, 8, 0, 8)
            val keyTextView = TextView(requireContext())
            keyTextView.text =
                "$key: "
            keyTextView.setTypeface(keyTextView.typeface, Typeface.BOLD)
            keyTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            keyTextView.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            val valueTextView = TextView(requireContext())
            valueTextView.text = value
            valueTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            valueTextView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            valueTextView.setTextIsSelectable(true)
            horizontalLayout.addView(keyTextView)
            horizontalLayout.addView(valueTextView)
            linearLayout.addView(horizontalLayout)
        }
    }

    /**
     * Uri lists each parameter name once and getQueryParameter returns its first value in decoded
     * form. So "/items?id=5&id=6&q=a%20b" gives id to 5 and q to "a b", and the second id is
     * dropped.
     */
    private fun extractQueryParams(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val params = mutableMapOf<String, String>()

        for (key in uri.queryParameterNames) {
            uri.getQueryParameter(key)?.let { value ->
                params[key] = value
            }
        }

        return params
    }
}
