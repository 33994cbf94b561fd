package ui;

import java.awt.Component;

import poker.client.AsyncTask;
import poker.client.ResourceLoader;
import poker.client.ThemeKey;

/**
 * Resolves the account-information address off the UI thread, then navigates to it.
 */
public final class PokerClientApp$4 extends AsyncTask
{
    private final Component component;
    private final PokerClientApp app;
    public String result;

    public PokerClientApp$4(Component component, PokerClientApp app)
    {
        this.component = component;
        this.app = app;
        
        result = null;
    }

    public Object doInBackground()
    {
        String aHref = ResourceLoader.getInstance().getString(ThemeKey.accountInformationAddress);
        // Stored in result so onFinished can read it; null means nothing is opened.
        return result = app.resolveAddress(aHref);
    }

    public void onFinished()
    {
        if(result != null)
        {
            // Sets the frame owning the component before navigating.
            PokerClientApp.setFrame(app, PokerClientApp.getFrame(app, component));
            PokerClientApp.getNavigator(app).navigateTo(result);
        }
    }
}
