/*
 * A mutable flag object, so the listeners that share one instance see each other's updates.
 */
package unnamed

/**
 * Whether a WheelView is being scrolled, shared by its value and scroll listeners.
 */
class ScrollState {
    @JvmField var scrolling = false
}
