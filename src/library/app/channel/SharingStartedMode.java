/*
 * Sharing start strategy chosen by kind. Kind 0 gives a collector that emits START at once. Any
 * other kind wraps the subscription count flow in a SafeFlow.
 */
package app.channel;

import app.builders.SafeFlow;
import app.flows.SubscriptionCountStateFlow;
import app.player.SuspendTaskRunner;

public final class SharingStartedMode implements SharingStartedFactory {
    public final int kind;

    public SharingStartedMode(int kind) {
        this.kind = kind;
    }

    @Override
    public final Collector create(SubscriptionCountStateFlow scope) {
        switch (kind) {
            case 0: {
                return new EagerStart();
            }
            default:
                // Every kind other than 0 lands here, and toString names each of them Lazily.
                return new SafeFlow(new SuspendTaskRunner(scope, null, 28));
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
