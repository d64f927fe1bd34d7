/*
 * Wraps the item_punch layout and exposes its single text view. inflate creates the tree and
 * passes the root to bind, which looks up that view and throws if it is absent.
 */
package com.britetro.briteTroPortal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

public final class ItemPunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewPunchDetail;

  /**
   * Private, so every instance comes from bind with a text view that is already known to be
   * non-null.
   */
  private ItemPunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewPunchDetail) {
    this.rootView = rootView;
    this.textViewPunchDetail = textViewPunchDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the item root. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPunchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup, a failure here always reports R.id.textViewPunchDetail.
      id = R.id.textViewPunchDetail;
      TextView textViewPunchDetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewPunchDetail == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast fails after the lookup has succeeded.
      return new ItemPunchBinding((ConstraintLayout) rootView, textViewPunchDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The text is built from the resource entry name of id, the one view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
