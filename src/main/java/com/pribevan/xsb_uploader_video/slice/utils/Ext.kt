/*
 * Gathers general-purpose extension helpers for an Android app: list replacement and merging, null
 * and zero defaults for numbers, counted loops over an Int, reflection and annotation lookup,
 * Parcel-based sizing and copying, resource lookup, and a few date, URI and process helpers. The
 * helpers share no state except zbApp, which the resource and URI helpers use as their Context by
 * default. A group of helpers calls into one another: replaceOrAdd and replace take a list of
 * items and apply the single-item version to each one in turn, and the numeric helpers build on
 * orZero and positiveString.
 */
package com.pribevan.xsb_uploader_video.slice.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.pribevan.xsb_core_net.application.XSBCoreApplication
import java.io.File
import java.lang.reflect.Field
import java.math.BigDecimal
import java.util.Calendar
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.reflect.KClass

/**
 * Read once from XSBCoreApplication.getInstance() and reused as the default Context for the
 * getRes* and Uri helpers below.
 */
val zbApp = XSBCoreApplication.getInstance()

/**
 * 逐个替换列表中标识相同的元素
 */
fun <T> MutableList<T>.replace(items: List<T>?, identity: ((T) -> Any?)? = null) {
    items?.forEach {
        replace(it, identity)
    }
}

/**
 * Every element whose key matches is overwritten, not just the first one. Elvis binds tighter than
 * ==, so the test compares (identity(item) ?: item) with (identity(next) ?: next). When there is
 * no identity, or it returns null, the elements themselves are compared.
 */
fun <T> MutableList<T>.replace(item: T, identity: ((T) -> Any?)? = null) {
    val listIterator = this.listIterator()
    while (listIterator.hasNext()) {
        val next = listIterator.next()
        if (identity?.invoke(item) ?: item == identity?.invoke(next) ?: next) {
            listIterator.set(item)
        }
    }

}

fun Bundle.sizeAsParcel(): Int {
    var parcel: Parcel? = null
    return try {
        // The Parcel is recycled in finally, even if writeBundle throws, and the exception still
        // propagates.
        parcel = Parcel.obtain()
        parcel.writeBundle(this)
        // The result is the number of bytes the Bundle takes once it is flattened.
        parcel.dataSize()
    } finally {
        parcel?.recycle()
    }
}

fun <T, A : Annotation> T?.annotation(annotationClass: KClass<A>): A? {
    return this?.javaClass?.getAnnotation(annotationClass.java)
}

/**
 * The exception message names the annotation and the receiver's class, which is null when the
 * receiver is null.
 */
fun <T, A : Annotation> T?.annotationOrThrow(annotationClass: KClass<A>): A {
    return annotation(annotationClass)
        ?: throw RuntimeException("Miss ${annotationClass} in ${this?.javaClass?.name}")
}

fun KClass<*>.isSubClassOf(superClass: KClass<*>): Boolean {
    // Returns true for the class itself as well as for any subclass or implementer.
    return superClass.java.isAssignableFrom(this.java)
}


@JvmOverloads
fun Int.getResDrawable(context: Context = zbApp): Drawable? {
    return ContextCompat.getDrawable(context, this)
}

@JvmOverloads
fun Int.getResColor(context: Context = zbApp): Int {
    return ContextCompat.getColor(context, this)
}

@JvmOverloads
fun Int.getResString(context: Context = zbApp): String {
    return context.getString(this)
}

@JvmOverloads
fun Int.getResStringFormat(vararg array: Any): String {
    return zbApp.getString(this, *array)
}

fun String.toPositiveIntOrNull(): Int? {
    // Both non-numeric text and numbers at or below 0 give null, so "0" and "abc" both yield null.
    return toIntOrNull()?.positiveOrNull()
}

fun Int.positiveOrNull(): Int? {
    return if (this > 0) {
        this
    } else {
        null
    }
}

fun Long.positiveOrNull(): Long? {
    return if (this > 0) {
        this
    } else {
        null
    }
}

fun Long?.zeroNull(): Long? {
    return if (this == 0L) {
        null
    } else {
        this
    }
}

fun Long?.zeroOne(): Long {
    // A null or 0 becomes 1, so the value can be used as a divisor without a division-by-zero
    // check.
    return if (this == null || this == 0L) {
        1
    } else {
        this
    }
}

fun Int?.zeroOne(): Int {
    return if (this == null || this == 0) {
        1
    } else {
        this
    }
}

fun Float?.zeroOne(): Float {
    return if (this == null || this == 0f) {
        1f
    } else {
        this
    }
}

fun Double?.zeroOne(): Double {
    return if (this == null || this == 0.0) {
        1.0
    } else {
        this
    }
}

fun Int.positiveOrEmpty(): String {
    return if (this > 0) {
        toString()
    } else {
        ""
    }
}

fun Int?.positiveString(default: String, positive: (Long) -> String): String {
    return this?.toLong().positiveString(default, positive)
}

/**
 * Returns default for null, zero and negative values. For example, 5 gives positive(5), while 0 or
 * null gives default.
 */
fun Long?.positiveString(default: String, positive: (Long) -> String): String {
    var result = default
    if (this != null) {
        result = when {
            this > 0 -> positive(this)

            else -> result
        }
    }
    return result
}

fun Long?.positive(default: CharSequence, positive: (Long) -> CharSequence): CharSequence {
    var result: CharSequence = default
    if (this != null) {
        result = when {
            this > 0 -> positive(this)

            else -> result
        }
    }
    return result
}

/**
 * Widens the Int to Long, so both types share one implementation.
 */
fun Int?.positive(default: CharSequence, positive: (Long) -> CharSequence): CharSequence  = this?.toLong().positive(default,positive)

fun BigDecimal?.isPositive(): Boolean {
    return this?.toDouble().isPositive()
}

fun Double?.positiveString(default: String, positive: (Double) -> String): String {
    var result = default
    if (this != null) {
        result = when {
            this > 0 -> positive(this)

            else -> result
        }
    }
    return result
}

fun Int.positiveOrZero(): Int {
    return if (this <= 0) {
        0
    } else {
        this
    }
}

/**
 * Clamps into [minimum, maximum]; for example, 15.rangeNum(0, 10) is 10. The maximum is checked
 * first, so if minimum > maximum, values above maximum return maximum.
 */
fun Int.rangeNum(minimum: Int, maximum: Int) = when {
    this > maximum -> maximum
    this < minimum -> minimum
    else -> this
}

fun Int.minimum(minimum: Int) = if (this <= minimum) minimum else this

fun Int.maximum(maximum: Int) = if (this > maximum) maximum else this
fun Long?.isNullOrZero(): Boolean {
    return this == null || this == 0L
}

fun Int?.isNullOrZero(): Boolean {
    return this == null || this == 0
}

fun Double?.isNullOrZero(): Boolean {
    // A null value becomes 0.0 first, so null counts as zero.
    return orZero().compareTo(0) == 0
}

val <T : Any> T.xyTag
    get() = javaClass.name

val <T : Any> T.xyUiTag: String
    get() = javaClass.name.removePrefix("com.jiejing.")

val <T : Any> T.xySimpleTag
    get() = javaClass.simpleName

val <T : Any> T.xyUniqueTag: String
    get() = javaClass.simpleName + hashCode()

/**
 * Concatenates the argument's hashCode with the lambda's Class, whose toString starts with "class
 * ".
 */
fun (() -> Unit).xyUniqueTagWith(any: Any) = any.hashCode().toString() + javaClass

inline fun <reified T> Int?.forloop(action: (Int) -> T) {
    // A null or a count below 1 runs the action zero times.
    if (this != null && this >= 1) {
        for (index in 0 until this) {
            action(index)
        }
    }
}

inline fun <reified T> Int?.map(transform: (Int) -> T): List<T> {
    // Coercing to 0 keeps the initial capacity non-negative, because ArrayList throws on a
    // negative capacity when the receiver is negative.
    val list = ArrayList<T>(orZero().coerceAtLeast(0))
    if (this != null && this >= 1) {
        for (index in 0 until this) {
            list.add(transform(index))
        }
    }
    return list
}

inline fun <reified T> Int?.mapNotNull(transform: (Int) -> T?): List<T> {
    val list = ArrayList<T>(orZero().coerceAtLeast(0))
    if (this != null && this >= 1) {
        for (index in 0 until this) {
            transform(index)?.let {
                list.add(it)
            }
        }
    }
    return list
}

/**
 * Fills the given destination in index order, skipping null results, and returns the same
 * destination so calls can be chained.
 */
inline fun <reified C : MutableCollection<in R>, R : Any> Int?.mapNotNullTo(
    destination: C,
    transform: (Int) -> R?
): C {
    if (this != null && this >= 1) {
        for (index in 0 until this) {
            transform(index)?.let {
                destination.add(it)
            }
        }
    }
    return destination
}

inline fun <reified C : MutableCollection<in R>, R> Int?.mapTo(
    destination: C,
    transform: (Int) -> R
): C {
    if (this != null && this >= 1) {
        for (index in 0 until this) {
            destination.add(transform(index))
        }
    }
    return destination
}


fun <T> Collection<T>?.isNotEmpty(): Boolean {
    return this != null && this.isEmpty() == false
}

fun <T> Array<T>?.isNotEmpty(): Boolean {
    return this != null && this.isEmpty() == false
}

inline fun <reified T> Array<T>.arrayOrNulls(): Array<T?> {
    // Copies the elements into a new array with a nullable element type. The receiver itself is
    // not changed.
    return Array<T?>(size) { this[it] }
}

fun <T> List<T>.orNull(): List<T>? {
    // An empty list becomes null, and a non-empty list is returned unchanged.
    return ifEmpty {
        null
    }
}

fun CharSequence?.isNotEmpty(): Boolean {
    return this != null && this.isEmpty() == false
}

fun CharSequence?.isNotBlank(): Boolean {
    return this != null && this.isBlank() == false
}

fun <T> MutableList<T>.addIfNotEqual(
    items: List<T>?,
    identity: (T.() -> Any?)? = null
) {
    items?.forEach { item ->
        if (any { identity?.invoke(it) ?: it == identity?.invoke(item) ?: item }.not()) {
            add(item)
        }
    }
}

fun <T> MutableList<T>.firstOrAdd(element: () -> T, predicate: (T) -> Boolean): T {
    // The element factory is only called when no existing element matches the predicate.
    return firstOrNull(predicate) ?: element.invoke().also {
        add(it)
    }
}

fun <T> T.elseNull(predicate: () -> Boolean): T? {
    return if (predicate()) {
        this
    } else {
        null
    }
}

fun String?.valid(default: String): String {
    return if (valid()) {
        this!!
    } else {
        default
    }
}

fun String?.valid(): Boolean {
    // Whitespace-only strings are invalid because of the trim before the emptiness check.
    return this != null && trim().isNotEmpty()
}

fun Boolean?.orTrue(): Boolean {
    return this ?: true
}

fun Boolean?.orFalse(): Boolean {
    return this ?: false
}

fun Int?.orZero(): Int {
    return this ?: 0
}

fun Long?.orZero(): Long {
    return this ?: 0L
}

fun Double?.orZero(): Double {
    return this ?: 0.0
}

/**
 * A null value becomes -1.
 */
fun Int?.orInvalid(): Int {
    return this ?: -1
}

fun Int?.isPositive(): Boolean {
    return orZero() > 0
}

fun Long?.isPositive(): Boolean {
    return orZero() > 0
}

fun Double?.isPositive(): Boolean {
    return orZero() > 0
}

fun Double?.isNegative(): Boolean {
    return orZero() < 0
}

fun Int?.isNegative(): Boolean {
    return orZero() < 0
}

fun Long?.isGreaterOrEqual(other: Long?): Boolean {
    // Null on either side is treated as 0 before the comparison.
    return orZero() >= other.orZero()
}

fun <T : Parcelable> T.deepCopy(): T? {
    var parcel: Parcel? = null
    return try {
        parcel = Parcel.obtain()
        parcel.writeParcelable(this, 0)
        // The position is rewound to 0 so that the read starts at the beginning of what was just
        // written.
        parcel.setDataPosition(0)
        // Uses the receiver's class loader so that the concrete Parcelable type can be found. Any
        // failure during the round trip yields null.
        parcel.readParcelable<T>(javaClass.classLoader)
    } catch (e: Exception) {
        null
    } finally {
        parcel?.recycle()
    }
}

fun <T : Parcelable> T.deepCopyOrSelf(): T {
    return deepCopy() ?: this
}

fun isMainThread(): Boolean {
    // A thread without a Looper gets null here, so it is reported as not the main thread.
    return Looper.myLooper() == Looper.getMainLooper()
}


@Suppress("NULLABLE_INLINE_PARAMETER")
@OptIn(ExperimentalContracts::class)
inline fun Any.debug(elseCall: (() -> Unit)? = null, call: () -> Unit) {
    contract { callsInPlace(call, kotlin.contracts.InvocationKind.AT_MOST_ONCE) }
    elseCall?.invoke()
}

/**
 * First looks up a declared field of any visibility on the runtime class. It then falls back to
 * public fields, including inherited ones, and makes the result accessible. Null is returned if
 * both lookups fail.
 */
inline fun <reified T : Any> T.getFiled(name: String): Field? {
    return try {
        return javaClass.run {
            try {
                getDeclaredField(name)
            } catch (e: Exception) {
                getField(name)
            }.apply {
                isAccessible = true
            }
        }
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T : Any> T.getSupperFiled(name: String): Field? {
    return try {
        // Searches only the direct superclass and gives null when there is no superclass.
        return javaClass.superclass?.run {
            try {
                getDeclaredField(name)
            } catch (e: Exception) {
                getField(name)
            }
        }?.apply {
            isAccessible = true
        }
    } catch (e: Exception) {
        null
    }
}

fun <T> Any.getFiledValue(field: Field?): T? {
    return field?.getValue(this)
}

@Suppress("UNCHECKED_CAST")
fun <T> Field.getValue(obj: Any): T? {
    return try {
        get(obj) as T?
    } catch (e: Exception) {
        null
    }
}

fun Uri.getFilePath(): String {
    // Delegates to FilePathUtils using zbApp and passes the URI's string form as the last
    // argument.
    return FilePathUtils.getFilePathByUriNotEmpty(zbApp,this,toString())
}

fun Uri.getFileName(): String {
    return FilePathUtils.getFileName(zbApp,this)
}
fun Uri.getFileSize(): Long {
    return FilePathUtils.getFileSize(zbApp,this)
}

fun String?.parseColor(@ColorInt defaultColor: Int = 0): Int {
    // A null or malformed color string makes parseColor throw, and the catch then returns
    // defaultColor.
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}
fun isDayLessDistance(timeStamp: Long, distance: Int): Boolean {
    val calendarCurrent = Calendar.getInstance()
    val calendarTarget = Calendar.getInstance().apply {
        timeInMillis = timeStamp
    }
    val todayDays = calendarCurrent[Calendar.DAY_OF_YEAR]
    val historyDays = calendarTarget[Calendar.DAY_OF_YEAR]
    val lessYear = calendarCurrent[Calendar.YEAR] - calendarTarget[Calendar.YEAR]
    // Counts each year difference as 365 days. For example, day 10 of one year against day 360 of
    // the year before gives 10 + 365 - 360 = 15 days.
    val diff = todayDays + lessYear * 365 - historyDays
    // A timestamp in a later year than now is always rejected, whatever the day difference.
    return calendarTarget[Calendar.YEAR] <= calendarCurrent[Calendar.YEAR] && diff < distance
}


/**
 * 判断时间戳是否为今天
 */
fun Long?.isToday(): Boolean {
    if (this == null) {
        // A null timestamp is treated as today.
        return true
    }
    val calendarCurrent = Calendar.getInstance()
    val calendarTarget = Calendar.getInstance().apply {
        timeInMillis = this@isToday
    }
    // Two dates are the same day only when both their year and their day-of-year match.
    return if (calendarCurrent[Calendar.YEAR] == calendarTarget[Calendar.YEAR]) {
        val todayDays = calendarCurrent[Calendar.DAY_OF_YEAR]
        val historyDays = calendarTarget[Calendar.DAY_OF_YEAR]
        val diff = todayDays - historyDays
        diff == 0
    } else {
        false
    }
}

@SuppressLint("NewApi")
fun <T> List<T>?.joinToSelfString(): String?{
   // A null list gives null, and an empty list gives an empty string.
   return this?.joinToString("") { it.toString() }
}

/**
 * 获得重复的元素
 */
fun <T, R> List<T>?.repeatElement(comparator: (T) -> R): T? {
    val list = ArrayList<R>()
    this?.forEach {
        // The comparator is called once for the check and once for the add. The first element
        // whose key was already seen is returned.
        if (list.contains(comparator(it))) {
            return it
        } else {
            list.add(comparator(it))
        }
    }
    return null
}

/**
 * 逐个替换标识相同的元素，没有则添加
 */
fun <T> MutableList<T>.replaceOrAdd(items: List<T>?, identity: ((T) -> Any?)? = null) {
    items?.forEach {
        replaceOrAdd(it, identity)
    }
}

/**
 * 替换标识相同的元素，没有则添加到末尾
 */
fun <T> MutableList<T>.replaceOrAdd(item: T, identity: ((T) -> Any?)? = null) {
    val listIterator = this.listIterator()
    var find = false
    while (listIterator.hasNext()) {
        val next = listIterator.next()
        if (identity?.invoke(item) ?: item == identity?.invoke(next) ?: next) {
            listIterator.set(item)
            find = true
        }
    }
    // The item is appended only when no element matched. When one or more elements matched, all of
    // them were overwritten and nothing is added.
    if (find.not()) add(item)
}

/**
 * 重新启动应用程序
 */
fun Context.restartApp() {
    val packageManager = applicationContext.packageManager
    // Nothing happens when the package has no launch intent.
    val intent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
    intent?.apply {
        // NEW_TASK is needed because the receiver may be a non-Activity Context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(this)
        // The current process is ended right after the launch is started, so no code after this
        // call runs.
        Process.killProcess(Process.myPid())
        System.exit(0)
    }
}


/**
 * 替换数组元素 没有则在最后添加一个
 * @receiver Array<T>
 * @param element V
 * @return Array<T>
 */
@SuppressLint("NewApi")
inline fun <reified V : T, reified T : Any> Array<T>.replaceInstanceOf(element: V): Array<T> {
    val index = indexOfFirst {
        // Matching uses the exact runtime class, so instances of subclasses of element's class are
        // not replaced.
        element::class == it::class
    }
    return if (index >= 0) {
        // The array is copied first, so the receiver stays unchanged. The append branch also
        // returns a new array.
        val array = copyOf()
        array[index] = element
        array
    } else {
        this + element
    }
}

/**
 * 字符串不为空的情况下才追加
 * @receiver MutableList<String>
 * @param string String?
 * @param prefix String
 */
fun MutableList<String>.addIfNotBlank(string: String?, prefix: String = "") {
    // Null, empty and whitespace-only strings are skipped. The prefix is only added in front of
    // strings that are kept.
    if (string.isNotBlank()) {
        add("$prefix$string")
    }
}

fun String?.toFileUri(): Uri {
    return when {
        this == null -> Uri.EMPTY
        // Strings starting with "content:" are parsed as content URIs, and any other string is
        // treated as a file-system path.
        this.startsWith("content:") -> Uri.parse(this)
        else -> Uri.fromFile(File(this))
    }
}
