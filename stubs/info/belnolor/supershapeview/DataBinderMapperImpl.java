// Stands in for the mapper of the maker's supershapeview library (not fetched): it has no binding layouts.
package info.belnolor.supershapeview;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
