package app.compose

import android.os.Build

/**
 * Provides detection utilities for the current build target (e.g., unit tests).
 */
internal abstract class BuildEnvironment {
    /**
     * Evaluated once; the lowercased fingerprint must equal "robolectric" exactly.
     */
    companion object {
        /**
         * Set when the code runs under Robolectric, detected from [Build.FINGERPRINT]; null otherwise.
         */
        val testStub: RobolectricStub? =
            if (Build.FINGERPRINT.lowercase() == "robolectric") RobolectricStub() else null
    }
}
