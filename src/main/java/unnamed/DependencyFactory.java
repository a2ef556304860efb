/*
 * Declares how a Controller and a Renderer are each built from their own params object.
 */
package unnamed;

public interface DependencyFactory {

    Controller createController(ControllerParams dependency);

    Renderer createRenderer(RendererParams dependency);
}
