// Stand-in for the App Inventor runtime, which no registry here serves: only what DynamicComponent uses.
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public final class Image extends AndroidViewComponent {
    private String picturePath = "";

    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$context()));
    }

    public String Picture() {
        return picturePath;
    }

    /** Shows the picture at path: an asset of the app, or else a file. */
    public void Picture(String path) {
        picturePath = path;
        Drawable drawable;
        // Only assets and file paths load here; App Inventor's Image also loads pictures from web
        // addresses.
        try (InputStream asset = getView().getContext().getAssets().open(path)) {
            drawable = Drawable.createFromStream(asset, path);
        } catch (IOException notAnAsset) {
            drawable = Drawable.createFromPath(path);
        }
        ((ImageView) getView()).setImageDrawable(drawable);
    }
}
