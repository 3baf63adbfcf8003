/*
 * Wraps a Locale so that equality, hash code and string form all use its language tag, which keeps
 * equals and hashCode consistent.
 */
package ui.locale

import java.util.Locale

class LocaleWrapper(val locale: Locale){

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleWrapper) return false
        if (this === other) return true
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int = locale.toLanguageTag().hashCode()

    override fun toString(): String = locale.toLanguageTag()
}
