/*
 * JUnit checks of the splash screen inside a headless MicroEmulator, started once for the class;
 * each test paints a canvas into a 176x176 offscreen image and inspects pixel colours for the text
 * lines, bar width, bar clamping and frozen progress.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class SplashCanvasTest
{

    private static final int RED = 0x640000;

    @BeforeClass
    public static void emulator()
    {
        Headless.main(new String[0]);
    }

    // The default device's canvas is 176x176: the bar's track spans x 14..147, the red bar starts at x 15, y 82.
    private static int[] paint(Displayable d) throws Exception
    {
        Image image = Image.createImage(176, 176);
        // Reflection calls paint directly, so the method must be public on the canvas class.
        d.getClass().getMethod("paint", Graphics.class).invoke(d, image.getGraphics());
        int[] pixels = new int[176 * 176];
        image.getRGB(pixels, 0, 176, 0, 0, 176, 176);
        for (int i = 0; i < pixels.length; i++)
        {
            // getRGB returns ARGB; dropping the alpha byte lets pixels compare against plain
            // 0xRRGGBB constants.
            pixels[i] &= 0xffffff;
        }
        return pixels;
    }

    private static boolean has(int[] pixels, int rgb, int fromY, int toY)
    {
        // Scans whole rows from fromY inclusive to toY exclusive.
        for (int i = fromY * 176; i < toY * 176; i++)
        {
            if (pixels[i] == rgb)
            {
                return true;
            }
        }
        return false;
    }

    private static int redWidth(int[] pixels)
    {
        int x = 15;
        // Counts consecutive red pixels along row 84, starting at the bar's left edge.
        while (pixels[84 * 176 + x] == RED)
        {
            x++;
        }
        return x - 15;
    }

    private static SplashCanvas loading() throws Exception
    {
        SplashCanvas splash = new SplashCanvas(10);
        splash.startLoading();
        // Gives the 100 ms loader ticks about four chances to advance progress.
        Thread.sleep(400);
        return splash;
    }

    @Test
    public void startShowsSplash() throws Exception
    {
        Headless.main(new String[] {"Novirc"});
        Displayable d = null;
        // Polls every 50 ms, for up to 5 seconds, until the started MIDlet has set its current
        // screen.
        for (int i = 0; i < 100 && d == null; i++)
        {
            Thread.sleep(50);
            d = Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        }
        assertEquals("SplashCanvas", d.getClass().getName());
        int[] pixels = paint(d);
        assertEquals(0, pixels[0]);
        assertTrue("day message", has(pixels, 0x50140a, 17, 35));
        assertTrue("novirc", has(pixels, 0x50140a, 35, 58));
        assertTrue("Loading", has(pixels, 0x323201, 58, 80));
    }

    @Test
    public void loadingFillsBarInProportionAndStaysInTrack() throws Exception
    {
        SplashCanvas splash = loading();
        int progress = splash.stopLoading();
        assertTrue(progress > 1);
        // Expected width is 132*(progress-1)/10 capped at 132; for progress 5 that is 132*4/10 =
        // 52 pixels.
        assertEquals(Math.min(132, 132 * (progress - 1) / 10), redWidth(paint(splash)));
        splash.progress = 30;
        int[] pixels = paint(splash);
        // Progress 30 would give 382, so the bar is clamped to the full 132 and x 147 stays track
        // grey.
        assertEquals(132, redWidth(pixels));
        assertEquals(0x323232, pixels[84 * 176 + 147]);
    }

    @Test
    public void noBarWithMaximumZero() throws Exception
    {
        SplashCanvas splash = new SplashCanvas(0);
        splash.progress = 5;
        int[] pixels = paint(splash);
        assertTrue(!has(pixels, RED, 0, 176) && !has(pixels, 0x323232, 0, 176));
    }

    @Test
    public void stopReturnsProgressAndFreezesIt() throws Exception
    {
        SplashCanvas splash = loading();
        int progress = splash.stopLoading();
        // Longer than three loader ticks, so a thread still running would have changed progress.
        Thread.sleep(350);
        assertTrue(progress > 0);
        assertEquals(progress, splash.progress);
    }
}
