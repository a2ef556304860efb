/*
 * Model subclass that renders itself as JSON through an optional writer, in pretty or compact
 * form. Without a writer it falls back to the base toString. copyModel and clone both end in the
 * base copyModel. addField goes through withField, which calls the base addField and returns this
 * so calls can be chained.
 */
package unnamed;

import java.io.IOException;

public class JsonWriterNode
extends Model {
    public SchedulerHelper writer;

    @Override
    public Model copyModel() {
        return (JsonWriterNode)this.clone();
    }

    @Override
    public Model addField(Object object, String name) {
        JsonWriterNode jsonWriterNode = this.withField(object, name);
        return jsonWriterNode;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public JsonWriterNode copy() {
        // The cast requires the base copy to keep the runtime class, or a ClassCastException is
        // thrown.
        return (JsonWriterNode)super.copyModel();
    }

    public JsonWriterNode withField(Object object, String name) {
        super.addField(object, name);
        return this;
    }

    public final String toPrettyString() throws IOException {
        SchedulerHelper writer = this.writer;
        if (writer != null) {
            // Passing true here and false in toString selects pretty or compact rendering.
            return writer.render(this, true);
        }
        return super.toString();
    }

    @Override
    public final String toString() {
        SchedulerHelper writer = this.writer;
        if (writer != null) {
            // toString cannot declare checked exceptions, so an IOException from the writer
            // reaches the caller wrapped in a RuntimeException.
            try {
                return writer.render(this, false);
            }
            catch (IOException e) {
                Object marker = Marker.INSTANCE;
                if ((Object) e instanceof RuntimeException) {
                    throw (RuntimeException) (Object) e;
                }
                if ((Object) e instanceof Error) {
                    throw (Error) (Object) e;
                }
                throw new RuntimeException(e);
            }
        }
        return super.toString();
    }
}
