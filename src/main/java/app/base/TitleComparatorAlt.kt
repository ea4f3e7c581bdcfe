/*
 * Sorts BaseActivity.MenuItem2 entries in ascending order of position, using compareValues.
 */
package app.base

import java.util.Comparator

class TitleComparatorAlt<T> : Comparator<BaseActivity.MenuItem2> {

    override fun compare(first: BaseActivity.MenuItem2, second: BaseActivity.MenuItem2): Int {
        return compareValues(first.position, second.position)
    }
}
