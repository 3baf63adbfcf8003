// Library-only branches of app.player.ActionTask (no app code builds these kinds).

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt

        // Find the group holding the given value and collect the data around it
        9 -> {
            // Kind 9 returns an empty list unless composer.C is set and first is found; a match is
            // a node or slot value that is first itself or a t0.v1_2 whose a is first.
            val composer = (second as e1.c_2).d
            val slots = composer.c
            var result: Collection<Any?> = emptyList()
            if (composer.C) {
                var location: e1.h_2? = null
                val reader = slots.g()
                try {
                    var group = 0
                    // Groups are scanned in index order, each group's node before its slots, and
                    // the search stops at the first match.
                    search@ while (group < slots.e) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            if (node === first || (node as? t0.v1_2)?.a === first) {
                                location = e1.h_2(group, null)
                                break
                            }
                        }
                        val groups = reader.b
                        val slotStart = t0.c2_2.c(groups, group)
                        val next = group + 1
                        // Group records take five ints each, and entry 4 of the next record marks
                        // where this group's slots end; the last group ends at reader.e. For
                        // example, slotStart 10 and a next start of 13 gives three slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        for (slot in 0 until slotCount) {
                            val value = reader.h(group, slot)
                            if (value === first || (value as? t0.v1_2)?.a === first) {
                                location = e1.h_2(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // The reader is closed even when a lookup throws.
                    reader.c()
                }
                if (location != null) {
                    val group = location.a
                    val slot = location.b
                    if (composer.C) {
                        val groupReader = slots.g()
                        try {
                            result = o8.a_2.S(groupReader, group, slot)
                        } finally {
                            groupReader.c()
                        }
                    }
                    // composer.D() is appended after the values read around the match.
                    result = result + composer.D()
                }
            }
            result
        }

        /**
         * Kinds 10 to 14 only cast the pair and forward it, so a mismatched type throws
         * ClassCastException before the call.
         */
        10 -> SealedClassSerializer.c(second as String, first as SealedClassSerializer<*>)

        11 -> EnumSerializer.a(second as EnumSerializer<*>, first as String)

        12 -> ObjectSerializer.b(second as String, first as ObjectSerializer<*>)

        13 -> JsonNamesMapKt.a(second as SerialDescriptor, first as Json)

        14 -> JsonNamesMapKt.b(second as SerialDescriptor, first as JsonNamingStrategy)


        // Visit every occupied slot of the set
        16 -> {
            val set = second as q.i0_2
            val composition = first as t0.v_2
            val elements = set.b
            val metadata = set.a
            // Metadata holds one byte per slot, eight per long; with fewer than two words nothing
            // is visited.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var index = 0
                scan@ while (true) {
                    var word = metadata[index]
                    // A word whose bytes all have the high bit set holds no occupied slot and is
                    // skipped whole.
                    if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // Before the last word the shift gives 0, so 8 slots are read; at index ==
                        // lastIndex, inv(0) is -1 and ushr 31 gives 1, so only 7 are read.
                        val count = 8 - ((index - lastIndex).inv() ushr 31)
                        for (slot in 0 until count) {
                            // A byte below 128 marks an occupied slot, whose element sits at
                            // index*8 + slot.
                            if ((word and 0xffL) < 128L) {
                                composition.z(elements[(index shl 3) + slot])
                            }
                            word = word shr 8
                        }
                        if (count != 8) {
                            break@scan
                        }
                    }
                    if (index == lastIndex) {
                        break@scan
                    }
                    index++
                }
            }
            Unit
        }

