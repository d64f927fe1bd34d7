/*
 * Gives typed access to the twelve required child views of the fragment_attendence layout and to
 * its ConstraintLayout root. The inflate overloads create the view tree and pass its root to bind;
 * bind can also wrap a tree inflated elsewhere. bind resolves each id in a fixed order and
 * constructs the binding only if every lookup succeeds; otherwise it throws with the name of the
 * first id not found. The fields are final and assigned once, so a binding stays tied to the tree
 * it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

/**
 * Built the same way as EmpTimeSheetFragmentBinding: the constructor is private and bind is the
 * only factory.
 */
public final class FragmentAttendenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPunchIn;

  @NonNull
  public final Button buttonPunchOut;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView imageViewRefresh;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final TextView textViewPlaceName;

  /**
   * Stores views that bind has already found and null-checked; callers never reach it directly.
   */
  private FragmentAttendenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPunchIn, @NonNull Button buttonPunchOut,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView,
      @NonNull ImageView imageViewBack, @NonNull ImageView imageViewRefresh,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView, @NonNull TextView textView2,
      @NonNull TextView textView6, @NonNull TextView textViewError,
      @NonNull TextView textViewPlaceName) {
    this.rootView = rootView;
    this.buttonPunchIn = buttonPunchIn;
    this.buttonPunchOut = buttonPunchOut;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewRefresh = imageViewRefresh;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.textView6 = textView6;
    this.textViewError = textViewError;
    this.textViewPlaceName = textViewPlaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters from the XML are dropped and the result
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // return value stays the new root that bind expects.
    View root = inflater.inflate(R.layout.fragment_attendence, parent, false);
    // Because attaching happens here afterwards, attachToParent true with a null parent throws
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendenceBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup so the error path can name the first view that is
    // missing.
    int id;
    missingId: {
      id = R.id.buttonPunchIn;
      Button buttonPunchIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPunchIn == null) {
        break missingId;
      }

      // Lookups run in a fixed order; if both punch buttons were absent, only the buttonPunchIn id
      // would be reported.
      id = R.id.buttonPunchOut;
      Button buttonPunchOut = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonPunchOut == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textViewError;
      TextView textViewError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      id = R.id.textViewPlaceName;
      TextView textViewPlaceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPlaceName == null) {
        break missingId;
      }

      // The root cast means bind accepts only a ConstraintLayout root; a different root fails with
      // ClassCastException, not with the missing-view message.
      return new FragmentAttendenceBinding((ConstraintLayout) rootView, buttonPunchIn,
          buttonPunchOut, constraintLayout, imageView, imageViewBack, imageViewRefresh, loading,
          recyclerView, textView2, textView6, textViewError, textViewPlaceName);
    }
    // The message carries the full resource name, for example
    // "com.britetro.briteTroPortal:id/textViewPlaceName".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break out of the labeled block, so id here always names a view whose
    // lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
