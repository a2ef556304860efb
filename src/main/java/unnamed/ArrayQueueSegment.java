/*
 * A fixed-size ring segment of a lock-free queue whose head, tail and flags sit in one long
 * changed only by compare-and-set. Producers claim a tail index by CAS and then write the slot;
 * consumers advance head by CAS and then clear the slot. allocateNext freezes a segment and copies
 * its live range into a linked segment of twice the capacity, with PendingSlot placeholders for
 * indices that are claimed but not yet written. Once frozen, tryAddLast returns 1 and
 * removeFirstOrNull returns REMOVE_FROZEN_MARKER.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// _state packs the head index (bits 0-29), the tail index (bits 30-59),
// a frozen flag (bit 60) and a closed flag (bit 61).
public final class ArrayQueueSegment<E> {
   public static final BracketedName REMOVE_FROZEN_MARKER = new BracketedName("REMOVE_FROZEN");
   public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ArrayQueueSegment.class, Object.class, "_next");
   public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(ArrayQueueSegment.class, "_state");
   public final int capacity;
   public final boolean singleProducer;
   /**
    * With capacity 8 the mask is 7, so logical index 13 lands in slot 5.
    */
   public final int mask;
   private volatile Object _next;
   private volatile long _state;
   public final AtomicReferenceArray slots;

   public ArrayQueueSegment(int capacity, boolean singleProducer) {
      super();
      this.capacity = capacity;
      this.singleProducer = singleProducer;
      this.mask = capacity - 1;
      this._next = null;
      this._state = 0L;
      this.slots = new AtomicReferenceArray(capacity);
      if (!(this.mask <= 1073741823)) {
         throw new IllegalStateException("Check failed.".toString());
      }

      // Capacity must be a power of two: 8 & 7 is 0 and passes, while 6 & 5 is 4 and fails.
      if (!((capacity & this.mask) == 0)) {
         throw new IllegalStateException("Check failed.".toString());
      }
   }

   // Returns 0 when added, 1 when the segment is frozen or full, 2 when it is closed.
   public final int tryAddLast(E element) {
      while(true) {
         long state = this._state;
         if ((0x3000000000000000L & state) != 0L) {
            return (0x2000000000000000L & state) != 0L ? 2 : 1;
         }

         int head = (int)((0x3fffffffL & state) >> 0);
         int tail = (int)((0xfffffffc0000000L & state) >> 30);
         int mask = this.mask;
         // Two slots stay unused so masked head and tail never meet: capacity 8, head 0 and tail 6
         // give (6 + 2) & 7 = 0, so six elements already count as full.
         if ((tail + 2 & mask) == (head & mask)) {
            return 1;
         }

         // A non-null slot at tail still holds a value whose consumer has moved head but not yet
         // cleared the slot.
         if (!this.singleProducer && this.slots.get(tail & mask) != null) {
            int capacity = this.capacity;
            // Large segments that are at most half full re-read state until that slot clears; all
            // others report 1.
            if (capacity >= 1024 && (tail - head & 0x3fffffff) <= capacity >> 1) {
               continue;
            }

            return 1;
         }

         int newTail = tail + 1 & 0x3fffffff;
         // The new state keeps head and the flag bits and swaps in the new tail; the CAS fails if
         // anything in state changed since the read.
         if (STATE_UPDATER.compareAndSet(this, state, 0xf00000003fffffffL & state | (long)newTail << 30)) {
            this.slots.set(tail & mask, element);
            ArrayQueueSegment segment = this;

            // the segment was frozen meanwhile: move the element into the pending slot of the next segment
            while((segment._state & 0x1000000000000000L) != 0L) {
               segment = segment.allocateNext();
               AtomicReferenceArray nextSlots = segment.slots;
               int index = segment.mask & tail;
               Object current = nextSlots.get(index);
               // A matching PendingSlot means the copy ran before this write, so the element is
               // placed there too; otherwise the copy already took it and the loop ends.
               if (current instanceof PendingSlot && ((PendingSlot)current).index == tail) {
                  nextSlots.set(index, element);
               } else {
                  segment = null;
               }

               if (segment == null) {
                  break;
               }
            }

            return 0;
         }
      }
   }

   public final boolean close() {
      long state;
      do {
         state = this._state;
         if ((state & 0x2000000000000000L) != 0L) {
            return true;
         }

         if ((0x1000000000000000L & state) != 0L) {
            return false;
         }
      } while(!STATE_UPDATER.compareAndSet(this, state, state | 0x2000000000000000L));

      return true;
   }

   public final int getSize() {
      long state = this._state;
      // Masking the difference to 30 bits handles wraparound: head 0x3ffffffe and tail 1 give a
      // size of 3.
      return 0x3fffffff & (int)((state & 0xfffffffc0000000L) >> 30) - (int)((0x3fffffffL & state) >> 0);
   }

   public final boolean isEmpty() {
      long state = this._state;
      return (int)((0x3fffffffL & state) >> 0) == (int)((state & 0xfffffffc0000000L) >> 30);
   }

   public final ArrayQueueSegment<E> allocateNext() {
      while(true) {
         long state = this._state;
         // Freeze first, retrying on contention; no method here changes head or tail of a frozen
         // segment, so the copy below works on a fixed range.
         if ((state & 0x1000000000000000L) == 0L) {
            long frozenState = state | 0x1000000000000000L;
            if (!STATE_UPDATER.compareAndSet(this, state, frozenState)) {
               continue;
            }

            state = frozenState;
         }

         while(true) {
            ArrayQueueSegment next = (ArrayQueueSegment)this._next;
            if (next != null) {
               return next;
            }

            AtomicReferenceFieldUpdater nextUpdater = NEXT_UPDATER;
            ArrayQueueSegment newSegment = new ArrayQueueSegment<>(this.capacity * 2, this.singleProducer);
            // Logical indices are kept: growing from 4 to 8 with head 2 and tail 5 moves slots 2,
            // 3, 0 into slots 2, 3, 4. A null slot was claimed but not written, so it gets a
            // PendingSlot that its producer fills later.
            int index = (int)((0x3fffffffL & state) >> 0);
            int tail = (int)((0xfffffffc0000000L & state) >> 30);

            while(true) {
               int mask = this.mask;
               int slot = index & mask;
               if (slot == (mask & tail)) {
                  break;
               }

               Object value = this.slots.get(slot);
               if (value == null) {
                  value = new PendingSlot(index);
               }

               newSegment.slots.set(newSegment.mask & index, value);
               index++;
            }

            // The successor inherits head, tail and the closed bit; only the frozen bit is
            // cleared.
            newSegment._state = 0xefffffffffffffffL & state;

            // Only one candidate is published; a losing thread drops its copy and the enclosing
            // loop returns the winner.
            while(!nextUpdater.compareAndSet(this, null, newSegment) && nextUpdater.get(this) == null) {
            }
         }
      }
   }

   public final Object removeFirstOrNull() {
      long newHead;
      Object element;
      while(true) {
         long state = this._state;
         if ((state & 0x1000000000000000L) != 0L) {
            return REMOVE_FROZEN_MARKER;
         }

         int head = (int)((state & 0x3fffffffL) >> 0);
         int mask = this.mask;
         int slot = mask & head;
         if (((int)((0xfffffffc0000000L & state) >> 30) & mask) == slot) {
            return null;
         }

         element = this.slots.get(slot);
         // Claimed but not yet written: single-producer mode reports empty, otherwise spin until
         // the value appears.
         if (element == null) {
            if (this.singleProducer) {
               return null;
            }

            continue;
         }

         // The element has not yet reached this grown segment from its predecessor.
         if (element instanceof PendingSlot) {
            return null;
         }

         AtomicLongFieldUpdater stateUpdater = STATE_UPDATER;
         newHead = (long)(head + 1 & 0x3fffffff) << 0;
         // Head moves first and the slot is cleared after, which is why producers may find an
         // already taken slot still set.
         if (stateUpdater.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
            this.slots.set(this.mask & head, null);
            return element;
         }

         // Single-producer mode then commits the same new head here, or on the successor if this
         // segment froze in between, since the successor holds the same indices.
         if (this.singleProducer) {
            break;
         }
      }

      ArrayQueueSegment segment = this;

      while(true) {
         long state = segment._state;
         int head = (int)((state & 0x3fffffffL) >> 0);
         if ((state & 0x1000000000000000L) != 0L) {
            segment = segment.allocateNext();
         } else {
            if (!STATE_UPDATER.compareAndSet(segment, state, state & ~0x3fffffffL | newHead)) {
               continue;
            }

            segment.slots.set(segment.mask & head, null);
            segment = null;
         }

         if (segment == null) {
            return element;
         }
      }
   }

   public static final class PendingSlot {
      public final int index;

      public PendingSlot(int index) {
         this.index = index;
      }
   }
}
