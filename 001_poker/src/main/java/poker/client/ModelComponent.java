/*
 * An abstract Animation base that keeps a final AnimatedObject model, set at construction, for its
 * subclasses.
 */
package poker.client;

public abstract class ModelComponent extends Animation {

	public final AnimatedObject model;

	public ModelComponent(final AnimatedObject model) {
		this.model = model;
	}

}
