package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: it merges the mappers of
 * the packages that have data-binding layouts (com.baijiayun.liveuibase).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.baijiayun.liveuibase.DataBinderMapperImpl());
    }
}
