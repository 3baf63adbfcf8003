/*
 * Groups text-editing and typeface helpers behind one class, and most of its interface members
 * return fixed values. The kind field is set once at construction and selects how resolveTypeface
 * picks a family. The companion's deleteSurrounding removes text around a collapsed cursor,
 * counting code points when isComposing is set. It deletes only when spans of type n4.y_2 overlap
 * the range, and then widens the range to cover them. createTypeface and createSystemTypeface
 * build a Typeface from a family name, a t2.k weight and a style int, and resolveTypeface chooses
 * between them.
 */
package app.text

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.text.Editable
import android.text.Selection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlin.math.min

class TextHelper : m.y_2, n6.f_2, t.a2_2, t2.o_2 {

    @JvmField
    val kind: Int

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                androidx.recyclerview.widget.k1_2(16)
                q.o0.a
                q.h0_2()
            }
            else -> {
                ArrayList<Any?>()
                HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Always sets kind to 14; the source argument is not read.
     */
    constructor(source: androidx.recyclerview.widget.s_2) {
        kind = 14
        CopyOnWriteArrayList<Any?>()
    }

    override fun q(): Int {
        return 0
    }

    override fun r(): Int {
        return 0
    }

    override fun g(menu: m.m_2): Boolean {
        return false
    }

    override fun i(): Boolean {
        return true
    }

    override fun b(menu: m.m_2, flag: Boolean) {
    }

    override fun shutdown() {
    }

    /**
     * For example, time -5 returns startValue, while time 0 or any positive time returns endValue;
     * extraValue is not consulted.
     */
    override fun e(
        time: Long,
        startValue: t.p_2,
        endValue: t.p_2,
        extraValue: t.p_2
    ): t.p_2 {
        // The start value holds only before time zero
        return if (time < (0 * 1000000L)) {
            startValue
        } else endValue
    }

    override fun m(
        time: Long,
        startValue: t.p_2,
        endValue: t.p_2,
        extraValue: t.p_2
    ): t.p_2 {
        // Returns extraValue at every time, ignoring startValue and endValue.
        return extraValue
    }

    /**
     * Kind 21 asks createSystemTypeface for plain sans-serif at the exact weight. Every other kind
     * maps the weight to a named system family.
     */
    fun resolveTypeface(family: t2.m_2, weight: t2.k, style: Int): Typeface {
        when (kind) {
            21 -> return createSystemTypeface("sans-serif", weight, style)
            else -> {
                // Picks a system family by weight class (weight / 100)
                val weightClass = weight.d / 100
                // Integer division buckets the weight: 150 gives class 1 (thin), 350 gives class 3
                // (light), 500 gives class 5 (medium) and 900 gives class 9 (black). Weights 600
                // to 799 fall through to plain sans-serif.
                val familyName = if (weightClass >= 0 && weightClass < 2) {
                    "sans-serif-thin"
                } else if (2 <= weightClass && weightClass < 4) {
                    "sans-serif-light"
                } else if (weightClass == 4) {
                    "sans-serif"
                } else if (weightClass == 5) {
                    "sans-serif-medium"
                } else if (8 <= weightClass && weightClass < 11) {
                    "sans-serif-black"
                } else {
                    "sans-serif"
                }
                var typeface: Typeface? = null
                if (familyName.length != 0) {
                    val candidate = createTypeface(familyName, weight, style)
                    // Only use the named family when it resolves to something other than a default
                    if (candidate != Typeface.create(Typeface.DEFAULT, r3.e_2.B(weight, style)) &&
                        candidate != createTypeface(null, weight, style)
                    ) {
                        typeface = candidate
                    }
                }
                // typeface is still null when the named family matched a default, which gives
                // plain sans-serif at the same weight and style.
                return typeface ?: createTypeface("sans-serif", weight, style)
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when no package has this name; the returned array may
        // itself be null.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun containsText(sequence: CharSequence?): Boolean {
        return false
    }

    companion object {
        @JvmField
        var instance: TextHelper? = null

        /**
         * Returns true only when it deleted text; every rejected case leaves the editable
         * unchanged.
         */
        @JvmStatic
        fun deleteSurrounding(
            inputConnection: p4.b_2,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            isComposing: Boolean
        ): Boolean {
            
            if (editable == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
        
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)
        
            if (selectionStart == -1 || selectionEnd == -1) {
                return false
            }
        
            if (selectionStart != selectionEnd) {
                return false
            }
        
            if (isComposing) {
                // Lengths count code points: a surrogate pair counts once, a broken pair aborts
                var composingLength = editable.length
        
                if (selectionStart < 0 || selectionStart > composingLength || beforeLength < 0) {
                    return false
                }
        
                var remainingChars = beforeLength
                var inSurrogatePair = false
        
                // Walks left one UTF-16 unit at a time. A low surrogate is held pending, and the
                // high surrogate before it completes one code point. Example: with a letter
                // followed by a surrogate pair, the cursor at 3 and beforeLength 1, index 2 is low
                // and index 1 is high, so selectionStart ends at 1.
                while (remainingChars != 0) {
                    val idx = --selectionStart
                    // Running past the start stops at 0 with fewer code points than asked, unless
                    // a low surrogate is still unmatched.
                    if (idx < 0) {
                        if (inSurrogatePair) {
                            return false
                        }
                        selectionStart = 0
                        break
                    }
        
                    val oldChar = editable.get(idx)
        
                    if (inSurrogatePair) {
                        if (Character.isHighSurrogate(oldChar)) {
                            --remainingChars
                            inSurrogatePair = false
                        } else {
                            return false
                        }
                    } else if (Character.isSurrogate(oldChar)) {
                        // A high surrogate met first has no low partner to its right, so the call
                        // is rejected.
                        if (Character.isHighSurrogate(oldChar)) {
                            return false
                        }
                        inSurrogatePair = true
                    } else {
                        --remainingChars
                    }
                }
        
                remainingChars = afterLength
                inSurrogatePair = false
        
                // Walks right from the cursor. A high surrogate advances selectionEnd and must be
                // followed by a low one. A lone low surrogate, or a pair cut off at the end, sets
                // selectionEnd to -1, which rejects the call below.
                while (remainingChars != 0) {
                    val idx = selectionEnd
                    if (idx >= composingLength) {
                        if (inSurrogatePair) {
                            selectionEnd = -1
                        }
                        break
                    }
        
                    val oldChar = editable.get(idx)
        
                    if (inSurrogatePair) {
                        if (Character.isLowSurrogate(oldChar)) {
                            --remainingChars
                            ++selectionEnd
                            inSurrogatePair = false
                        } else {
                            selectionEnd = -1
                            break
                        }
                    } else if (Character.isSurrogate(oldChar)) {
                        if (Character.isLowSurrogate(oldChar)) {
                            selectionEnd = -1
                            break
                        }
                        ++selectionEnd
                        inSurrogatePair = true
                    } else {
                        --remainingChars
                        ++selectionEnd
                    }
                }
        
                if (selectionStart == -1) return false
                if (selectionEnd == -1) return false
        
            } else {
                // Outside composing, lengths count UTF-16 units and are clamped to the text. For
                // example, cursor 5 with beforeLength 10 and afterLength 3 on a 6-char text gives
                // the range 0 to 6.
                selectionStart = max((selectionStart - beforeLength).toDouble(), 0.0).toInt()
                selectionEnd = min(
                    (selectionEnd + afterLength).toDouble(),
                    editable.length.toDouble()
                ).toInt()
            }
        
            val spans =
                editable.getSpans(selectionStart, selectionEnd, n4.y_2::class.java)
        
            if (spans != null && spans.size > 0) {
                var spanStart = selectionStart
                var spanEnd = selectionEnd
        
                // Widen the range so that touched spans are deleted whole
                for (i in spans.indices) {
                    val span = spans[i]
                    spanStart = min(
                        editable.getSpanStart(span).toDouble(),
                        spanStart.toDouble()
                    ).toInt()
                    spanEnd = max(editable.getSpanEnd(span).toDouble(), spanEnd.toDouble()).toInt()
                }
        
                selectionStart = max(spanStart.toDouble(), 0.0).toInt()
                selectionEnd = min(spanEnd.toDouble(), editable.length.toDouble()).toInt()
        
                // The delete is bracketed by beginBatchEdit and endBatchEdit on inputConnection.
                inputConnection.beginBatchEdit()
                editable.delete(selectionStart, selectionEnd)
                inputConnection.endBatchEdit()
                return true
            } else {
                // When no n4.y_2 span overlaps, nothing is deleted, even if the range itself is
                // non-empty.
                return false
            }
        }

        /**
         * Style 0 with weight t2.k.f and no family returns Typeface.DEFAULT. Otherwise r3.e_2.B
         * turns weight and style into the style int, which is used with the named family or, for a
         * null or empty name, with defaultFromStyle.
         */
        @JvmStatic
        fun createTypeface(familyName: String?, weight: t2.k, style: Int): Typeface {
            if (style == 0 && weight == t2.k.f) {
                if (familyName == null || familyName.length == 0) {
                    return Typeface.DEFAULT
                }
            }
            val styleOf = r3.e_2.B(weight, style)
            if (familyName != null) {
                if (familyName.length != 0) {
                    return Typeface.create(familyName, styleOf)
                }
            }
            return Typeface.defaultFromStyle(styleOf)
        }

        /**
         * Uses the same Typeface.DEFAULT shortcut, then treats only style 1 as italic. It applies
         * weight.d to the family's NORMAL face, or to Typeface.DEFAULT when the name is null.
         */
        @JvmStatic
        fun createSystemTypeface(familyName: String?, weight: t2.k, style: Int): Typeface {
            if (style == 0 && weight == t2.k.f) {
                if (familyName == null || familyName.length == 0) {
                    return Typeface.DEFAULT
                }
            }
            val italic = style == 1
            val typeface = if (familyName != null) Typeface.create(familyName, Typeface.NORMAL) else Typeface.DEFAULT
            return Typeface.create(typeface, weight.d, italic)
        }
    }

}
