/*
 * Shows a bottom sheet that lists top-up plans in a three-column grid, keeps only plans at or
 * above a minimum amount, and passes the tapped plan to the caller before closing. When the view
 * is created, it sets up the grid, starts collecting the view model's account events, wires the
 * close button, and then asks the view model for plans. A success event replaces the adapter's
 * items, and a failure event shows a toast. The sheet opens fully expanded.
 */
package app.taltavan.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import app.taltavan.R
import app.taltavan.adapters.RechargeAdapter
import app.taltavan.data.model.TopUpModel
import app.taltavan.databinding.CouponRechargeListDialogBinding
import app.taltavan.ui.home.AccountViewModel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The constructor arguments are not saved in arguments, so they exist only on the instance built
 * by the caller; an instance the system restores through the no-arg constructor closes at once.
 */
@AndroidEntryPoint
class CouponRechargeListDialog(
    private val minRechargeAmount: Int,
    private val rechargeItemSelected: (TopUpModel) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * With a minimum of 0 every plan passes the filter, and a tap only dismisses because the
     * callback does nothing.
     */
    constructor() : this(0, {})

    private val viewModel: AccountViewModel by viewModels()
    private var _binding: CouponRechargeListDialogBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var rechargeAdapter: RechargeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = CouponRechargeListDialogBinding.inflate(inflater, container, false)
        // The listener runs each time the dialog appears and moves the sheet to the expanded
        // state, so the grid is not cut off at the default peek height.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(app.k4m3t.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRv()
        observeEvent()
        onClicks()
        // The request is made after the collector is launched, so a result event has a listener
        // waiting for it.
        viewModel.getTopUpPlans(true)
    }

    private fun setupRv() {
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.rv.layoutManager = gridLayoutManager
        // A tap hands the plan to the caller first and then closes the sheet, so the callback runs
        // while the fragment is still attached.
        rechargeAdapter = RechargeAdapter(itemClickListener = object : RechargeAdapter.ItemClickListener {
            override fun onItemClick(items: TopUpModel) {
                rechargeItemSelected.invoke(items)
                dismiss()
            }
        }, forGames = false).apply {
            directClick = true
        }
        binding.rv.adapter = rechargeAdapter
    }


    private fun onClicks() {
        binding.close.setOnClickListener {
            try {
                dismiss()
            } catch (e: Exception) {
                Timber.e("Error: " + e)
            }
        }
    }


    private fun observeEvent() = lifecycleScope.launch {
        // Collection runs while the fragment's own lifecycle is at least CREATED, not the view's
        // lifecycle.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.accountEvent.collect {
                when (it) {
                    is AccountViewModel.AccountEvent.GameTopUpAndWalletSuccess -> {
                        // Clearing first means a repeated success replaces the grid instead of
                        // appending duplicates.
                        rechargeAdapter?.clear()
                        val items = it.list
                        // The comparison is inclusive: with a minimum of 50, plans of 20, 50 and
                        // 100 leave 50 and 100.
                        val filteredItems = items.filter { it.amount >= minRechargeAmount }
                        Timber.d("TAG: filteredItemSize: ${filteredItems.size}, items: $filteredItems")
                        rechargeAdapter?.addItems(filteredItems)
                    }

                    is AccountViewModel.AccountEvent.Failure -> {
                        Toast.makeText(requireContext(), "${it.error}", Toast.LENGTH_SHORT).show()
                        Timber.e("Error: ${it.error}")
                    }

                    else -> Unit
                }
            }
        }

    }

}
