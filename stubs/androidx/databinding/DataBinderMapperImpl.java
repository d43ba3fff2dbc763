// Stand-in for the app-level mapper that data binding generates (androidx.databinding.DataBinderMapperImpl): it merges the
// mappers of the app's modules in the build that have binding layouts: the home module's (its video item binding).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new com.fenleza.business.home.DataBinderMapperImpl());
    }
}
