/*
 * Exposes a Material Chip to accessibility services as virtual views. l always reports id 0. It
 * adds id 1 only when chip.c() is true, the chip's drawable h exists with its N flag set, and
 * chip.k_2 is non-null. o then fills the node for one id: id 1 gets a description, bounds and
 * enabled state from the chip, and any other id gets an empty description and the bounds held in
 * Chip.z.
 */
package app.chip;

import support.j;
import support.n_2;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import club.joytv.tv.R;

import com.google.android.material.chip.Chip;

import app.chip.f_2;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends h4.a_2 {

    public final Chip chip;

    /**
     * Only the first chip is kept and read; the second goes to the superclass constructor.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    // Virtual view 0 is the chip itself, 1 its close icon.
    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(Integer.valueOf(0));
        if (this.chip.c()) {
            f_2 chipDrawable = this.chip.h;
            if (chipDrawable != null && chipDrawable.N && this.chip.k_2 != null) {
                virtualViewIds.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void o(
            int virtualViewId,
            n_2 info) {
        AccessibilityNodeInfo nodeInfo = info.a;

        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence description = chip.getCloseIconContentDescription();

            // A close-icon description set on the chip takes priority; without one, a description
            // is formatted from the chip text.
            if (description != null) {
                nodeInfo.setContentDescription(description);
            } else {
                CharSequence chipText = chip.getText();
                Context context = chip.getContext();
                CharSequence label;

                // TextUtils.isEmpty covers both null and empty text, so the format argument is
                // never null. Empty text becomes an empty string, and trim then strips any leading
                // or trailing spaces from the formatted result.
                if (!TextUtils.isEmpty(chipText)) {
                    label = chipText;
                } else {
                    label = "";
                }

                String closeDescription = context.getString(R.string.mtrl_chip_close_icon_content_description, label);
                nodeInfo.setContentDescription(closeDescription.trim());
            }

            nodeInfo.setBoundsInParent(Chip.a(chip));
            info.b(j.e);
            // The close-icon node is enabled exactly when the chip is, so a disabled chip also
            // disables its close icon.
            nodeInfo.setEnabled(this.chip.isEnabled());
        } else {
            nodeInfo.setContentDescription("");
            nodeInfo.setBoundsInParent(Chip.z);
        }

    }
}
