/*
 * Gives typed access to the fragment_user_chat layout: a LinearLayout root holding a title
 * TextView, a TabLayout, a Toolbar and two pager views. inflate builds the tree and delegates to
 * bind. bind resolves the five ids in order and returns the binding only when every one is found.
 * Otherwise it throws with the resource name of the first id it could not find.
 */
package app.taltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import app.taltavan.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentUserChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Despite the names, the field viewpager holds a ViewPager2, while viewpager2 below holds the
   * older ViewPager class.
   */
  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final ViewPager viewpager2;

  private FragmentUserChatBinding(@NonNull LinearLayout rootView, @NonNull TextView homeTitle,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpager,
      @NonNull ViewPager viewpager2) {
    this.rootView = rootView;
    this.homeTitle = homeTitle;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params at this step; attaching is done separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserChatBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.home_title;
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // findChildViewById is generic, so the declared type of the local decides the cast. If the
      // view under this id is a ViewPager instead, the assignment throws ClassCastException rather
      // than taking the null path.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      return new FragmentUserChatBinding((LinearLayout) rootView, homeTitle, tabLayout, toolbar,
          viewpager, viewpager2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the error shows the layout id (for example home_title) rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
