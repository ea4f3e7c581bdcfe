/*
 * Flexmark AST node holding three delimited segments (opening marker, text and closing marker) in
 * first, second and third. getSegments returns them in that order. The DelimitedNode getters and
 * setters read and write the same fields, so setText and getText both work on second.
 */
package app.state;

import androidx.annotation.NonNull;

import com.vladsch.flexmark.util.ast.DelimitedNode;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.sequence.BasedSequence;

public final class AppState extends Node implements DelimitedNode  {

    public BasedSequence first;

    public BasedSequence second;

    public BasedSequence third;

    // All three values start with the same shared instance
    public AppState() {
        BasedSequence initial = BasedSequence.NULL;
        this.first = initial;
        this.second = initial;
        this.third = initial;
    }

    @NonNull
    @Override
    public BasedSequence[] getSegments() {
        return new BasedSequence[]{
                this.first,
                this.second,
                this.third
        };
    }

    // Replaces the second value
    @Override
    public void setText(@NonNull BasedSequence displayState) {
        this.second = displayState;
    }

    /**
     * Only passes the value to Node; first, second and third are not assigned here and stay null
     * until a setter runs.
     */
    public AppState(BasedSequence value) {
        super(value);
    }

    @Override
    public BasedSequence getOpeningMarker() {
        return first;
    }

    @Override
    public void setOpeningMarker(BasedSequence openingMarker) {
        this.first = openingMarker;
    }

    @Override
    public BasedSequence getText() {
        return second;
    }

    @Override
    public BasedSequence getClosingMarker() {
        return third;
    }

    @Override
    public void setClosingMarker(BasedSequence closingMarker) {
        this.third = closingMarker;
    }
}
