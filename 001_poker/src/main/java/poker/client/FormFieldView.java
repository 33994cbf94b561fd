/*
 * Submits an HTML form by opening a URL in the shared Browser instance instead of using FormView's
 * own submission. findForm walks up from this field's element to the enclosing FORM element, and
 * submitData joins the document base, that form's action attribute and the submitted data.
 */
package poker.client;

import java.net.URL;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public final class FormFieldView extends FormView {

    public FormFieldView(Element element) {
        super(element);
    }
    
    /**
     * Returns the nearest element tagged FORM, starting with this field's own element, or null if
     * there is none.
     */
    private Element findForm() {
        Element element = getElement();

        while (element != null) {
    	    AttributeSet attributes = element.getAttributes();
            
            if (attributes.getAttribute(StyleConstants.NameAttribute) ==
                	    		HTML.Tag.FORM) {
                return element;
            }

            element = element.getParentElement();
        }

        return null;
    }

    public void submitData(String data) {      
        HTMLDocument document =
            (HTMLDocument)Browser.getEditorPane(Browser.instance).getDocument();
        
        URL base = document.getBase();

        Element element = findForm();
        
        // A field outside any form submits nothing.
        if (element == null) {
            return;
        }

        AttributeSet attributes = element.getAttributes();
            
        String action =
            (String)attributes.getAttribute(HTML.Attribute.ACTION);        

        // Plain string joining, not URL resolution: base text, action text, "?", then the data as
        // given, so action "go" and data "a=1" append "go?a=1" to the base.
        Browser.instance.openUrl(new StringBuffer().append(base).
            append(action).append("?").append(data).toString());        
    }
}
