/*
 * Rotates each page about a vertical edge like the face of a cube while paging, with paging
 * reported as always enabled.
 */
package com.melnelio.apps.hobbitquiz.utils;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        // The angle grows linearly with position: at -1 the page turns -90 degrees on its right
        // edge, and at 0.5 it turns 45 degrees on its left edge.
        view.setRotationY(90f * position);
    }

}
