/*
 * Reacts to font-loading callbacks for chips in one of two modes chosen by kind. With kind 0 the
 * target is a Chip, and X re-applies its text and requests layout and redraw, while W does
 * nothing. With any other kind the target is an i_2: both W and X set its d flag and, when e.get()
 * returns something, call u() and invalidateSelf() on it as an f_2. W ignores its phase argument.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import app.chip.f_2;

import g7.h_2;
import g7.i_2;

public final class ChipFontCallback extends g2.a_2 {

    /**
     * kind also fixes the runtime type target must have: a Chip for 0, an i_2 otherwise. A
     * mismatch throws ClassCastException on the first callback.
     */
    public final int kind;
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void W(int phase) {
        switch (kind) {
            case 0:
                break;
            default: {
                i_2 textHelper = (i_2) target;
                textHelper.d = true;
                // get() may return null, in which case only the flag is set. A non-null result is
                // cast to f_2, so any other h_2 type stored there would throw.
                h_2 callback = (h_2) textHelper.e.get();
                if (callback != null) {
                    f_2 chipDrawable = (f_2) callback;
                    chipDrawable.u();
                    chipDrawable.invalidateSelf();
                }
            }
        }
    }

    @Override
    public final void X(
            Typeface typeface,
            boolean fontResolvedSynchronously) {
        switch (kind) {
            case 0: {
                Chip chip = (Chip) target;
                f_2 chipDrawable = chip.h;
                // When chipDrawable.F0 is true the text comes from the drawable's H, otherwise
                // from the chip's current text. Either way setText reapplies it, and requestLayout
                // is needed because the text width can change with the font.
                chip.setText(chipDrawable.F0 ? chipDrawable.H : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default: {
                // When fontResolvedSynchronously is true, this mode neither sets the flag nor refreshes
                // anything.
                if (!fontResolvedSynchronously) {
                    i_2 textHelper = (i_2) target;
                    textHelper.d = true;
                    h_2 callback = (h_2) textHelper.e.get();
                    if (callback != null) {
                        f_2 chipDrawable = (f_2) callback;
                        chipDrawable.u();
                        chipDrawable.invalidateSelf();
                    }
                }
            }
        }
    }

    private void ignoreIndex(int index) {
    }

}
