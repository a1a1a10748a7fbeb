/*
 * Gives typed access to the views of one controller list card: the card root, two image views and
 * the code and name texts. inflate builds the layout without attaching it and passes the root to
 * bind. bind looks up each child by id and throws a NullPointerException naming the first id it
 * cannot find. bind never looks the root up by id; it casts the root instead, so a root that is
 * not a CardView fails with a ClassCastException.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

/**
 * Binding for controller_list_item. controllerLayout is the root CardView itself.
 */
public final class ControllerListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView controllerLayout;

  @NonNull
  public final ImageView imageViewControllerInfo;

  @NonNull
  public final ImageView imageViewSelectedController;

  @NonNull
  public final TextView textViewControllerCode;

  @NonNull
  public final TextView textViewControllerName;

  private ControllerListItemBinding(@NonNull CardView rootView, @NonNull CardView controllerLayout,
      @NonNull ImageView imageViewControllerInfo, @NonNull ImageView imageViewSelectedController,
      @NonNull TextView textViewControllerCode, @NonNull TextView textViewControllerName) {
    this.rootView = rootView;
    this.controllerLayout = controllerLayout;
    this.imageViewControllerInfo = imageViewControllerInfo;
    this.imageViewSelectedController = imageViewSelectedController;
    this.textViewControllerCode = textViewControllerCode;
    this.textViewControllerName = textViewControllerName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached, and its own layout_width and layout_height
    // attributes get no LayoutParams until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added by hand when asked to.
    View root = inflater.inflate(R.layout.controller_list_item, parent, false);
    // When attachToParent is true, parent must not be null, because the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerListItemBinding bind(@NonNull View rootView) {
    // The first child not found stops the lookups; its id names it in the exception.
    int id;
    missingId: {
      // The root is taken by cast, since the child search does not match rootView.
      CardView controllerLayout = (CardView) rootView;

      // Lookups run in a fixed order: info image, selected image, code, then name. For example, if
      // both the selected image and the name are missing, the exception names only
      // imageViewSelectedController.
      id = R.id.imageViewControllerInfo;
      ImageView imageViewControllerInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewControllerInfo == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedController;
      ImageView imageViewSelectedController = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedController == null) {
        break missingId;
      }

      id = R.id.textViewControllerCode;
      TextView textViewControllerCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerCode == null) {
        break missingId;
      }

      id = R.id.textViewControllerName;
      TextView textViewControllerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewControllerName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so every field of the new binding is
      // non-null.
      return new ControllerListItemBinding((CardView) rootView, controllerLayout,
          imageViewControllerInfo, imageViewSelectedController, textViewControllerCode,
          textViewControllerName);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the id as the layout declares it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
