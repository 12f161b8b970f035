/*
 * getUserDetails starts the screen. On UserSuccess the form is filled, then the tag catalogue is
 * requested, so showTags can compare it with the stored user. All later results arrive on
 * userEvent: language and interest lists open a picker dialog, the toggle results set the
 * switches, and a successful save fetches the user again, which refills the whole form. The result
 * LiveData drives the upload progress dialog, which success and failure also close. The user field
 * holds the last loaded user and supplies the previous picture list to save.
 */
package app.taltavan.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.taltavan.R
import app.taltavan.common.utils.ResultState
import app.taltavan.common.utils.extensions.showToast
import app.taltavan.data.model.User
import app.taltavan.data.repository.upload.UploadProgressHelper
import app.taltavan.databinding.ActivityStreamerProfileBinding
import app.taltavan.ui.home.BaseActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The streamer's own profile (the account tab's profile entry), filled from the metadata's user:
 * pictures, name and about-me, saved together (UserViewModel.uploadForProfile); the age and city
 * switches; languages and interests, added from their lists and removed by a chip's close icon;
 * tags, a checkable chip each.
 */
@AndroidEntryPoint
class MyProfileActivity : BaseActivity<ActivityStreamerProfileBinding>() {
    private val viewModel: UserViewModel by viewModels()
    /**
     * Set only by fill. While it is null, showTags treats no tag as chosen and save sends an empty
     * previous list.
     */
    private var user: User? = null
    /**
     * Created at the start of onCreate, before the result observer and the event collector can use
     * it.
     */
    private lateinit var uploadProgress: UploadProgressHelper

    override fun inflateLayout(inflater: LayoutInflater) = ActivityStreamerProfileBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uploadProgress = UploadProgressHelper(this, this)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The counters follow every change, including the setText calls made by fill.
        binding.name.doAfterTextChanged { binding.nickNameTextCount.text = it?.length.toString() }
        binding.aboutMe.doAfterTextChanged { binding.textCount.text = it?.length.toString() }
        // The switch's new checked state is sent. The switch is set again from HideAgeSuccess or
        // ShowCitySuccess when the reply comes.
        binding.ageBtn.setOnClickListener { viewModel.showAndHideAge(binding.ageBtn.isChecked) }
        binding.cityBtn.setOnClickListener { viewModel.showAndHideMyCity(binding.cityBtn.isChecked) }
        binding.editLanguage.setOnClickListener { viewModel.getLanguageList() }
        binding.editInterest.setOnClickListener { viewModel.getInterestList() }
        binding.submitBtn.setOnClickListener { save() }
        // While loading, data carries the upload progress, shown as the dialog's percent with 0
        // when absent. Any other status closes the dialog.
        viewModel.result.observe(this) {
            if (it.status == ResultState.Status.LOADING) uploadProgress.progressDialogPercent(it.data?.toFloat() ?: 0f)
            else uploadProgress.dismiss()
        }
        lifecycleScope.launch {
            viewModel.userEvent.collect { event ->
                when (event) {
                    is UserViewModel.UserEvent.UserSuccess -> {
                        // fill must run first: it stores user, and showTags reads that user's
                        // profileInterests when the catalogue arrives.
                        fill(event.data.user)
                        viewModel.getProfileInterest()
                    }
                    is UserViewModel.UserEvent.ProfileInterestSuccess -> showTags(event)
                    is UserViewModel.UserEvent.LanguageListSuccess -> pick(
                        binding.selectedLanguageGroup, event.data.map { it.id to it.language }, viewModel::addLanguage, viewModel::removeLanguage
                    )
                    is UserViewModel.UserEvent.InterestListSuccess -> pick(
                        binding.selectedInterestGroup, event.data.map { it.id to it.interest }, viewModel::addInterest, viewModel::removeInterest
                    )
                    is UserViewModel.UserEvent.HideAgeSuccess -> showAge(event.hideAge)
                    is UserViewModel.UserEvent.ShowCitySuccess -> binding.cityBtn.isChecked = event.showCity
                    is UserViewModel.UserEvent.TagSuccess -> toast(event.data.message)
                    is UserViewModel.UserEvent.StreamerSuccess -> {
                        uploadProgress.dismiss()
                        toast(event.data.message)
                        // After a save the user is fetched again. The UserSuccess that follows
                        // refills every field and asks for the tags again.
                        viewModel.getUserDetails()
                    }
                    is UserViewModel.UserEvent.Failure -> {
                        uploadProgress.dismiss()
                        toast(event.error)
                    }
                    else -> {}
                }
            }
        }
        viewModel.getUserDetails()
    }

    /**
     * fill replaces the pictures and chips rather than adding to them, so a refill after a save
     * leaves no duplicates. Null languages or interests leave their groups empty.
     */
    private fun fill(user: User) {
        this.user = user
        binding.name.setText(user.name)
        binding.aboutMe.setText(user.aboutMe)
        binding.gender.text = user.gender
        binding.dob.text = user.dob
        binding.ageBtn.isChecked = user.hideAge
        showAge(user.hideAge)
        binding.cityBtn.isChecked = user.displayCity
        binding.photoPickerProfilePic.selectedPictures.clear()
        binding.photoPickerProfilePic.addItems(ArrayList(user.getPictures()))
        binding.selectedLanguageGroup.removeAllViews()
        user.languages.orEmpty().forEach { addChip(binding.selectedLanguageGroup, it.id, it.language, viewModel::removeLanguage) }
        binding.selectedInterestGroup.removeAllViews()
        user.interests.orEmpty().forEach { addChip(binding.selectedInterestGroup, it.id, it.interest, viewModel::removeInterest) }
    }

    /**
     * showAge also sets the switch, so a HideAgeSuccess reply updates both the switch and its
     * label.
     */
    private fun showAge(hidden: Boolean) {
        binding.ageBtn.isChecked = hidden
        binding.ageStatusTxt.setText(if (hidden) R.string.profile_age_hidden else R.string.profile_age_shown)
    }

    /** A chosen language or interest: its close icon takes it off here and calls [remove]. */
    private fun addChip(group: ChipGroup, id: Int, name: String, remove: (Int) -> Unit) {
        group.addView(Chip(this).apply {
            text = name
            tag = id
            isCloseIconVisible = true
            // The chip is taken out of the group before remove is called, so pick offers that item
            // again on its next opening.
            setOnCloseIconClickListener { group.removeView(this); remove(id) }
        })
    }

    /** Offers the items of a list not yet in [group]; the one picked gets a chip and is [add]ed. */
    private fun pick(group: ChipGroup, items: List<Pair<Int, String>>, add: (Int) -> Unit, remove: (Int) -> Unit) {
        // Chip tags hold the Int ids that addChip set. If chips with ids 2 and 5 are shown and the
        // list has 1, 2 and 5, only item 1 is offered.
        val chosen = group.children.map { it.tag }.toSet()
        val left = items.filter { it.first !in chosen }
        AlertDialog.Builder(this)
            .setItems(left.map { it.second }.toTypedArray()) { _, which ->
                val (id, name) = left[which]
                addChip(group, id, name, remove)
                add(id)
            }
            .show()
    }

    /** Every tag by category; the streamer's own are checked, and checking one adds or removes it. */
    private fun showTags(event: UserViewModel.UserEvent.ProfileInterestSuccess) {
        // These are the ids of every tag across the stored user's profile interests, and they
        // decide which chips start checked.
        val mine = user?.profileInterests.orEmpty().flatMap { it.tags.orEmpty() }.map { it.id }.toSet()
        // The layout is cleared first, because every UserSuccess asks for the catalogue again.
        binding.chipLayout.removeAllViews()
        event.data.forEach { category ->
            binding.chipLayout.addView(TextView(this).apply { text = category.categoryName })
            binding.chipLayout.addView(ChipGroup(this).apply {
                category.tags.orEmpty().forEach { tag ->
                    addView(Chip(this@MyProfileActivity).apply {
                        text = tag.name
                        isCheckable = true
                        isChecked = tag.id in mine
                        // The listener is attached after isChecked is set, so drawing the chips
                        // sends no setTag calls; only a tap does.
                        setOnCheckedChangeListener { _, checked -> viewModel.setTag(tag.id, checked) }
                    })
                }
            })
        }
    }

    private fun save() {
        val pictures = binding.photoPickerProfilePic.selectedPictures.toList()
        // Entries not starting with "http" are the local files still to upload. For a remote url
        // plus one local path, only that path goes in paths, while originalList keeps both in
        // their order.
        viewModel.uploadForProfile(
            originalList = pictures,
            paths = pictures.filter { !it.startsWith("http") },
            aboutMe = binding.aboutMe.text.toString().trim(),
            nickName = binding.name.text.toString().trim(),
            prevList = user?.getPictures().orEmpty()
        )
    }

    /**
     * An empty message becomes null before it is passed to showToast.
     */
    private fun toast(message: String?) = showToast(message?.ifEmpty { null })
}
