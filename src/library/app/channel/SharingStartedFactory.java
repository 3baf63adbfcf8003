/*
 * Builds the command Collector for a sharing strategy from the flow of subscription counts.
 */
package app.channel;

import app.flows.SubscriptionCountStateFlow;

public interface SharingStartedFactory {
    Collector create(SubscriptionCountStateFlow subscriptionCount);
}
