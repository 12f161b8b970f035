/*
 * Binds the views of the activity_streamer_profile layout to typed, final fields so callers can
 * reach each view without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and passes its root to bind, or by calling bind directly on a view
 * already inflated from that layout. bind finds every required child by ID, casts the root to
 * ConstraintLayout, and hands all views to the private constructor, so an instance exists only
 * when every view was found. Fields are never reassigned, so one instance describes one inflated
 * tree for its whole life.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;
import app.taltavan.common.utils.custom.PhotoPickerView;
import app.taltavan.common.utils.custom.ProfilePhotoPickerView;
import app.taltavan.common.utils.custom.VideoPickerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityStreamerProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which satisfies the ViewBinding contract; bind
   * casts the root to ConstraintLayout, so it is always that type here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText aboutMe;

  @NonNull
  public final LinearLayout aboutMeBox;

  @NonNull
  public final MaterialCheckBox ageBtn;

  @NonNull
  public final TextView ageStatusTxt;

  @NonNull
  public final LinearLayout arLinearLayout;

  /**
   * The two VideoPickerView fields, this one and videoPicker, come from different IDs
   * (audition_video_picker and video_picker) and so refer to separate views.
   */
  @NonNull
  public final VideoPickerView auditionVideoPicker;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final MaterialCheckBox cityBtn;

  @NonNull
  public final TextView dob;

  @NonNull
  public final LinearLayout editGender;

  @NonNull
  public final LinearLayout editInterest;

  @NonNull
  public final LinearLayout editLanguage;

  @NonNull
  public final MaterialButton galleryBtn;

  @NonNull
  public final TextView gender;

  /**
   * idProofPicker and photoPickerProfilePic share the PhotoPickerView type but are bound from
   * separate IDs, while photoPicker below uses the distinct ProfilePhotoPickerView type.
   */
  @NonNull
  public final PhotoPickerView idProofPicker;

  @NonNull
  public final LinearLayout idProofUi;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout myAuditionLayout;

  @NonNull
  public final LinearLayout myProfilePicParent;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nickNameTextCount;

  @NonNull
  public final ProfilePhotoPickerView photoPicker;

  @NonNull
  public final PhotoPickerView photoPickerProfilePic;

  @NonNull
  public final MaterialButton profileBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ChipGroup selectedInterestGroup;

  @NonNull
  public final ChipGroup selectedLanguageGroup;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final LinearLayout tagsParent;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoPickerView videoPicker;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument as given
   * and checks nothing itself, relying on bind to have rejected any missing view beforehand.
   */
  private ActivityStreamerProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText aboutMe, @NonNull LinearLayout aboutMeBox,
      @NonNull MaterialCheckBox ageBtn, @NonNull TextView ageStatusTxt,
      @NonNull LinearLayout arLinearLayout, @NonNull VideoPickerView auditionVideoPicker,
      @NonNull TextView balance, @NonNull LinearLayout chipLayout,
      @NonNull MaterialCheckBox cityBtn, @NonNull TextView dob, @NonNull LinearLayout editGender,
      @NonNull LinearLayout editInterest, @NonNull LinearLayout editLanguage,
      @NonNull MaterialButton galleryBtn, @NonNull TextView gender,
      @NonNull PhotoPickerView idProofPicker, @NonNull LinearLayout idProofUi,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout myAuditionLayout,
      @NonNull LinearLayout myProfilePicParent, @NonNull EditText name,
      @NonNull TextView nickNameTextCount, @NonNull ProfilePhotoPickerView photoPicker,
      @NonNull PhotoPickerView photoPickerProfilePic, @NonNull MaterialButton profileBtn,
      @NonNull ScrollView scrollView, @NonNull ChipGroup selectedInterestGroup,
      @NonNull ChipGroup selectedLanguageGroup, @NonNull TextView statusTxt,
      @NonNull MaterialButton submitBtn, @NonNull LinearLayout tagsParent,
      @NonNull TextView textCount, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull VideoPickerView videoPicker) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.aboutMeBox = aboutMeBox;
    this.ageBtn = ageBtn;
    this.ageStatusTxt = ageStatusTxt;
    this.arLinearLayout = arLinearLayout;
    this.auditionVideoPicker = auditionVideoPicker;
    this.balance = balance;
    this.chipLayout = chipLayout;
    this.cityBtn = cityBtn;
    this.dob = dob;
    this.editGender = editGender;
    this.editInterest = editInterest;
    this.editLanguage = editLanguage;
    this.galleryBtn = galleryBtn;
    this.gender = gender;
    this.idProofPicker = idProofPicker;
    this.idProofUi = idProofUi;
    this.linearLayout2 = linearLayout2;
    this.myAuditionLayout = myAuditionLayout;
    this.myProfilePicParent = myProfilePicParent;
    this.name = name;
    this.nickNameTextCount = nickNameTextCount;
    this.photoPicker = photoPicker;
    this.photoPickerProfilePic = photoPickerProfilePic;
    this.profileBtn = profileBtn;
    this.scrollView = scrollView;
    this.selectedInterestGroup = selectedInterestGroup;
    this.selectedLanguageGroup = selectedLanguageGroup;
    this.statusTxt = statusTxt;
    this.submitBtn = submitBtn;
    this.tagsParent = tagsParent;
    this.textCount = textCount;
    this.title = title;
    this.toolbar = toolbar;
    this.videoPicker = videoPicker;
  }

  /**
   * Returns the same root that was passed to bind, which is the view an activity would hand to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not
   * resolved against any container; the caller places the returned root.
   */
  @NonNull
  public static ActivityStreamerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToParent false and, when requested, added afterwards
   * with addView; this keeps the returned root equal to the inflated layout root rather than the
   * parent, which bind needs for its cast. A true attachToParent calls addView on parent, so it
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityStreamerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout parameters from
    // that parent's type.
    View root = inflater.inflate(R.layout.activity_streamer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every view lookup and the missing-view check happen in bind, so both inflate paths fail the
    // same way when the layout lacks a required ID.
    return bind(root);
  }

  /**
   * Accepts any view but only succeeds when it is a ConstraintLayout whose descendants include
   * every ID below; otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static ActivityStreamerProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it with id
    // still holding the ID that was just tried; reaching the return inside the block means all 36
    // lookups succeeded.
    missingId: {
      // id is assigned before each lookup on purpose, because the code after the block reads it to
      // name the missing view; moving an assignment after its lookup would report the wrong ID.
      id = R.id.about_me;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // ID; the result is assigned to a typed local, so a view with the right ID but an
      // incompatible class would fail as a ClassCastException rather than a null.
      TextInputEditText aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

      id = R.id.about_me_box;
      LinearLayout aboutMeBox = ViewBindings.findChildViewById(rootView, id);
      if (aboutMeBox == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so when several IDs are absent
      // only the earliest is reported; for example with both dob and title missing, the dob check
      // breaks out first and title is never tried.
      id = R.id.ageBtn;
      MaterialCheckBox ageBtn = ViewBindings.findChildViewById(rootView, id);
      if (ageBtn == null) {
        break missingId;
      }

      id = R.id.ageStatusTxt;
      TextView ageStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (ageStatusTxt == null) {
        break missingId;
      }

      id = R.id.ar_linearLayout;
      LinearLayout arLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (arLinearLayout == null) {
        break missingId;
      }

      id = R.id.audition_video_picker;
      VideoPickerView auditionVideoPicker = ViewBindings.findChildViewById(rootView, id);
      if (auditionVideoPicker == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.chipLayout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.cityBtn;
      MaterialCheckBox cityBtn = ViewBindings.findChildViewById(rootView, id);
      if (cityBtn == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.editGender;
      LinearLayout editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.editInterest;
      LinearLayout editInterest = ViewBindings.findChildViewById(rootView, id);
      if (editInterest == null) {
        break missingId;
      }

      id = R.id.editLanguage;
      LinearLayout editLanguage = ViewBindings.findChildViewById(rootView, id);
      if (editLanguage == null) {
        break missingId;
      }

      id = R.id.galleryBtn;
      MaterialButton galleryBtn = ViewBindings.findChildViewById(rootView, id);
      if (galleryBtn == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id_proof_picker;
      PhotoPickerView idProofPicker = ViewBindings.findChildViewById(rootView, id);
      if (idProofPicker == null) {
        break missingId;
      }

      id = R.id.idProofUi;
      LinearLayout idProofUi = ViewBindings.findChildViewById(rootView, id);
      if (idProofUi == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.myAuditionLayout;
      LinearLayout myAuditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (myAuditionLayout == null) {
        break missingId;
      }

      id = R.id.myProfilePicParent;
      LinearLayout myProfilePicParent = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePicParent == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nick_name_text_count;
      TextView nickNameTextCount = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextCount == null) {
        break missingId;
      }

      // photo_picker is looked up as ProfilePhotoPickerView, unlike the PhotoPickerView lookups
      // for id_proof_picker and photo_picker_profilePic, so the layout must declare that exact
      // view class for this ID.
      id = R.id.photo_picker;
      ProfilePhotoPickerView photoPicker = ViewBindings.findChildViewById(rootView, id);
      if (photoPicker == null) {
        break missingId;
      }

      id = R.id.photo_picker_profilePic;
      PhotoPickerView photoPickerProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (photoPickerProfilePic == null) {
        break missingId;
      }

      id = R.id.profileBtn;
      MaterialButton profileBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBtn == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedInterestGroup;
      ChipGroup selectedInterestGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedInterestGroup == null) {
        break missingId;
      }

      id = R.id.selectedLanguageGroup;
      ChipGroup selectedLanguageGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguageGroup == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tags_parent;
      LinearLayout tagsParent = ViewBindings.findChildViewById(rootView, id);
      if (tagsParent == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is the androidx.appcompat Toolbar, so the layout element with this ID must be that
      // class or a subclass.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last of the lookups; if this passes, every local below is non-null, which matches the
      // @NonNull contract on the constructor parameters.
      id = R.id.video_picker;
      VideoPickerView videoPicker = ViewBindings.findChildViewById(rootView, id);
      if (videoPicker == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; a root of another type
      // makes this line throw ClassCastException even when every child was found.
      return new ActivityStreamerProfileBinding((ConstraintLayout) rootView, aboutMe, aboutMeBox,
          ageBtn, ageStatusTxt, arLinearLayout, auditionVideoPicker, balance, chipLayout, cityBtn,
          dob, editGender, editInterest, editLanguage, galleryBtn, gender, idProofPicker, idProofUi,
          linearLayout2, myAuditionLayout, myProfilePicParent, name, nickNameTextCount, photoPicker,
          photoPickerProfilePic, profileBtn, scrollView, selectedInterestGroup,
          selectedLanguageGroup, statusTxt, submitBtn, tagsParent, textCount, title, toolbar,
          videoPicker);
    }
    // Only reached through a break, so id holds the ID of the first view that was not found;
    // getResourceName turns that integer into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException carrying the resolved resource name,
    // so the failure points at the exact layout ID rather than surfacing later as a null field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
