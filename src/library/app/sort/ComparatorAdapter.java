/*
 * Adapts functions into a java.util.Comparator. kind decides how data is read: as a c_2 array of
 * selectors for kind 0, or as a single e_2 comparison function for any other kind.
 */
package app.sort;

import java.util.Comparator;

import m8.c_2;
import m8.e_2;

public final class ComparatorAdapter implements Comparator {

    public final int kind;
    public final Object data;

    public ComparatorAdapter(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    // Kind 0 compares by each selector in turn; otherwise a comparison function decides.
    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                int i = 0;
                // Each selector's results for both objects are compared through a.a_2.v, and the
                // first nonzero answer is returned. If every selector ties, or the array is empty,
                // the result is 0. For example, with selectors for last then first name, first
                // names decide only when last names match.
                for (c_2 selector : (c_2[]) this.data) {
                    int comparison = a.a_2.v((Comparable) selector.invoke(obj), (Comparable) selector.invoke(obj2));
                    if (comparison != 0) {
                        i = comparison;
                        break;
                    }
                }
                return i;
            }
            default: {
                // The function must return a Number; its intValue is the comparison result.
                return ((Number) ((e_2) data).invoke(obj, obj2)).intValue();
            }
        }
    }
}
