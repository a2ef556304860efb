package unnamed;

/**
 * A list whose rows can be dragged to a new place: the touch helper's callback hands each drag step on.
 */
public interface ItemTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);
}
