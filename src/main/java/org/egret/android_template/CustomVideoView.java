/*
 * A VideoView subclass that adds only the two-argument constructor, which layout inflation calls
 * with the context and XML attributes.
 */
package org.egret.android_template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The VideoView of the layout xxjgame_activity_main that plays the intro video below Android 8.0.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
