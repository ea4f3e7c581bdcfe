// Stands in for the data-binding adapters' mapper (databinding-adapters, not served): it has no
// layouts of its own.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
