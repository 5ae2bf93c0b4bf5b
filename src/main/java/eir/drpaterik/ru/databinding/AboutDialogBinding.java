/*
 * Gives typed access to the views of the about_dialog layout. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * id and throws as soon as one is missing.
 */
package eir.drpaterik.ru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eir.drpaterik.ru.R;

public final class AboutDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ScrollView Scroller;

    @NonNull
    public final TextView TextView01;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private AboutDialogBinding(@NonNull FrameLayout rootView, @NonNull ScrollView Scroller,
            @NonNull TextView TextView01) {
        this.rootView = rootView;
        this.Scroller = Scroller;
        this.TextView01 = TextView01;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so bind always receives the layout's own root
        // rather than the parent. When attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.about_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. After a break, id therefore names the first
        // view that was not found, and the later ones are never checked.
        missingId: {
            id = R.id.Scroller;
            ScrollView Scroller = ViewBindings.findChildViewById(rootView, id);
            if (Scroller == null) {
                break missingId;
            }

            id = R.id.TextView01;
            TextView TextView01 = ViewBindings.findChildViewById(rootView, id);
            if (TextView01 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout. Any other root type throws
            // ClassCastException.
            return new AboutDialogBinding((FrameLayout) rootView, Scroller, TextView01);
        }
        // The id is turned into its resource name so the message shows a readable name instead of
        // a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
