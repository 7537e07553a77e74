/**
 * Background ticker for a splash screen: every 100 ms it increments the splash's progress and
 * requests a repaint, until running is cleared or the thread is interrupted.
 */
public final class LoaderThread extends Thread
{

    volatile boolean running = true;
    private SplashCanvas splash;

    public LoaderThread(SplashCanvas splash)
    {
        this.splash = splash;
    }

    public final void run()
    {
        while (running)
        {
            splash.progress++;
            splash.repaint();
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }
}
