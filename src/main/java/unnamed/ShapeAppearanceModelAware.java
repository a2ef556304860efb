/*
 * Declares a single setter for objects that take a ShapeModel as their shape appearance.
 */
package unnamed;

public interface ShapeAppearanceModelAware {
    void setShapeAppearanceModel(ShapeModel shapeAppearanceModel);
}
