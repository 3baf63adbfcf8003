/*
 * Iterator over the destinations in an owner's sparse node array, walking slots by position.
 * Removing an element detaches the current destination from its parent and marks its slot deleted
 * instead of shifting the other elements.
 */
package app.nav;

import collection.SparseArrayMarkers;
import collection.SparseNodeArray;
import java.util.Iterator;
import java.util.NoSuchElementException;
import markers.Keyed;

public final class NodeIterator implements Iterator, Keyed {
    public boolean canRemove;
    public final ContentLambdaJ owner;
    /**
     * Starts at -1 so the first call to next advances to slot 0.
     */
    public int index;

    public NodeIterator(ContentLambdaJ owner) {
        this.owner = owner;
        index = -1;
    }

    @Override
    public final boolean hasNext() {
        return index + 1 < owner.nodes.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        canRemove = true;
        // The index is incremented before reading; for example, from -1 with three nodes,
        // successive calls return slots 0, 1 and 2.
        return (NavDestination) owner.nodes.valueAt(++index);
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        SparseNodeArray nodeArray = this.owner.nodes;
        ((NavDestination) nodeArray.valueAt(this.index)).parent = null;
        int i = this.index;
        Object[] objArr = nodeArray.values;
        Object obj = objArr[i];
        Object deleted = SparseArrayMarkers.DELETED;
        // Mark the slot as deleted and flag the array for later compaction
        if (obj != deleted) {
            objArr[i] = deleted;
            nodeArray.garbage = true;
        }
        // The index steps back and removal is disarmed, so a second remove needs another call to
        // next first.
        index--;
        canRemove = false;
    }
}
