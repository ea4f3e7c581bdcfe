/*
 * Holds a markdown document split into optional YAML metadata and its body, with a flag recording
 * whether front matter was found; equals, hashCode and toString cover all three fields.
 */
package app.model;

public final class MarkdownWithYaml {
	/**
	 * May be null; only markdownContent is null-checked by the constructor.
	 */
	public final String yamlMetadata;
	public final String markdownContent;
	public final boolean hasYamlFrontMatter;

	/**
	 * The flag is taken as given; nothing here ties it to whether yamlMetadata is null.
	 */
	public MarkdownWithYaml( String yamlMetadata, String markdownContent, boolean hasYamlFrontMatter ) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter( markdownContent, "markdownContent" );
		this.yamlMetadata = yamlMetadata;
		this.markdownContent = markdownContent;
		this.hasYamlFrontMatter = hasYamlFrontMatter;
	}

	@Override
	public boolean equals( Object other ) {
		final String value;
		if ( this == other )
			return true;
		if ( other instanceof MarkdownWithYaml ) {
			value = ( (MarkdownWithYaml) other ).yamlMetadata;
		} else {
			return false;
		}
		if ( !kotlin.jvm.internal.Intrinsics.areEqual( this.yamlMetadata, value ) )
			return false;
		if ( !kotlin.jvm.internal.Intrinsics.areEqual( this.markdownContent, ( (MarkdownWithYaml) other ).markdownContent ) )
			return false;
		return this.hasYamlFrontMatter == ( (MarkdownWithYaml) other ).hasYamlFrontMatter;
	}

	@Override
	public int hashCode() {
		// A null yamlMetadata hashes as 0, matching the null-aware comparison in equals.
		int result = this.yamlMetadata != null ? this.yamlMetadata.hashCode() : 0;
		result = 31 * result + this.markdownContent.hashCode();
		result = 31 * result + ( ( this.hasYamlFrontMatter ) ? 1 : 0 );
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		
		return builder.append( "MarkdownWithYaml(yamlMetadata=" ).append( this.yamlMetadata ).append( ", markdownContent=" ).append( this.markdownContent ).append( ", hasYamlFrontMatter=" ).append( this.hasYamlFrontMatter ).append( ")" ).toString();
	}
}
