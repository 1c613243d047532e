/*
 * Checks how removing by index from a ring-buffer ArrayDeque moves elements. Each case builds a
 * deque of capacity 8 from letters and removes one. It then compares the removed letter, size, new
 * head and remaining order, and checks that exactly size slots stay non-null.
 */
package kotlin.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Objects;

import org.junit.Test;

public class AbstractMutableListTest {
    /** A ring of capacity 8 holding one letter an element, the first at slot head. */
    private static ArrayDeque<String> deque(int head, String items) {
        ArrayDeque<String> deque = new ArrayDeque<>();
        deque.elementData = new Object[8];
        deque.head = head;
        deque.size = items.length();
        for (int i = 0; i < items.length(); i++) {
            // Positions wrap with % 8, so head 6 with four items fills slots 6, 7, 0, 1.
            deque.elementData[(head + i) % 8] = items.substring(i, i + 1);
        }
        return deque;
    }

    private static void assertRemoves(int head, String items, int index, int newHead, String left) {
        ArrayDeque<String> deque = deque(head, items);
        assertEquals(items.substring(index, index + 1), deque.remove(index));
        assertEquals(left.length(), deque.size());
        assertEquals(newHead, deque.head);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < deque.size(); i++) {
            seen.append(deque.get(i));
        }
        assertEquals(left, seen.toString());
        assertEquals(left.length(), Arrays.stream(deque.elementData).filter(Objects::nonNull).count());
    }

    @Test
    public void removesAtEitherEnd() {
        // Removing the last element leaves head at 6; removing the first moves it from 6 to 7.
        assertRemoves(6, "abcd", 3, 6, "abc");
        assertRemoves(6, "abcd", 0, 7, "bcd");
    }

    @Test
    public void shiftsTheShorterSideAroundAMiddleElement() {
        // Index 1 of six has one element before it, so that one shifts right and head goes from 4
        // to 5. At index 4 only one element follows, so it shifts left and head stays 4.
        assertRemoves(4, "abcdef", 1, 5, "acdef");
        assertRemoves(6, "abcdef", 2, 7, "abdef");
        assertRemoves(4, "abcdef", 4, 4, "abcdf");
        assertRemoves(4, "abcdef", 3, 4, "abcef");
    }

    @Test
    public void rejectsAnIndexOutOfRange() {
        Exception e = assertThrows(IndexOutOfBoundsException.class, () -> deque(6, "abcd").remove(4));
        assertEquals("index: 4, size: 4", e.getMessage());
    }
}
