/*
 * Binds the list_item layout: a CardView root holding imgRow, linearLayout and tvTitle. inflate
 * always passes through bind, which requires all three children and a CardView root. The first
 * absent child is reported by resource name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field name is the camel-case form of the layout id img_row, as bind's lookup shows.
   */
  @NonNull
  public final ImageView imgRow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvTitle;

  private ListItemBinding(@NonNull CardView rootView, @NonNull ImageView imgRow,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgRow = imgRow;
    this.linearLayout = linearLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run imgRow, then linearLayout, then tvTitle. If several are missing, only the first
    // in this order is reported.
    missingId: {
      id = R.id.img_row;
      ImageView imgRow = ViewBindings.findChildViewById(rootView, id);
      if (imgRow == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type could
      // fail.
      return new ListItemBinding((CardView) rootView, imgRow, linearLayout, tvTitle);
    }
    // The name is resolved through the root view's Resources, so the message shows the id's full
    // resource name, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
