/*
 * Final subclass of ZoomController that adds no members of its own.
 */
package unnamed;

public final class ViewModelBase extends ZoomController {

}
