/*
 * A DefaultItemAnimator with change animations switched off in init; add, remove and move
 * animations keep their defaults.
 */
package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Item animator of the records list: rows slide in and out when a section opens or closes, while a
 * rebound header (its expand icon, its total) changes in place without a cross-fade.
 */
class RecordsItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
