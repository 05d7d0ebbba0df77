// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

public final class TextBox extends TextComponent {
    public TextBox(ComponentContainer container) {
        super(container, new android.widget.EditText(container.$context()));
    }
}
