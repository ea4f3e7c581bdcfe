package rules;

public final class ConditionalRule extends Rule {
	public ConditionalRule( char symbol, boolean leftPriority ) {
		super( symbol, leftPriority );
	}
	
	@Override
	public boolean h( final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts ) {
		// Inside a word part, a precompound counts only when useWordParts is set; d mirrors this.
		return inPrecompound && ( !inWordPart || useWordParts );
	}

	@Override
	public boolean d( final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts ) {
		return inWordPart && ( !inPrecompound || useWordParts );
	}
}
