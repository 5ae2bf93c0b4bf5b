/*
 * Gives typed access to the widget_item layout, whose only required child is widget_text. inflate
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind,
 * which checks that the text view exists.
 */
package eir.drpaterik.ru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eir.drpaterik.ru.R;

public final class WidgetItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView widgetText;

    private WidgetItemBinding(@NonNull FrameLayout rootView, @NonNull TextView widgetText) {
        this.rootView = rootView;
        this.widgetText = widgetText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind always sees the layout root. parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetItemBinding bind(@NonNull View rootView) {
        // With only one view to find, the check is direct and needs no labelled block.
        int id = R.id.widget_text;
        TextView widgetText = ViewBindings.findChildViewById(rootView, id);
        if (widgetText == null) {
            // The numeric id is converted to its resource name so the exception names the view
            // that is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FrameLayout. Any other root type throws
        // ClassCastException.
        return new WidgetItemBinding((FrameLayout) rootView, widgetText);
    }
}
