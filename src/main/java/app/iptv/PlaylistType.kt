package app.iptv

/**
 * Source kind of a live-channel load. The order is read by ordinal: 0 loads over the Xtream
 * HTTP API, 1 reads an M3U playlist.
 */
enum class PlaylistType {
    XTREAM,
    M3U,
}
