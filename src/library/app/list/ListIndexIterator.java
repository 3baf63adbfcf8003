/*
 * Walks a List by index with one cursor that marks the gap between elements, reading and changing
 * the backing list directly. next and add move the cursor forward, while previous and remove move
 * it back.
 */
package app.list;

import java.util.List;
import java.util.ListIterator;

import markers.Keyed;

public final class ListIndexIterator implements ListIterator, Keyed {
    public final Object list;
    public int cursor;

    public ListIndexIterator(int index, List list) {
        this.list = list;
        this.cursor = index;
    }

    @Override
    public final void add(Object obj) {
        ((List) this.list).add(this.cursor, obj);
        // Stepping past the inserted element means the next call to next() returns the element it
        // would have returned before the insert.
        this.cursor++;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < ((List) this.list).size();
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        return ((List) this.list).get(this.cursor++);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        int i = this.cursor - 1;
        this.cursor = i;
        return ((List) this.list).get(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void remove() {
        int i = this.cursor - 1;
        // Moving back before removing leaves the cursor on the element that followed the removed
        // one, so next() continues from there.
        this.cursor = i;
        ((List) this.list).remove(i);
    }

    /**
     * Acts on the element just before the cursor, which is the one the last next() returned.
     */
    @Override
    public final void set(Object obj) {
        ((List) this.list).set(this.cursor - 1, obj);
    }
}
