package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's mapper, which
 * in turn brings in the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.talvovan.mobile.DataBinderMapperImpl());
  }
}
