package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: it merges the app's mapper, which adds those of the
 * modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sollerio.news.DataBinderMapperImpl());
    }
}
