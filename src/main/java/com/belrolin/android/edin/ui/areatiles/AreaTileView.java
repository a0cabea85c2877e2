package com.belrolin.android.edin.ui.areatiles;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * An area's tile: a checkable button with the area's name; the current area is checked.
 */
public class AreaTileView extends MaterialButton {

    public AreaTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checkable so the tile can show whether its area is the current one.
        setCheckable(true);
    }
}
