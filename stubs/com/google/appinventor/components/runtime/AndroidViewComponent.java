// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

import android.view.View;

/** A component with a view, shown in the container that it is made in. */
public abstract class AndroidViewComponent implements Component {
    private final ComponentContainer container;
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.container = container;
        this.view = view;
        // The base constructor adds the component here; App Inventor components call $add in their
        // own constructors.
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    @Override
    public Form $form() {
        return container.$form();
    }
}
