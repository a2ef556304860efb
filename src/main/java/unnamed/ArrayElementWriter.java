/*
 * Writes each element of an array, found by reflection, to a request builder in index order, by
 * handing every element to the wrapped element writer.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayElementWriter extends ParameterWriter<Object> {
    public final ParameterWriter elementWriter;

    public ArrayElementWriter(ParameterWriter writer) {
        this.elementWriter = writer;
    }

    @Override
    public final void write(RequestBuilder builder, Object obj) {
        // A null array writes nothing, but null elements inside an array are still passed on to
        // the element writer.
        if (obj != null) {
            // Array.getLength throws IllegalArgumentException when the object is not an array, so
            // only arrays may be passed in.
            int length = Array.getLength(obj);
            for (int i = 0; i < length; i++) {
                this.elementWriter.write(builder, Array.get(obj, i));
            }
        }
    }
}
