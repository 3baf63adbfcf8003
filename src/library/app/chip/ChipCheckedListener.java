/*
 * Relays each checked-state change of a compound button to the listener held in the chip's l
 * field, passing the same button and flag through.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton compoundButton,
            boolean isChecked) {
        // The listener is read on every call rather than cached, so one set later is still used.
        // While l is null the change is dropped.
        CompoundButton.OnCheckedChangeListener listener = this.chip.l;

        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
