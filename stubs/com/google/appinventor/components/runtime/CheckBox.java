// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

public final class CheckBox extends TextComponent {
    public CheckBox(ComponentContainer container) {
        super(container, new android.widget.CheckBox(container.$context()));
    }
}
