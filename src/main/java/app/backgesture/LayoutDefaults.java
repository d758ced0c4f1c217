package app.backgesture;

import android.view.ViewGroup;

/**
 * Shared static instance; changing its fields affects every view that uses it.
 */
public abstract class LayoutDefaults {

    // A static (class-level) ViewGroup.LayoutParams object
    // that sets the layout width and height to WRAP_CONTENT (-2)
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS =
            new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
}
