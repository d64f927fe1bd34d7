/*
 * Holds typed references to the views of the item_jobday layout. An instance exists only after
 * every listed id has been found below a ConstraintLayout root. The inflate overloads create the
 * view tree with the layout inflater, optionally add it to a parent, and pass the root to bind.
 * bind runs the lookups one by one, keeping the id of the current lookup so a failure can name it.
 * It then either calls the private constructor with all the views or throws.
 */
package com.britetro.briteTroPortal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

public final class ItemJobdayBinding implements ViewBinding {
  /**
   * The root ConstraintLayout given to bind. It is reachable only through getRoot and is not
   * itself looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null once the object exists, because bind constructs the
   * object only after each matching lookup succeeds.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView textViewActual;

  @NonNull
  public final TextView textViewActualShift1In;

  @NonNull
  public final TextView textViewActualShift1Out;

  @NonNull
  public final TextView textViewActualShift2In;

  @NonNull
  public final TextView textViewActualShift2Out;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewDeduct;

  @NonNull
  public final TextView textViewDuty;

  @NonNull
  public final TextView textViewDutyShift1In;

  @NonNull
  public final TextView textViewDutyShift1Out;

  @NonNull
  public final TextView textViewDutyShift2In;

  @NonNull
  public final TextView textViewDutyShift2Out;

  @NonNull
  public final TextView textViewMonthYear;

  @NonNull
  public final TextView textViewMore;

  @NonNull
  public final TextView textViewOT;

  /**
   * view and view2 are typed as plain View, so bind accepts any widget class under these ids
   * without a cast failing.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * The only constructor, reachable only from bind. The parameter order is positional and must
   * match the argument list at the end of bind.
   */
  private ItemJobdayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout ll, @NonNull LinearLayout llTime, @NonNull TextView textViewActual,
      @NonNull TextView textViewActualShift1In, @NonNull TextView textViewActualShift1Out,
      @NonNull TextView textViewActualShift2In, @NonNull TextView textViewActualShift2Out,
      @NonNull TextView textViewDay, @NonNull TextView textViewDeduct,
      @NonNull TextView textViewDuty, @NonNull TextView textViewDutyShift1In,
      @NonNull TextView textViewDutyShift1Out, @NonNull TextView textViewDutyShift2In,
      @NonNull TextView textViewDutyShift2Out, @NonNull TextView textViewMonthYear,
      @NonNull TextView textViewMore, @NonNull TextView textViewOT, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ll = ll;
    this.llTime = llTime;
    this.textViewActual = textViewActual;
    this.textViewActualShift1In = textViewActualShift1In;
    this.textViewActualShift1Out = textViewActualShift1Out;
    this.textViewActualShift2In = textViewActualShift2In;
    this.textViewActualShift2Out = textViewActualShift2Out;
    this.textViewDay = textViewDay;
    this.textViewDeduct = textViewDeduct;
    this.textViewDuty = textViewDuty;
    this.textViewDutyShift1In = textViewDutyShift1In;
    this.textViewDutyShift1Out = textViewDutyShift1Out;
    this.textViewDutyShift2In = textViewDutyShift2In;
    this.textViewDutyShift2Out = textViewDutyShift2Out;
    this.textViewMonthYear = textViewMonthYear;
    this.textViewMore = textViewMore;
    this.textViewOT = textViewOT;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent is available to turn the root's layout attributes into
   * layout params.
   */
  @NonNull
  public static ItemJobdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the item's own root, which bind requires.
    // Attaching, if requested, happens in the next step.
    View root = inflater.inflate(R.layout.item_jobday, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as its root is a ConstraintLayout
   * holding all the ids below.
   */
  @NonNull
  public static ItemJobdayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when more than one is absent. For example,
      // with both ll and textViewOT absent, the error names ll.
      id = R.id.cardView;
      // Searches below rootView. The result is assigned to the declared field type, so a different
      // widget class under this id raises a ClassCastException instead of the missing-view error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.textViewActual;
      TextView textViewActual = ViewBindings.findChildViewById(rootView, id);
      if (textViewActual == null) {
        break missingId;
      }

      id = R.id.textViewActualShift1In;
      TextView textViewActualShift1In = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualShift1In == null) {
        break missingId;
      }

      id = R.id.textViewActualShift1Out;
      TextView textViewActualShift1Out = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualShift1Out == null) {
        break missingId;
      }

      id = R.id.textViewActualShift2In;
      TextView textViewActualShift2In = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualShift2In == null) {
        break missingId;
      }

      id = R.id.textViewActualShift2Out;
      TextView textViewActualShift2Out = ViewBindings.findChildViewById(rootView, id);
      if (textViewActualShift2Out == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewDeduct;
      TextView textViewDeduct = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeduct == null) {
        break missingId;
      }

      id = R.id.textViewDuty;
      TextView textViewDuty = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuty == null) {
        break missingId;
      }

      id = R.id.textViewDutyShift1In;
      TextView textViewDutyShift1In = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutyShift1In == null) {
        break missingId;
      }

      id = R.id.textViewDutyShift1Out;
      TextView textViewDutyShift1Out = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutyShift1Out == null) {
        break missingId;
      }

      id = R.id.textViewDutyShift2In;
      TextView textViewDutyShift2In = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutyShift2In == null) {
        break missingId;
      }

      id = R.id.textViewDutyShift2Out;
      TextView textViewDutyShift2Out = ViewBindings.findChildViewById(rootView, id);
      if (textViewDutyShift2Out == null) {
        break missingId;
      }

      id = R.id.textViewMonthYear;
      TextView textViewMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (textViewMonthYear == null) {
        break missingId;
      }

      id = R.id.textViewMore;
      TextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      id = R.id.textViewOT;
      TextView textViewOT = ViewBindings.findChildViewById(rootView, id);
      if (textViewOT == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Another root class fails here
      // even if all child ids resolved.
      return new ItemJobdayBinding((ConstraintLayout) rootView, cardView, ll, llTime,
          textViewActual, textViewActualShift1In, textViewActualShift1Out, textViewActualShift2In,
          textViewActualShift2Out, textViewDay, textViewDeduct, textViewDuty, textViewDutyShift1In,
          textViewDutyShift1Out, textViewDutyShift2In, textViewDutyShift2Out, textViewMonthYear,
          textViewMore, textViewOT, view, view2);
    }
    // The message carries package:type/entry, such as "com.britetro.briteTroPortal:id/llTime".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id holding the lookup that came back null. If only
    // textViewDay is absent, id is R.id.textViewDay when this runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
