// Library-only branches of app.player.ActionDispatcher3 (no app code builds these kinds).

import androidx.media3.ui.compose.PlayerSurfaceKt

import app.layout.PlacementReceiver
import app.model.ListItem
import app.saveable.SavedStateHolder
import app.snapshots.IdSet
import app.snapshots.SnapshotObservers
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonElementSerializer

        20 -> PlayerSurfaceKt.c(p1 as View)
        21 -> SavedStateHolder(p1 as Map<*, *>)
        /**
         * Kind 22 returns its argument unchanged.
         */
        22 -> p1
        // Notifies every registered write observer while holding the lock
        23 -> {
            synchronized(SnapshotObservers.lock) {
                val observers = SnapshotObservers.writeObservers
                // The loop runs by index over the list read under the lock; each observer receives
                // p1, and their results are discarded in favour of Unit.
                for (index in 0 until observers.size) {
                    observers[index](p1)
                }
            }
            Unit
        }
        24 -> {
            // Kinds 24 and 25 only check the type of p1, throwing ClassCastException on a
            // mismatch, and return Unit; kind 24 reads noOpObserver without using it.
            p1 as IdSet
            SnapshotObservers.noOpObserver
            Unit
        }
        25 -> {
            p1 as PlacementReceiver
            Unit
        }
        26 -> p1 as ListItem
        /**
         * Kinds 27, 28 and else pass the builder to a serialization helper and return the helper's
         * result.
         */
        27 -> SerialDescriptorsKt.a(p1 as ClassSerialDescriptorBuilder)
        28 -> SerialDescriptorsKt.b(p1 as ClassSerialDescriptorBuilder)
        else -> JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
