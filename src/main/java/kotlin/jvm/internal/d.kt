/*
 * Copies a collection's elements into an array by walking its iterator, without trusting the
 * reported size to match: the array grows by about half when more elements arrive than expected
 * and is trimmed when fewer do.
 */
package kotlin.jvm.internal

object d {

    /**
     * Shared empty result, returned for empty collections instead of allocating.
     */
    private val a = arrayOfNulls<Any?>(0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return a

        val iterator = collection.iterator()
        if (!iterator.hasNext()) return a

        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result

                // Grows by about 1.5 times, e.g. i = 4 gives 13 >>> 1 = 6; if that overflows to a
                // value not above i, the size jumps to Int.MAX_VALUE - 2, and an array already
                // that large throws OutOfMemoryError.
                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else {
                if (!iterator.hasNext()) return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
        if (array == null) throw NullPointerException()
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }

        // A larger array keeps the component type of the given one.
        var result: Array<Any?> = if (size <= array.size) array else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result

                var newSize = (i * 3 + 1).ushr(1)
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else {
                if (!iterator.hasNext()) {
                    // When the caller's array had room, the slot after the last element is nulled
                    // to mark the end; an allocated array is trimmed instead.
                    if (result === array) {
                        array[i] = null
                        return array
                    }
                    return result.copyOf(i)
                }
            }
        }
    }
}
