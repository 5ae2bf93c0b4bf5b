/*
 * Holds typed references to the views of the widget_quote_layout layout. inflate builds the view
 * tree from that resource and passes its root to bind. bind looks up five child views by ID and
 * either stores them with the root in final fields or throws naming the first ID not found.
 * Callers read the public fields instead of repeating lookups, and getRoot hands back the inflated
 * root.
 */
package eir.drpaterik.ru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eir.drpaterik.ru.R;

public final class WidgetQuoteLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView widgetQuoteButtonNext;

  @NonNull
  public final LinearLayout widgetQuoteButtonRow;

  @NonNull
  public final ImageView widgetQuoteButtonShare;

  @NonNull
  public final TextView widgetQuoteHeader;

  @NonNull
  public final ListView widgetQuoteList;

  private WidgetQuoteLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView widgetQuoteButtonNext, @NonNull LinearLayout widgetQuoteButtonRow,
      @NonNull ImageView widgetQuoteButtonShare, @NonNull TextView widgetQuoteHeader,
      @NonNull ListView widgetQuoteList) {
    this.rootView = rootView;
    this.widgetQuoteButtonNext = widgetQuoteButtonNext;
    this.widgetQuoteButtonRow = widgetQuoteButtonRow;
    this.widgetQuoteButtonShare = widgetQuoteButtonShare;
    this.widgetQuoteHeader = widgetQuoteHeader;
    this.widgetQuoteList = widgetQuoteList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetQuoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root itself rather than the parent,
    // while a non-null parent still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.widget_quote_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetQuoteLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves the block with id still holding the ID whose lookup failed. For example, if
    // the header is absent, id equals R.id.widget_quote_header on exit, and the code after the
    // block reports that name.
    missingId: {
      id = R.id.widget_quote_button_next;
      // findChildViewById searches the children of rootView and returns null when none carries the
      // ID.
      ImageView widgetQuoteButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonNext == null) {
        break missingId;
      }

      id = R.id.widget_quote_button_row;
      LinearLayout widgetQuoteButtonRow = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonRow == null) {
        break missingId;
      }

      id = R.id.widget_quote_button_share;
      ImageView widgetQuoteButtonShare = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteButtonShare == null) {
        break missingId;
      }

      id = R.id.widget_quote_header;
      TextView widgetQuoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteHeader == null) {
        break missingId;
      }

      id = R.id.widget_quote_list;
      ListView widgetQuoteList = ViewBindings.findChildViewById(rootView, id);
      if (widgetQuoteList == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new WidgetQuoteLayoutBinding((RelativeLayout) rootView, widgetQuoteButtonNext,
          widgetQuoteButtonRow, widgetQuoteButtonShare, widgetQuoteHeader, widgetQuoteList);
    }
    // getResourceName turns the numeric ID into its package:type/entry resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
