/*
 * SharedFlowCollector that also exposes its current value through getValue.
 */
package app.channel;

public interface ValuedCollector extends SharedFlowCollector {
    Object getValue();
}
