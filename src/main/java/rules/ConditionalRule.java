/*
 * Narrows the base delimiter tests so that a run inside a word part may open or close only when
 * word parts are enabled.
 */
package rules;

public final class ConditionalRule extends Rule {
	public ConditionalRule( char symbol, boolean leftPriority ) {
		super( symbol, leftPriority );
	}
	
	@Override
	public boolean canBeOpener( final String sentence, final String after, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts, final boolean afterIsPunctuation, final boolean beforeIsWhitespace, final boolean afterIsWhitespace ) {
		// Example: inPrecompound and inWordPart both true with useWordParts false gives false,
		// where the base rule would accept.
		return inPrecompound && ( !inWordPart || useWordParts );
	}

	@Override
	public boolean canBeCloser( final String before, final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean beforeIsPunctuation, final boolean useWordParts, final boolean beforeIsWhitespace, final boolean afterIsWhitespace ) {
		return inWordPart && ( !inPrecompound || useWordParts );
	}
}
