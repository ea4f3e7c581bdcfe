/*
 * Lazily yields each direct child of a ViewGroup in index order.
 */
package app.listeners

import android.view.View
import android.view.ViewGroup

fun collectChildViews(viewGroup: ViewGroup): Sequence<View> = sequence {
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)
        yield(child)
    }
}
