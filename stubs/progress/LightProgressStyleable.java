// Stands in for the missing styleable of info.belnolor.lightprogress (the maker's library, not
// fetched): the LightProgress attributes, in the order LightProgress reads them (text size, text
// colour, text, shape colour).
package progress;

import info.belnolor.passwordgenerator.R;

public final class LightProgressStyleable {
    public static final int[] LightProgress = R.styleable.LightProgress;
}
