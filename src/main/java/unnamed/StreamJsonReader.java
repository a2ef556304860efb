/*
 * Turns the pull-based JsonScanner into a reader that hands out one token at a time, each as a
 * small int in peekedToken with its text in currentValue. Each peek() call both advances the
 * scanner and records the result: scalars, names and closing brackets are consumed at once, while
 * an opening bracket is only reported and is entered on the next peek() call. pathNames mirrors
 * the nesting with one slot per open container, holding the current member name. skipValue()
 * relies on this delay: right after an opening bracket has been peeked, it lets the scanner skip
 * the whole container.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class StreamJsonReader extends JsonReaderBase {

    public final JsonStreamFactory options;
    public final JsonScanner jsonReader;

    /**
     * One entry per open container; null until a member name is read in an object, and always null
     * inside arrays.
     */
    public final ArrayList<String> pathNames = new ArrayList<>();

    public StreamJsonReader(
            JsonStreamFactory options,
            JsonScanner jsonReader
    ) {
        this.options = options;
        this.jsonReader = jsonReader;
        // Lenient scanning is switched on for every instance, so input the scanner would reject in
        // strict mode is accepted.
        jsonReader.lenient = true;
    }

    /**
     * Token 7 is an integer-looking number and 8 one containing a decimal point; anything else,
     * such as a string (6), throws IllegalArgumentException.
     */
    public final void requireNumberToken() {
        int token = this.peekedToken;
        if (token != 7 && token != 8) {
            throw new IllegalArgumentException();
        }
    }



    @Override
    public final void close() throws IOException {
        jsonReader.close();
    }

    /**
     * 0 before the first peek and again once nothing more can be read.
     */
    public int peekedToken;

    /**
     * Text of the last token: the bracket character, "true", "false", "null", the member name, or
     * the raw string or number.
     */
    public String currentValue;

    /**
     * Returns the next token and also consumes it, so calling peek twice in a row moves forward
     * twice.
     */
    @Override
    public final int peek() {
        int token = this.peekedToken;
        final ArrayList<String> pathNames = this.pathNames;
        final JsonScanner reader = this.jsonReader;

        // Step into the container that was returned last time
        if (token != 0) {
            // An opening bracket reported by the previous call is still unconsumed in the scanner;
            // it is entered here before the next token is read.
            switch (TokenSwitchMaps.currentToken[TokenType.tokenOf(token)]) {
                case 1: {
                    int nativeToken = reader.peeked;
                    if ((nativeToken == 0 ? reader.doPeek() : nativeToken) != 3) {
                        throw new IllegalStateException("Expected BEGIN_ARRAY but was " + TokenType.nameOf(
                                reader.peek()) + reader.locationString());
                    }
                    // Pushing the array scope and zeroing its index keeps the scanner's own path
                    // tracking in step, since its begin-array logic is bypassed.
                    reader.push(1);
                    reader.pathIndices[(reader.stackSize - 1)] = 0;
                    reader.peeked = 0;

                    // The new container gets an empty name slot that a later member name
                    // overwrites.
                    pathNames.add(null);
                    break;
                }

                case 2: {
                    int nativeToken = reader.peeked;
                    if ((nativeToken == 0 ? reader.doPeek() : nativeToken) != 1) {
                        throw new IllegalStateException("Expected BEGIN_OBJECT but was " + TokenType.nameOf(
                                reader.peek()) + reader.locationString());
                    }
                    reader.push(3);

                    reader.peeked = 0;

                    pathNames.add(null);
                    break;
                }

                default:
                    break;
            }
        }

        // If the scanner reaches end of input, the preset 10 is mapped below instead of a scanner
        // result.
        int readerToken = 10;
        try {
            // makes the EOFException catch below legal
            if (false) {
                throw (EOFException) null;
            }
            readerToken = reader.peek();
        } catch (EOFException e) {
        }

        switch (TokenSwitchMaps.readerToken[TokenType.tokenOf(readerToken)]) {
            case 1:
                // Only reported; the bracket stays in the scanner until the next peek enters it.
                currentValue = "[";
                this.peekedToken = 1;
                break;
            case 2: {
                currentValue = "]";
                this.peekedToken = 2;
                // The closing bracket ends the container, so its name slot is dropped before the
                // scanner pops its scope.
                pathNames.remove(pathNames.size() - 1);
                int nativeToken = reader.peeked;
                if ((nativeToken == 0 ? reader.doPeek() : nativeToken) != 4) {
                    throw new IllegalStateException("Expected END_ARRAY but was " + TokenType.nameOf(
                            reader.peek()) + reader.locationString());
                }
                // Pops the array scope and advances the parent's index, since the whole array
                // counts as one value of the parent.
                int stackSize = --reader.stackSize;
                reader.pathIndices[stackSize - 1]++;
                reader.peeked = 0;
                break;
            }
            case 3:
                currentValue = "{";
                this.peekedToken = 3;
                break;
            case 4: {
                currentValue = "}";
                this.peekedToken = 4;
                pathNames.remove(pathNames.size() - 1);
                int nativeToken = reader.peeked;
                if ((nativeToken == 0 ? reader.doPeek() : nativeToken) != 2) {
                    throw new IllegalStateException("Expected END_OBJECT but was " + TokenType.nameOf(
                            reader.peek()) + reader.locationString());
                }
                int stackSize = reader.stackSize - 1;
                reader.stackSize = stackSize;
                // Clears the popped object's member name in the scanner before advancing the
                // parent's index.
                reader.pathNames[stackSize] = null;
                reader.pathIndices[stackSize - 1]++;
                reader.peeked = 0;
                break;
            }
            case 5: {
                int nativeToken = reader.peeked;
                if (nativeToken == 0) {
                    nativeToken = reader.doPeek();
                }
                boolean value = false;
                // Native 5 is true and 6 is false; either way the value is consumed and the
                // parent's index advanced, and any other token throws.
                if (nativeToken == 5) {
                    reader.peeked = 0;
                    reader.pathIndices[reader.stackSize - 1]++;
                    value = true;
                } else {
                    if (nativeToken != 6) {
                        throw new IllegalStateException("Expected a boolean but was " + TokenType.nameOf(
                                reader.peek()) + reader.locationString());
                    }
                    reader.peeked = 0;
                    reader.pathIndices[reader.stackSize - 1]++;
                }
                if (value) {
                    currentValue = "true";
                    this.peekedToken = 9;
                    break;
                }
                currentValue = "false";
                this.peekedToken = 10;
                break;
            }
            // Consumes the null literal and advances the parent's index like any other value.
            case 6: {
                currentValue = "null";
                this.peekedToken = 11;
                int nativeToken = reader.peeked;
                if ((nativeToken == 0 ? reader.doPeek() : nativeToken) != 7) {
                    throw new IllegalStateException("Expected null but was " + TokenType.nameOf(
                            reader.peek()) + reader.locationString());
                }
                reader.peeked = 0;
                reader.pathIndices[reader.stackSize - 1]++;
                break;
            }
            case 7:
                // nextString consumes the string, so no further step is needed to move past it.
                currentValue = reader.nextString();
                this.peekedToken = 6;
                break;
            case 8:
                // a number with a decimal point is a float, otherwise an int
                currentValue = reader.nextString();
                // For example "1.5" gives 8, while "42" and "1e5" give 7 because neither contains
                // a dot.
                this.peekedToken = currentValue.indexOf('.') != -1 ? 8 : 7;
                break;
            case 9: {
                int nativeToken = reader.peeked;
                if (nativeToken == 0) {
                    nativeToken = reader.doPeek();
                }
                String name;
                // Names come unquoted (14), single-quoted (12) or double-quoted (13), the first
                // two being accepted because the scanner is lenient.
                if (nativeToken == 14) {
                    name = reader.nextUnquotedValue();
                } else if (nativeToken == 12) {
                    name = reader.nextQuotedValue('\'');
                } else {
                    if (nativeToken != 13) {
                        throw new IllegalStateException("Expected a name but was " + TokenType.nameOf(
                                reader.peek()) + reader.locationString());
                    }
                    name = reader.nextQuotedValue('"');
                }
                reader.peeked = 0;
                reader.pathNames[reader.stackSize - 1] = name;
                currentValue = name;
                this.peekedToken = 5;
                // The name fills the slot of the innermost container, replacing the previous
                // member's name.
                pathNames.set(pathNames.size() - 1, currentValue);
                break;
            }
            // Anything else, including end of input, leaves no token and no text.
            default:
                currentValue = null;
                this.peekedToken = 0;
                break;
        }

        return this.peekedToken;
    }

    /**
     * Scalars and names are already consumed by peek itself, so only an opening bracket that was
     * just peeked needs skipping; the reader then reports the matching closing token.
     */
    @Override
    public final StreamJsonReader skipValue() {


        if (peekedToken != 0) {
            switch (TokenSwitchMaps.currentToken[TokenType.tokenOf(peekedToken)]) {
                case 1:

                    final JsonScanner reader1 = this.jsonReader;
                    // The opening bracket is still unconsumed here, which lets the scanner skip
                    // the entire container in one step.
                    reader1.skipContainer();

                    peekedToken = 2;
                    currentValue = "]";
                    break;


                case 2:

                    final JsonScanner reader = this.jsonReader;
                    reader.skipContainer();

                    peekedToken = 4;
                    currentValue = "}";

                    break;

                default:
                    break;
            }
        }

        return this;
    }



}
