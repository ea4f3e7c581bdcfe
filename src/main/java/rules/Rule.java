package rules;

import f8.f_2;

import m8.h_2;

import n7.h1_2;
import n7.v_2;

public abstract class Rule implements j8.a_2 {
	public final char symbol;
	/**
	 * Delimiter use returned when both runs have three or more characters and the closing run has an odd length: 1 or 2.
	 */
	public final int variant;

	public Rule( final char symbol, final boolean leftPriority ) {
		this.symbol = symbol;
		this.variant = leftPriority ? 1 : 2;
	}

	@Override
	public final char a() {
		return this.symbol;
	}

	@Override
	public final char c() {
		return this.symbol;
	}

	@Override
	public boolean h( final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts ) {
		return inPrecompound;
	}

	@Override
	public boolean d( final String sentence, final boolean inPrecompound, final boolean inWordPart, final boolean useWordParts ) {
		return inWordPart;
	}

	@Override
	public final void e() {
	}

	@Override
	public final boolean g() {
		return false;
	}

	@Override
	public final int b() {
		return 1;
	}

	@Override
	public final int i( final f_2 token1, final f_2 token2 ) {
		// The zero result needs token1.f or token2.e set and a run-length sum divisible by three.
		// With neither flag set, lengths 2 and 4 still pass.
		if ( !token1.f && !token2.e || ( token1.i + token2.i ) % 3 != 0 ) {
			if ( 3 <= token1.i && 3 <= token2.i ) {
				// Example: runs of 3 and 5 return variant, and runs of 3 and 4 return 2.
				return token2.i % 2 != 0 ? this.variant : 2;
			} else {
				return h_2.a( new int[]{ token1.i }, token2.i );
			}
		} else {
			// Combined run length is a multiple of three: no match.
			return 0;
		}
	}

	@Override
	public final void f( final f_2 parent, final f_2 child, final int rule ) {
		// Rule value 1 builds a v_2 node; any other value builds an h1_2.
		parent.d( rule == 1 ? new v_2( parent.c( rule ), v8.a_2.b, child.b( rule ) ) : new h1_2( parent.c( rule ), v8.a_2.b, child.b( rule ) ), child );
	}
}
