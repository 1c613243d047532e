/*
 * Provides removeAt and size for a list that must actually be an ArrayDeque, by working directly
 * on that deque's circular elementData array, head offset and size. Logical index i lives in slot
 * positiveMod(head + i). Removing from the middle shifts whichever side is shorter and then clears
 * the slot it vacated, so that slot never keeps a stale reference.
 */
package kotlin.collections

import java.util.AbstractList
import java.util.NoSuchElementException

public abstract class AbstractMutableList<E> : AbstractList<E>(), MutableList<E> {

    @Suppress("UNCHECKED_CAST")
    final override fun removeAt(index: Int): E {
        // Any subclass other than ArrayDeque fails here with ClassCastException.
        val arrayDeque = this as ArrayDeque<*>
        val size = arrayDeque.size
        if (index >= 0 && index < size) {
            if (index == arrayDeque.size - 1) {
                if (arrayDeque.isEmpty()) {
                    throw NoSuchElementException("ArrayDeque is empty.")
                }
                val positiveMod = arrayDeque.positiveMod(arrayDeque.size - 1 + arrayDeque.head)
                val elements = arrayDeque.elementData
                val last = elements[positiveMod] as E
                elements[positiveMod] = null
                arrayDeque.size--
                return last
            }
            if (index == 0) {
                return arrayDeque.removeFirst() as E
            }
            // For example, with capacity 8, head 6 and index 3, the slot is (6 + 3) mod 8 = 1.
            val removedIndex = arrayDeque.positiveMod(arrayDeque.head + index)
            val elements = arrayDeque.elementData
            val removed = elements[removedIndex] as E
            // For example, with size 10, index 4 is below 5, so the four elements in front of it
            // move instead of the five behind it.
            if (index < (arrayDeque.size shr 1)) {
                // Closer to the head: shift the front part one slot towards the gap
                val head = arrayDeque.head
                if (removedIndex >= head) {
                    elements.copyInto(elements, head + 1, head, removedIndex)
                } else {
                    // The front part wraps past the array end. Slots before removedIndex move up
                    // one, the last array slot moves into slot 0, and then slots from head move up
                    // one.
                    elements.copyInto(elements, 1, 0, removedIndex)
                    elements[0] = elements[elements.size - 1]
                    val currentHead = arrayDeque.head
                    elements.copyInto(elements, currentHead + 1, currentHead, elements.size - 1)
                }
                val oldHead = arrayDeque.head
                // The old head slot is now a duplicate, so it is cleared and head advances one
                // position.
                elements[oldHead] = null
                arrayDeque.head = arrayDeque.incremented(oldHead)
            } else {
                // Closer to the tail: shift the back part one slot towards the gap
                val tail = arrayDeque.positiveMod(arrayDeque.size - 1 + arrayDeque.head)
                if (removedIndex <= tail) {
                    elements.copyInto(elements, removedIndex, removedIndex + 1, tail + 1)
                } else {
                    // The back part wraps. Slots after removedIndex move down to the array end,
                    // slot 0 moves into the last slot, and the start of the array moves down one.
                    elements.copyInto(elements, removedIndex, removedIndex + 1, elements.size)
                    elements[elements.size - 1] = elements[0]
                    elements.copyInto(elements, 0, 1, tail + 1)
                }
                // Head stays put on this side. Only the old tail slot becomes free.
                elements[tail] = null
            }
            arrayDeque.size--
            return removed
        } else {
            // The message reports the size read before any change.
            throw IndexOutOfBoundsException("index: $index, size: $size")
        }
    }

    final override val size: Int
        get() = (this as ArrayDeque<*>).size
}
