/*
 * Holds one FAQ entry: a fixed question and answer plus an expanded flag that the adapter toggles.
 */
package app.model;

public final class FaqItem {
	public final String question;
	public final String answer;
	/**
	 * Mutable yet included in equals and hashCode, so an item's equality and hash change each time
	 * it is toggled.
	 */
	public boolean expanded;

	public FaqItem( String question, String answer ) {
		this.question = question;
		this.answer = answer;
		this.expanded = false;
	}

	@Override
	public boolean equals( Object other ) {
		final String question;
		if ( this == other )
			return true;
		if ( other instanceof FaqItem ) {
			question = ( (FaqItem) other ).question;
		} else {
			return false;
		}
		if ( !kotlin.jvm.internal.Intrinsics.areEqual( this.question, question ) )
			return false;
		if ( !kotlin.jvm.internal.Intrinsics.areEqual( this.answer, ( (FaqItem) other ).answer ) )
			return false;
		return this.expanded == ( (FaqItem) other ).expanded;
	}

	@Override
	public int hashCode() {
		// Question and answer are hashed directly; the flag adds 1 when expanded.
		int result = this.question.hashCode();
		result = 31 * result + this.answer.hashCode();
		result = 31 * result + ( ( this.expanded ) ? 1 : 0 );
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		// Labels the class FAQItem and the flag isExpanded.
		return builder.append( "FAQItem(question=" ).append( this.question ).append( ", answer=" ).append( this.answer ).append( ", isExpanded=" ).append( this.expanded ).append( ")" ).toString();
	}
}
