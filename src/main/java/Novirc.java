/*
 * MIDlet entry point: on start it shows a SplashCanvas built with 50 and begins its loading, and
 * on destroy it stops that loading.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class Novirc extends MIDlet
{

    private SplashCanvas splash;

    public final void startApp()
    {
        splash = new SplashCanvas(50);
        Display.getDisplay(this).setCurrent(splash);
        splash.startLoading();
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
        splash.stopLoading();
    }
}
