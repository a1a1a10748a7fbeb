/*
 * Binds the list_single layout, a lone TextView root that exposes no child fields, so getRoot is
 * the only way to reach the view. inflate hands the new view to bind, which only null-checks and
 * casts it.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenmevio.fgtoolbox.R;

public final class ListSingleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListSingleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSingleBinding bind(@NonNull View rootView) {
    // Guards the cast below. Without it a null root would produce a binding whose getRoot returns
    // null despite its NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ListSingleBinding((TextView) rootView);
  }
}
