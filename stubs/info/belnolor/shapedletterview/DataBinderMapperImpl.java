// Stands in for the mapper of the maker's shapedletterview library (not fetched): it has no binding layouts.
package info.belnolor.shapedletterview;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
