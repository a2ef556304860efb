/*
 * An insertion-ordered map kept as a doubly linked list of immutable Node entries, with
 * linear-time lookup, built so that entries can be removed while an iteration is under way. Every
 * iterator handed out by iterator() is registered in a weak map. remove notifies each registered
 * iterator before unlinking the node, so the iterator can move its cursor past the removed entry.
 * Iterators are held weakly, so abandoned ones drop out without being unregistered. equals,
 * hashCode and toString all walk the list through iterator().
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    /**
     * Keys are the live iterators; the Boolean value carries no meaning, and only the weak key
     * matters.
     */
    public final WeakHashMap<NodeRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> tail;
    /**
     * Counts linked nodes: it rises only when put adds a new key and falls only when remove finds
     * one.
     */
    public int size = 0;

    /**
     * Keys and values must be non-null, since lookup, equals and hashCode call methods on them
     * directly.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public final V value;

        public Node(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            if (this.key.equals(node.key)) {
                if (this.value.equals(node.value)) {
                    return true;
                }
            }
            return false;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.value;
        }

        @Override // java.util.Map.Entry
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V v) {
            // Entries are immutable, so changing a value takes remove followed by put.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return ((Object) this.key) + "=" + this.value;
        }
    }

    public interface NodeRemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Linear scan from head using key.equals, returning null when the key is absent. This makes
     * every lookup, put and remove O(n).
     */
    public Node<K, V> findEntry(K k) {
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * An existing key keeps its old value: put returns that value and changes nothing, unlike
     * java.util.Map.put. A new key is appended at the tail, and null is returned.
     */
    public V put(K k, V v) {
        Node<K, V> findEntry = findEntry(k);
        if (findEntry != null) {
            return findEntry.value;
        }
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        Node<K, V> node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
        } else {
            node2.next = node;
            node.prev = node2;
            this.tail = node;
        }
        return null;
    }

    public V remove(K k) {
        Node<K, V> findEntry = findEntry(k);
        if (findEntry == null) {
            return null;
        }
        this.size--;
        // Listeners run while the node is still linked, so an iterator whose cursor sits on it can
        // still follow its next or prev link; unlinking first would leave it stranded.
        if (!this.iterators.isEmpty()) {
            for (NodeRemovalListener<K, V> listener : this.iterators.keySet()) {
                listener.onNodeRemoved(findEntry);
            }
        }
        Node<K, V> node = findEntry.prev;
        if (node != null) {
            node.next = findEntry.next;
        } else {
            this.head = findEntry.next;
        }
        Node<K, V> node2 = findEntry.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the removed node's links stops it from pointing back into the list.
        findEntry.next = null;
        findEntry.prev = null;
        return findEntry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Sizes are compared first as a cheap rejection. Entries are then compared pairwise in
        // list order, so two maps holding the same entries added in a different order are not
        // equal.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = safeIterableMap.iterator();
        while (true) {
            BidirectionalIterator bidirectionalIterator = (BidirectionalIterator) it;
            if (bidirectionalIterator.hasNext()) {
                BidirectionalIterator bidirectionalIterator2 = (BidirectionalIterator) it2;
                if (!bidirectionalIterator2.hasNext()) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) bidirectionalIterator.next();
                Object next = bidirectionalIterator2.next();
                if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                    return false;
                }
            } else {
                return !((BidirectionalIterator) it2).hasNext();
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sums key.hashCode() ^ value.hashCode() over all entries. The sum does not depend on
        // order, so maps that are equal hash alike.
        Iterator<Map.Entry<K, V>> it = iterator();
        int i = 0;
        while (((BidirectionalIterator) it).hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator's end is fixed to the current tail, so entries put after it is created are
        // not visited. Registering it lets remove adjust its position.
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    @Override
    public final String toString() {
        // Example: entries a→1 then b→2 produce "[a=1, b=2]", and an empty map gives "[]".
        StringBuilder sb = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            BidirectionalIterator bidirectionalIterator = (BidirectionalIterator) it;
            if (!bidirectionalIterator.hasNext()) {
                break;
            }
            sb.append(((Map.Entry) bidirectionalIterator.next()).toString());
            if (bidirectionalIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * cursor is the next node to return and end is the last node to return, inclusive. nextNode
     * and prevNode set the direction, so the same bookkeeping serves both walks.
     */
    public abstract static class BidirectionalIterator<K, V> implements Iterator, NodeRemovalListener<K, V> {
        public Node<K, V> cursor;
        public Node<K, V> end;

        public BidirectionalIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.cursor = node;
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            // Worked case with A, B, C after A was returned (cursor B, end C). Removing B moves
            // cursor to C, which is still reachable because remove notifies before unlinking.
            // Removing C instead pulls end back to B. Removing a node that is both cursor and end
            // clears both and ends the walk.
            Node<K, V> node2;
            Node<K, V> node3 = this.end;
            if (node3 == node && node == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            if (this.end == node) {
                this.end = prevNode(node3);
            }
            Node<K, V> node4 = this.cursor;
            if (node4 == node) {
                Node<K, V> node5 = this.end;
                if (node4 == node5 || node5 == null) {
                    node2 = null;
                } else {
                    node2 = nextNode(node4);
                }
                this.cursor = node2;
            }
        }

        public abstract Node<K, V> nextNode(Node<K, V> node);

        public abstract Node<K, V> prevNode(Node<K, V> node);

        @Override // java.util.Iterator
        public final Object next() {
            Node<K, V> node = this.cursor;
            Node<K, V> node2 = null;
            Node<K, V> node3 = this.end;
            if (!(node == node3 || node3 == null)) {
                node2 = nextNode(node);
            }
            this.cursor = node2;
            return node;
        }
    }

    public static final class AscendingIterator<K, V> extends BidirectionalIterator<K, V> {
        /**
         * Walks from head to tail along next links; iterator() builds it with (head, tail).
         */
        public AscendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Unlike the bounded iterators, it starts before the first node and reads head and next links
     * live, so it also sees entries appended during the walk.
     */
    public final class ForwardIterator implements NodeRemovalListener<K, V>, Iterator {
        public Node<K, V> current;
        public boolean beforeFirst = true;

        public ForwardIterator() {
        }

        @Override
        public final void onNodeRemoved(Node<K, V> node) {
            Node<K, V> node2 = this.current;
            if (node == node2) {
                // When the current node is removed, the iterator steps back to its predecessor, so
                // the next call lands on the node that followed. With no predecessor, it returns
                // to the before-first state and picks up the new head.
                Node<K, V> node3 = node2.prev;
                this.current = node3;
                this.beforeFirst = node3 == null;
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            if (this.beforeFirst) {
                if (SafeIterableMap.this.head == null) {
                    return false;
                }
                return true;
            } else if (this.current == null || this.current.next == null) {
                return false;
            } else {
                return true;
            }
        }

        @Override // java.util.Iterator
        public final Object next() {
            // Once past the last node it returns null rather than throwing.
            if (this.beforeFirst) {
                this.beforeFirst = false;
                this.current = SafeIterableMap.this.head;
            } else {
                Node<K, V> node = this.current;
                this.current = node != null ? node.next : null;
            }
            return this.current;
        }
    }

    public static final class DescendingIterator<K, V> extends BidirectionalIterator<K, V> {
        /**
         * Walks along prev links. The first argument is where it starts and the second is where it
         * stops, so (tail, head) yields reverse insertion order.
         */
        public DescendingIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> nextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> prevNode(Node<K, V> node) {
            return node.next;
        }
    }
}
