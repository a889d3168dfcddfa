package unnamed;

import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;

/** Serialises the properties of one event model class. */
public class ModelFilter extends SimplePropertyPreFilter {
    public ModelFilter(Class<?> modelClass) {
        super(modelClass);
    }
}
