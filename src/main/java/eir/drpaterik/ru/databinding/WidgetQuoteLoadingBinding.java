/*
 * Holds typed references to the views of the widget_quote_loading layout. The steps are the same
 * as in the other quote binding: inflate the resource, then bind the root, which finds five
 * children by ID or throws naming the first one not found. Here the children include a previous
 * button and a TextView named widgetList, and there is no share button.
 */
package eir.drpaterik.ru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eir.drpaterik.ru.R;

public final class WidgetQuoteLoadingBinding implements ViewBinding {
  /**
   * Returned by getRoot, already typed as RelativeLayout by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView widgetList;

  @NonNull
  public final ImageView widgetQuoteButtonNext;

  @NonNull
  public final ImageView widgetQuoteButtonPrev;

  @NonNull
  public final LinearLayout widgetQuoteButtonRow;

  @NonNull
  public final TextView widgetQuoteHeader;

  private WidgetQuoteLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView widgetList,
      @NonNull ImageView widgetQuoteButtonNext, @NonNull ImageView widgetQuoteButtonPrev,
      @NonNull LinearLayout widgetQuoteButtonRow, @NonNull TextView widgetQuoteHeader) {
    this.rootView = rootView;
    this.widgetList = widgetList;
    this.widgetQuoteButtonNext = widgetQuoteButtonNext;
    this.widgetQuoteButtonPrev = widgetQuoteButtonPrev;
    this.widgetQuoteButtonRow = widgetQuoteButtonRow;
    this.widgetQuoteHeader = widgetQuoteHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuoteLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuoteLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the returned view is the inflated root; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.widget_quote_loading, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuoteLoadingBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break exits with id set to the last ID tried. For example, a missing previous button
    // leaves id as R.id.widget_quote_button_prev for the error message.
    missingId: {
      id = R.id.widget_list;
      // Returns null instead of throwing when no child has this ID, which drives the break.
      TextView widgetList = ViewBindings.findChildViewById(rootView, id);
      if (widgetList == null) {
        break missingId;
      }

      id = R.id.widget_quote_button_next;
      ImageView widgetQuoteButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonNext == null) {
        break missingId;
      }

      id = R.id.widget_quote_button_prev;
      ImageView widgetQuoteButtonPrev = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonPrev == null) {
        break missingId;
      }

      id = R.id.widget_quote_button_row;
      LinearLayout widgetQuoteButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonRow == null) {
        break missingId;
      }

      id = R.id.widget_quote_header;
      TextView widgetQuoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteHeader == null) {
        break missingId;
      }

      // Runs only after all five lookups found a view; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new WidgetQuoteLoadingBinding((RelativeLayout) rootView, widgetList,
          widgetQuoteButtonNext, widgetQuoteButtonPrev, widgetQuoteButtonRow, widgetQuoteHeader);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
