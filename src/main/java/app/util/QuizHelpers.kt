/*
 * Static helpers grouped by theme: Bundle readers that tell a missing key apart from a stored
 * value, question and category localization, stream copying, saturating time conversion, a
 * six-mode character cost look-ahead, and an SVG path tokenizer. findLineBreak relies on
 * fillMinMask, isDigit, isExtendedLatin and isUpperOrDigitOrMarker, readAllBytes relies on
 * copyStream, and parseSvgPath relies on copyOf to trim its number buffer. None of the helpers
 * keeps state between calls. The enclosing abstract class holds only an integer kind, and kind 22
 * switches its identity methods to the simple class name.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.window.BackEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.core.view.l_2
import com.app.dttireland.R
import com.app.dttireland.data.model.Question
import com.google.common.base.VerifyException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.CoroutineErrors
import l5.h_2
import l5.s_2
import l5.u
import n9.e_2
import q0.d_2
import q8.j_2
import r8.k_2
import state.CategoryUiState
import tasks.ContinueButtonClick
import app.util2.i1_2
import kotlin.reflect.KClass
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.Collections
import java.util.RandomAccess
import java.util.concurrent.CancellationException

/**
 * Subclasses supply the character test and the two callbacks; kind is fixed at construction and is
 * read only by hashCode and toString.
 */
abstract class QuizHelpers(val kind: Int) {
    abstract fun acceptsChar(char: Char): Boolean

    /**
     * For kind 22 the hash comes from toString, which is the simple class name, so two instances
     * of the same subclass hash alike; other kinds keep identity hashing.
     */
    override fun hashCode(): Int = when (kind) {
        22 -> toString().hashCode()
        else -> super.hashCode()
    }

    abstract fun onEvent(event: ContinueButtonClick)

    abstract fun onError(throwable: Throwable)

    override fun toString(): String = when (kind) {
        // The non-null assertion throws for classes without a simple name, such as anonymous
        // objects, when kind is 22.
        22 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {
        /**
         * All six constants hold the same value 0, so comparing against one name also matches
         * every other name.
         */
        const val NONE: Int = 0
        const val ZERO: Int = 0
        const val DEFAULT: Int = 0
        const val INITIAL: Int = 0
        const val EMPTY: Int = 0
        const val UNSET: Int = 0

        /**
         * Returns the stored boolean and calls a_2.D(key) only when the key is absent.
         */
        @JvmStatic
        fun getRequiredBoolean(bundle: Bundle, key: String): Boolean {
            // A stored false reads as false under both defaults, while an absent key reads as
            // false and then true; the second read below separates the two cases.
            val value = bundle.getBoolean(key, false)
            // Both defaults come back only when the key is missing
            if (!value && bundle.getBoolean(key, true)) {
                android.support.v4.media.session.a_2.D(key)
            }
            return value
        }

        /**
         * Same two-default probe as getRequiredBoolean: an absent key yields Float.MIN_VALUE on
         * the first read and Float.MAX_VALUE on the second, and only that pair reaches a_2.D. A
         * stored Float.MIN_VALUE still passes, because its second read returns the stored value,
         * not MAX_VALUE.
         */
        @JvmStatic
        fun getRequiredFloat(bundle: Bundle, key: String): Float {
            val minValue = Float.MIN_VALUE
            val maxValue = Float.MAX_VALUE
            return bundle.getFloat(key, minValue)
                .takeIf { it != minValue || bundle.getFloat(key, maxValue) != maxValue }
                ?: android.support.v4.media.session.a_2.D(key)
        }

        /**
         * An absent key is detected when reads with Int.MIN_VALUE and Int.MAX_VALUE as defaults
         * both return their default. A stored Int.MIN_VALUE is returned because the second read
         * gives it back instead of MAX_VALUE.
         */
        @JvmStatic
        fun getRequiredInt(bundle: Bundle, key: String): Int {
            val minValue = Int.MIN_VALUE
            val maxValue = Int.MAX_VALUE
            return bundle.getInt(key, minValue)
                .takeIf { it != minValue || bundle.getInt(key, maxValue) != maxValue }
                ?: android.support.v4.media.session.a_2.D(key)
        }

        @JvmStatic
        fun getRequiredIntArray(bundle: Bundle, key: String): IntArray {
            return bundle.getIntArray(key) ?: android.support.v4.media.session.a_2.D(key)
        }

        /**
         * Long version of the same probe; only an absent key makes both default reads come back
         * unchanged.
         */
        @JvmStatic
        fun getRequiredLong(bundle: Bundle, key: String): Long {
            val minValue = Long.MIN_VALUE
            val maxValue = Long.MAX_VALUE
            return bundle.getLong(key, minValue)
                .takeIf { it != minValue || bundle.getLong(key, maxValue) != maxValue }
                ?: android.support.v4.media.session.a_2.D(key)
        }

        /**
         * From API 34 the element class is passed to t0.b_2.c; older versions use the untyped
         * getParcelableArrayList. A null result from either branch goes to a_2.D(key).
         */
        @JvmStatic
        fun <T : Parcelable> getRequiredParcelableList(
            bundle: Bundle,
            key: String,
            kotlinClass: KClass<T>,
        ): ArrayList<T> {
            return if (Build.VERSION.SDK_INT >= 34) {
                t0.b_2.c(bundle, key, kotlinClass.java)
            } else {
                bundle.getParcelableArrayList<T>(key)
            } ?: android.support.v4.media.session.a_2.D(key)
        }

        @JvmStatic
        fun getRequiredBundle(bundle: Bundle, key: String): Bundle {
            return bundle.getBundle(key) ?: android.support.v4.media.session.a_2.D(key)
        }

        @JvmStatic
        fun getRequiredString(bundle: Bundle, key: String): String {
            return bundle.getString(key) ?: android.support.v4.media.session.a_2.D(key)
        }

        @JvmStatic
        fun getRequiredStringArray(bundle: Bundle, key: String): Array<String> {
            return bundle.getStringArray(key) ?: android.support.v4.media.session.a_2.D(key)
        }

        @JvmStatic
        fun getRequiredStringArrayList(bundle: Bundle, key: String): ArrayList<String> {
            return bundle.getStringArrayList(key) ?: android.support.v4.media.session.a_2.D(key)
        }

        /**
         * True only when the key is present and mapped to null; an absent key gives false.
         */
        @JvmStatic
        fun Bundle.isBundleKeyNull(key: String): Boolean {
            return containsKey(key) && get(key) == null
        }

        @JvmStatic
        fun isExtendedLatin(ch: Char): Boolean = ch.code in 128..255

        @JvmStatic
        fun Char.isUpperOrDigitOrMarker(): Boolean = this in '0'..'9' || this in 'A'..'Z' ||
            this == ' ' || this == '\r' || this == '*' || this == '>'

        @JvmStatic
        fun readAllBytes(stream: InputStream): ByteArray {
            // The buffer starts at the larger of 8192 bytes and the stream's available() estimate;
            // it still grows if the stream holds more.
            val outputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, stream.available()))
            copyStream(stream, outputStream)
            return outputStream.toByteArray()
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value != null) {
                return
            }
            com.google.protobuf.a_2.i(message)
        }

        /**
         * Throws only when the condition is false, and the message names the method and both
         * operands, for example "overflow: m(3, 4)".
         */
        @JvmStatic
        fun checkNoOverflow(condition: Boolean, methodName: String, arg1: Long, arg2: Long) {
            if (!condition) {
                throw ArithmeticException("overflow: $methodName($arg1, $arg2)")
            }
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            // Coroutine cancellation, including its subclasses, is normal control flow, so it is
            // not recorded as a crash.
            if (throwable !is CancellationException) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }

        @JvmStatic
        fun isDigit(ch: Char): Boolean = ch in '0'..'9'

        /**
         * The returned set cannot be modified and may hold a single null.
         */
        @JvmStatic
        fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

        /**
         * Each of the six language codes picks that language's question text, explanation and
         * option texts. Each field falls back on its own to the default when the localized value
         * is null or blank. For "pl" with textPl = "  " and explanationPl = "Zasada", the result
         * keeps text and uses "Zasada". Any other code returns the same instance unchanged.
         */
        @JvmStatic
        fun localizeQuestion(question: Question, language: String): Question = when (language) {
            "ar" -> {
                val localizedText = question.textAr.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationAr.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textAr.takeIf { !it.isNullOrBlank() } ?: option.text
                        // Option fallback is decided per option, so one question can mix localized
                        // and default option texts.
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            "pl" -> {
                val localizedText = question.textPl.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationPl.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textPl.takeIf { !it.isNullOrBlank() } ?: option.text
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            "ro" -> {
                val localizedText = question.textRo.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationRo.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textRo.takeIf { !it.isNullOrBlank() } ?: option.text
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            "pt" -> {
                val localizedText = question.textPt.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationPt.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textPt.takeIf { !it.isNullOrBlank() } ?: option.text
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            "uk" -> {
                val localizedText = question.textUk.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationUk.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textUk.takeIf { !it.isNullOrBlank() } ?: option.text
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            "ur" -> {
                val localizedText = question.textUr.takeIf { !it.isNullOrBlank() } ?: question.text
                val localizedExplanation = question.explanationUr.takeIf { !it.isNullOrBlank() } ?: question.explanation
                question.copy(
                    text = localizedText,
                    options = question.options.map { option ->
                        val localizedOption = option.textUr.takeIf { !it.isNullOrBlank() } ?: option.text
                        option.copy(text = localizedOption)
                    },
                    explanation = localizedExplanation,
                )
            }
            else -> question
        }

        /**
         * stringResource reads the current composition's resources, so this must run inside a
         * composable. Eight known keys map to string resources. Any other key is split on
         * underscores and each word gets an uppercase first character: "parking_rules" becomes
         * "Parking Rules", and "a__b" becomes "A  B" because the empty word stays empty.
         */
        @JvmStatic
        @Composable
        fun categoryDisplayName(raw: String): String {
            return when (raw) {
                "hazard_awareness" -> stringResource(R.string.category_name_hazard_awareness)
                "vehicle_mechanics" -> stringResource(R.string.category_name_vehicle_mechanics)
                "traffic_lights" -> stringResource(R.string.category_name_traffic_lights)
                "speed_limits" -> stringResource(R.string.category_name_speed_limits)
                "road_signs" -> stringResource(R.string.category_name_road_signs)
                "first_aid" -> stringResource(R.string.category_name_first_aid)
                "rules_of_road" -> stringResource(R.string.category_name_rules_of_road)
                "environment" -> stringResource(R.string.category_name_environment)
                else -> raw.split("_").joinToString(" ") { word ->
                    word.replaceFirstChar { it.uppercase() }
                }
            }
        }

        @JvmStatic
        fun throwIllegalCharacter(ch: Char): Nothing {
            // A Char is at most 0xFFFF, so padding to four hex digits always gives exactly four:
            // 'é' (233) gives "00e9".
            val hex = ch.code.toString(16).padStart(4, '0')
            throw IllegalArgumentException("Illegal character: $ch (0x$hex)")
        }

        @JvmStatic
        fun copyStream(inputStream: InputStream, outputStream: ByteArrayOutputStream) {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var read = inputStream.read(buffer)
            while (read >= 0) {
                outputStream.write(buffer, 0, read)
                read = inputStream.read(buffer)
            }
        }

        /**
         * values.a.c() runs in both cases; the argument itself is returned when its size is
         * positive, otherwise the shared k_2.b.
         */
        @JvmStatic
        fun nonEmptyOrEmpty(values: k_2<*>): k_2<*> {
            values.a.c()
            return if (values.size > 0) values else k_2.b
        }

        // Returns a reversed view of the list
        @JvmStatic
        fun toImmutableList(list: List<Any?>): List<*> = when (list) {
            is h_2<*> -> list.m()
            is u<*> -> list.a
            is RandomAccess -> s_2(list)
            else -> u(list)
        }

        @JvmStatic
        fun toBackEventCompat(backEvent: BackEvent): d2.b_2 {
            val x = backEvent.touchX
            val y = backEvent.touchY
            val progress = backEvent.progress
            val swipeEdge = backEvent.swipeEdge
            // frameTimeMillis exists only from API 36, so older versions pass a timestamp of 0.
            val timestamp = if (Build.VERSION.SDK_INT >= 36) {
                backEvent.frameTimeMillis
            } else {
                0L
            }
            // Argument order is swipe edge, progress, x, y, then timestamp.
            return d2.b_2(swipeEdge, progress, x, y, timestamp)
        }

        // Converts a duration to milliseconds, saturating at Long.MAX_VALUE / 2
        @JvmStatic
        fun saturatedMultiplyMillis(duration: Long, unit: e_2): Long {
            // Only unit ordinals 2 to 6 have a multiplier; any other unit is passed to
            // CategoryUiState.p and the result is 0.
            val multiplier = when (unit.ordinal) {
                2 -> 1L
                3 -> 1_000L
                4 -> 60_000L
                5 -> 3_600_000L
                6 -> 86_400_000L
                else -> {
                    CategoryUiState.p(unit, "Wrong unit for millisMultiplier: ")
                    return 0L
                }
            }
            if (duration == 0L) {
                return 0L
            }
            // Long.MAX_VALUE / 2 is 2^62 - 1, which is both the cap and the result of every
            // overflowing case.
            val maxMillis = Long.MAX_VALUE / 2
            if (duration == 1L) {
                if (multiplier <= maxMillis) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (duration <= maxMillis) {
                    return duration
                }
            } else {
                // Adds the bit lengths of both factors, and the product is always below 2 raised
                // to that sum. For duration 3 and multiplier 60,000 the lengths are 2 + 16 = 18,
                // so the product 180,000 is returned at once.
                val logProduct = 128 - java.lang.Long.numberOfLeadingZeros(duration) -
                    java.lang.Long.numberOfLeadingZeros(multiplier)
                // A sum of at most 62 bits keeps the product below 2^62, so it cannot exceed the
                // cap.
                if (logProduct < 63) {
                    return duration * multiplier
                }
                // A sum of exactly 63 bits fits in a Long without overflow but may pass 2^62 - 1,
                // so the product is compared with the cap. Sums above 63 fall through to the cap.
                if (logProduct <= 63) {
                    val product = duration * multiplier
                    if (product <= maxMillis) {
                        return product
                    }
                }
            }
            return maxMillis
        }

        /**
         * A null handler gives null. Otherwise the proxy implements only the given interface and
         * is defined in QuizHelpers' class loader. Proxy rejects a non-interface class or one that
         * loader cannot see with IllegalArgumentException.
         */
        @JvmStatic
        fun newProxy(`interface`: Class<*>, handler: InvocationHandler?): Any? {
            return if (handler == null) {
                null
            } else {
                `interface`.cast(
                    Proxy.newProxyInstance(
                        QuizHelpers::class.java.classLoader,
                        arrayOf(`interface`),
                        handler,
                    )
                )
            }
        }

        /**
         * A formatter, when given, takes precedence over every other case. A null item is appended
         * through the CharSequence overload, which writes "null". A Char is appended as a
         * character rather than as its code, and anything else through toString.
         */
        @JvmStatic
        fun appendTo(appendable: StringBuilder, item: Any?, itemFormat: ((Any?) -> CharSequence)?) {
            if (itemFormat != null) {
                appendable.append(itemFormat.invoke(item))
            } else if (item == null || item is CharSequence) {
                appendable.append(item as? CharSequence)
            } else if (item is Char) {
                appendable.append(item)
            } else {
                appendable.append(item.toString())
            }
        }

        /**
         * Copies the first min(newLength, size) elements and leaves the rest 0f. [1, 2, 3] with
         * newLength 5 gives [1, 2, 3, 0, 0], and with newLength 2 it gives [1, 2]. A negative
         * length calls CoroutineErrors.d() and returns null.
         */
        @JvmStatic
        fun copyOf(source: FloatArray, newLength: Int): FloatArray? {
            if (newLength >= 0) {
                val size = source.size
                if (size < 0) {
                    throw ArrayIndexOutOfBoundsException()
                }
                val result = FloatArray(newLength)
                source.copyInto(
                    destination = result,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = minOf(newLength, size),
                )
                return result
            }
            CoroutineErrors.d()
            return null
        }

        // Last value of the progression from startValue towards endValue with the given step
        @JvmStatic
        fun nextAlignedValue(startValue: Int, endValue: Int, step: Int): Int {
            // The remainders below are lifted into 0 until step so negative inputs align
            // correctly.
            if (step > 0) {
                return if (startValue >= endValue) {
                    endValue
                } else {
                    // For start 1, end 10 and step 4: 10 mod 4 = 2 and 1 mod 4 = 1, a difference
                    // of 1, so the result is 9, the last of 1, 5, 9. For start -3 and end 5 both
                    // mods are 1, so 5 is returned.
                    val endRemainder = endValue % step
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = startValue % step
                    val startMod = if (startRemainder < 0) startRemainder + step else startRemainder
                    val difference = (endMod - startMod) % step
                    endValue - (if (difference < 0) difference + step else difference)
                }
            }
            if (step >= 0) {
                // A zero step reaches coil3.d_2.i with a message, and 0 is returned afterwards.
                coil3.d_2.i("Step is zero.")
                return 0
            }
            // For a negative step the progression descends. Start 10, end 1 and step -4 give start
            // mod 4 = 2 and end mod 4 = 1, so the result is 1 + 1 = 2, the last of 10, 6, 2.
            return if (startValue <= endValue) {
                endValue
            } else {
                val absStep = -step
                val startRemainder = startValue % absStep
                val startMod = if (startRemainder < 0) startRemainder + absStep else startRemainder
                val endRemainder = endValue % absStep
                val endMod = if (endRemainder < 0) endRemainder + absStep else endRemainder
                val difference = (startMod - endMod) % absStep
                (if (difference < 0) difference + absStep else difference) + endValue
            }
        }

        /**
         * Renders size elements starting at index skip as "[a, b]". An element that is the same
         * object as selfCollection prints as "(this Collection)", so a collection holding itself
         * does not recurse forever. skip + size must not pass the array end, or indexing throws.
         * The capacity is only an initial guess.
         */
        @JvmStatic
        fun arrayToString(array: Array<*>, skip: Int, size: Int, selfCollection: j_2<*>): String {
            val sb = StringBuilder(size * 3 + 2)
            sb.append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    sb.append(", ")
                }
                val element = array[skip + i]
                if (element === selfCollection) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            sb.append("]")
            return sb.toString()
        }

        // Scores the upcoming characters for each of the six modes and picks the cheapest one
        @JvmStatic
        fun findLineBreak(text: CharSequence, limit: Int, defaultValue: Int): Int {
            if (limit >= text.length) {
                return defaultValue
            }
            // The mode already in use starts at 0, and the others start one unit higher than when
            // mode 0 is the default, which biases the choice towards staying.
            val breakPenalties = if (defaultValue == 0) {
                floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                val scores = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
                scores[defaultValue] = 0.0f
                scores
            }
            var index = 0
            while (true) {
                // At the end of the text, mode 0 wins any tie for the minimum. Otherwise a single
                // cheapest mode is returned, checked in the order 5, 4, 2, 3, and every remaining
                // case yields 1.
                if (limit + index == text.length) {
                    val mask = ByteArray(6)
                    val minScores = IntArray(6)
                    val minScore = fillMinMask(breakPenalties, minScores, mask)
                    var count = 0
                    for (frequency in 0 until 6) {
                        val b = mask[frequency]
                        count += b
                    }
                    if (minScores[0] == minScore) {
                        return 0
                    }
                    return if (count == 1 && mask[5] > 0) {
                        5
                    } else {
                        if (count == 1 && mask[4] > 0) {
                            4
                        } else {
                            if (count == 1 && mask[2] > 0) {
                                2
                            } else {
                                if (count == 1 && mask[3] > 0) {
                                    3
                                } else {
                                    1
                                }
                            }
                        }
                    }
                }
                val current = text[limit + index]
                index++
                if (isDigit(current)) {
                    // Two digits share one unit in mode 0, so each digit adds half. Other
                    // characters first round the running cost up, then add 2 for extended Latin or
                    // 1 for anything else.
                    breakPenalties[0] += 0.5f
                } else if (isExtendedLatin(current)) {
                    breakPenalties[0] = kotlin.math.ceil(breakPenalties[0]) + 2.0f
                } else {
                    breakPenalties[0] = kotlin.math.ceil(breakPenalties[0]) + 1.0f
                }
                if (current == ' ' || isDigit(current) || current in 'A'..'Z') {
                    // Modes 1 and 2 charge 2/3 for their favoured set (space, digits, and
                    // uppercase for mode 1 or lowercase for mode 2), 4/3 for other characters and
                    // 8/3 for extended Latin.
                    breakPenalties[1] += 0.6666667f
                } else if (isExtendedLatin(current)) {
                    breakPenalties[1] += 2.6666667f
                } else {
                    breakPenalties[1] += 1.3333334f
                }
                if (current == ' ' || isDigit(current) || current in 'a'..'z') {
                    breakPenalties[2] += 0.6666667f
                } else if (isExtendedLatin(current)) {
                    breakPenalties[2] += 2.6666667f
                } else {
                    breakPenalties[2] += 1.3333334f
                }
                // Mode 3 charges 2/3 inside the isUpperOrDigitOrMarker set, 10/3 outside it and
                // 13/3 for extended Latin.
                if (current.isUpperOrDigitOrMarker()) {
                    breakPenalties[3] += 0.6666667f
                } else if (isExtendedLatin(current)) {
                    breakPenalties[3] += 4.3333335f
                } else {
                    breakPenalties[3] += 3.3333333f
                }
                // Mode 4 charges 3/4 for codes 32 ('space') to 94 ('^'), 13/4 for other characters
                // and 17/4 for extended Latin, while mode 5 always adds 1 per character.
                if (current in ' '..'^') {
                    breakPenalties[4] += 0.75f
                } else if (isExtendedLatin(current)) {
                    breakPenalties[4] += 4.25f
                } else {
                    breakPenalties[4] += 3.25f
                }
                breakPenalties[5] += 1.0f
                // No decision is taken before four characters have been scored.
                if (index < 4) {
                    continue
                }
                val minScores2 = IntArray(6)
                val mask2 = ByteArray(6)
                fillMinMask(breakPenalties, minScores2, mask2)
                var count2 = 0
                for (frequency in 0 until 6) {
                    val b = mask2[frequency]
                    count2 += b
                }
                // Mode 0 must be strictly cheaper than every other mode to win here, unlike at the
                // end of the text, where a tie is enough.
                val space = minScores2[0]
                val maxPenalty = minScores2[5]
                if (space < maxPenalty &&
                    space < minScores2[1] &&
                    space < minScores2[2] &&
                    space < minScores2[3] &&
                    space < minScores2[4]
                ) {
                    return 0
                }
                // Once mode 5 is strictly cheaper than mode 0 the loop breaks, and the method
                // returns 5.
                if (maxPenalty < space) {
                    break
                }
                // 5 is also returned when none of modes 1 to 4 ties for the minimum.
                if (mask2[1] + mask2[2] + mask2[3] + mask2[4] == 0) {
                    return 5
                }
                if (count2 == 1 && mask2[4] > 0) {
                    return 4
                }
                if (count2 == 1 && mask2[2] > 0) {
                    return 2
                }
                if (count2 == 1 && mask2[3] > 0) {
                    return 3
                }
                val upperLine = minScores2[1]
                val nextLine = upperLine + 1
                // Mode 1 is chosen only when it beats modes 0, 5, 4 and 2 by more than one whole
                // unit. It also needs to be cheaper than mode 3; a tie with mode 3 is settled by
                // the scan below.
                if (nextLine < space && nextLine < maxPenalty && nextLine < minScores2[4] && nextLine < minScores2[2]) {
                    if (upperLine < minScores2[3]) {
                        return 1
                    }
                    if (upperLine == minScores2[3]) {
                        // The scan begins at text[limit + index + 1]. A '\r', '*' or '>' found
                        // before any character outside the isUpperOrDigitOrMarker set returns 3.
                        // The first character outside that set, or the end of the text, returns 1.
                        var i = limit + index
                        while (true) {
                            i++
                            if (i >= text.length) {
                                break
                            }
                            val current2 = text[i]
                            if (current2 == '\r' || current2 == '*' || current2 == '>') {
                                return 3
                            }
                            if (!current2.isUpperOrDigitOrMarker()) {
                                return 1
                            }
                        }
                        return 1
                    }
                }
            }
            return 5
        }

        @JvmStatic
        fun checkOrThrow(message: String, condition: Boolean, argument: Any?) {
            if (!condition) {
                throw VerifyException(i1_2.A(message, argument))
            }
        }

        /**
         * Reads exactly six scores, so every array passed in needs at least six slots. Each score
         * is rounded up to an integer and stored in scoreIntsOut. The mask marks every index that
         * ties for the smallest rounded score, and that minimum is returned. Scores [1.5, 2.0,
         * 2.1, 3, 2, 2.25] round to [2, 2, 3, 3, 2, 3], giving mask [1, 1, 0, 0, 1, 0] and the
         * result 2.
         */
        @JvmStatic
        fun fillMinMask(scoreArray: FloatArray, scoreIntsOut: IntArray, minScoreMaskOut: ByteArray): Int {
            var minScore = Int.MAX_VALUE
            Arrays.fill(minScoreMaskOut, 0.toByte())
            for (i in 0 until 6) {
                val score = Math.ceil(scoreArray[i].toDouble()).toInt()
                scoreIntsOut[i] = score
                if (minScore > score) {
                    // A new, smaller minimum clears every earlier mark, so the mask only ever
                    // reflects the current minimum.
                    Arrays.fill(minScoreMaskOut, 0.toByte())
                    minScore = score
                }
                if (minScore == score) {
                    minScoreMaskOut[i] = (minScoreMaskOut[i] + 1).toByte()
                }
            }
            return minScore
        }

        @JvmStatic
        fun setLightStatusBars(window: Window, isLight: Boolean) {
            // API 35 and above goes through l_2.g, and API 30 to 34 through l_2.f.
            if (Build.VERSION.SDK_INT >= 35) {
                l_2.g(window, isLight)
            } else if (Build.VERSION.SDK_INT >= 30) {
                l_2.f(window, isLight)
            } else {
                // Below API 30 the decor view's system UI flags are edited directly: isLight
                // clears the three layout flags and false sets them. All other flag bits are kept.
                val decorView = window.decorView
                val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                if (isLight) {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() and layoutFlags.inv())
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() or layoutFlags)
                }
            }
        }

        /**
         * endIndex is exclusive, and the range is empty when startIndex is at or past endIndex.
         * Clearing the slots drops the array's references to those objects.
         */
        @JvmStatic
        fun nullifyRange(array: Array<Any?>, startIndex: Int, endIndex: Int): Unit {
            for (i in startIndex until endIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun getResourceIdFromAttr(context: Context, attrRes: Int): Int {
            // The attribute is resolved against the Animation_Activity style rather than the
            // context theme. When it is missing, -1 is returned.
            val styledAttributes = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attrRes),
            )
            val resourceId = styledAttributes.getResourceId(0, -1)
            // recycle must come after getResourceId, because a recycled TypedArray cannot be read.
            styledAttributes.recycle()
            return resourceId
        }

        /**
         * Splits path data at command letters into d_2 segments, each holding the letter and its
         * numbers. z and Z carry no numbers. An empty path gives an empty array. A number that
         * fails to parse calls a_2.o and makes the whole result null.
         */
        @JvmStatic
        fun parseSvgPath(path: String): Array<d_2>? {
            val segments = ArrayList<d_2>()
            var data = 0
            // data marks the start of the current command and start scans ahead for the next
            // letter; index 0 is assumed to hold the first command letter.
            var start = data + 1
            while (start < path.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents
                while (start < path.length) {
                    val letter = path[start]
                    // A product of two differences is at most zero only when the letter lies
                    // between the two bounds, so this tests A to Z and a to z without range
                    // objects.
                    if (((letter - 'Z') * (letter - 'A') <= 0 || (letter - 'z') * (letter - 'a') <= 0) &&
                        letter != 'e' &&
                        letter != 'E'
                    ) {
                        break
                    }
                    start++
                }
                val command = path.substring(data, start).trim()
                if (command.isNotEmpty()) {
                    val values: FloatArray? = if (command[0] == 'z' || command[0] == 'Z') {
                        FloatArray(0)
                    } else {
                        try {
                            // The command length is an upper bound on the number count; copyOf
                            // trims the buffer to floatIndex afterwards.
                            val flags = FloatArray(command.length)
                            val commandLength = command.length
                            var floatIndex = 0
                            var index = 1
                            while (index < commandLength) {
                                var end = 0
                                var isDecimal = false
                                var split = false
                                var continueParsing = false
                                var position = index
                                while (position < command.length) {
                                    val ch = command[position]
                                    // A space or comma ends the number and is consumed.
                                    if (ch != ' ') {
                                        if (ch == 'E' || ch == 'e') {
                                            continueParsing = true
                                        } else {
                                            when (ch) {
                                                ',' -> {
                                                    split = true
                                                }
                                                '-' -> {
                                                    // A '-' after the first character starts a new
                                                    // number unless it follows an exponent, so "10-5"
                                                    // gives 10 and -5 while "1e-5" stays one number. end
                                                    // = 1 keeps the '-' for the next token.
                                                    val isNegativeSignAfterStart = position != index
                                                    if (isNegativeSignAfterStart && !continueParsing) {
                                                        split = true
                                                        end = 1
                                                    }
                                                }
                                                '.' -> {
                                                    // A second '.' starts a new number: "0.5.5" gives
                                                    // 0.5 and .5.
                                                    if (!isDecimal) {
                                                        isDecimal = true
                                                    } else {
                                                        split = true
                                                        end = 1
                                                    }
                                                }
                                            }
                                            continueParsing = false
                                        }
                                    } else {
                                        continueParsing = false
                                        split = true
                                    }
                                    if (split) {
                                        break
                                    }
                                    position++
                                }
                                // Empty tokens, such as those from doubled spaces or ", ", are
                                // skipped instead of parsed.
                                if (index < position) {
                                    val valueString = command.substring(index, position)
                                    flags[floatIndex] = valueString.toFloat()
                                    floatIndex++
                                }
                                index = if (end != 0) {
                                    position
                                } else {
                                    position + 1
                                }
                            }
                            copyOf(flags, floatIndex)
                        } catch (error: NumberFormatException) {
                            com.google.protobuf.a_2.o("error in parsing \"$command\"", error)
                            return null
                        }
                    }
                    segments.add(d_2(command[0], values))
                }
                // The letter that stopped the scan becomes the start of the next command.
                data = start
                start++
            }
            // A command letter in the last position never enters the loop body, so it is added
            // here with no numbers. For example, "M0 0Z" ends with a Z segment, and a path that is
            // only "Z" gives one segment.
            if (start - data == 1 && data < path.length) {
                segments.add(d_2(path[data], FloatArray(0)))
            }
            return segments.toTypedArray()
        }
    }
}
