// Library-only branches of app.player.TaskRunner (no app code builds these kinds).

import app.changes.ChangeBatch
import app.changes.FrameSource
import app.runtime.ComposerImpl
import app.runtime.ContentReference
import app.runtime.GroupAnchor
import app.runtime.GroupReader
import app.runtime.LocalValueMap
import app.util.collectIndices

    /**
     * This constructor passes 3 to the primary constructor, which matches the branch below. The
     * ContentReference argument is not stored.
     */
    constructor(target: ComposerImpl, value1: ChangeBatch, value2: LocalValueMap, unused: ContentReference) : this(target, value1, value2, 3)


            3 -> {
                // The changes list, host, node counts and startPending flag are each swapped in
                // inside their own try/finally. Because of this nesting, every saved value is
                // restored in reverse order even though the body throws. The NullPointerException
                // then propagates to the caller.
                val restoringComposer = target as ComposerImpl
                val newComposition = value1 as ChangeBatch
                val newHost = value2 as LocalValueMap
                val changeWriter = restoringComposer.changeWriter
                val previousComposition = changeWriter.changes
                try {
                    changeWriter.changes = newComposition
                    val previousHost = restoringComposer.host
                    val reusable = restoringComposer.nodeCounts
                    val reusableScope = restoringComposer.nodeCountMap
                    // The outer nodeCounts and nodeCountMap are saved above and nulled for the
                    // duration of the body. The middle finally block puts them back.
                    restoringComposer.nodeCounts = null
                    restoringComposer.nodeCountMap = null
                    try {
                        restoringComposer.host = newHost
                        val previousStartPending = changeWriter.startPending
                        try {
                            changeWriter.startPending = false
                            // Always ends in a NullPointerException once the saved state is restored
                            throw NullPointerException()
                        } finally {
                            changeWriter.startPending = previousStartPending
                        }
                    } finally {
                        restoringComposer.host = previousHost
                        restoringComposer.nodeCounts = reusable
                        restoringComposer.nodeCountMap = reusableScope
                    }
                } finally {
                    changeWriter.changes = previousComposition
                }
            }

            else -> {
                // If a parent anchor is given, the reader is first moved to that group. For
                // example, if currentGroup is 4 and indexOf returns 10, skip(6) is called.
                val parentNode = target as GroupAnchor?
                val reader = value1 as GroupReader
                val currentEntries = value2 as FrameSource
                if (parentNode != null) {
                    val parentPosition = reader.indexOf(parentNode)
                    reader.skip(parentPosition - reader.currentGroup)
                }

                val collected = collectIndices(reader, null, reader.currentGroup, null)

                // The key of the last collected index selects the frames. If nothing was
                // collected, the key is null and framesFor(null) is used as it is.
                val activePosition = collected.lastOrNull()?.key
                var targetEntries = currentEntries.framesFor(activePosition)
                // The first entry is rewritten only when there is a key and at least one frame.
                // The result is the collected indices followed by these entries.
                if (activePosition != null && targetEntries.isNotEmpty()) {
                    // Replace the first entry with one keyed by the active position
                    val firstEntry = targetEntries.first()
                    val updatedEntries = targetEntries.drop(1)
                    targetEntries = listOf(firstEntry.copy(null, activePosition)) + updatedEntries
                }

                collected + targetEntries
            }
