/*
 * Marker for a Collector that is a shared flow; it adds no methods of its own.
 */
package app.channel;

public interface SharedFlowCollector extends Collector {
}
