/*
 * Binds the generic_list_item layout, a lone TextView that is its own root. bind casts the root
 * and stores it twice, as the private root and as genericListItemTextView, so both refer to one
 * view. inflate always ends in bind.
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

public final class GenericListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView genericListItemTextView;

  private GenericListItemBinding(@NonNull TextView rootView,
      @NonNull TextView genericListItemTextView) {
    this.rootView = rootView;
    this.genericListItemTextView = genericListItemTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root. The message is just
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView genericListItemTextView = (TextView) rootView;

    return new GenericListItemBinding((TextView) rootView, genericListItemTextView);
  }
}
