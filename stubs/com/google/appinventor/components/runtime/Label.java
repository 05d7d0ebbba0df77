// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

import android.text.Html;
import android.widget.TextView;

public final class Label extends TextComponent {
    private boolean htmlFormat;

    public Label(ComponentContainer container) {
        super(container, new TextView(container.$context()));
    }

    /** When on, Text(String) shows its value as HTML. */
    public void HTMLFormat(boolean htmlFormat) {
        this.htmlFormat = htmlFormat;
    }

    @Override
    public void Text(String text) {
        ((TextView) getView()).setText(htmlFormat ? Html.fromHtml(text) : text);
    }
}
