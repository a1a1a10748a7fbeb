/*
 * Wraps an inflated action bar layout, a ConstraintLayout root holding a LinearLayout, two
 * ImageViews and a TextView, so callers reach those views through final fields instead of repeated
 * lookups. Callers either inflate the layout resource, which hands the new root to bind, or call
 * bind directly on a view that already contains the layout, as the screen bindings do for their
 * included action bar. bind resolves each child by ID and stops with a NullPointerException naming
 * the first ID it could not find.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActionbarCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBarCustom;

  @NonNull
  public final ImageView imageViewIconAnimationBar;

  @NonNull
  public final ImageView onBackAnimationBar;

  @NonNull
  public final TextView titleAnimationBar;

  private ActionbarCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBarCustom, @NonNull ImageView imageViewIconAnimationBar,
      @NonNull ImageView onBackAnimationBar, @NonNull TextView titleAnimationBar) {
    this.rootView = rootView;
    this.actionBarCustom = actionBarCustom;
    this.imageViewIconAnimationBar = imageViewIconAnimationBar;
    this.onBackAnimationBar = onBackAnimationBar;
    this.titleAnimationBar = titleAnimationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because inflating with attach true would return the parent instead of
    // this layout's root, and bind needs the root. The parent is still passed so the inflater can
    // give the root matching LayoutParams. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.actionbar_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarCustomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
    // view. Lookups run in field order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.actionBarCustom;
      LinearLayout actionBarCustom = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCustom == null) {
        break missingId;
      }

      id = R.id.imageViewIconAnimationBar;
      ImageView imageViewIconAnimationBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconAnimationBar == null) {
        break missingId;
      }

      id = R.id.onBackAnimationBar;
      ImageView onBackAnimationBar = ViewBindings.findChildViewById(rootView, id);
      if (onBackAnimationBar == null) {
        break missingId;
      }

      id = R.id.titleAnimationBar;
      TextView titleAnimationBar = ViewBindings.findChildViewById(rootView, id);
      if (titleAnimationBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even when every child was found.
      return new ActionbarCustomBinding((ConstraintLayout) rootView, actionBarCustom,
          imageViewIconAnimationBar, onBackAnimationBar, titleAnimationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
