/*
 * Wraps a CounterSource built from the given count in a LazyValue, exposed through the value
 * field.
 */
package app.lazy;

import state.ComposeHelpers;
import state.LazyValue;

public final class LazyHolder implements Holder {
    public final LazyValue value;

    public LazyHolder(int count) {
        value = ComposeHelpers.lazyValueOf(new CounterSource(count));
    }

}
