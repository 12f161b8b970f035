/*
 * Shows an agent's streamer earnings for a chosen date range, along with a performance gauge, a
 * contract prompt, a help entry and a share button. The chosen range is kept in the view model's
 * fromDate and toDate. It is filled from this week, last week, the picker dialog or a reset, and
 * then the view model is asked for user details or earnings. Replies come back through
 * EarningEventCollector, which calls back into public members here such as binding, adapter,
 * showPerformance and showContractDialog. Requests only go out after onViewCreated has inflated
 * the binding, built the adapter and started collecting events.
 */
package app.taltavan.ui.home.agent.fragments

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.R
import app.taltavan.adapters.AgentStreamerEarningAdapter
import app.taltavan.common.utils.DateHelper
import app.taltavan.common.utils.extensions.formatDateByPattern
import app.taltavan.data.model.StreamerEarningsModel
import app.taltavan.databinding.FragmentEarningBinding
import app.taltavan.databinding.StreamerContractDialogBinding
import app.taltavan.ui.bottomsheet.AgentHomeBottomSheet
import app.taltavan.ui.bottomsheet.DatePickerDialogFragment
import app.taltavan.ui.home.StreamerDetailActivity
import app.taltavan.ui.misc.ContractWebViewActivity
import app.taltavan.ui.misc.VideoListActivity
import app.taltavan.ui.user.UserViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class EarningFragment : Fragment(), DatePickerDialogFragment.SortOptionListener {

    companion object {
        /**
         * Shared by every instance; when true, the next onResume refreshes once and sets it back
         * to false.
         */
        var resume = false
    }
    lateinit var binding: FragmentEarningBinding
    val viewModel: UserViewModel by viewModels()
    var adapter: AgentStreamerEarningAdapter? = null
    /**
     * Together with thisWeekSelected this records which preset is active; both false means a
     * custom range, and the date filter click uses them to decide which option to mark checked.
     */
    private var lastWeekSelected = false
    var appUrl: String? = null
    var referralCode: String = ""
    private  var  toDate:String? = null
    private  var  fromDate:String? = null
    var isVideoListEmpty = true
    /**
     * Formats both ends of a range as year-month-day with Locale.US, so the digits do not follow
     * the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val fromCalendar = Calendar.getInstance()
    private val toCalendar = Calendar.getInstance()
    private var thisWeekSelected = true
    /**
     * Remembers which binding last had its gauge set up, so a new view after recreation gets the
     * gauge drawn again even if the score has not changed.
     */
    private var gaugeBinding: FragmentEarningBinding? = null
    val textColors = intArrayOf(R.color.red, R.color.green_400, R.color.green_800)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentEarningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This week's range is computed first so the view model starts with this-week dates, and
        // collection is started before refresh() sends the first request.
        getThisWeekDateRange()
        viewModel.fromDate = fromDate ?: DateHelper.getTodayDate()
        viewModel.toDate = toDate ?: DateHelper.getTodayDate()
        showResultText()
        setupRecyclerView()
        observeEvent()
        onClicks()
        swipeRefresh()
        refresh()
        manageTV()

    }

    private fun swipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
    }

    private fun manageTV() {
        binding.performanceMeter.visibility = View.GONE
        binding.resetSort.setOnClickListener {
            // Clearing both dates makes showResultText take its null branch on the next call;
            // refresh then reloads user details, whose result requests earnings again.
            viewModel.toDate = null
            viewModel.fromDate = null

            binding.dateFilter.setText(getString(R.string.today))
            binding.tvv.visibility = View.GONE
            refresh()
        }
    }

    private fun showResultText(){
        if(viewModel.toDate != null && viewModel.fromDate != null){
            var  text = "Showing results ${
                viewModel.fromDate?.formatDateByPattern(
                    fromFormat = "yyyy-MM-dd",
                    toFormat = "dd-MMM"
                )
            } - ${viewModel.toDate?.formatDateByPattern(
                fromFormat = "yyyy-MM-dd",
                toFormat = "dd-MMM"
            )} "
            // Equal ends mean a single-day range, which is labelled as today's results whichever
            // day it is.
            if(viewModel.toDate == viewModel.fromDate) text = "Showing results of today"
            binding.textResetSort.text = text
            binding.tvv.visibility = View.VISIBLE
            binding.dateFilter.setText(getString(R.string.custom))
        }else{
            binding.tvv.visibility = View.GONE
            binding.dateFilter.setText(getString(R.string.custom))
        }
    }

    private fun refresh() {
        adapter?.clear()
        // Only user details are requested here, and the collector requests earnings when they
        // arrive. isRefreshing is reset at once, so the spinner does not wait for the reply.
        viewModel.getUserDetails()
        binding.swipeRefresh.isRefreshing = false
    }
    override fun onResume() {
        super.onResume()
        if(resume) {
            refresh()
            resume = false
        }
    }

    private fun observeEvent(): Job = viewLifecycleOwner.lifecycleScope.launch {
        // Tied to the view lifecycle, so collection stops when the view is destroyed and restarts
        // with a fresh collector whenever the view reaches CREATED again.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.userEvent.collect(EarningEventCollector(this@EarningFragment))
        }
    }

    private fun setupRecyclerView(){
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rv.layoutManager = layoutManager
        adapter = AgentStreamerEarningAdapter(list = ArrayList(),itemClickListener = object :
            AgentStreamerEarningAdapter.ItemClickListener{
            override fun onItemClick(model: StreamerEarningsModel) {
                // Rows without a userType and rows of type AGENT do nothing; any other type opens
                // the streamer detail screen with streamerId under the extra id.
                if(model.userType!=null){
                    if(model.userType=="AGENT"){
                    }else {
                        val intent = Intent(requireContext(), StreamerDetailActivity::class.java)
                        val streamerId = model.streamerId
                        intent.putExtra("id", streamerId)
                        startActivity(intent)
                    }
                }
            }

            override fun onItemLongClick(model: StreamerEarningsModel) {
                // A failure while showing the sheet is logged rather than thrown.
                try {
                    val bottomsheet = AgentHomeBottomSheet(model)
                    bottomsheet.show(childFragmentManager, "bottom_sheet")
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        })
        binding.rv.adapter = adapter
    }

    private fun onClicks() {
        binding.dateFilter.setOnClickListener {
            //Open dialog fragment
            when {
                lastWeekSelected -> {
                    binding.lastWeek.isChecked = true
                }

                thisWeekSelected -> {
                    binding.thisWeek.isChecked = true
                }

                else -> {
                    binding.dateFilter.isChecked = true
                }
            }
            // The picker reports its result through onSortOptionSelected on this fragment.
            val dialog = DatePickerDialogFragment.newInstance(currentFromDate = viewModel.fromDate, currentToDate = viewModel.toDate, listener = this)
            dialog.show(parentFragmentManager, "filter_bottom_sheet")
        }

        binding.helpContentParent.setOnClickListener {
            val intent = Intent(requireContext(), VideoListActivity::class.java)
            startActivity(intent)
        }

        binding.inviteFriendsBtn.setOnClickListener {
            shareAppContent(requireContext())
        }

        // Set listener for 'This Week'
        binding.thisWeek.setOnClickListener {
            binding.thisWeek.isChecked = true
            thisWeekSelected = true
            lastWeekSelected = false
            getThisWeekDateRange()
            updateFilter()
        }

        // Set listener for 'Last Week'
        binding.lastWeek.setOnClickListener {
            binding.lastWeek.isChecked = true
            thisWeekSelected = false
            lastWeekSelected = true
            getLastWeekDateRange()
            updateFilter()
        }
    }

    private fun updateFilter() {

        // A null end of the range falls back to today. Unlike refresh(), this goes straight to the
        // earnings request and skips user details.
        viewModel.fromDate = fromDate ?: DateHelper.getTodayDate()
        viewModel.toDate = toDate ?: DateHelper.getTodayDate()
        showResultText()
        adapter?.clear()
        viewModel.getStreamerEarning()
    }

    private fun getThisWeekDateRange() {

        val calendar = Calendar.getInstance()

        // Set 'toCalendar' to today
        toCalendar.time = calendar.time

        // Calculate the 'fromCalendar' date (Monday of the current week)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        fromCalendar.time = calendar.time

        calendar.add(Calendar.DAY_OF_MONTH, 6)

        fromDate = dateFormat.format(fromCalendar.time)
        toDate = dateFormat.format(toCalendar.time)
    }

    private fun getLastWeekDateRange() {
        val calendar = Calendar.getInstance()

        // Move back one week
        calendar.add(Calendar.WEEK_OF_YEAR, -1)

        // Calculate the 'fromCalendar' date (Monday of the last week)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        fromCalendar.time = calendar.time

        // Calculate the 'toCalendar' date (Monday of the last week + 6 days)
        calendar.add(Calendar.DAY_OF_MONTH, 6)
        toCalendar.time = calendar.time

        fromDate = dateFormat.format(fromCalendar.time)
        toDate = dateFormat.format(toCalendar.time)

    }

    private fun shareAppContent(context: Context) {
        try {


            val typeString = getString(R.string.app_name)
            // Without an app URL the message still goes out, with a placeholder text where the
            // link would be.
            val AppLink = appUrl ?: "Link broken"

            val shareMessage =
                """
            Take agency or become host on $typeString .
            $typeString पर होस्ट बनें या एजेंसी लें |
            
            Download app: $AppLink
            
            Use my referral code : $referralCode
        """.trimIndent()

            // A plain-text ACTION_SEND wrapped in a chooser lets the user pick the target app; any
            // failure to start it is logged.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareMessage)
            }

            context.startActivity(Intent.createChooser(intent, "Share via"))
        } catch (e: Exception) {
            Timber.e("Error: $e")
        }
    }

    fun showPerformance(score: Float, scoreSlabs: List<Float>, tag: String?) {
        try {
            if (context != null) {
                // The number animation runs on every call, but the gauge setup below is skipped
                // when both the score and the binding match the last call. Scores above 100 are
                // shown as 100, the gauge maximum.
                startNumberIncrementAnimation(score.coerceAtMost(100f))

                if (viewModel.currentScore == score && gaugeBinding === binding) return
                viewModel.currentScore = score
                gaugeBinding = binding
                val localContext = context
                binding.gauge.apply {
                    setMinMaxSpeed(0f, 100f)
                    setUnit("")
                    setInitialValue(0f)

                    // SpeedView in speedometer
                    binding.speedViewParentLayout.visibility = View.VISIBLE
                    speedTo(score.coerceAtMost(100f), 1000)

                    try {
                        // The listener receives the uncapped score, the slabs, the tag and the
                        // context captured above.
                        setOnSpeedChangeListener(showPerformanceSpeedListener(score, scoreSlabs,this@EarningFragment,tag,localContext))
                    } catch (e: Exception) {
                        Timber.e("showPerformance:speed $e")
                    }
                }

            }
        } catch (e: Exception) {
            // An exception during setup shows a generic error toast, but only while the fragment
            // still has a context.
            if (context != null) {
                Toast.makeText(context, getString(R.string.toast_error_message) + " V-400", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startNumberIncrementAnimation(value:Float){
        try {
            // Counts from 0 up to the integer part of the value over one second, so 72.6 ends on
            // 72.
            val animator = ValueAnimator.ofInt(0, value.toInt())
            animator.duration = 1000
            animator.addUpdateListener { animation ->
                binding.performanceBalance.text = animation.animatedValue.toString()
            }
            animator.start()
        }catch (e:Exception){
            Timber.e(e)
        }


    }

    override fun onSortOptionSelected(
        fromDateSelected: String?,
        toDateSelected: String?
    ) {
        // A null end from the picker becomes today. Clearing both week flags makes the next open
        // of the picker mark the date filter as checked.
        viewModel.fromDate = fromDateSelected ?: DateHelper.getTodayDate()
        viewModel.toDate= toDateSelected ?: DateHelper.getTodayDate()
        showResultText()
        refresh()
        thisWeekSelected = false
        lastWeekSelected = false
        binding.dateFilter.isChecked = true
    }
    fun showContractDialog(contractUrl:String?) {

        // This local binding belongs to the dialog and shadows the fragment's binding inside this
        // method.
        val binding = StreamerContractDialogBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(context)
        builder.setView(binding.root)
        // Back presses and outside taps cannot cancel the dialog. Only the view button, which
        // opens the contract page with the URL under the extra url, or the close icon dismisses
        // it.
        builder.setCancelable(false)
        val dialog = builder.create()
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
        binding.viewButton.setOnClickListener {
            val intent =  Intent(requireContext(), ContractWebViewActivity::class.java)
            intent.putExtra("url", contractUrl)
            startActivity(intent)
            dialog.dismiss()
        }
        binding.closeIcon.setOnClickListener {
            dialog.dismiss()
        }
    }
}
