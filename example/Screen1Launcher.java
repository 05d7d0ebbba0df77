/*
 * Runs Screen1 as a Robolectric test and prints its title, the texts read back through the
 * extension, the size of the picture in view 5 and the action bar tab titles. It asserts nothing,
 * so it fails only if a step throws.
 */
import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts Screen1 under Robolectric and prints what it shows (mvn -Pexample test). */
@RunWith(RobolectricTestRunner.class)
public class Screen1Launcher {
    @Test
    public void start() {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        System.out.println("Title: " + screen.Title());
        System.out.println("GetText: " + screen.dynamicComponent.GetText(Screen1.IDS));
        // The cast holds only while ID 5 is the Image in Screen1.IDS; the drawable is null when
        // the picture could not be loaded.
        Drawable picture = ((ImageView) screen.findViewById(5)).getDrawable();
        System.out.println("Image 5: " + (picture == null ? "no picture"
                : picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight()));
        ActionBar actionBar = screen.getActionBar();
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + actionBar.getTabAt(i).getText());
        }
    }
}
