// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description();
}
