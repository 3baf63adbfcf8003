// Library-only branches of app.util.CommonUtils (no app code builds these kinds).

import r2.b_2
import app.util.d_2
import u0.k0_2
import z3.i0_2

    /**
     * Returns the bitmap's allocated size in bytes. check throws IllegalStateException for a
     * recycled bitmap. If reading allocationByteCount throws, the size is estimated instead as
     * width × height × bytes per pixel.
     */
    fun getAllocationByteCount(bitmap: Bitmap): Int {
        check(!bitmap.isRecycled) {
            "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
        }
        return try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            // Estimate from the pixel count and the bytes per pixel of the config
            val config = bitmap.config
            // Bytes per pixel by config: ALPHA_8 takes 1, and RGB_565 and ARGB_4444 take 2.
            // RGBA_F16 takes 8 only when SDK_INT is 26 or more, so that constant is never read on
            // older releases. Everything else, including a null config, counts as 4. Example: a
            // 100 × 50 ARGB_8888 bitmap is estimated at 100 × 50 × 4 = 20000 bytes.
            val bytesPerPixel = when {
                config == Bitmap.Config.ALPHA_8 -> 1
                config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
            bitmap.width * bitmap.height * bytesPerPixel
        }
    }

    // 1 = bold, 2 = italic, 3 = bold italic, 0 = normal
    fun computeBitFlags(fontWeight: FontWeight, fontStyle: Int): Int {
        // Any weight at or above FontWeight.Bold counts as bold, so W600 is not bold but W700
        // through W900 are. Only a fontStyle of exactly 1 counts as italic.
        val isBold: Boolean = fontWeight >= FontWeight.Bold
        val isItalic: Boolean = fontStyle == 1
        return if (isItalic && isBold) {
            3
        } else if (isBold) {
            1
        } else if (isItalic) {
            2
        } else {
            0
        }
    }

    /**
     * The future must already be done, or IllegalStateException is thrown before any get. get is
     * retried each time it is interrupted, so the caller always receives either the result or the
     * future's ExecutionException. The interrupt is recorded and raised again on the current
     * thread in the finally block.
     */
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: Future<*>): Any? {
        if (!future.isDone) {
            throw IllegalStateException(lenientFormat("Future was expected to be done: %s", future))
        }
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Gives the horizontal shift for an ellipsized left-to-right line whose left edge lies left of
     * zero. Every other line gets 0.
     */
    fun getEllipsisLeftOffset(
        layout: Layout,
        lineNo: Int,
        paint: Paint
    ): Float {
        val lineStart: Float = layout.getLineLeft(lineNo)
        if (layout.getEllipsisCount(lineNo) > 0 &&
            layout.getParagraphDirection(lineNo) == Layout.DIR_LEFT_TO_RIGHT &&
            lineStart < 0F
        ) {
            // ellipsisStart is the distance from the line's left edge to where the ellipsis
            // begins. Adding the width of the ellipsis character gives the width the visible text
            // takes.
            val ellipsisStart = layout.getPrimaryHorizontal(
                layout.getLineStart(lineNo) + layout.getEllipsisStart(lineNo)
            ) - lineStart
            val ellipsisWidth = paint.measureText("\u2026") + ellipsisStart
            // Centered lines split the remaining space in half, and other alignments take all of
            // it. Example: width 100, lineStart -20, an ellipsis position of 50 and an ellipsis 10
            // wide give ellipsisStart 70 and ellipsisWidth 80. When not centered, the result is 20
            // + 20 = 40.
            val offsetXAfterEllipsis = when (layout.getParagraphAlignment(lineNo)) {
                Layout.Alignment.ALIGN_CENTER -> (layout.width - ellipsisWidth) / 2F
                else -> layout.width - ellipsisWidth
            }
            return abs(lineStart) + offsetXAfterEllipsis
        } else {
            return 0F
        }
    }

    /**
     * Mirrors getEllipsisLeftOffset for right-to-left lines whose right edge lies beyond the
     * layout width, and returns 0 for any other line.
     */
    fun getEllipsisRightOffset(
        layout: Layout,
        lineNo: Int,
        paint: Paint
    ): Float {
        if (layout.getEllipsisCount(lineNo) > 0 &&
            layout.getParagraphDirection(lineNo) == Layout.DIR_RIGHT_TO_LEFT &&
            layout.width < layout.getLineRight(lineNo)
        ) {
            val lineEnd: Float = layout.getLineRight(lineNo)
            // Distance from the line's right edge back to where the ellipsis begins. Example:
            // width 100, lineEnd 120, an ellipsis position of 60 and an ellipsis 10 wide give
            // ellipsisStart 60 and ellipsisWidth 70. A non-centered offset of 30 then gives 100 -
            // 120 - 30 = -50.
            val ellipsisStart = lineEnd - layout.getPrimaryHorizontal(
                layout.getLineStart(lineNo) + layout.getEllipsisStart(lineNo)
            )
            val ellipsisWidth = paint.measureText("\u2026") + ellipsisStart
            val offsetXAfterEllipsis = when (layout.getParagraphAlignment(lineNo)) {
                Layout.Alignment.ALIGN_CENTER -> (layout.width - ellipsisWidth) / 2F
                else -> layout.width - ellipsisWidth
            }
            return layout.width - lineEnd - offsetXAfterEllipsis
        } else {
            return 0F
        }
    }

    /**
     * Maps a single-bit type from 1 up to 256 to its bit position, for example 16 to 4. Zero, a
     * mix of bits such as 3, and any higher power throw IllegalArgumentException.
     */
    fun typeToIndex(type: Int): Int {
        return when (type) {
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            else -> throw IllegalArgumentException(
                "type needs to be >= FIRST and <= LAST, type=$type"
            )
        }
    }

    fun extractBits(bitset: Int, offset: Int): Int {
        // shr binds tighter than and here, so this keeps the five bits starting at offset.
        // Example: bitset 224 (binary 11100000) with offset 5 gives 7.
        return bitset shr offset and 0x1f
    }

    fun isHardwareConfig(config: Bitmap.Config?): Boolean {
        // The SDK check comes first, so Bitmap.Config.HARDWARE, which exists only from O, is never
        // read on older releases. A null config gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
    }

    fun <T> createHolder(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> {
        // The block runs lazily: each next() call resumes it until its next yield, so values are
        // produced one at a time on demand.
        return iterator(block)
    }

    /**
     * Replaces each %s in the template, left to right, with the next argument. Surplus arguments
     * are appended in square brackets, and surplus placeholders stay as literal text. Example:
     * ("%s + %s", 1, 2, 3) gives "1 + 2 [3]", and ("%s and %s", 1) gives "1 and %s".
     */
    fun lenientFormat(
        template: String,
        vararg args: Any?,
    ): String {
        @Suppress("UNCHECKED_CAST")
        val values = args as Array<Any?>
        // Every argument is first turned to text through lenientToString, and the strings are
        // written back into the vararg array. An argument whose toString throws therefore yields a
        // marker string instead of failing the call.
        for (i in values.indices) {
            values[i] = lenientToString(values[i])
        }

        // Reserves room for the template plus 16 characters per argument; the builder still grows
        // past that if needed.
        val builder = StringBuilder(template.length + 16 * values.size)
        var templateStart = 0
        var i = 0
        while (i < values.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.appendRange(template, templateStart, placeholderStart)
            builder.append(values[i++])
            // Skips past the two characters of the %s just consumed.
            templateStart = placeholderStart + 2
        }
        builder.appendRange(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < values.size) {
            builder.append(" [")
            builder.append(values[i++])
            while (i < values.size) {
                builder.append(", ")
                builder.append(values[i++])
            }
            builder.append(']')
        }

        return builder.toString()
    }

    /**
     * Returns o.toString(), and a null argument gives "null". If toString throws, the exception is
     * logged at WARNING and a marker of the form <ClassName@hexIdentityHash threw ExceptionClass>
     * is returned instead.
     */
    internal fun lenientToString(o: Any?): String {
        return try {
            o.toString()
        } catch (e: Exception) {
            // Default toString() behavior - see Object.toString()
            val objectToString = o!!::class.java.name + '@' + Integer.toHexString(
                System.identityHashCode(o)
            )
            Logger.getLogger("com.google.common.base.Strings")
                .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
            "<$objectToString threw ${e.javaClass.name}>"
        }
    }

    /**
     * Undoes putValue for one key and value, returning whether anything was removed. For a key
     * holding a set, value is removed from that set, and the key goes once the set is empty. A key
     * holding a single value is removed only when that value equals value. A missing key gives
     * false.
     */
    fun removeIfEqual(
        map: MutableScatterMap<Any?, Any?>,
        key: Any?,
        value: Any?
    ): Boolean {
        val current = map[key]
        return when {
            current == null -> false
            current is MutableScatterSet<*> -> {
                @Suppress("UNCHECKED_CAST")
                val set = current as MutableScatterSet<Any?>
                val isRemoved = set.remove(value)
                if (isRemoved && set.isEmpty()) {
                    map.remove(key)
                }
                isRemoved
            }

            // Plain values are compared with equals here, while putValue compares by identity when
            // deciding to build a set.
            current != value -> false

            else -> {
                map.remove(key)
                true
            }
        }
    }

    /**
     * Multiplies two longs, clamping to Long.MAX_VALUE or Long.MIN_VALUE on overflow instead of
     * wrapping.
     */
    fun saturatedMultiply(a: Long, b: Long): Long {
        // The summed leading zeros of each operand and its complement measure how few significant
        // bits the two values hold together. Above 65 the product cannot overflow, so it is
        // returned directly.
        val leadingZeros = java.lang.Long.numberOfLeadingZeros(a) +
            java.lang.Long.numberOfLeadingZeros(a.inv()) +
            java.lang.Long.numberOfLeadingZeros(b) +
            java.lang.Long.numberOfLeadingZeros(b.inv())
        if (leadingZeros > Long.SIZE_BITS + 1) {
            return a * b
        }
        // the return value if we will overflow (which we calculate by overflowing a long :) )
        val saturated = Long.MAX_VALUE + (a xor b ushr Long.SIZE_BITS - 1)
        // saturated is MIN_VALUE when the signs differ and MAX_VALUE when they match, because the
        // xor is negative only for differing signs. A sum below 64 certainly overflows: 2^32 ×
        // 2^31 gives 31 + 32 = 63 leading zeros and saturates to MAX_VALUE. A negative a times
        // MIN_VALUE also overflows, but the bit count alone does not catch it.
        if ((leadingZeros < Long.SIZE_BITS) or ((a < 0) and (b == Long.MIN_VALUE))) {
            // overflow
            return saturated
        }
        // A sum of 64 or 65 is borderline, so the product is computed and checked by dividing
        // back. Example: (2^32 - 1) × 2^31 has 32 + 32 = 64 leading zeros and fits, so the check
        // passes and the exact product is returned.
        val result = a * b
        // if a != 0, we can divide without losing bits just fine
        return if (a == 0L || result / a == b) {
            result
        } else {
            saturated
        }
    }

    // Removes the value from every set in the map and drops entries that end up empty or hold the value itself
    fun removeAllWithValue(map: MutableScatterMap<Any?, Any?>, value: Any?) {
        // removeIf drops an entry when the lambda returns true. For a set entry, value is first
        // removed from it in place, and the entry is dropped only when the set is left empty. A
        // plain entry is dropped only when it is the very same instance as value.
        map.removeIf { _, currentValue ->
            if (currentValue is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (currentValue as MutableScatterSet<Any?>).remove(value)
                currentValue.isEmpty()
            } else {
                currentValue === value
            }
        }
    }

    /**
     * Writes value into composer.h at index composer.i, minus the b of composer.d's element at
     * composer.e - 1, plus offset. Example: i 10, that b 4 and offset 1 write index 7.
     */
    fun setSlotValue(composer: k0_2, offset: Int, value: Any?) {
        val groupIndex = composer.i
        val slotsStart = composer.d[composer.e - 1].b
        composer.h[groupIndex - slotsStart + offset] = value
    }

    /**
     * Uses the same index arithmetic as setSlotValue, computed once and applied to both offsets.
     */
    fun setTwoSlotValues(composer: k0_2, offset1: Int, value1: Any?, offset2: Int, value2: Any?) {
        val base = composer.i - composer.d[composer.e - 1].b
        val array = composer.h
        array[base + offset1] = value1
        array[base + offset2] = value2
    }


    /**
     * Maps codes 0 through 9 to their names; any other value, including a negative one, gives
     * "Invalid".
     */
    fun inputTypeName(imeOptions: Int): String {
        return when (imeOptions) {
            0 -> "Unspecified"
            1 -> "Text"
            2 -> "Ascii"
            3 -> "Number"
            4 -> "Phone"
            5 -> "Uri"
            6 -> "Email"
            7 -> "Password"
            8 -> "NumberPassword"
            9 -> "Decimal"
            else -> "Invalid"
        }
    }

    /**
     * Returns first as it stands after second's span is deleted from the text. A first inside
     * second collapses to an empty range at second.min, and a second inside first shortens first
     * by second.length. A second covering first's end cuts first at second.min. A second covering
     * first's start moves start to second.min and pulls the end back. A first after second shifts
     * left by second.length, and a first before second is unchanged.
     */
    fun intersectPacked(first: TextRange, second: TextRange): TextRange {
        var start: Int = first.min
        var end: Int = first.max
        // The ranges overlap only when each starts before the other ends, so ranges that merely
        // touch go to the branch below.
        if (second.min < first.max && first.min < second.max) {
            if (second.min <= first.min && first.max <= second.max) {
                /// first is contained within second
                start = second.min
                end = start
            } else if (first.min <= second.min && second.max <= first.max) {
                /// second is contained within first
                end -= second.length
            } else if (start >= second.max || second.min > start) {
                /// second covers the end of first
                end = second.min
            } else {
                /// second covers the start of first
                start = second.min
                // Example: first [5, 10) and second [3, 7) give start 3 and end 10 - 4 = 6.
                end -= second.length
            }
        } else if (end > second.min) {
            /// no overlap, first lies after second
            start -= second.length
            // Example: first [5, 10) and second [2, 4) become [3, 8).
            end -= second.length
        }
        return TextRange(start, end)
    }

    @Composable
    fun <VM : ViewModel> createViewModel(
        modelClass: KClass<VM>,
        storeOwner: ViewModelStoreOwner,
        defaultArgs: CreationExtras,
    ): VM {
        // An owner that exposes a default factory gets a provider built from its store, that
        // factory and defaultArgs. Any other owner goes through ViewModelProvider.create, which is
        // not given defaultArgs.
        val provider = if (storeOwner is HasDefaultViewModelProviderFactory) {
            ViewModelProvider(
                storeOwner.viewModelStore,
                storeOwner.defaultViewModelProviderFactory,
                defaultArgs
            )
        } else {
            ViewModelProvider.create(storeOwner)
        }
        // The provider returns the instance already held in the owner's store for modelClass, or
        // creates and stores one. Repeated calls with the same owner therefore share one instance.
        return provider[modelClass]
    }

    fun <T : Any> immutableListSupplier(iterable: Iterable<T>): Supplier<ImmutableList<T>> {
        // The elements are copied once here, so every get returns the same list and later changes
        // to iterable are not seen.
        val list = ImmutableList.copyOf(iterable)
        return Supplier { list }
    }


    @Composable
    fun PainterBox(
        modifier: Modifier,
        onDraw: DrawScope.() -> Unit,
    ) {
        // The Spacer draws nothing itself and takes its size only from modifier; onDraw paints
        // behind it within that area.
        Spacer(modifier.drawBehind(onDraw))
    }


    // Waits for a secondary-button press where every pointer changed to down
    suspend fun AwaitPointerEventScope.awaitFirstItem(): PointerInputChange {
        while (true) {
            // Events are read in the Main pass and never consumed here. Events that don't match
            // are skipped while the loop waits for the next one, and the first change of the
            // matching event is returned.
            val event = awaitPointerEvent(PointerEventPass.Main)
            if (event.buttons.isSecondaryPressed && event.changes.fastAll { it.changedToDown() }) {
                return event.changes[0]
            }
        }
    }

    /**
     * Returns a new array two longer, with value1 and value2 at index and index + 1 and everything
     * from index on shifted right by two. Example: [a, b, c] with index 1 gives [a, value1,
     * value2, b, c]. index may range from 0 to size.
     */
    fun insertTwo(array: Array<Any?>, index: Int, value1: Any?, value2: Any?): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size + 2)
        array.copyInto(newArray, 0, 0, index)
        array.copyInto(newArray, index + 2, index, array.size)
        newArray[index] = value1
        newArray[index + 1] = value2
        return newArray
    }

    /**
     * Any character at code 0x80 or above returns true without the letter test. An empty string,
     * or one made only of ASCII non-letters, gives false.
     */
    fun hasLetterOrNonAscii(str: String): Boolean {
        for (element in str) {
            if (element.code >= 0x80 || Character.isLetter(element)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns a copy without the elements at index and index + 1, so index + 2 must not exceed
     * size. Example: [a, b, c, d] with index 1 gives [a, d].
     */
    fun removeTwo(array: Array<Any?>, index: Int): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 2)
        array.copyInto(newArray, 0, 0, index)
        array.copyInto(newArray, index, index + 2, array.size)
        return newArray
    }

    /**
     * Returns a copy one shorter, without the element at index. Example: [a, b, c] with index 0
     * gives [b, c].
     */
    fun removeOne(array: Array<Any?>, index: Int): Array<Any?> {
        val newArray = arrayOfNulls<Any>(array.size - 1)
        array.copyInto(newArray, 0, 0, index)
        array.copyInto(newArray, index, index + 1, array.size)
        return newArray
    }

    // Stores the value under the key, collecting several distinct values into a set
    fun putValue(arrayMap: MutableScatterMap<Any?, Any?>, key: Any?, value: Any?) {
        // compute stores whatever the lambda returns. A missing key takes value itself, and an
        // existing set gains value. A different existing instance is replaced by a new set holding
        // both, while the same instance again leaves the entry unchanged.
        arrayMap.compute(key) { _, existingValue ->
            when (existingValue) {
                null -> value

                is MutableScatterSet<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (existingValue as MutableScatterSet<Any?>).add(value)
                    existingValue
                }

                else -> if (existingValue !== value) {
                    MutableScatterSet<Any?>().apply {
                        add(existingValue)
                        add(value)
                    }
                } else {
                    existingValue
                }
            }
        }
    }

    // Suspends until the lifecycle has reached STARTED
    suspend fun Lifecycle.observeWhenStarted() {
        // Returns without suspending when the state is already STARTED or RESUMED.
        if (currentState >= Lifecycle.State.STARTED) {
            return
        }
        var observer: LifecycleEventObserver? = null
        try {
            // The observer resumes the coroutine on ON_START and is kept in observer so the
            // finally block can reach it. That block removes it whether the wait ends by resuming
            // or by cancellation.
            suspendCancellableCoroutine<Unit> { continuation ->
                val startObserver = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START) {
                        continuation.resume(Unit)
                    }
                }
                observer = startObserver
                addObserver(startObserver)
            }
        } finally {
            observer?.let { removeObserver(it) }
        }
    }

    /**
     * Overflow can only happen when a and b share a sign and the result's sign differs from
     * theirs. Example: Long.MAX_VALUE + 1 wraps negative, so ArithmeticException is thrown.
     */
    fun checkedAdd(a: Long, b: Long): Long {
        val result = a + b
        val noOverflow = (a xor b) < 0 || (a xor result) >= 0
        if (!noOverflow) {
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }
        return result
    }

    fun Long.toByteExact(): Byte {
        // this shr 8 is zero only for 0 through 255, so larger or negative values fail
        // checkArgument. toByte keeps the low eight bits, so 200 becomes -56.
        Preconditions.checkArgument(this shr 8 == 0L, "out of range: %s", this)
        return toByte()
    }

    fun newArrayMap(): MutableScatterMap<Any?, Any?> {
        return MutableScatterMap()
    }

    fun convertDoubleDuration(sourceDuration: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        // TimeUnit.convert truncates, so converting one source unit gives 0 when the target is
        // coarser. Seconds to milliseconds gives 1000, and the value is multiplied. Milliseconds
        // to seconds gives 0, so the value is divided by the 1000 milliseconds in a second
        // instead, turning 1500.0 into 1.5.
        val multiplier = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
        return if (multiplier > 0) {
            sourceDuration * multiplier
        } else {
            sourceDuration / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
        }
    }

    fun convertLongDuration(sourceDuration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        // TimeUnit.convert truncates toward zero and clamps at Long.MIN_VALUE and Long.MAX_VALUE.
        // Example: 1500 milliseconds becomes 1 second.
        return targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())
    }

    /**
     * Returns a new array of newSize holding the first min(newSize, size) values, zero-filled
     * after them when it grows. A negative newSize throws IllegalArgumentException.
     */
    fun FloatArray.resizeFloatArray(newSize: Int): FloatArray {
        val oldSize = size
        if (newSize < 0) {
            throw IllegalArgumentException()
        }
        if (oldSize < 0) {
            throw ArrayIndexOutOfBoundsException()
        }
        val copyLength = min(newSize, oldSize)
        val newData = FloatArray(newSize)
        System.arraycopy(this, 0, newData, 0, copyLength)
        return newData
    }

    /**
     * Splits the string at command letters and builds one d_2 per segment from the command
     * character and its numbers. z or Z segments get an empty array. Example: "M1,2L3,4z" becomes
     * M with [1, 2], L with [3, 4] and z with no numbers, the last added after the loop.
     */
    fun String.parsePathData(): Array<d_2> {
        val s = this
        val list: MutableList<d_2> = ArrayList()
        var start = 0
        var end = 1
        while (end < s.length) {
            end = nextStart(s, end)
            // A segment runs from the current command up to the next command letter, trimmed of
            // spaces and control characters. Blank segments are skipped.
            val s = s.substring(start, end).trim { it <= ' ' }

            if (s.isNotEmpty()) {
                val `val` = if (s[0] == 'z' || s[0] == 'Z') {
                    FloatArray(0)
                } else {
                    // A malformed number is rethrown as a RuntimeException that names the segment.
                    try {
                        getFloats(s)
                    } catch (e: NumberFormatException) {
                        throw RuntimeException("error in parsing \"$s\"", e)
                    }
                }
                list.add(d_2(s[0], `val`))
            }
            // end moves one past the command just found, so the next nextStart search does not
            // stop on the command that begins this segment.
            start = end
            end++
        }
        // When the last command letter is the final character, the loop ends before emitting it,
        // so it is added here with no numbers.
        if (end - start == 1 && start < s.length) {
            addNode(list, s[start], FloatArray(0))
        }
        return list.toTypedArray()
    }

    /**
     * Parses the numbers after the command character. A number ends at a space or comma, at a
     * minus sign that is neither its first character nor after an exponent mark, or at a second
     * decimal point. Example: "l-1.5.5-2e-3" gives [-1.5, 0.5, -0.002].
     */
    internal fun getFloats(s: String): FloatArray {
        // s.length bounds the count of numbers, and the array is cut to count at the end.
        val results = FloatArray(s.length)
        val length = s.length
        var count = 0
        // The first character is the command, numbers start after it
        var startPosition = 1

        while (startPosition < length) {
            var isPrevExponential = false
            var seenDot = false
            var foundSeparator = false
            // Set when the character ending this number also starts the next one
            var endWithNegOrDot = false
            var endPosition = startPosition
            while (endPosition < s.length) {
                when (s[endPosition]) {
                    ' ', ',' -> {
                        isPrevExponential = false
                        foundSeparator = true
                    }

                    'E', 'e' -> isPrevExponential = true

                    '-' -> {
                        // A minus sign here begins the next number, so it must not be skipped.
                        if (endPosition != startPosition && !isPrevExponential) {
                            foundSeparator = true
                            endWithNegOrDot = true
                        }
                        isPrevExponential = false
                    }

                    '.' -> {
                        if (!seenDot) {
                            seenDot = true
                        } else {
                            // A second point starts a new number, so ".5.5" reads as 0.5 and 0.5.
                            foundSeparator = true
                            endWithNegOrDot = true
                        }
                        isPrevExponential = false
                    }

                    else -> isPrevExponential = false
                }
                if (foundSeparator) {
                    break
                }
                endPosition++
            }

            // Adjacent separators such as ", " leave an empty span, which is skipped.
            if (startPosition < endPosition) {
                results[count++] = s.substring(startPosition, endPosition).toFloat()
            }

            // A space or comma is stepped over. A minus sign or point that ended the number is
            // kept as the first character of the next one.
            startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
        }
        return results.resizeFloatArray(count)
    }

    /**
     * Returns the index of the first ASCII letter other than e or E at or after end, or s.length
     * if there is none. (c - 'A') × (c - 'Z') is at most zero only when c lies from A through Z
     * inclusive.
     */
    private fun nextStart(s: String, end: Int): Int {
        var end = end
        while (end < s.length) {
            val c = s[end]
            // Note that 'e' or 'E' are not valid path commands, but could be
            // used for floating point numbers' scientific notation.
            // Therefore, when searching for next command, we should ignore 'e'
            // and 'E'.
            if ((((c.code - 'A'.code) * (c.code - 'Z'.code) <= 0) ||
                        ((c.code - 'a'.code) * (c.code - 'z'.code) <= 0)) &&
                c != 'e' && c != 'E'
            ) {
                return end
            }
            end++
        }
        return end
    }

    /**
     * Requires a public no-argument constructor. A missing or non-public constructor, and each
     * reflection exception caught below, becomes a RuntimeException naming the class.
     */
    fun <T : ViewModel> newInstanceOf(modelClass: Class<T>): T {
        try {
            val constructor = modelClass.getDeclaredConstructor()
            if (!java.lang.reflect.Modifier.isPublic(constructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            val result: T = constructor.newInstance()
            return result
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    internal fun addNode(list: MutableList<d_2>, cmd: Char, `val`: FloatArray?) {
        list.add(d_2(cmd, `val`))
    }

    /**
     * Builds a new array of the same size, one d_2 made from each source element through its
     * one-argument constructor.
     */
    fun copyPathNodes(source: Array<d_2>): Array<d_2> {
        return Array(source.size) { i ->
            d_2(source[i])
        }
    }

    /**
     * Works only below P; on newer releases it returns false at once. The manager object is kept
     * in a view tag and created on first use.
     */
    fun dispatchUnhandledKey(v: View, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            var manager: i0_2? =
                v.getTag(R.id.tag_unhandled_key_event_manager) as i0_2?
            if (manager == null) {
                manager = i0_2()
                v.setTag(R.id.tag_unhandled_key_event_manager, manager)
            }
            // Skip an event that was already dispatched through here
            val last = manager.c
            // The event is compared by identity with the one referenced from c, so the same event
            // object passing through again returns false.
            if ((last != null) && (last.get() === event)) {
                return false
            }
            manager.c = WeakReference(event)
            var receivers: WeakReference<View>? = null
            if (manager.b == null) {
                manager.b = SparseArray()
            }
            val unhandledKeyReceivers = manager.b
            // On key up, the receiver stored for the key code is taken and removed; on other
            // actions it is only looked up.
            if (event.action == KeyEvent.ACTION_UP) {
                val index = unhandledKeyReceivers.indexOfKey(event.keyCode)
                if (index >= 0) {
                    receivers = unhandledKeyReceivers.valueAt(index)
                    unhandledKeyReceivers.removeAt(index)
                }
            }
            if (receivers == null) {
                receivers = unhandledKeyReceivers[event.keyCode]
            }
            // Once a receiver entry exists, the result is true even when its view was collected or
            // is detached and nothing was dispatched.
            if (receivers != null) {
                val target: View? = receivers.get()
                if (target != null && target.isAttachedToWindow) {
                    dispatchUnhandledKeyEventBeforeCallback(target, event)
                }
                return true
            }
        }
        return false
    }

    /**
     * Listeners kept in the view tag are called from last to first, stopping at the first that
     * reports the event handled.
     */
    private fun dispatchUnhandledKeyEventBeforeCallback(v: View, event: KeyEvent) {
        @Suppress("UNCHECKED_CAST")
        val listeners: ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>? =
            v.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<ViewCompat.OnUnhandledKeyEventListenerCompat>?
        if (listeners != null) {
            for (i in listeners.indices.reversed()) {
                if (listeners[i].onUnhandledKeyEvent(v, event)) {
                    return
                }
            }
        }
    }

    /**
     * Dispatches a key event for component, returning true if anything handled it; a null
     * component gives false. From P on, the component's superDispatchKeyEvent does the work. Below
     * that, Activity and Dialog callbacks have their dispatch steps replayed here. Any other
     * callback tries the unhandled-key path on root and then the component.
     */
    fun dispatchKeyEventCompat(
        component: KeyEventDispatcher.Component?, root: View?, callback: Window.Callback?, event: KeyEvent
    ): Boolean {
        if (component != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return component.superDispatchKeyEvent(event)
            }
            if (callback is Activity) {
                val activity: Activity = callback
                // The menu key may go to the action bar's onMenuKeyEvent found by reflection.
                // After that come the window, the decor view's unhandled-key listeners and finally
                // KeyEvent.dispatch with the activity as receiver.
                activity.onUserInteraction()
                val window: Window = activity.window

                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar: ActionBar? = activity.actionBar
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        // The lookup runs once. The flag is set even when the method is missing,
                        // so later calls skip reflection and onMenuKeyEventMethod stays null.
                        if (!actionBarMenuLookedUp) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass.getMethod(
                                    "onMenuKeyEvent",
                                    KeyEvent::class.java
                                )
                            } catch (e: NoSuchMethodException) {
                                // No such method.
                            }
                            actionBarMenuLookedUp = true
                        }
                        if (onMenuKeyEventMethod != null) {
                            try {
                                val handled: Boolean? =
                                    onMenuKeyEventMethod!!.invoke(actionBar, event) as Boolean?
                                if (handled != null && handled) {
                                    return true
                                }
                            } catch (e: IllegalAccessException) {
                                // No access.
                            } catch (e: InvocationTargetException) {
                                // Error calling the method.
                            }
                        }
                    }
                }

                // Fall through to normal window handling
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView: View = window.decorView
                    if (!ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
                        return event.dispatch(activity, decorView.keyDispatcherState, activity)
                    }
                }
                return true
            }
            if (callback is Dialog) {
                val dialog: Dialog = callback
                // Reads the dialog's mOnKeyListener field through reflection once, guarded by a
                // once-only flag like the menu lookup.
                if (!dialogKeyListenerLookedUp) {
                    try {
                        dialogKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                        dialogKeyListenerField!!.setAccessible(true)
                    } catch (e: NoSuchFieldException) {
                        // No such field.
                    }
                    dialogKeyListenerLookedUp = true
                }
                var listener: DialogInterface.OnKeyListener? = null
                if (dialogKeyListenerField != null) {
                    try {
                        listener = dialogKeyListenerField!![dialog] as DialogInterface.OnKeyListener?
                    } catch (e: IllegalAccessException) {
                        // No access.
                    }
                }
                // Prefer dialog listener, then window callback, then dialog keyboard events.
                if (listener == null || !listener.onKey(dialog, event.keyCode, event)) {
                    // Reached when there is no key listener or it did not handle the event. The
                    // window, the unhandled-key listeners and KeyEvent.dispatch with the dialog as
                    // receiver are then tried in turn.
                    val window: Window = dialog.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView: View = window.decorView
                        if (!ViewCompat.dispatchUnhandledKeyEventBeforeCallback(decorView, event)) {
                            return event.dispatch(dialog, decorView.keyDispatcherState, dialog)
                        }
                    }
                }
                return true
            }
            return (root != null && ViewCompat.dispatchUnhandledKeyEventBeforeCallback(root, event)) ||
                component.superDispatchKeyEvent(event)
        }
        return false
    }

    /**
     * Caches for the reflective lookups in dispatchKeyEventCompat. Each flag records that its
     * lookup was tried, so a null Method or Field after the flag is set means the lookup failed.
     */
    var actionBarMenuLookedUp: Boolean = false
    var onMenuKeyEventMethod: Method? = null

    var dialogKeyListenerLookedUp: Boolean = false

    var dialogKeyListenerField: Field? = null

    /**
     * Divides, then rounds by mode. Long division truncates toward zero, so div is already right
     * for an exact result and for DOWN; otherwise it may move one step away from zero.
     */
    fun divideRounded(dividend: Long, divisor: Long, mode: RoundingMode): Long {
        var div = dividend / divisor
        val rem = dividend - divisor * div // equal to dividend % divisor
        if (rem == 0L) {
            return div
        }
        // signum is 1 when the true quotient is positive and -1 when it is negative. The operands'
        // xor is negative only when their signs differ; shr 63 turns that into all ones, and
        // or-ing with 1 gives -1. Example: -7 / 2 gives div -3, rem -1 and signum -1, so FLOOR
        // returns -4 and CEILING -3.
        val signum = 1 or ((dividend xor divisor) shr (Long.SIZE_BITS - 1)).toInt()
        val increment: Boolean
        when (mode) {
            RoundingMode.UNNECESSARY -> {
                if (rem != 0L) {
                    throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                }
                increment = false
            }
            RoundingMode.DOWN -> {
                increment = false
            }
            RoundingMode.UP -> {
                increment = true
            }
            RoundingMode.CEILING -> {
                increment = signum > 0
            }
            RoundingMode.FLOOR -> {
                increment = signum < 0
            }
            RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                val absRem = Math.abs(rem)
                // Compares |rem| with half of |divisor| without dividing. Example: 5 / 2 gives div
                // 2 and rem 1, so the value is 1 - (2 - 1) = 0, an exact half. HALF_UP then gives
                // 3 and HALF_DOWN 2, and HALF_EVEN keeps 2 because 2 is even.
                val cmpRemToHalfDivisor = absRem - (Math.abs(divisor) - absRem)
                // subtracting two nonnegative longs can't overflow
                // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(divisor) / 2).
                if (cmpRemToHalfDivisor == 0L) { // exactly on the half mark
                    increment = mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (div and 1L != 0L)
                } else {
                    increment = cmpRemToHalfDivisor > 0 // closer to the UP value
                }
            }
            else -> throw AssertionError()
        }
        return if (increment) div + signum else div
    }

    /**
     * Returns the receiver when it is not null, else other. When both are null,
     * NullPointerException is thrown.
     */
    infix fun <T : Any> T?.firstNonNull(other: T?): T {
        if (this != null) {
            return this
        }
        if (other == null) {
            throw NullPointerException("Both parameters are null")
        }
        return other
    }



    /**
     * Binary GCD, where a zero operand returns the other. Example: 12 and 18 become 3 × 2^2 and 9
     * × 2^1. The loop turns (3, 9) into b 3 and |3 - 9| = 6, shifted to 3, and stops. The result
     * is 3 shifted by min(2, 1), giving 6.
     */
    fun gcd(a: Long, b: Long): Long {
        b_2.s("a", a)
        b_2.s("b", b)
        if (a == 0L) {
            return b
        }
        if (b == 0L) {
            return a
        }

        val aTwos: Int = java.lang.Long.numberOfTrailingZeros(a)
        // Both values are reduced to odd numbers here, and the shared power of two is restored on
        // return.
        var aNum = a shr aTwos

        val bTwos = java.lang.Long.numberOfTrailingZeros(b)
        var bNum = b shr bTwos

        while (aNum != bNum) {
            val delta = aNum - bNum
            // The shift gives all ones when delta is negative, so min is delta when aNum <
            // bNum and 0 otherwise. No branch is needed.
            val min = delta shr java.lang.Long.SIZE - 1 and delta
            bNum += min // sets b to min(a,b)
            aNum = delta - min - min // sets a to |a-b|
            // The difference of two odd numbers is even, so stripping its trailing zeros keeps
            // aNum odd for the next round.
            aNum = aNum shr java.lang.Long.numberOfTrailingZeros(aNum)
        }
        return aNum shl minOf(aTwos, bTwos)
    }
