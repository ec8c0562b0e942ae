// Stand-in for androidx.databinding.DataBinderMapper: builds the binding for a layout it knows.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** Null when the layout is not one of this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /**
     * Abstract in the real class; these three here just return null or 0.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        return 0;
    }

    public String convertBrIdToString(int id) {
        return null;
    }

    /** The mappers of the libraries this one's layouts may use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
