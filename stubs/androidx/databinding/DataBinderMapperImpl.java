// Stand-in for the class the data-binding compiler generates for the application: it registers
// the app module's mapper, which nothing else does.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evrario.havitms.DataBinderMapperImpl());
    }
}
