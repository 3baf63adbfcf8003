/*
 * Builds a SemaphoreSegment from id and prev, passing 0 as the third argument every time.
 */
package app.concurrent

/**
 * Factory for creating [SemaphoreSegment] instances.
 */
private object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
