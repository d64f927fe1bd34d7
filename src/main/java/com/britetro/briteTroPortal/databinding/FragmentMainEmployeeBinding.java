/*
 * Connects the views of the fragment_main_employee layout to typed fields so callers can reach
 * them without their own id lookups. Both inflate overloads build the view tree and then hand its
 * root to bind. bind looks up each id below the root in a fixed order. If every view is found, it
 * builds the object; otherwise it throws for the first id it could not find. The object holds no
 * state beyond these view references and the root, and every field is set once, in the
 * constructor.
 */
package com.britetro.briteTroPortal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

public final class FragmentMainEmployeeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the root passed to bind, not the result
   * of an id lookup, so it is never searched for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is final and set only by the private constructor.
   * bind calls that constructor only after each lookup returned non-null, so callers may use the
   * fields without null checks.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final Button buttonEmpChangeLanguage;

  @NonNull
  public final Button buttonEmpLogout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageViewLogout;

  @NonNull
  public final ImageView imageViewRefresh;

  /**
   * Declared as ConstraintLayout to match the lookup in bind. If the layout changes the widget
   * type, the field type must change with it.
   */
  @NonNull
  public final ConstraintLayout linearLayoutAttendance;

  @NonNull
  public final ConstraintLayout linearLayoutTimeSheet;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewCompany;

  @NonNull
  public final TextView textViewJob;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNo;

  /**
   * Filled from R.id.textview_first, whose spelling differs from the field name. A rename in the
   * layout must update the lookup in bind, not just this field.
   */
  @NonNull
  public final TextView textviewFirst;

  @NonNull
  public final TextView textviewTimeSheet;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments are positional and must stay
   * in the same order as the call at the end of bind.
   */
  private FragmentMainEmployeeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button buttonEmpChangeLanguage, @NonNull Button buttonEmpLogout,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imageViewLogout, @NonNull ImageView imageViewRefresh,
      @NonNull ConstraintLayout linearLayoutAttendance,
      @NonNull ConstraintLayout linearLayoutTimeSheet, @NonNull ProgressBar loading,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textViewCompany,
      @NonNull TextView textViewJob, @NonNull TextView textViewName, @NonNull TextView textViewNo,
      @NonNull TextView textviewFirst, @NonNull TextView textviewTimeSheet) {
    this.rootView = rootView;
    this.button = button;
    this.buttonEmpChangeLanguage = buttonEmpChangeLanguage;
    this.buttonEmpLogout = buttonEmpLogout;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageViewLogout = imageViewLogout;
    this.imageViewRefresh = imageViewRefresh;
    this.linearLayoutAttendance = linearLayoutAttendance;
    this.linearLayoutTimeSheet = linearLayoutTimeSheet;
    this.loading = loading;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewCompany = textViewCompany;
    this.textViewJob = textViewJob;
    this.textViewName = textViewName;
    this.textViewNo = textViewNo;
    this.textviewFirst = textviewFirst;
    this.textviewTimeSheet = textviewTimeSheet;
  }

  /**
   * The return type is narrowed from the View that ViewBinding declares to ConstraintLayout, so
   * callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches. With a null parent, LayoutInflater has no parent
   * to build layout params from the root's layout attributes.
   */
  @NonNull
  public static FragmentMainEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. That root is what bind needs, and it is attached by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_main_employee, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is then called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated, so it also serves callers that inflate the layout
   * themselves.
   */
  @NonNull
  public static FragmentMainEmployeeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent, only the first one here
      // is reported. For example, if buttonEmpLogout and loading are both absent, the error names
      // buttonEmpLogout.
      id = R.id.button;
      // ViewBindings.findChildViewById searches the views beneath rootView. The result is assigned
      // to the declared type, so a view of another class under this id fails with a
      // ClassCastException rather than the missing-view error.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonEmpChangeLanguage;
      Button buttonEmpChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpChangeLanguage == null) {
        break missingId;
      }

      id = R.id.buttonEmpLogout;
      Button buttonEmpLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmpLogout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageViewLogout;
      ImageView imageViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogout == null) {
        break missingId;
      }

      id = R.id.imageViewRefresh;
      ImageView imageViewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.linearLayoutAttendance;
      ConstraintLayout linearLayoutAttendance = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAttendance == null) {
        break missingId;
      }

      id = R.id.linearLayoutTimeSheet;
      ConstraintLayout linearLayoutTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTimeSheet == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewCompany;
      TextView textViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompany == null) {
        break missingId;
      }

      id = R.id.textViewJob;
      TextView textViewJob = ViewBindings.findChildViewById(rootView, id);
      if (textViewJob == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewNo;
      TextView textViewNo = ViewBindings.findChildViewById(rootView, id);
      if (textViewNo == null) {
        break missingId;
      }

      id = R.id.textview_first;
      TextView textviewFirst = ViewBindings.findChildViewById(rootView, id);
      if (textviewFirst == null) {
        break missingId;
      }

      id = R.id.textviewTimeSheet;
      TextView textviewTimeSheet = ViewBindings.findChildViewById(rootView, id);
      if (textviewTimeSheet == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Any other root fails this cast even when every
      // child id was found.
      return new FragmentMainEmployeeBinding((ConstraintLayout) rootView, button,
          buttonEmpChangeLanguage, buttonEmpLogout, constraintLayout, imageView, imageView2,
          imageView3, imageViewLogout, imageViewRefresh, linearLayoutAttendance,
          linearLayoutTimeSheet, loading, textView, textView2, textView3, textView4, textView5,
          textViewCompany, textViewJob, textViewName, textViewNo, textviewFirst, textviewTimeSheet);
    }
    // getResourceName gives the full package:type/entry form, for example
    // "com.britetro.briteTroPortal:id/loading", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, when id still holds the lookup that returned null. For example, if
    // button and buttonEmpChangeLanguage resolve but buttonEmpLogout does not, id is
    // R.id.buttonEmpLogout and the message ends with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
