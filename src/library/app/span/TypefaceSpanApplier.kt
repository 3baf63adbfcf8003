/*
 * Resolves a font request to a Typeface through the font state's resolver and attaches it to a
 * character range of a Spannable as a TypefaceSpan. A result that is not a TypefaceResult is
 * wrapped in a CacheEntry and pushed onto the font state's resolvedTypefaces chain. The Typeface
 * is then read from that entry.
 */
package app.span

import android.graphics.Typeface
import android.text.Spannable
import app.nav.CacheEntry
import font.FontResolver
import font.FontWeight
import font.TypefaceResult
import paragraph.FontContext
import textspan.TypefaceSpan
import textstyle.FontRequest

class TypefaceSpanApplier(
    val spannable: Spannable,
    val fontCache: FontContext
): (FontRequest, Int, Int) -> Unit {
    override fun invoke(
        fontRequest: FontRequest,
        start: Int,
        end: Int
    ) {
        val fontState = fontCache.fontState
        // When the request leaves weight, style or synthesis unset, the resolver gets the fixed
        // fallbacks shown (FontWeight.Normal, 0 and 65535).
        val result = (fontState.fontResolver as FontResolver).resolve(
            fontRequest.fontFamily,
            fontRequest.fontWeight ?: FontWeight.Normal,
            fontRequest.fontStyle?.value ?: 0,
            fontRequest.fontSynthesis?.value ?: 65535
        )
        val typeface = if (result !is TypefaceResult) {
            // Results that are not final are chained into the resolved-typeface list
            val entry = CacheEntry(result, fontState.resolvedTypefaces)
            // The new entry links to the previous head and then becomes the head, so the chain
            // grows by one per non-final result.
            fontState.resolvedTypefaces = entry
            entry.typeface as Typeface
        } else {
            result.value as Typeface
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either end of the range does not pick up
        // the typeface.
        spannable.setSpan(
            TypefaceSpan(1, typeface), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
