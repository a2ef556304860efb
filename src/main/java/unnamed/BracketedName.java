/*
 * Holds a name and renders it in angle brackets, so the name item prints as <item>.
 */
package unnamed;

/**
 * A name shown in angle brackets.
 */
public final class BracketedName {

    public final String name;

    public BracketedName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("<");
        b.append(name).append('>');
        return b.toString();
    }
}
