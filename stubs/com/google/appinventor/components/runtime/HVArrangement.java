// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** An arrangement that shows its components in a row or a column (a LinearLayout orientation). */
public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
    /**
     * Takes only an orientation; App Inventor's HVArrangement constructor also takes a scrollable
     * setting.
     */
    public HVArrangement(ComponentContainer container, int orientation) {
        super(container, new LinearLayout(container.$context()));
        ((LinearLayout) getView()).setOrientation(orientation);
    }

    @Override
    public Activity $context() {
        return (Activity) getView().getContext();
    }

    @Override
    public void $add(AndroidViewComponent component) {
        ((ViewGroup) getView()).addView(component.getView());
    }
}
