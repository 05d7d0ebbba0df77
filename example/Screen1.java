/*
 * Builds a screen whose content comes from the DynamicComponent extension: a vertical arrangement
 * receives five components described by three parallel lists of types, values and IDs, and the
 * action bar gets two tabs. Screen1Launcher reads the same IDS back, so the lists here and there
 * must stay in step.
 */
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.calsanix.DynamicComponent.DynamicComponent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HVArrangement;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.Arrays;

/** An example screen that runs the extension's blocks as an App Inventor screen would. */
public class Screen1 extends Form {
    /**
     * Shared with Screen1Launcher, which reads texts by these IDs and looks up the fifth, 5, as
     * the Image.
     */
    static final YailList IDS = YailList.makeList(Arrays.asList("1", "2", "3", "4", "5"));

    DynamicComponent dynamicComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Title("Screen1");
        HVArrangement arrangement = new HVArrangement(this, LinearLayout.VERTICAL);
        dynamicComponent = new DynamicComponent(this);
        // The lists pair by position: "Button" gets "Press me" and ID 1, and "Image" gets the
        // picture path and ID 5.
        dynamicComponent.CreateComponent(arrangement,
                YailList.makeList(Arrays.asList("Button", "Label", "TextBox", "CheckBox", "Image")),
                YailList.makeList(Arrays.asList("Press me", "<b>Hello</b> there", "Type here",
                        "Tick me", "example/placeholder.png")),
                IDS);
        dynamicComponent.CreateTabs(YailList.makeList(Arrays.asList("Home", "Settings")), Color.BLUE);
    }
}
