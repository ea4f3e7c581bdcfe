/*
 * Holds an immutable coroutine context as a left-leaning chain in which each node carries one
 * element and the rest of the context to its left. get walks leftward until some element answers
 * the key. fold runs from the leftmost element up to this node's element. minusKey rebuilds only
 * the nodes above the removed element. Equality checks size first and then membership.
 */
package ea

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext public constructor(
  public val element: Element,
  public val left: CoroutineContext,
) : CoroutineContext, Serializable {
  public override fun <E : Element> get(key: Key<E>): E? {
    var cur = this
    while (true) {
      cur.element[key]?.let { return it }
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        return next[key]
      }
    }
  }

  public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
    operation(left.fold(initial, operation), element)

  public override fun minusKey(key: Key<*>): CoroutineContext {
    // When this node's element has the key, removing it is just the left side, with no rebuild.
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      // An identical left means the key was absent, so this node is reused; a left that became
      // empty leaves the element alone.
      newLeft === left -> this
      newLeft === EmptyCoroutineContext -> element
      else -> CombinedContext(element, newLeft)
    }
  }

  /**
   * For a chain (a, (b, c)) the sequence yields (b, c) and c, so the count is 2 and the size is 3.
   */
  private fun size(): Int = 1 + generateSequence(left) { if (it is CombinedContext) it.left else null }.count()
  override fun equals(other: Any?): Boolean =
    this === other || 
    (other is CombinedContext && other.size() == size() && containsAll(other))
  

  // Every element of this chain must be found, equal, in the given context.
  private fun containsAll(context: CombinedContext): Boolean {
    var cur = this
    while (true) {
      if (context[cur.element.key] != cur.element) return false
      val next = cur.left
      if (next is CombinedContext) {
        cur = next
      } else {
        // The chain's last left is taken to be an element, not an empty context.
        return context[(next as Element).key] == next
      }
    }
  }

  /**
   * Summing element hashes ignores order, which keeps it consistent with the order-blind equals.
   */
  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  /**
   * Elements print leftmost first, for example "[a, b]".
   */
  override fun toString(): String =
    "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"

}
