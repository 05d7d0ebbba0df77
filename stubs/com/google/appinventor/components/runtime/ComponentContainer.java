// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

import android.app.Activity;

/** A screen or arrangement that view components are made in and shown by. */
public interface ComponentContainer {
    Activity $context();

    Form $form();

    /** Shows a component that was made in this container. */
    void $add(AndroidViewComponent component);
}
