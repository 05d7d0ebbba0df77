/*
 * Creates App Inventor Button, Label, TextBox, Image and CheckBox components at runtime inside an
 * arrangement, each keyed by a numeric Android view ID that the blocks supply. Later calls look
 * those IDs up in the form's view tree to recolor, resize, read, remove or reorder the views.
 * mapCompTypes records each created component's type and initial text or picture under its ID.
 * ShuffleComp rebuilds components from that record, and the click handlers read their event text
 * from it. The component listens for clicks and long clicks on the views it creates and on the
 * action bar tabs built by CreateTabs, and turns those callbacks into block events.
 */
package com.calsanix.DynamicComponent;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.CheckBox;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DesignerComponent(version = DynamicComponent.VERSION,
        description = "Join Acme Community at <a href=\"http://Community.Acme.example\" target=\"ab\">http://Community.Acme.example</a>" +
                " <p>Acme DynamicComponent allows you to dynamically create components at runtime. See Acme community for " +
                "list of available components that can be created with this extensions.",
        category = ComponentCategory.EXTENSION,
        nonVisible = true,
        iconName = "http://www.Acme.example/extensions/icons/extensionIcon.png")
@SimpleObject(external = true)
public class DynamicComponent extends AndroidNonvisibleComponent implements Component, View.OnClickListener, View.OnLongClickListener, ActionBar.TabListener, TabHost.OnTabChangeListener {

    private String LOG_TAG = "DynamicComponent";
    public static final int VERSION = 1;
    /**
     * Keeps the container given at construction; its form is searched with findViewById by every
     * ID-based method, and its context supplies the action bar for tabs.
     */
    private ComponentContainer container;
    private ImageView image;


    public DynamicComponent(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        image = new ImageView(container.$context());

        Log.d("CDK", "Extension Created");
    }


    /**
     * Each list entry is parsed as an integer view ID and looked up across the whole form; only
     * views that are TextViews get the color, and that includes button, checkbox and edit-text
     * views. Missing IDs give null, which fails instanceof, so they are skipped like images.
     */
    @SimpleFunction(description = "Sets the foreground color of the components. NOTE: These must be valid IDs that " +
            "you used to create the components using CreateComponent block")
    public void SetForegroundColor(YailList listIDs, int argb) {
        for (int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.valueOf(listIDs.getString(i));
                View view = container.$form().findViewById(id);

                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(argb);
                }

            } catch (NumberFormatException e) {
                // skip IDs that are not numbers
            }
        }
    }

    /**
     * Works like SetForegroundColor: the ARGB background is applied only to TextView-based views,
     * and non-numeric or unknown IDs are passed over without error.
     */
    @SimpleFunction(description = "Sets the background color of the components. NOTE: You must first Create Component")
    public void SetBackgroundColor(YailList listIDs, int argb) {
        for (int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.valueOf(listIDs.getString(i));

                View view = container.$form().findViewById(id);

                if (view instanceof TextView) {
                    ((TextView) view).setBackgroundColor(argb);
                }

            } catch (NumberFormatException e) {
                // skip IDs that are not numbers
            }
        }

    }

    /**
     * One number drives both kinds of view: TextView.setTextSize(int) reads it as scaled pixels,
     * while for images it caps height and width in pixels.
     */
    @SimpleFunction(description = "Sets the size of the components. NOTE: You must first Create Component")
    public void SetSize(YailList listIDs, int size) {

        for (int i = 0; i < listIDs.size(); i++) {

            try {
                int id = Integer.valueOf(listIDs.getString(i));

                View view = container.$form().findViewById(id);

                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(size);

                }
                if (view instanceof ImageView) {
                    ((ImageView) view).setMaxHeight(size);
                    ((ImageView) view).setMaxWidth(size);
                }

            } catch (NumberFormatException e) {
                // skip IDs that are not numbers
            }
        }


    }


    /**
     * Each text view contributes one "id=text" entry, e.g. ID 5 showing "Hi" gives "5=Hi". Images,
     * unknown IDs and non-numeric entries add nothing, so the result can be shorter than the
     * input.
     */
    @SimpleFunction(description = "Gets the text of components")
    public YailList GetText(YailList listIDs) {
        List<String> result = new ArrayList<String>();

        for (int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.valueOf(listIDs.getString(i));

                View view = container.$form().findViewById(id);
                if (view instanceof TextView) {
                    result.add(id + "=" + ((TextView) view).getText());
                }

            } catch (NumberFormatException e) {
                // skip IDs that are not numbers
            }

        }

        return YailList.makeList(result);
    }


    /**
     * Called to convert dp size (when density = 1) to size based on user phone or tablet
     */
    protected int convertDpToDensity(int dp) {

        // Scales by the screen density factor, e.g. dp 10 at density 2.0 gives 20. The int cast
        // truncates, so 3 dp at density 1.5 gives 4, not 5.
        double density = container.$form().getResources().getDisplayMetrics().density;

        return (int) (dp * density);
    }


    /**
     * Removes the components with the given IDs
     */
    @SimpleFunction(description = "Attempts to find the component that was created using the specified " +
            "id and then deletes it from the view")
    public void RemoveComp(YailList listIDs) {

        for (int i = 0; i < listIDs.size(); i++) {
            try {
                int id = Integer.valueOf(listIDs.getString(i));

                View view = container.$form().findViewById(id);

                // The view is detached from its parent and its map entry is dropped, so clicks,
                // shuffles and later lookups no longer see that ID.
                if (view != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                    mapCompTypes.remove(id);
                }

            } catch (NumberFormatException e) {
                // skip IDs that are not numbers
            }
        }

    }

    /**
     * Rebuilds the listed components in random order inside the given arrangement; this parameter
     * shadows the container field. The recreated components get the type and text recorded at
     * creation, not what the views show now.
     */
    @SimpleFunction(description = "Shuffles the components in the container")
    public void ShuffleComp(HVArrangement container, YailList listIDs) {

        List<String> listComps = new ArrayList<String>();
        List<String> listValues = new ArrayList<String>();
        List<String> listKnownIDs = new ArrayList<String>();
        List<String> shuffledIDs = new ArrayList<String>();

        Collections.addAll(shuffledIDs, listIDs.toStringArray());
        // The IDs are shuffled first; each type and value is then read in that order, so
        // CreateComponent pairs every ID with its own type and value.
        Collections.shuffle(shuffledIDs);

        for (int i = 0; i < shuffledIDs.size(); i++) {
            try {
                int id = Integer.valueOf(shuffledIDs.get(i));
                // An ID with no map entry makes get() return null, and reading .type then throws;
                // a non-numeric ID throws NumberFormatException. Both are caught, so such IDs are
                // left out of all three lists together and the lists stay aligned.
                listComps.add(mapCompTypes.get(id).type);
                listValues.add(mapCompTypes.get(id).text);
                listKnownIDs.add(shuffledIDs.get(i));
            } catch (Exception ignored) {
                // Ignored Deliberately to skip an unknown ID
            }

        }

        // Every listed view, known or not, is removed before recreation, so each surviving ID
        // occurs only once in the view tree.
        RemoveComp(listIDs);

        CreateComponent(container, YailList.makeList(listComps), YailList.makeList(listValues),
                YailList.makeList(listKnownIDs));
    }


    /**
     * Maps view ID to what was created with it; creating again with the same ID overwrites the
     * earlier entry.
     */
    Map<Integer, CompTypes> mapCompTypes = new HashMap<Integer, CompTypes>();
    int compIds = 0;

    /**
     * The three lists are read in parallel by index, so listValues and listIDs must be at least as
     * long as listCompType. Unlike the other methods, a non-numeric ID is not caught here and
     * stops the loop.
     */
    @SimpleFunction(description = "Dynamically creates components. <p> container can be any" +
            " type of layout arrangement<p>listCompType can be:<ul><li>Button</li><li>Label</li>" +
            "<li>CheckBox</li><li>TextBox</li><li>Image</li></ul></p>Use listValues to " +
            "values such as Text to display in Label or Button or Checkbox or image path (from " +
            "asset folder)<p>Use listIDs to assign unique IDs to each component.")
    public void CreateComponent(HVArrangement arrangement, YailList listCompType, YailList listValues,
                                YailList listIDs) {

        for (int i = 0; i < listCompType.size(); i++) {

            int id = Integer.parseInt(listIDs.getString(i));
            // Type names match case-insensitively after trimming, e.g. " Button " becomes
            // "button"; an unrecognized type creates nothing and records nothing.
            String compType = listCompType.getString(i).toLowerCase().trim();

            if (compType.equals("button")) {
                Button comp = new Button(arrangement);
                comp.getView().setId(id);
                ((TextView) comp.getView()).setText(Html.fromHtml(listValues.getString(i)));

                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));

            } else if (compType.equals("label")) {
                Label comp = new Label(arrangement);
                comp.getView().setId(id);
                ((TextView) comp.getView()).setText(Html.fromHtml(listValues.getString(i)));
                // HTMLFormat is enabled before Text is set, so the component keeps the raw markup
                // as its text while the view shows it rendered.
                comp.HTMLFormat(true);
                comp.Text(listValues.getString(i));
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));

            } else if (compType.equals("textbox")) {
                // No click or long-click listener is attached, so text boxes never raise Click,
                // Checked or LongClick.
                TextBox comp = new TextBox(arrangement);
                comp.getView().setId(id);
                comp.Text(listValues.getString(i));
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));

            } else if (compType.equals("image")) {
                Image comp = new Image(arrangement);
                comp.getView().setId(id);
                // The value is used as the picture path, and the map stores that path where other
                // types store text.
                comp.Picture(listValues.getString(i));
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Picture()));

            } else if (compType.equals("checkbox")) {
                CheckBox comp = new CheckBox(arrangement);
                comp.getView().setId(id);
                comp.Text(listValues.getString(i));
                // This click listener lets onClick detect the checkbox view and raise Checked
                // instead of Click.
                comp.getView().setOnClickListener(this);
                comp.getView().setOnLongClickListener(this);
                mapCompTypes.put(id, new CompTypes(id, comp, compType, comp.Text()));
            }
        }
    }


    /**
     * ************************************************************
     *                      CreateTabs
     * ************************************************************
     */
    @SimpleFunction(description = "Dynamically creates a set of Tabs")
    public void CreateTabs(YailList listTabText, int backgroundColor) {

        // An empty list leaves the action bar unchanged.
        if (!listTabText.isEmpty()) {
            // Reset so that the first TabSelected after rebuilding, caused by adding the first
            // tab, is swallowed.
            tabInitialized = false;

            ActionBar actionBar = container.$context().getActionBar();
            // Switching to tab navigation can change the visible title, so it is saved here and
            // put back after the tabs are added.
            String title = container.$form().Title(); // cache title so that we can maintain it

            // Old tabs are cleared so repeated calls replace the tab set instead of adding to it.
            if (actionBar.getTabCount() > 0) {
                actionBar.removeAllTabs();
            }

            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            actionBar.setDisplayShowTitleEnabled(true);

            actionBar.setStackedBackgroundDrawable(new ColorDrawable(backgroundColor));

            try {
                actionBar.setStackedBackgroundDrawable(new ColorDrawable(backgroundColor));
            } catch (Exception ignored) {
                // ignored deliberately if unsuccessful
            }

            // Tabs are added in list order, so list item i becomes tab position i, starting at 0.
            for (int i = 0; i < listTabText.size(); i++) {
                ActionBar.Tab tab = actionBar.newTab();
                tab.setText(listTabText.getString(i));
                tab.setTabListener(this);
                actionBar.addTab(tab);
            }

            actionBar.setTitle(title);
            container.$form().Title(title); // restore title

        }
    }

    /**
     * Called when user taps a component generated using this extension
     */
    @SimpleEvent(description = "Triggered when user taps the component associated to this ID")
    public void Click(int id, String text) {
        EventDispatcher.dispatchEvent(this, "Click", id, text);
    }


    /**
     *  Called when a checkbox is checked or unchecked
     */
    @SimpleEvent(description = "Triggered when checkbox is checked or unchecked")
    public void Checked(int id, String text, boolean isChecked) {
        EventDispatcher.dispatchEvent(this, "Checked", id, text, isChecked);
    }

    /**
     *  Called when user taps a component
     */
    @Override
    public void onClick(View v) {
        // The view ID is the one set in CreateComponent, and the reported text is the value
        // recorded in the map at creation.
        int id = v.getId();
        String text = mapCompTypes.get(id).text;

        // The fully qualified Android class is needed here because the CheckBox import names the
        // App Inventor component, which is not a View.
        if (v instanceof android.widget.CheckBox) {
            boolean isChecked = ((android.widget.CheckBox) v).isChecked();
            Checked(id, text, isChecked);
        } else {
            Click(id, text);
        }
    }

    /**
     *  Called when user holds a component
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        String text = mapCompTypes.get(id).text;

        // LongClick always returns true, which marks the long press as consumed.
        return LongClick(id, text);
    }


    /**
     * Called when user long presses on the component
     */
    @SimpleEvent(description = "User held the component down.")
    public boolean LongClick(int id, String text) {
        EventDispatcher.dispatchEvent(this, "LongClick", id, text);
        return true;
    }


    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        String tabText = tab.getText().toString();
        int position = tab.getPosition(); // starts with 0, value 0 is the leftmost position.
        // Shifted so blocks see 1-based positions: the leftmost tab reports 1.
        TabSelected(tabText, position + 1);
    }

    /**
     * Reselecting the current tab raises no event.
     */
    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    /**
     * Losing selection raises no event; only onTabSelected reports.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }




    /**
     * Cleared by CreateTabs and set by the first TabSelected call after it; it gates whether later
     * selections are dispatched.
     */
    private boolean tabInitialized = false;
    /**
     * Called when user selects one of the tabs; the first selection after creating tabs is not reported
     */
    @SimpleEvent(description = "Triggered when a tab is selected")
    public void TabSelected(String text, int position) {
        // Only selections after the first one following CreateTabs reach the blocks; the first
        // call just sets the flag.
        if(tabInitialized) {
            EventDispatcher.dispatchEvent(this, "TabSelected", text, position);
        } else {
            tabInitialized = true;
        }
    }


    @Override
    public void onTabChanged(String text) {
        // Forwards the TabHost tab tag string unchanged as the TabSelected2 event.
        TabSelected2(text);
    }


    /**
     * Called when user selects one of the tabs
     */
    @SimpleEvent(description = "Triggered when a tab is selected")
    public void TabSelected2(String text) {
        EventDispatcher.dispatchEvent(this, "TabSelected2", text);
    }

    /**
     * Per-component record kept in mapCompTypes; androidId repeats the map key, and text holds the
     * initial text or, for images, the picture path.
     */
    class CompTypes {
        int androidId;
        AndroidViewComponent component;
        String type;
        String text;

        CompTypes(int androidId, AndroidViewComponent comp, String compType, String text) {
            this.androidId = androidId;
            this.component = comp;
            this.type = compType;
            this.text = text;
        }
    }

}
