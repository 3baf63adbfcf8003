// Stand-in for the lazy list scopes of androidx.tv:tv-foundation, which the package registry does not
// serve. The app only adds items to a list, so the scopes are compose foundation's own lazy list scopes.
package androidx.tv.foundation.lazy.list

typealias TvLazyListScope = androidx.compose.foundation.lazy.LazyListScope

typealias TvLazyListItemScope = androidx.compose.foundation.lazy.LazyItemScope
