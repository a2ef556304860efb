/*
 * Two-valued enum choosing SKIP or TERMINATE, with no behavior of its own.
 */
package unnamed;

public enum SkipOrTerminate {

    SKIP,
    TERMINATE;

    private SkipOrTerminate() {}
}
