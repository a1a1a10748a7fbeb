/*
 * Maps the activity_unit_list layout onto typed fields: the included action bar, held as its own
 * nested binding, and a RecyclerView. inflate builds the tree and passes the root to bind. bind
 * resolves both views in order and throws, naming the first one missing, before it constructs the
 * binding.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActivityUnitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  @NonNull
  public final RecyclerView recyclerUnits;

  private ActivityUnitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionbarCustomBinding includeLayoutActionbar,
      @NonNull RecyclerView recyclerUnits) {
    this.rootView = rootView;
    this.includeLayoutActionbar = includeLayoutActionbar;
    this.recyclerUnits = recyclerUnits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      // The found view is wrapped in ActionbarCustomBinding, so the field exposes that binding's
      // views, not a bare View.
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      id = R.id.recyclerUnits;
      RecyclerView recyclerUnits = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUnits == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a ConstraintLayout. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityUnitListBinding((ConstraintLayout) rootView,
          binding_includeLayoutActionbar, recyclerUnits);
    }
    // Example: when recyclerUnits is absent, id still holds R.id.recyclerUnits, and the message
    // ends with "com.fenmevio.fgtoolbox:id/recyclerUnits".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
