/*
 * Gives typed access to every required view of the activity_main layout. It covers the image
 * buttons, the two row layouts, the title and text views, and the scroll view. inflate creates the
 * layout unattached, optionally adds it to a parent, then calls bind. bind looks up each child by
 * id in a fixed order and throws on the first one it cannot find. Instances are built only from a
 * fully resolved set of views.
 */
package eir.drpaterik.ru.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eir.drpaterik.ru.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The layout root that bind was given, cast to RelativeLayout. getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton AboutButton2;

    @NonNull
    public final LinearLayout BookTitleRow;

    @NonNull
    public final LinearLayout ButtonRow;

    @NonNull
    public final ImageButton ChaptersButton;

    @NonNull
    public final ImageButton DecreaseTextSize;

    @NonNull
    public final ImageButton DefaultTextSize;

    @NonNull
    public final ImageButton IncreaseTextSize;

    @NonNull
    public final ImageButton InfoButton;

    @NonNull
    public final ImageButton NextButton;

    @NonNull
    public final ImageButton PrevButton;

    @NonNull
    public final ImageButton RandomButton;

    @NonNull
    public final ImageButton SelectBookButton;

    @NonNull
    public final ImageButton ShareButton;

    /**
     * Ids written in snake_case map to camelCase field names, so book_title becomes bookTitle.
     * Capitalised ids such as AboutButton2 keep their exact spelling as field names.
     */
    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final TextView contentsView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView subheaderText;

    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton AboutButton2,
            @NonNull LinearLayout BookTitleRow, @NonNull LinearLayout ButtonRow,
            @NonNull ImageButton ChaptersButton, @NonNull ImageButton DecreaseTextSize,
            @NonNull ImageButton DefaultTextSize, @NonNull ImageButton IncreaseTextSize,
            @NonNull ImageButton InfoButton, @NonNull ImageButton NextButton,
            @NonNull ImageButton PrevButton, @NonNull ImageButton RandomButton,
            @NonNull ImageButton SelectBookButton, @NonNull ImageButton ShareButton,
            @NonNull TextView bookTitle, @NonNull TextView contentsView,
            @NonNull TextView headerText, @NonNull ScrollView scrollView,
            @NonNull TextView subheaderText) {
        this.rootView = rootView;
        this.AboutButton2 = AboutButton2;
        this.BookTitleRow = BookTitleRow;
        this.ButtonRow = ButtonRow;
        this.ChaptersButton = ChaptersButton;
        this.DecreaseTextSize = DecreaseTextSize;
        this.DefaultTextSize = DefaultTextSize;
        this.IncreaseTextSize = IncreaseTextSize;
        this.InfoButton = InfoButton;
        this.NextButton = NextButton;
        this.PrevButton = PrevButton;
        this.RandomButton = RandomButton;
        this.SelectBookButton = SelectBookButton;
        this.ShareButton = ShareButton;
        this.bookTitle = bookTitle;
        this.contentsView = contentsView;
        this.headerText = headerText;
        this.scrollView = scrollView;
        this.subheaderText = subheaderText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the resulting root has no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed to inflate as false, and the view is added by hand afterward.
        // This keeps root equal to the layout's own top view, which bind needs for its cast. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently in progress, so the error path can name it after
        // leaving the labelled block.
        int id;
        // Each lookup records its id, searches, and on null breaks out of the block. The checks
        // run in field order, so if both AboutButton2 and ShareButton were missing, only
        // AboutButton2 would be reported.
        missingId: {
            id = R.id.AboutButton2;
            // findChildViewById is generic, so the result is cast to the type of the local it is
            // assigned to. A view of another type under this id throws ClassCastException instead
            // of reaching the missing-view error.
            ImageButton AboutButton2 = ViewBindings.findChildViewById(rootView, id);
            if (AboutButton2 == null) {
                break missingId;
            }

            id = R.id.BookTitleRow;
            LinearLayout BookTitleRow = ViewBindings.findChildViewById(rootView, id);
            if (BookTitleRow == null) {
                break missingId;
            }

            id = R.id.ButtonRow;
            LinearLayout ButtonRow = ViewBindings.findChildViewById(rootView, id);
            if (ButtonRow == null) {
                break missingId;
            }

            id = R.id.ChaptersButton;
            ImageButton ChaptersButton = ViewBindings.findChildViewById(rootView, id);
            if (ChaptersButton == null) {
                break missingId;
            }

            id = R.id.DecreaseTextSize;
            ImageButton DecreaseTextSize = ViewBindings.findChildViewById(rootView, id);
            if (DecreaseTextSize == null) {
                break missingId;
            }

            id = R.id.DefaultTextSize;
            ImageButton DefaultTextSize = ViewBindings.findChildViewById(rootView, id);
            if (DefaultTextSize == null) {
                break missingId;
            }

            id = R.id.IncreaseTextSize;
            ImageButton IncreaseTextSize = ViewBindings.findChildViewById(rootView, id);
            if (IncreaseTextSize == null) {
                break missingId;
            }

            id = R.id.InfoButton;
            ImageButton InfoButton = ViewBindings.findChildViewById(rootView, id);
            if (InfoButton == null) {
                break missingId;
            }

            id = R.id.NextButton;
            ImageButton NextButton = ViewBindings.findChildViewById(rootView, id);
            if (NextButton == null) {
                break missingId;
            }

            id = R.id.PrevButton;
            ImageButton PrevButton = ViewBindings.findChildViewById(rootView, id);
            if (PrevButton == null) {
                break missingId;
            }

            id = R.id.RandomButton;
            ImageButton RandomButton = ViewBindings.findChildViewById(rootView, id);
            if (RandomButton == null) {
                break missingId;
            }

            id = R.id.SelectBookButton;
            ImageButton SelectBookButton = ViewBindings.findChildViewById(rootView, id);
            if (SelectBookButton == null) {
                break missingId;
            }

            id = R.id.ShareButton;
            ImageButton ShareButton = ViewBindings.findChildViewById(rootView, id);
            if (ShareButton == null) {
                break missingId;
            }

            // From here the lookups switch to the snake_case ids. Their order still follows the
            // field declarations, which decides which missing view is reported first.
            id = R.id.book_title;
            TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookTitle == null) {
                break missingId;
            }

            id = R.id.contents_view;
            TextView contentsView = ViewBindings.findChildViewById(rootView, id);
            if (contentsView == null) {
                break missingId;
            }

            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subheader_text;
            TextView subheaderText = ViewBindings.findChildViewById(rootView, id);
            if (subheaderText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. A layout whose top view has a different type
            // fails here with ClassCastException even when every child was found.
            return new ActivityMainBinding((RelativeLayout) rootView, AboutButton2, BookTitleRow,
                    ButtonRow, ChaptersButton, DecreaseTextSize, DefaultTextSize, IncreaseTextSize,
                    InfoButton, NextButton, PrevButton, RandomButton, SelectBookButton, ShareButton,
                    bookTitle, contentsView, headerText, scrollView, subheaderText);
        }
        // This point is reached only through a break. It converts the stored numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException that names the resource, not as a
        // null field later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
