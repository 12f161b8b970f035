/*
 * Binds the views of the api_logs_bottomsheet_layout resource to typed, final fields, so callers
 * can reach them without calling findViewById themselves. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or pass an already inflated
 * root to bind directly. bind looks up each required child by resource id in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. After construction the object only hands out the views it captured and keeps no
 * other state.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.taltavan.R;

import com.google.android.material.button.MaterialButton;
import com.yuyh.jsonviewer.library.JsonRecyclerView;

/**
 * Implements ViewBinding so any code holding the interface can get the root through getRoot. Every
 * public field is non-null on a constructed instance, because bind is the only path to the private
 * constructor and it returns only after all lookups succeed.
 */
public final class ApiLogsBottomsheetLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete ConstraintLayout type. bind casts
   * the incoming root to that type, so a layout whose top element is another kind of view fails
   * there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are listed alphabetically. Each one maps to exactly one required view in the
   * layout, and none of them may be null once an instance exists.
   */
  @NonNull
  public final LinearLayout basicRequestInfoLinearLayout;

  @NonNull
  public final LinearLayout bodyHeading;

  @NonNull
  public final TextView bodyHeadingtxt;

  @NonNull
  public final LinearLayout bodyLinearLayout;

  @NonNull
  public final LinearLayout bottomButtonsLayout;

  @NonNull
  public final ImageView closeScreen;

  @NonNull
  public final LinearLayout closeScreenLayout;

  @NonNull
  public final MaterialButton copyBody;

  @NonNull
  public final MaterialButton copyResponseBody;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout errorBtn;

  @NonNull
  public final LinearLayout errorDataLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorMessage500;

  @NonNull
  public final TextView errorTextStatic;

  @NonNull
  public final TextView headerHeading;

  @NonNull
  public final LinearLayout headersLinearLayout;

  @NonNull
  public final TextView method;

  @NonNull
  public final TextView paramHeading;

  @NonNull
  public final LinearLayout paramsLinearLayout;

  @NonNull
  public final LinearLayout requestBtn;

  @NonNull
  public final LinearLayout requestDataLayout;

  @NonNull
  public final ImageView requestIcon;

  @NonNull
  public final TextView requestTextStatic;

  /**
   * Found under the XML id request_time, not requestTime, so search the layout for the underscore
   * form when renaming or moving this view.
   */
  @NonNull
  public final TextView requestTime;

  @NonNull
  public final LinearLayout responseBtn;

  @NonNull
  public final LinearLayout responseDataLayout;

  @NonNull
  public final ImageView responseIcon;

  @NonNull
  public final TextView responseMessage;

  @NonNull
  public final TextView responseTextStatic;

  /**
   * Found under the XML id response_time; only the Java field uses camel case.
   */
  @NonNull
  public final TextView responseTime;

  /**
   * Found under rv_json. Together with rvJsonBody, the sheet holds two separate JsonRecyclerView
   * instances, each tied to its own id.
   */
  @NonNull
  public final JsonRecyclerView rvJson;

  /**
   * Found under rv_json_body, which is a different id from rv_json even though the field names
   * differ only by the Body suffix.
   */
  @NonNull
  public final JsonRecyclerView rvJsonBody;

  @NonNull
  public final HorizontalScrollView scrollBodyJson;

  @NonNull
  public final HorizontalScrollView scrollJson;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView url;

  @NonNull
  public final TextView urlHeading;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. Many
   * parameters share a type, so the parameter order must stay in step with the call at the end of
   * bind: a swap would still compile but would wire the wrong view to a field.
   */
  private ApiLogsBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout basicRequestInfoLinearLayout, @NonNull LinearLayout bodyHeading,
      @NonNull TextView bodyHeadingtxt, @NonNull LinearLayout bodyLinearLayout,
      @NonNull LinearLayout bottomButtonsLayout, @NonNull ImageView closeScreen,
      @NonNull LinearLayout closeScreenLayout, @NonNull MaterialButton copyBody,
      @NonNull MaterialButton copyResponseBody, @NonNull TextView duration,
      @NonNull LinearLayout errorBtn, @NonNull LinearLayout errorDataLayout,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull TextView errorMessage500, @NonNull TextView errorTextStatic,
      @NonNull TextView headerHeading, @NonNull LinearLayout headersLinearLayout,
      @NonNull TextView method, @NonNull TextView paramHeading,
      @NonNull LinearLayout paramsLinearLayout, @NonNull LinearLayout requestBtn,
      @NonNull LinearLayout requestDataLayout, @NonNull ImageView requestIcon,
      @NonNull TextView requestTextStatic, @NonNull TextView requestTime,
      @NonNull LinearLayout responseBtn, @NonNull LinearLayout responseDataLayout,
      @NonNull ImageView responseIcon, @NonNull TextView responseMessage,
      @NonNull TextView responseTextStatic, @NonNull TextView responseTime,
      @NonNull JsonRecyclerView rvJson, @NonNull JsonRecyclerView rvJsonBody,
      @NonNull HorizontalScrollView scrollBodyJson, @NonNull HorizontalScrollView scrollJson,
      @NonNull TextView status, @NonNull TextView statusTxt, @NonNull TextView url,
      @NonNull TextView urlHeading) {
    this.rootView = rootView;
    this.basicRequestInfoLinearLayout = basicRequestInfoLinearLayout;
    this.bodyHeading = bodyHeading;
    this.bodyHeadingtxt = bodyHeadingtxt;
    this.bodyLinearLayout = bodyLinearLayout;
    this.bottomButtonsLayout = bottomButtonsLayout;
    this.closeScreen = closeScreen;
    this.closeScreenLayout = closeScreenLayout;
    this.copyBody = copyBody;
    this.copyResponseBody = copyResponseBody;
    this.duration = duration;
    this.errorBtn = errorBtn;
    this.errorDataLayout = errorDataLayout;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorMessage500 = errorMessage500;
    this.errorTextStatic = errorTextStatic;
    this.headerHeading = headerHeading;
    this.headersLinearLayout = headersLinearLayout;
    this.method = method;
    this.paramHeading = paramHeading;
    this.paramsLinearLayout = paramsLinearLayout;
    this.requestBtn = requestBtn;
    this.requestDataLayout = requestDataLayout;
    this.requestIcon = requestIcon;
    this.requestTextStatic = requestTextStatic;
    this.requestTime = requestTime;
    this.responseBtn = responseBtn;
    this.responseDataLayout = responseDataLayout;
    this.responseIcon = responseIcon;
    this.responseMessage = responseMessage;
    this.responseTextStatic = responseTextStatic;
    this.responseTime = responseTime;
    this.rvJson = rvJson;
    this.rvJsonBody = rvJsonBody;
    this.scrollBodyJson = scrollBodyJson;
    this.scrollJson = scrollJson;
    this.status = status;
    this.statusTxt = statusTxt;
    this.url = url;
    this.urlHeading = urlHeading;
  }

  /**
   * Returns the same root object that bind received, so this is the hierarchy the caller inflated
   * or passed in.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then ignores the root's layout_ attributes from the
   * XML, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static ApiLogsBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout params, always with false,
   * then attaches by hand when asked. Inflating with attach set to true would return the parent
   * instead of the layout's root, and bind needs the root. A non-null parent is required when
   * attachToParent is true.
   */
  @NonNull
  public static ApiLogsBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.api_logs_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Assigns id before every lookup so that a break leaves the failing id available for the error
   * message below. The root is not looked up; it is only cast when the binding is built.
   */
  @NonNull
  public static ApiLogsBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.basicRequestInfoLinearLayout;
      // A null result jumps straight past the return, so none of the later ids are looked up; the
      // check order decides which id is reported when several views are missing.
      LinearLayout basicRequestInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicRequestInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.bodyHeading;
      LinearLayout bodyHeading = ViewBindings.findChildViewById(rootView, id);
      if (bodyHeading == null) {
        break missingId;
      }

      id = R.id.bodyHeadingtxt;
      TextView bodyHeadingtxt = ViewBindings.findChildViewById(rootView, id);
      if (bodyHeadingtxt == null) {
        break missingId;
      }

      id = R.id.bodyLinearLayout;
      LinearLayout bodyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLinearLayout == null) {
        break missingId;
      }

      id = R.id.bottomButtonsLayout;
      LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsLayout == null) {
        break missingId;
      }

      id = R.id.closeScreen;
      ImageView closeScreen = ViewBindings.findChildViewById(rootView, id);
      if (closeScreen == null) {
        break missingId;
      }

      id = R.id.closeScreenLayout;
      LinearLayout closeScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenLayout == null) {
        break missingId;
      }

      id = R.id.copyBody;
      MaterialButton copyBody = ViewBindings.findChildViewById(rootView, id);
      if (copyBody == null) {
        break missingId;
      }

      id = R.id.copyResponseBody;
      MaterialButton copyResponseBody = ViewBindings.findChildViewById(rootView, id);
      if (copyResponseBody == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.errorBtn;
      LinearLayout errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.errorDataLayout;
      LinearLayout errorDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorDataLayout == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorMessage500;
      TextView errorMessage500 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage500 == null) {
        break missingId;
      }

      id = R.id.errorTextStatic;
      TextView errorTextStatic = ViewBindings.findChildViewById(rootView, id);
      if (errorTextStatic == null) {
        break missingId;
      }

      id = R.id.headerHeading;
      TextView headerHeading = ViewBindings.findChildViewById(rootView, id);
      if (headerHeading == null) {
        break missingId;
      }

      id = R.id.headersLinearLayout;
      LinearLayout headersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headersLinearLayout == null) {
        break missingId;
      }

      id = R.id.method;
      TextView method = ViewBindings.findChildViewById(rootView, id);
      if (method == null) {
        break missingId;
      }

      id = R.id.paramHeading;
      TextView paramHeading = ViewBindings.findChildViewById(rootView, id);
      if (paramHeading == null) {
        break missingId;
      }

      id = R.id.paramsLinearLayout;
      LinearLayout paramsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramsLinearLayout == null) {
        break missingId;
      }

      id = R.id.requestBtn;
      LinearLayout requestBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestBtn == null) {
        break missingId;
      }

      id = R.id.requestDataLayout;
      LinearLayout requestDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestDataLayout == null) {
        break missingId;
      }

      id = R.id.requestIcon;
      ImageView requestIcon = ViewBindings.findChildViewById(rootView, id);
      if (requestIcon == null) {
        break missingId;
      }

      id = R.id.requestTextStatic;
      TextView requestTextStatic = ViewBindings.findChildViewById(rootView, id);
      if (requestTextStatic == null) {
        break missingId;
      }

      // The XML id is request_time; a layout that renamed it to requestTime would fail here even
      // though the field name matches.
      id = R.id.request_time;
      TextView requestTime = ViewBindings.findChildViewById(rootView, id);
      if (requestTime == null) {
        break missingId;
      }

      id = R.id.responseBtn;
      LinearLayout responseBtn = ViewBindings.findChildViewById(rootView, id);
      if (responseBtn == null) {
        break missingId;
      }

      id = R.id.responseDataLayout;
      LinearLayout responseDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (responseDataLayout == null) {
        break missingId;
      }

      id = R.id.responseIcon;
      ImageView responseIcon = ViewBindings.findChildViewById(rootView, id);
      if (responseIcon == null) {
        break missingId;
      }

      id = R.id.responseMessage;
      TextView responseMessage = ViewBindings.findChildViewById(rootView, id);
      if (responseMessage == null) {
        break missingId;
      }

      id = R.id.responseTextStatic;
      TextView responseTextStatic = ViewBindings.findChildViewById(rootView, id);
      if (responseTextStatic == null) {
        break missingId;
      }

      id = R.id.response_time;
      TextView responseTime = ViewBindings.findChildViewById(rootView, id);
      if (responseTime == null) {
        break missingId;
      }

      // Checked before rv_json_body, so if both are missing the error names rv_json.
      id = R.id.rv_json;
      JsonRecyclerView rvJson = ViewBindings.findChildViewById(rootView, id);
      if (rvJson == null) {
        break missingId;
      }

      id = R.id.rv_json_body;
      JsonRecyclerView rvJsonBody = ViewBindings.findChildViewById(rootView, id);
      if (rvJsonBody == null) {
        break missingId;
      }

      id = R.id.scrollBodyJson;
      HorizontalScrollView scrollBodyJson = ViewBindings.findChildViewById(rootView, id);
      if (scrollBodyJson == null) {
        break missingId;
      }

      id = R.id.scrollJson;
      HorizontalScrollView scrollJson = ViewBindings.findChildViewById(rootView, id);
      if (scrollJson == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.urlHeading;
      TextView urlHeading = ViewBindings.findChildViewById(rootView, id);
      if (urlHeading == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned views. The root itself is cast here, with no
      // null check beyond the caller's non-null contract.
      return new ApiLogsBottomsheetLayoutBinding((ConstraintLayout) rootView,
          basicRequestInfoLinearLayout, bodyHeading, bodyHeadingtxt, bodyLinearLayout,
          bottomButtonsLayout, closeScreen, closeScreenLayout, copyBody, copyResponseBody, duration,
          errorBtn, errorDataLayout, errorIcon, errorMessage, errorMessage500, errorTextStatic,
          headerHeading, headersLinearLayout, method, paramHeading, paramsLinearLayout, requestBtn,
          requestDataLayout, requestIcon, requestTextStatic, requestTime, responseBtn,
          responseDataLayout, responseIcon, responseMessage, responseTextStatic, responseTime,
          rvJson, rvJsonBody, scrollBodyJson, scrollJson, status, statusTxt, url, urlHeading);
    }
    // Runs only after a break. getResourceName turns the numeric id into package:type/entry form,
    // so a missing url view gives a message ending in :id/url.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as an unchecked NullPointerException, so a layout without a
    // required id fails at bind time instead of when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
