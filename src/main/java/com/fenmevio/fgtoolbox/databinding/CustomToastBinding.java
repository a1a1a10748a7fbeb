/*
 * Inflates custom_toast, or binds an existing view of it, and exposes the LinearLayout root and
 * the toast message text. bind makes a single lookup, so the only NullPointerException it raises
 * names textViewToastMessage. A root that is not a LinearLayout fails on the cast after that
 * lookup succeeds.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Holds typed references to the views of the custom_toast layout: the message of an error toast.
 */
public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewToastMessage;

  private CustomToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewToastMessage) {
    this.rootView = rootView;
    this.textViewToastMessage = textViewToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the toast view is returned detached, and its root's size attributes are
    // ignored until it is placed with params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because the root is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // id keeps the ID tried last, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.textViewToastMessage;
      TextView textViewToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewToastMessage == null) {
        break missingId;
      }

      return new CustomToastBinding((LinearLayout) rootView, textViewToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
