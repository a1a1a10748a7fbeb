/*
 * Binds the generic_list_unit_item layout: a ConstraintLayout root, exposed both through getRoot
 * and as listItemContent, with two required children, iconNext and unitListItemTextView. bind
 * checks the children in that order, with a root cast between them. The first missing child ends
 * in a NullPointerException carrying its resource name.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class GenericListUnitItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconNext;

  /**
   * The same object as rootView. bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout listItemContent;

  @NonNull
  public final TextView unitListItemTextView;

  private GenericListUnitItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconNext, @NonNull ConstraintLayout listItemContent,
      @NonNull TextView unitListItemTextView) {
    this.rootView = rootView;
    this.iconNext = iconNext;
    this.listItemContent = listItemContent;
    this.unitListItemTextView = unitListItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_list_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListUnitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iconNext;
      ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
      if (iconNext == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A wrong root type therefore throws
      // ClassCastException only after iconNext was found, and a missing iconNext is reported
      // first.
      ConstraintLayout listItemContent = (ConstraintLayout) rootView;

      // Reassigning id before this lookup keeps the failure message pointing at
      // unitListItemTextView rather than iconNext.
      id = R.id.unitListItemTextView;
      TextView unitListItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemTextView == null) {
        break missingId;
      }

      return new GenericListUnitItemBinding((ConstraintLayout) rootView, iconNext,
          listItemContent, unitListItemTextView);
    }
    // id holds the last value assigned before the break, either R.id.iconNext or
    // R.id.unitListItemTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
