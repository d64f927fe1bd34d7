/*
 * Holds typed references to the views of the emp_time_sheet_fragment layout so callers can reach
 * them without repeated id lookups. Callers either inflate the layout through one of the inflate
 * overloads, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up all twenty required children by id in a fixed order and builds the instance only
 * when every one is found; otherwise it throws, naming the first absent id. Every field is final
 * and set once in the private constructor, so an instance stays tied to the one view tree it was
 * built from.
 */
package com.britetro.briteTroPortal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot without
 * knowing the concrete layout type.
 */
public final class EmpTimeSheetFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed only through getRoot, which returns it with
   * its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as LinearLayout because bind casts the view found under this id to LinearLayout,
   * whatever the id name suggests.
   */
  @NonNull
  public final LinearLayout constraintLayout2;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewRefresh;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerViewTimeSheet;

  @NonNull
  public final Spinner spinnerPeriods;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewEmp;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it only stores references and does no lookups of its own.
   */
  private EmpTimeSheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout constraintLayout2,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewRefresh,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerViewTimeSheet,
      @NonNull Spinner spinnerPeriods, @NonNull TextView textView13, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView2,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView9, @NonNull TextView textViewEmp) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageViewBack = imageViewBack;
    this.imageViewRefresh = imageViewRefresh;
    this.loading = loading;
    this.recyclerViewTimeSheet = recyclerViewTimeSheet;
    this.spinnerPeriods = spinnerPeriods;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView9 = textView9;
    this.textViewEmp = textViewEmp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout parameters from the XML are not applied and the result
   * is left detached for the caller to place.
   */
  @NonNull
  public static EmpTimeSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpTimeSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while still returning the inflated root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.emp_time_sheet_fragment, parent, false);
    // Attaching by hand keeps that return value; when attachToParent is true, parent must be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpTimeSheetFragmentBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so after a break it holds the id of the first view that was
    // not found.
    int id;
    // Labeled block: any missing view breaks out to the error path below, and only a full pass
    // through every lookup reaches the return.
    missingId: {
      id = R.id.constraintLayout;
      // Each cast follows the layout; a view with this id but of another widget type fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      LinearLayout constraintLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.imageViewRefresh;
      ImageView imageViewRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewRefresh == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerViewTimeSheet;
      RecyclerView recyclerViewTimeSheet = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTimeSheet == null) {
        break missingId;
      }

      id = R.id.spinnerPeriods;
      Spinner spinnerPeriods = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (spinnerPeriods == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewEmp;
      TextView textViewEmp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewEmp == null) {
        break missingId;
      }

      // Casting the root requires the passed view to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were already found.
      return new EmpTimeSheetFragmentBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout2, imageViewBack, imageViewRefresh, loading, recyclerViewTimeSheet,
          spinnerPeriods, textView13, textView14, textView15, textView16, textView17, textView18,
          textView19, textView2, textView20, textView21, textView22, textView9, textViewEmp);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.britetro.briteTroPortal:id/loading" when the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent id, so only one id is reported even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
