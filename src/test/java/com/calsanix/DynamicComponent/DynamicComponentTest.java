/*
 * Tests the DynamicComponent extension's blocks under Robolectric. Before each test a fresh Screen
 * is started, and six components with IDs 1 to 6 are made in a vertical arrangement. The Screen
 * records every event it receives as its name followed by its arguments. Blocks take lists of IDs
 * as strings, and several tests mix in "x", which is not a number, and 99, which has no view, to
 * check that such entries are skipped without an exception. Views are found by ID on the whole
 * screen, not only in the arrangement.
 */
package com.calsanix.DynamicComponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Runs each block of the extension as a screen does; the screen records the events it receives. */
@RunWith(RobolectricTestRunner.class)
public class DynamicComponentTest {
    public static class Screen extends Form {
        final List<String> events = new ArrayList<String>();

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            // Arrays.toString gives the form that the assertions compare against, such as
            // "Checked[4, Tick, true]"; returning true marks each event as handled.
            events.add(eventName + Arrays.toString(args));
            return true;
        }
    }

    private Screen screen;
    private HVArrangement arrangement;
    private DynamicComponent extension;

    private static YailList list(String... items) {
        return YailList.makeList(Arrays.asList(items));
    }

    /**
     * Returns null when no view on the screen has the ID, which is how the tests check removals
     * and skipped entries.
     */
    private View view(int id) {
        return screen.findViewById(id);
    }

    @Before
    public void createComponents() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        arrangement = new HVArrangement(screen, LinearLayout.VERTICAL);
        extension = new DynamicComponent(screen);
        // The types are mixed case and padded (" LABEL ", "textbox"), and the sixth, "Slider", is
        // not a type the extension makes, so view 6 never exists. The Button and Label values
        // carry HTML tags that the assertions expect to see stripped.
        extension.CreateComponent(arrangement,
                list("Button", " LABEL ", "textbox", "CheckBox", "Image", "Slider"),
                list("<i>Go</i>", "<b>Hi</b> there", "typed", "Tick", "example/placeholder.png", "x"),
                list("1", "2", "3", "4", "5", "6"));
    }

    @Test
    public void loadsOnScreen() {
        // get(0) assumes that the extension's log line is the first one under tag CDK in this
        // test.
        assertEquals("Extension Created", ShadowLog.getLogsForTag("CDK").get(0).msg);
    }

    @Test
    public void createsEachKnownTypeInTheArrangementAndSkipsUnknown() {
        ViewGroup group = (ViewGroup) arrangement.getView();
        // Six types were given but only five children exist: the Slider is skipped, and the
        // children keep the order of the lists, with IDs 1 to 5.
        assertEquals(5, group.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i + 1, group.getChildAt(i).getId());
        }
        assertTrue(view(1) instanceof android.widget.Button);
        assertEquals("Go", ((TextView) view(1)).getText().toString());
        assertEquals("Hi there", ((TextView) view(2)).getText().toString());
        assertTrue(view(3) instanceof EditText);
        assertTrue(view(4) instanceof android.widget.CheckBox);
        assertNotNull(((ImageView) view(5)).getDrawable());
    }

    @Test
    public void setsColoursOfTextViewsSkippingBadIds() {
        // Neither "x" nor 99 may throw; Image 5 is in both lists, and its background is checked
        // below.
        extension.SetForegroundColor(list("x", "99", "1", "5"), Color.RED);
        extension.SetBackgroundColor(list("x", "99", "2", "5"), Color.GREEN);
        assertEquals(Color.RED, ((TextView) view(1)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) view(2).getBackground()).getColor());
        // Image 5 gets no background, so the colours apply only to text views.
        assertNull(view(5).getBackground());
    }

    @Test
    public void setsTextSizeAndImageBounds() {
        // The same size goes to text size on text views and to both maximum bounds on images.
        extension.SetSize(list("x", "99", "3", "5"), 30);
        assertEquals(30f, ((TextView) view(3)).getTextSize(), 0.01f);
        assertEquals(30, ((ImageView) view(5)).getMaxWidth());
        assertEquals(30, ((ImageView) view(5)).getMaxHeight());
    }

    @Test
    public void getsTextOfTextViewsOnly() {
        // Each text view gives "id=text" in the order of the IDs passed; "x", Image 5 and the
        // missing 99 give no entry.
        assertEquals(Arrays.asList("1=Go", "2=Hi there", "3=typed", "4=Tick"),
                extension.GetText(list("1", "2", "x", "3", "4", "5", "99")));
    }

    @Test
    public void removesAndForgetsComponents() {
        // containsKey(1) boxes to an Integer, so this check is only meaningful while mapCompTypes
        // is keyed by Integer IDs.
        extension.RemoveComp(list("x", "99", "1"));
        assertNull(view(1));
        assertEquals(4, ((ViewGroup) arrangement.getView()).getChildCount());
        assertFalse(extension.mapCompTypes.containsKey(1));
    }

    @Test
    public void shuffleKeepsEachComponentWithItsIdAndChangesTheOrder() {
        // A separate row with IDs 11 to 13 keeps the shuffle apart from the six views made before
        // each test.
        HVArrangement row = new HVArrangement(screen, LinearLayout.HORIZONTAL);
        ViewGroup group = (ViewGroup) row.getView();
        extension.CreateComponent(row, list("Button", "Button", "Button"), list("A", "B", "C"),
                list("11", "12", "13"));
        Set<String> orders = new HashSet<String>();
        // With three children there are six orders; if each is equally likely, all twenty shuffles
        // give the same first two IDs with chance (1/6)^19, so the size check below almost never
        // fails by chance.
        for (int i = 0; i < 20; i++) {
            extension.ShuffleComp(row, list("11", "12", "13", "99"));
            assertEquals(Arrays.asList("11=A", "12=B", "13=C"), extension.GetText(list("11", "12", "13")));
            assertEquals(3, group.getChildCount());
            assertNull(view(99));
            // The first two IDs name the whole order of three; for example 13, 11, 12 gives
            // "1311".
            orders.add("" + group.getChildAt(0).getId() + group.getChildAt(1).getId());
        }
        assertTrue(orders.size() > 1);
        // After shuffling, the tap must still report ID 12 with value B, so the event data follows
        // the view, not its position.
        view(12).performClick();
        assertEquals(Arrays.asList("Click[12, B]"), screen.events);
    }

    @Test
    public void createsTabsKeepingTitleAndReplacingOldTabs() {
        screen.Title("Main");
        extension.CreateTabs(list("One", "Two"), Color.BLUE);
        // An empty list leaves the two tabs in place, and the title set before CreateTabs is kept.
        extension.CreateTabs(list(), Color.BLUE);
        ActionBar actionBar = screen.getActionBar();
        assertEquals(2, actionBar.getTabCount());
        assertEquals("Two", actionBar.getTabAt(1).getText());
        assertEquals("Main", screen.Title());
        // mContainerView and mStackedBackground are private fields of the platform action bar,
        // read by reflection to check the tab bar colour.
        Object tabBar = ReflectionHelpers.getField(actionBar, "mContainerView");
        assertEquals(Color.BLUE, ((ColorDrawable) ReflectionHelpers.getField(tabBar, "mStackedBackground")).getColor());
        // A non-empty list replaces every earlier tab.
        extension.CreateTabs(list("Three"), Color.BLUE);
        assertEquals(1, actionBar.getTabCount());
        assertEquals("Three", actionBar.getTabAt(0).getText());
    }

    @Test
    public void reportsTabSelectionsButNotTheFirstAfterCreateTabs() {
        // Each CreateTabs selects a tab itself without raising an event, so only the two
        // selections made here are recorded, each with the tab text and its position counted from
        // 1 (index 1 gives 2).
        extension.CreateTabs(list("One", "Two"), Color.BLUE);
        ActionBar actionBar = screen.getActionBar();
        actionBar.getTabAt(1).select();
        extension.CreateTabs(list("Three", "Four"), Color.BLUE);
        actionBar.getTabAt(1).select();
        assertEquals(Arrays.asList("TabSelected[Two, 2]", "TabSelected[Four, 2]"), screen.events);
    }

    @Test
    public void tapRaisesClickWithCreatedValue() {
        // TextBox 3 raises no Click. Label 2 reports its shown text, without tags, and Image 5
        // reports its picture path.
        view(2).performClick();
        view(5).performClick();
        view(3).performClick();
        assertEquals(Arrays.asList("Click[2, Hi there]", "Click[5, example/placeholder.png]"), screen.events);
    }

    @Test
    public void holdRaisesLongClickAndIsConsumed() {
        // performLongClick returns true only if the listener consumed the hold.
        assertTrue(view(1).performLongClick());
        assertEquals(Arrays.asList("LongClick[1, Go]"), screen.events);
    }

    @Test
    public void tapOnCheckBoxRaisesCheckedWithNewState() {
        // Each tap toggles the box, and Checked carries the new state: true, then false.
        view(4).performClick();
        view(4).performClick();
        assertEquals(Arrays.asList("Checked[4, Tick, true]", "Checked[4, Tick, false]"), screen.events);
    }

    @Test
    public void tabHostChangeRaisesTabSelected2() {
        // The TabHost is built here with the extension as its change listener; TabSelected2
        // carries the tab's tag, "news", not its indicator text.
        TabHost tabHost = new TabHost(screen);
        tabHost.addTab(tabHost.newTabSpec("news").setIndicator("News").setContent(1));
        tabHost.setOnTabChangedListener(extension);
        tabHost.setCurrentTab(0);
        assertEquals(Arrays.asList("TabSelected2[news]"), screen.events);
    }
}
