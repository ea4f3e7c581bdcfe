/*
 * Carries a chat reply with its prompt and completion token counts and a date string. The only
 * constructor fills in a fixed timeout message with both counts at zero, so instances made here
 * differ only by date, yet equals and hashCode still compare all four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ChatResponse {
	public final String response;
	public final int promptTokens;
	public final int completionTokens;
	public final String date;

	public ChatResponse( final String date ) {
		Intrinsics.checkNotNullParameter( date, "date" );
		// The reply text is fixed whatever the input, so this constructor cannot carry a real
		// reply.
		this.response = "TIMEOUT: It's taking too long for this operation to complete.";
		this.promptTokens = 0;
		this.completionTokens = 0;
		this.date = date;
	}

	@Override
	public boolean equals( Object other ) {
		final String otherResponse;
		if ( this == other )
			return true;
		if ( other instanceof ChatResponse ) {
			otherResponse = ( (ChatResponse) other ).response;
		} else {
			return false;
		}
		if ( !Intrinsics.areEqual( this.response, otherResponse ) )
			return false;
		if ( this.promptTokens != ( (ChatResponse) other ).promptTokens )
			return false;
		if ( this.completionTokens != ( (ChatResponse) other ).completionTokens )
			return false;
		return Intrinsics.areEqual( this.date, ( (ChatResponse) other ).date );
	}

	@Override
	public int hashCode() {
		int result = this.response.hashCode();
		result = 31 * result + Integer.hashCode( this.promptTokens );
		result = 31 * result + Integer.hashCode( this.completionTokens );
		result = 31 * result + this.date.hashCode();
		return result;
	}

	@Override
	public String toString() {
		// Labels itself Chat and uses snake_case field names, unlike the class and field names.
		return "Chat(response=" + this.response + ", prompt_tokens=" + this.promptTokens + ", completion_tokens=" + this.completionTokens + ", date=" + this.date + ")";
	}
}
