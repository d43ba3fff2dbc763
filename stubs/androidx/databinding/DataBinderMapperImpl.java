// Stand-in for the app-level mapper that data binding generates (androidx.databinding.DataBinderMapperImpl): it merges the
// mappers of the app's modules in the build that have binding layouts. The home module's mapper
// (com.fenleza.business.home.DataBinderMapperImpl) joins here once its binding is in the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
