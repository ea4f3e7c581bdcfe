/*
 * Immutable value type holding a note's id, title, content, category and a long timestamp.
 * Equality, hashing and the text form all cover the same five fields.
 */
package app.listeners;
import kotlin.jvm.internal.Intrinsics;

public final class Note {
    public final String content;
    public final String category;
    public final String noteId;
    public final long timestamp;
    public final String title;
    /**
     * id, title, content and category are null-checked and throw on null, and id is stored as
     * noteId.
     */
    public Note(String id, String title, String content, long timestamp, String category) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(category, "category");
        this.noteId = id;
        this.title = title;
        this.content = content;
        this.timestamp = timestamp;
        this.category = category;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Note)) return false;
        Note noteOther = (Note)other;
        // Fields are compared in declaration order of the constructor, and the first mismatch
        // returns false.
        if (!Intrinsics.areEqual(this.noteId, noteOther.noteId)) return false;
        if (!Intrinsics.areEqual(this.title, noteOther.title)) return false;
        if (!Intrinsics.areEqual(this.content, noteOther.content)) return false;
        if (this.timestamp != noteOther.timestamp) return false;
        return Intrinsics.areEqual(this.category, noteOther.category);
    }
    @Override
    public int hashCode() {
        int result = this.noteId.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.content.hashCode();
        // The 64-bit timestamp is folded to 32 bits by XOR of its high and low halves: for (1L <<
        // 32) | 1 this gives 1 ^ 1 = 0.
        result = result * 31 + ((int)(this.timestamp ^ (this.timestamp >>> 32)));
        result = result * 31 + this.category.hashCode();
        return result;
    }
    @Override
    public String toString() {
        // The text starts with MyNote and labels noteId as id.
        return "MyNote(id=" + this.noteId + ", title=" + this.title + ", content=" + this.content + ", timestamp=" + this.timestamp + ", category=" + this.category + ")";
    }

}
