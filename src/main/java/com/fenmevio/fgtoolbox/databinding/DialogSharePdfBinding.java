/*
 * Binds the dialog_share_pdf layout to typed fields: a ConstraintLayout, a LinearLayout, a
 * ProgressBar, a Toolbar, a TextView and a WebView. The inflate overloads create the tree and pass
 * its root to bind. bind looks up all six children under that root and throws on the first one
 * absent. Only after every lookup succeeds does it run the private constructor, which sets each
 * final field once.
 */
package com.fenmevio.fgtoolbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenmevio.fgtoolbox.R;

@SuppressWarnings("ALL")
public final class DialogSharePdfBinding implements ViewBinding {
  /**
   * bind casts the given root to CoordinatorLayout, so this field holds that same object, and a
   * differently typed root throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout contentProgressbarBackground;

  @NonNull
  public final ProgressBar progressBarSharePdf;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webView;

  private DialogSharePdfBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout contentProgressbarBackground,
      @NonNull ProgressBar progressBarSharePdf, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentProgressbarBackground = contentProgressbarBackground;
    this.progressBarSharePdf = progressBarSharePdf;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false. The caller then owns
   * placing the returned root.
   */
  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. With attachToRoot true, inflate
    // would return the parent, which bind cannot treat as this layout's root.
    View root = inflater.inflate(R.layout.dialog_share_pdf, parent, false);
    // A true attachToParent requires a non-null parent, since addView runs on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePdfBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the view that
    // failed. When several are missing, only the first in the order below is named.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentProgressbarBackground;
      LinearLayout contentProgressbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressbarBackground == null) {
        break missingId;
      }

      id = R.id.progressBarSharePdf;
      ProgressBar progressBarSharePdf = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSharePdf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The resource id is toolbar_title, while the field is spelled toolbarTitle. Search for the
      // id form when tracing this view in the layout.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new DialogSharePdfBinding((CoordinatorLayout) rootView, constraintLayout,
          contentProgressbarBackground, progressBarSharePdf, toolbar, toolbarTitle, webView);
    }
    // The numeric id is resolved to its resource name so the exception message names the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
