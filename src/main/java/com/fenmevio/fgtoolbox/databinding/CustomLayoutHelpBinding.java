/*
 * Inflates custom_layout_help, or binds a view already built from it, and exposes the LinearLayout
 * root, the OK button and the two help texts. inflate uses parent only for layout params and adds
 * the root by hand when attachToParent is true. bind then checks the button first and then each
 * text, and throws a NullPointerException naming the first id that is missing.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Holds typed references to the views of the custom_layout_help layout: the help text of each
 * calculator mode and the button that closes the dialog.
 */
public final class CustomLayoutHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonHelpOk;

  @NonNull
  public final TextView contentSubcooling;

  @NonNull
  public final TextView contentSuperheating;

  private CustomLayoutHelpBinding(@NonNull LinearLayout rootView, @NonNull Button buttonHelpOk,
      @NonNull TextView contentSubcooling, @NonNull TextView contentSuperheating) {
    this.rootView = rootView;
    this.buttonHelpOk = buttonHelpOk;
    this.contentSubcooling = contentSubcooling;
    this.contentSuperheating = contentSuperheating;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLayoutHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and its own size attributes are not applied
    // until it is added with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLayoutHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_layout_help, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLayoutHelpBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.buttonHelpOk;
      Button buttonHelpOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonHelpOk == null) {
        break missingId;
      }

      id = R.id.contentSubcooling;
      TextView contentSubcooling = ViewBindings.findChildViewById(rootView, id);
      if (contentSubcooling == null) {
        break missingId;
      }

      id = R.id.contentSuperheating;
      TextView contentSuperheating = ViewBindings.findChildViewById(rootView, id);
      if (contentSuperheating == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root of another type therefore
      // fails with a ClassCastException instead of the missing-view message.
      return new CustomLayoutHelpBinding((LinearLayout) rootView, buttonHelpOk, contentSubcooling,
          contentSuperheating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
