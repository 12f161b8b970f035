// Stand-in for the crazylegend image picker's ImageModel: one picked image, by its content URI.
package com.crazylegend.imagepicker.images;

import android.net.Uri;

public class ImageModel {
    private final Uri contentUri;

    public ImageModel(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
