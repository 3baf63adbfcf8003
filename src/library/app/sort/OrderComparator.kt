/*
 * Orders Comparable values naturally for order 0 and swaps the operands otherwise; reversed()
 * hands back the other shared instance, so ASCENDING and DESCENDING flip into each other.
 */
package app.sort

/**
 * Adapts a [Comparable] type to the [Comparator] interface.
 */
private class OrderComparator private constructor(private val order: Int) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return if (order == 0) {
            a.compareTo(b)
        } else {
            b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return if (order == 0) DESCENDING else ASCENDING
    }

    companion object {
        val ASCENDING = OrderComparator(0)
        val DESCENDING = OrderComparator(1)
    }
}
