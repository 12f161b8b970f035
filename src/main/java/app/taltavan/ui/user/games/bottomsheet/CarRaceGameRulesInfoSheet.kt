/*
 * Bottom sheet with two panes, switched by chips: the rules and the vehicle info. On open it shows
 * the rules pane and asks its own GameViewModel for the car race metadata. It then fills in the
 * bet time and one line per vehicle from the result.
 */
package app.taltavan.ui.user.games.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.taltavan.R
import app.taltavan.databinding.CarRaceGameRulesInfoBinding
import app.taltavan.ui.user.games.GameViewModel
import app.taltavan.ui.user.games.GameViewModel.GameEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The car race's rules, and (second chip) its vehicles with their odds from the race metadata. */
@AndroidEntryPoint
class CarRaceGameRulesInfoSheet : BottomSheetDialogFragment() {

    private lateinit var binding: CarRaceGameRulesInfoBinding
    private val viewModel: GameViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CarRaceGameRulesInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.crossBtn.setOnClickListener { dismiss() }
        // Both chips go through showRules, so exactly one pane is visible at a time.
        binding.chipRules.setOnClickListener { showRules(true) }
        binding.chipVehicleInfo.setOnClickListener { showRules(false) }
        showRules(true)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the sheet is below STARTED and resumes when it is shown
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.gameEvent.collect { event ->
                    binding.progress.visibility = if (event is GameEvent.Loading) View.VISIBLE else View.GONE
                    if (event is GameEvent.CarRaceMetadataSuccess) {
                        binding.raceInfoLine2Text.text = getString(R.string.car_race_rule_time, event.data.betTimeInSeconds)
                        // A missing vehicle list gives empty text. Otherwise there is one line per
                        // vehicle, joined by newlines.
                        binding.vehicleInfo.text = event.data.vehicles.orEmpty().joinToString("\n") {
                            // Odds arrive scaled by 100, so a value of 250 is shown as 2.5.
                            getString(R.string.car_race_vehicle_row, it.name, it.odds / 100.0)
                        }
                    }
                }
            }
        }
        viewModel.getCarRaceMetadata()
    }

    private fun showRules(rules: Boolean) {
        // Both chips are set explicitly, so the checked chip always matches the visible pane.
        binding.chipRules.isChecked = rules
        binding.chipVehicleInfo.isChecked = !rules
        binding.carRaceGameRules.visibility = if (rules) View.VISIBLE else View.GONE
        binding.carRaceVehicleInfo.visibility = if (rules) View.GONE else View.VISIBLE
    }
}
