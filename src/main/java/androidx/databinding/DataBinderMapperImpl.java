// The class the data-binding compiler generates for the application (no such compiler runs in
// this build): it registers the app module's mapper with the runtime's DataBindingUtil.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evrario.havitms.DataBinderMapperImpl());
    }
}
