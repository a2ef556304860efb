package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Gson type adapter that converts values through a JSON tree. With a serializer, write emits JSON
 * null for a null value and otherwise writes the tree the serializer returns. With a deserializer,
 * read parses the input into a tree and returns null for a JSON null or empty input, else the
 * deserializer's result. When either handler is missing, that direction falls back to a delegate
 * adapter looked up from the GsonContext for the same type token. The delegate is cached in one
 * field shared by reads and writes.
 */
public final class NullableTypeAdapter<T> extends TypeAdapter<T> {
    public final class Guard {
    }

    public final TreeSerializer<T> serializer;

    public final TreeDeserializer<T> constructor;

    public final GsonContext gson;

    public final TypeToken<T> typeToken;

    /**
     * Always null; it is passed as the first argument of every delegate lookup.
     */
    public final TypeAdapterFactory excluder = null;

    public TypeAdapter<T> delegate;

    public NullableTypeAdapter
            (TreeSerializer<T> serializer, TreeDeserializer<T> constructor, GsonContext gson, TypeToken<T> typeToken) {
        new Guard();
        this.serializer = serializer;
        this.constructor = constructor;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final void write(JsonWriter out, T value) {
        TreeSerializer<T> serializer = this.serializer;

        // Without a serializer, null values also go to the delegate rather than being written as
        // null here.
        if (serializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(this.excluder, this.typeToken);
                this.delegate = delegate;
            }
            delegate.write(out, value);
            return;
        }
        if (value == null) {
            out.nullValue();
            return;
        }
        Type type = this.typeToken.type;
        JsonNode jsonTree = serializer.serialize();
        JsonAdapters.JSON_TREE.write(out, jsonTree);
    }

    @Override
    public final T read(JsonReader2 in) {
        TypeToken<T> typeToken = this.typeToken;
        TreeDeserializer<T> deserializer = this.constructor;
        if (deserializer == null) {
            TypeAdapter<T> delegate = this.delegate;
            if (delegate == null) {
                delegate = this.gson.getDelegateAdapter(this.excluder, typeToken);
                this.delegate = delegate;
            }
            return delegate.read(in);
        }
        boolean isEmpty = true;
        JsonNode value;
        try {
            // peek throws EOFException before any token when the input is empty, leaving isEmpty
            // true. Once peek succeeds, an EOF while reading the tree counts as truncated input.
            in.peek();
            isEmpty = false;
            value = JsonAdapters.TreeAdapter.readTree(in);
        } catch (EOFException e) {
            // an empty document reads as null, a truncated one is a syntax error
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
            value = JsonNullNode.INSTANCE;
        } catch (MalformedJsonException e) {
            // Malformed JSON and bad numbers become JsonSyntaxException and other read failures
            // become JsonIOException, so callers only see Gson's unchecked exceptions.
            throw new JsonSyntaxException(e);
        } catch (IOException e2) {
            throw new JsonIOException(e2);
        } catch (NumberFormatException e3) {
            throw new JsonSyntaxException(e3);
        }

        // An explicit JSON null and empty input both return null here without calling the
        // deserializer.
        if (value instanceof JsonNullNode) {
            return null;
        }
        Type type = typeToken.type;
        return (T) deserializer.deserialize();
    }
}
