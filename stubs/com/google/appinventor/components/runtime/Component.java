// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

/** A block-programmable part of a screen. */
public interface Component {
    /** The screen that receives this component's events. */
    Form $form();
}
