package scopes;

/** What a Scope resolves a context to. */
public interface Resolution {
}
