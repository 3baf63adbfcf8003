/*
 * Converts LiveModel to and from any kotlinx.serialization format by hand, in the same shape a
 * plugin-generated serializer takes. The descriptor fixes ten element indices, and
 * childSerializers, deserialize and serialize all use the same index for each field, so a field's
 * position must agree in all four places. Decoding collects values into nullable locals plus a
 * presence bit mask, then requires name and streamUrl and fills defaults for the rest. Encoding
 * always writes the two required fields and skips each optional one that still holds its default
 * unless the format asks for defaults.
 */
package models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object LiveModelSerializer : GeneratedSerializer<LiveModel> {
    /**
     * Ten elements in declaration order; the second argument to addElement marks an element
     * optional, so only indices 0 and 1 (name, streamUrl) must appear in input. Element i
     * corresponds to bit 1 shl i in the deserialize mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("club.joytv.tv.models.LiveModel", this, 10).apply {
            addElement("name", false)
            addElement("streamUrl", false)
            addElement("streamType", true)
            addElement("iconUrl", true)
            addElement("favoriteStreamUrl", true)
            addElement("directSource", true)
            addElement("httpReferrer", true)
            addElement("accountId", true)
            addElement("nowPlaying", true)
            addElement("nextPlaying", true)
        }

    /**
     * Element serializers by index: only 5 to 7 accept null, the rest are plain strings, matching
     * the nullable and non-null decode and encode calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
            String.serializer()
        )
    }

    /**
     * Each field starts as null so an element absent from the input can be told apart from one
     * that was decoded; the nulls are replaced by defaults only when the model is built.
     */
    override fun deserialize(decoder: Decoder): LiveModel {
        var name: String? = null
        var streamUrl: String? = null
        var streamType: String? = null
        var iconUrl: String? = null
        var favoriteStreamUrl: String? = null
        var directSource: String? = null
        var httpReferrer: String? = null
        var accountId: String? = null
        var nowPlaying: String? = null
        var nextPlaying: String? = null
        // Bit mask of the elements that were present in the input
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        // When the format reports sequential decoding, every element arrives once in index order,
        // so all ten are read directly and the index loop is skipped.
        if (composite.decodeSequentially()) {
            name = composite.decodeStringElement(descriptor, 0)
            streamUrl = composite.decodeStringElement(descriptor, 1)
            streamType = composite.decodeStringElement(descriptor, 2)
            iconUrl = composite.decodeStringElement(descriptor, 3)
            favoriteStreamUrl = composite.decodeStringElement(descriptor, 4)
            directSource = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
            httpReferrer = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), null)
            accountId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), null)
            nowPlaying = composite.decodeStringElement(descriptor, 8)
            nextPlaying = composite.decodeStringElement(descriptor, 9)
            // All ten bits set, since 1023 is 2^10 - 1, so the required-field check below passes
            // on this path.
            seen = 1023
        } else {
            while (true) {
                // The format chooses the order; each index sets its own bit in seen, and
                // DECODE_DONE ends the loop.
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                // Any index outside 0 to 9 falls to the else branch and aborts decoding with
                // UnknownFieldException.
                when (index) {
                    0 -> {
                        name = composite.decodeStringElement(descriptor, 0)
                        seen = seen or 0x1
                    }
                    1 -> {
                        streamUrl = composite.decodeStringElement(descriptor, 1)
                        seen = seen or 0x2
                    }
                    2 -> {
                        streamType = composite.decodeStringElement(descriptor, 2)
                        seen = seen or 0x4
                    }
                    3 -> {
                        iconUrl = composite.decodeStringElement(descriptor, 3)
                        seen = seen or 0x8
                    }
                    4 -> {
                        favoriteStreamUrl = composite.decodeStringElement(descriptor, 4)
                        seen = seen or 0x10
                    }
                    5 -> {
                        // The value decoded so far is passed as the previous value; if the key
                        // repeats, the later occurrence's result is what ends up stored.
                        directSource = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), directSource)
                        seen = seen or 0x20
                    }
                    6 -> {
                        httpReferrer = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), httpReferrer)
                        seen = seen or 0x40
                    }
                    7 -> {
                        accountId = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), accountId)
                        seen = seen or 0x80
                    }
                    8 -> {
                        nowPlaying = composite.decodeStringElement(descriptor, 8)
                        seen = seen or 0x100
                    }
                    9 -> {
                        nextPlaying = composite.decodeStringElement(descriptor, 9)
                        seen = seen or 0x200
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The structure is closed before validation, so a missing-field error is raised only after
        // the whole object has been consumed.
        composite.endStructure(descriptor)
        // name and streamUrl are required
        if ((seen and 3) != 3) {
            // The mask is compared against 3 (bits 0 and 1); for example seen = 0x2 means
            // streamUrl was read but name was not, and the exception reports name as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // After the check, name and streamUrl hold decoded values; absent non-null strings become
        // empty strings and absent nullable ones stay null, the same defaults serialize omits.
        return LiveModel(
            name = name!!,
            streamUrl = streamUrl!!,
            streamType = streamType ?: "",
            iconUrl = iconUrl ?: "",
            favoriteStreamUrl = favoriteStreamUrl ?: "",
            directSource = directSource,
            httpReferrer = httpReferrer,
            accountId = accountId,
            nowPlaying = nowPlaying ?: "",
            nextPlaying = nextPlaying ?: ""
        )
    }

    /**
     * Name and streamUrl are always written; every other element is written only when the format
     * wants defaults encoded or the value differs from its default, so a model with streamType ""
     * and defaults off produces no streamType entry and decodes back to "".
     */
    override fun serialize(encoder: Encoder, value: LiveModel) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeStringElement(descriptor, 1, value.streamUrl)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.streamType != "") {
            composite.encodeStringElement(descriptor, 2, value.streamType)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.iconUrl != "") {
            composite.encodeStringElement(descriptor, 3, value.iconUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.favoriteStreamUrl != "") {
            composite.encodeStringElement(descriptor, 4, value.favoriteStreamUrl)
        }
        // For the three nullable fields the default is null, so a null value is written only when
        // the format encodes defaults.
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.directSource != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.directSource)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.httpReferrer != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.httpReferrer)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.accountId != null) {
            composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.accountId)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.nowPlaying != "") {
            composite.encodeStringElement(descriptor, 8, value.nowPlaying)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.nextPlaying != "") {
            composite.encodeStringElement(descriptor, 9, value.nextPlaying)
        }
        composite.endStructure(descriptor)
    }
}
