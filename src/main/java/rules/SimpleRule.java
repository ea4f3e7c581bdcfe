/*
 * Applies the base Rule unchanged, adding only a public constructor.
 */
package rules;

public final class SimpleRule extends Rule {
	public SimpleRule( char symbol, boolean leftPriority ) {
		super( symbol, leftPriority );
	}
}
