// Stand-in for the drjacky ImagePicker library: where a picture comes from.
package com.github.drjacky.imagepicker.constant;

public enum ImageProvider {
    GALLERY, CAMERA, BOTH
}
