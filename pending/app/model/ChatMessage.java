// Placeholder while the real class is not built (on not-yet-built.txt or not written yet); removed when it is.
package app.model;

public final class ChatMessage implements java.io.Serializable {
}
