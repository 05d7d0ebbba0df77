// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

public final class Button extends TextComponent {
    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.$context()));
    }
}
