/*
 * Defines a flexmark delimiter processor that uses one character both to open and to close,
 * turning matched runs into emphasis or strong emphasis. getDelimiterUse decides how many
 * characters a pair of runs consumes, and process wraps the text between them in Emphasis for a
 * use of 1 or in StrongEmphasis otherwise; subclasses can change only the opener and closer tests.
 */
package rules;

import com.vladsch.flexmark.ast.Emphasis;
import com.vladsch.flexmark.ast.StrongEmphasis;
import com.vladsch.flexmark.parser.InlineParser;
import com.vladsch.flexmark.parser.core.delimiter.Delimiter;
import com.vladsch.flexmark.parser.delimiter.DelimiterProcessor;
import com.vladsch.flexmark.parser.delimiter.DelimiterRun;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.misc.Utils;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public abstract class Rule implements DelimiterProcessor {
	public final char symbol;
	/**
	 * Delimiter use returned when both runs have three or more characters and the closing run has an odd length: 1 or 2.
	 */
	public final int variant;

	public Rule( final char symbol, final boolean leftPriority ) {
		this.symbol = symbol;
		// leftPriority true makes odd long runs yield 1, giving Emphasis; false yields 2, giving
		// StrongEmphasis.
		this.variant = leftPriority ? 1 : 2;
	}

	@Override
	public final char getOpeningCharacter() {
		return this.symbol;
	}

	@Override
	public final char getClosingCharacter() {
		return this.symbol;
	}

	@Override
	public boolean canBeOpener( final String sentence, final String after, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts, final boolean afterIsPunctuation, final boolean beforeIsWhitespace, final boolean afterIsWhitespace ) {
		// The base opener test needs only inPrecompound and the closer test only inWordPart; all
		// other flags are ignored.
		return inPrecompound;
	}

	@Override
	public boolean canBeCloser( final String before, final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean beforeIsPunctuation, final boolean useWordParts, final boolean beforeIsWhitespace, final boolean afterIsWhitespace ) {
		return inWordPart;
	}

	@Override
	public final Node unmatchedDelimiterNode( final InlineParser inlineParser, final DelimiterRun delimiter ) {
		return null;
	}

	@Override
	public final boolean skipNonOpenerCloser() {
		return false;
	}

	@Override
	public final int getMinLength() {
		return 1;
	}

	@Override
	public final int getDelimiterUse( final DelimiterRun token1, final DelimiterRun token2 ) {
		// Examples: lengths 2 and 2 sum to 4, so min gives 2; lengths 3 and 5 are both at least
		// three with an odd token2, so variant; lengths 4 and 4 give 2; lengths 1 and 2 sum to 3
		// and give 0 unless token1 cannot close and token2 cannot open, in which case min gives 1.
		if ( !token1.canClose() && !token2.canOpen() || ( token1.length() + token2.length() ) % 3 != 0 ) {
			if ( 3 <= token1.length() && 3 <= token2.length() ) {
				return token2.length() % 2 != 0 ? this.variant : 2;
			} else {
				return Utils.min( token2.length(), token1.length() );
			}
		} else {
			// Combined run length is a multiple of three: no match.
			return 0;
		}
	}

	@Override
	public final void process( final Delimiter parent, final Delimiter child, final int rule ) {
		// Rule value 1 builds an Emphasis node; any other value builds a StrongEmphasis.
		parent.moveNodesBetweenDelimitersTo( rule == 1 ? new Emphasis( parent.getTailChars( rule ), BasedSequence.NULL, child.getLeadChars( rule ) ) : new StrongEmphasis( parent.getTailChars( rule ), BasedSequence.NULL, child.getLeadChars( rule ) ), child );
	}
}
