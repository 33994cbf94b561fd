/*
 * Renders HTML like the standard kit, except that every INPUT element gets a FormFieldView instead
 * of the default form control.
 */
package poker.client;

import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * HTML editor kit that renders &lt;INPUT&gt; tags with a {@code FormFieldView}.
 */
public class InputSkippingEditorKit extends HTMLEditorKit {

	/**
	 * {@inheritDoc}
	 * 
	 * @see javax.swing.text.html.HTMLEditorKit#getViewFactory()
	 */
	public ViewFactory getViewFactory() {
		// Each call returns a new factory; every element other than INPUT falls through to the
		// standard factory.
		return new HTMLEditorKit.HTMLFactory() {
			public View create(Element elem) {
				Object o = elem.getAttributes().getAttribute(StyleConstants.NameAttribute);
				if (isInputTag(o)) {
					return new FormFieldView(elem);
				}
				return super.create(elem);
			}

		};
	}

	
	private boolean isInputTag(Object o) {
		// A null or non-tag attribute yields false.
		return o instanceof HTML.Tag && o == HTML.Tag.INPUT;
	}

}
