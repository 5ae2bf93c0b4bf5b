/*
 * Gives typed access to the views of the widget_loading layout. It uses the same ids as
 * WidgetLayoutBinding, except that widget_list is a TextView here rather than a ListView. inflate
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind. bind
 * resolves each child in a fixed order and throws on the first missing one.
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

public final class WidgetLoadingBinding implements ViewBinding {
    /**
     * The layout root given to bind, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView widgetButtonNext;

    @NonNull
    public final ImageView widgetButtonPrev;

    @NonNull
    public final LinearLayout widgetButtonRow;

    @NonNull
    public final TextView widgetHeader;

    /**
     * Same id and field name as the list in WidgetLayoutBinding, but typed as a TextView for this
     * layout.
     */
    @NonNull
    public final TextView widgetList;

    /**
     * Private, so only bind creates instances, and only once every view has been found.
     */
    private WidgetLoadingBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView widgetButtonNext, @NonNull ImageView widgetButtonPrev,
            @NonNull LinearLayout widgetButtonRow, @NonNull TextView widgetHeader,
            @NonNull TextView widgetList) {
        this.rootView = rootView;
        this.widgetButtonNext = widgetButtonNext;
        this.widgetButtonPrev = widgetButtonPrev;
        this.widgetButtonRow = widgetButtonRow;
        this.widgetHeader = widgetHeader;
        this.widgetList = widgetList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added manually afterward, so bind always receives this
        // layout's own top view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so the error path after a break names the first view
        // not found. The remaining lookups are skipped.
        missingId: {
            id = R.id.widget_button_next;
            ImageView widgetButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (widgetButtonNext == null) {
                break missingId;
            }

            id = R.id.widget_button_prev;
            ImageView widgetButtonPrev = ViewBindings.findChildViewById(rootView, id);
            if (widgetButtonPrev == null) {
                break missingId;
            }

            id = R.id.widget_button_row;
            LinearLayout widgetButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (widgetButtonRow == null) {
                break missingId;
            }

            id = R.id.widget_header;
            TextView widgetHeader = ViewBindings.findChildViewById(rootView, id);
            if (widgetHeader == null) {
                break missingId;
            }

            id = R.id.widget_list;
            // The generic result is cast to TextView. A ListView under this id, as in
            // widget_layout, would throw ClassCastException here rather than the missing-view
            // error.
            TextView widgetList = ViewBindings.findChildViewById(rootView, id);
            if (widgetList == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires the root to be a
            // RelativeLayout.
            return new WidgetLoadingBinding((RelativeLayout) rootView, widgetButtonNext,
                    widgetButtonPrev, widgetButtonRow, widgetHeader, widgetList);
        }
        // Converts the numeric id recorded before the failed lookup into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
