/*
 * removeFirst returns the element in the head slot, clears that slot and moves head forward,
 * wrapping to slot 0 past the last one. get checks the index against size before mapping it, so
 * slots past the live elements are never read.
 */
package kotlin.collections;

import java.util.NoSuchElementException;

/**
 * A ring buffer: the element at index i sits in elementData[positiveMod(head + i)].
 * AbstractMutableList removes from it through these fields.
 */
public class ArrayDeque<E> extends AbstractMutableList<E> {
    public int head;
    public Object[] elementData;
    public int size;

    public int positiveMod(int index) {
        // floorMod keeps the result in 0..length-1 even for a negative sum: -1 with length 8 gives
        // 7.
        return Math.floorMod(index, elementData.length);
    }

    public int incremented(int index) {
        return index == elementData.length - 1 ? 0 : index + 1;
    }

    @SuppressWarnings("unchecked")
    public E removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        E first = (E) elementData[head];
        elementData[head] = null;
        head = incremented(head);
        size--;
        return first;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elementData[positiveMod(head + java.util.Objects.checkIndex(index, size))];
    }
}
