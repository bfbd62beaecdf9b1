// Stand-in for RichUtilsKt's constructor builder (not served): builds an instance of a class
// through its constructor of the parameter types added, with the values added.
package pyxis.uzuki.live.richutilskt.utils;

import java.util.ArrayList;
import java.util.List;

public class RConstructorBuilder {
    private final Class<?> type;
    private final List<Class<?>> types = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public RConstructorBuilder(Class<?> type) {
        this.type = type;
    }

    public RConstructorBuilder addParameter(Class<?> parameterType, Object value) {
        types.add(parameterType);
        values.add(value);
        return this;
    }

    public Object newInstance() {
        try {
            return type.getConstructor(types.toArray(new Class<?>[0])).newInstance(values.toArray());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        }
    }
}
