/*
 * Holds one text value, fixed in the constructor; a null value is accepted.
 */
package unnamed;

public final class LogDetail {

    public final String text;

    public LogDetail(String text) {
        this.text = text;
    }
}
