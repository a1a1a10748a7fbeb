/*
 * Binds a layout whose LinearLayout root doubles as detailConverterRootLayout and holds an
 * included action bar, the only child resolved by ID. inflate turns the resource into views, and
 * bind wraps the include in an ActionbarCustomBinding. If the include is absent, bind throws a
 * NullPointerException carrying its resource name.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ActivityDetailConverterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, obtained by casting rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout detailConverterRootLayout;

  @NonNull
  public final ActionbarCustomBinding includeLayoutActionbar;

  private ActivityDetailConverterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailConverterRootLayout,
      @NonNull ActionbarCustomBinding includeLayoutActionbar) {
    this.rootView = rootView;
    this.detailConverterRootLayout = detailConverterRootLayout;
    this.includeLayoutActionbar = includeLayoutActionbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done through addView rather than by the inflater, because inflating with attach
    // true would return the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.activity_detail_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailConverterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a LinearLayout, before the single
      // ID lookup runs.
      LinearLayout detailConverterRootLayout = (LinearLayout) rootView;

      id = R.id.includeLayoutActionbar;
      View includeLayoutActionbar = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutActionbar == null) {
        break missingId;
      }
      ActionbarCustomBinding binding_includeLayoutActionbar = ActionbarCustomBinding.bind(includeLayoutActionbar);

      return new ActivityDetailConverterBinding((LinearLayout) rootView,
          detailConverterRootLayout, binding_includeLayoutActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
