package eir.drpaterik.ru;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric, the Android host here, and prints what its screen shows:
 * book title, header, subheader and saying. Run by the README's start command; surefire's default
 * includes do not match it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        JUnitCore.main(Start.class.getName());
    }

    @Test
    public void show() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.book_title, R.id.header_text, R.id.subheader_text, R.id.contents_view}) {
            System.out.println(((TextView) activity.findViewById(id)).getText());
        }
    }
}
