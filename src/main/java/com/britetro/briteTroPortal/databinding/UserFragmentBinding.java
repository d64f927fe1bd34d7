/*
 * Exposes the two buttons of the user_fragment layout through typed fields. inflate creates the
 * view tree, adds it to a parent when asked, and calls bind. bind finds both buttons in turn below
 * a ConstraintLayout root and throws for whichever is found missing first.
 */
package com.britetro.briteTroPortal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britetro.briteTroPortal.R;

public final class UserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChangeLanguage;

  @NonNull
  public final Button buttonLogout;

  /**
   * Private, so only bind creates instances, and only with both buttons already found.
   */
  private UserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChangeLanguage, @NonNull Button buttonLogout) {
    this.rootView = rootView;
    this.buttonChangeLanguage = buttonChangeLanguage;
    this.buttonLogout = buttonLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root. A true attachToParent needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.user_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // buttonChangeLanguage is checked first, so if both buttons are absent, only it is named in
      // the error.
      id = R.id.buttonChangeLanguage;
      Button buttonChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonChangeLanguage == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new UserFragmentBinding((ConstraintLayout) rootView, buttonChangeLanguage,
          buttonLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the failed lookup. For example, if only buttonLogout is absent, it is
    // R.id.buttonLogout, and the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
