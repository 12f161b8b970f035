// Stand-in for the drjacky ImagePicker library, with only the calls the app makes. It builds the
// platform's own intents (gallery: ACTION_GET_CONTENT for images; camera: ACTION_IMAGE_CAPTURE)
// and, from a dialog, lets the user choose between the two; it has no picker screen of its own.
package com.github.drjacky.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.github.drjacky.imagepicker.constant.ImageProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImagePicker {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private ImageProvider provider = ImageProvider.BOTH;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder provider(ImageProvider provider) {
            this.provider = provider;
            return this;
        }

        public Intent createIntent() {
            return intentFor(provider);
        }

        /** Asks camera or gallery (unless the provider is already one of them), then hands on the intent. */
        public void createIntentFromDialog(Function1<? super Intent, Unit> onResult) {
            if (provider != ImageProvider.BOTH) {
                onResult.invoke(intentFor(provider));
                return;
            }
            ImageProvider[] choices = {ImageProvider.CAMERA, ImageProvider.GALLERY};
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{"Camera", "Gallery"}, (d, which) -> onResult.invoke(intentFor(choices[which])))
                    .show();
        }

        private static Intent intentFor(ImageProvider provider) {
            if (provider == ImageProvider.CAMERA) return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
    }
}
