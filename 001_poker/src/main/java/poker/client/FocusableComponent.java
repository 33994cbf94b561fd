/*
 * A ChatTextArea that always reports itself as focus traversable.
 */
package poker.client;

public class FocusableComponent
		extends ChatTextArea
{
	public boolean isFocusTraversable()
	{
		return true;
	}

}
