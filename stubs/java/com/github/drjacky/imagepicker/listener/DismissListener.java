// Stand-in for the drjacky ImagePicker library: told when a picker dialog closes.
package com.github.drjacky.imagepicker.listener;

public interface DismissListener {
    void onDismiss();
}
