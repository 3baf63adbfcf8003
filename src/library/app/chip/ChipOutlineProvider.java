/*
 * Supplies a chip's view outline from its drawable h, read on each call, so shadow and clipping
 * follow that drawable's shape as it changes.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import app.chip.f_2;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void getOutline(
            View view,
            Outline outline) {
        f_2 chipDrawable = this.chip.h;

        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // With no drawable the outline gets alpha 0, so it casts no visible shadow.
            outline.setAlpha(0.0F);
        }
    }
}
