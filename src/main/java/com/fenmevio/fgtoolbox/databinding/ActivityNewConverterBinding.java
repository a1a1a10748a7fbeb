/*
 * Binds the new converter layout: a ConstraintLayout root, which also fills
 * newConverterRootLayout, with a required included action bar and a containerFragments
 * LinearLayout that may be null. bind resolves the optional container first without touching id,
 * then the include. As a result, the only failure it reports by name is an absent action bar.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActivityNewConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // Optional: not present in every layout variant.
  @Nullable
  public final LinearLayout containerFragments;

  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final ConstraintLayout newConverterRootLayout;

  private ActivityNewConverterBinding(@NonNull ConstraintLayout rootView,
      @Nullable LinearLayout containerFragments,
      @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull ConstraintLayout newConverterRootLayout) {
    this.rootView = rootView;
    this.containerFragments = containerFragments;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.newConverterRootLayout = newConverterRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewConverterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is passed directly instead of through id, and the result is not checked. An absent
      // container therefore yields a null field rather than an exception, so callers must check
      // containerFragments for null.
      LinearLayout containerFragments = ViewBindings.findChildViewById(rootView, R.id.containerFragments);

      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      // The cast comes after the action bar is bound, so a root that is not a ConstraintLayout
      // fails with ClassCastException only once the include has been found and bound.
      ConstraintLayout newConverterRootLayout = (ConstraintLayout) rootView;

      return new ActivityNewConverterBinding((ConstraintLayout) rootView, containerFragments,
          binding_includeLayoutActionbar, newConverterRootLayout);
    }
    // id can only hold the include's ID here, since that is the sole lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
