/*
 * Gives typed access to the views of the widget_layout layout: two image buttons, a button row, a
 * header text and a ListView. inflate creates the layout unattached, optionally adds it to a
 * parent, and passes the root to bind. bind resolves every child by id in a fixed order and throws
 * on the first one that is missing.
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

public final class WidgetLayoutBinding implements ViewBinding {
    /**
     * The layout root passed to bind, already cast to RelativeLayout. getRoot returns it.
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

    @NonNull
    public final ListView widgetList;

    private WidgetLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView widgetButtonNext, @NonNull ImageView widgetButtonPrev,
            @NonNull LinearLayout widgetButtonRow, @NonNull TextView widgetHeader,
            @NonNull ListView widgetList) {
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
    public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false and added by hand afterward, so root stays the
        // layout's own top view for bind's cast. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.widget_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so after a break, id still names the first
        // missing view. Later views are not checked.
        missingId: {
            id = R.id.widget_button_next;
            // The generic lookup is cast to the local's type. A view of a different type under
            // this id throws ClassCastException instead of the missing-view error.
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
            // Here widget_list must be a ListView. The loading layout's binding expects a TextView
            // under the same id.
            ListView widgetList = ViewBindings.findChildViewById(rootView, id);
            if (widgetList == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast requires the root to be a
            // RelativeLayout.
            return new WidgetLayoutBinding((RelativeLayout) rootView, widgetButtonNext,
                    widgetButtonPrev, widgetButtonRow, widgetHeader, widgetList);
        }
        // Reached only through a break. It turns the stored id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
