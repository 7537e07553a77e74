/*
 * Draws a loading splash screen: a black background, a progress bar sized from the screen width, a
 * title, a loading line, today's date and a message chosen by the day of the week. The constructor
 * fixes the layout from the canvas size. startLoading repaints and starts a LoaderThread that is
 * given this canvas. stopLoading clears that thread's running flag and returns the progress value.
 * progress and curPage are package-private, so code in the same package, such as the loader, may
 * set them between repaints.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas
{

    /**
     * Count of loader steps; paint draws progress - 1 steps against maxProgress.
     */
    int progress;
    int curPage;
    private int width;
    private int height;
    private LoaderThread loader;
    private int counter = 0;
    /**
     * One fifteenth of the screen width; the bar is 12 units wide and half a unit tall, so a 180
     * px wide screen gives a 144 px by 6 px bar.
     */
    private int unit;
    private int barX;
    private int barY;
    private int maxProgress;
    private int month;

    public SplashCanvas(int max)
    {
        width = getWidth();
        height = getHeight();
        unit = width / 15;
        // With width 180 and unit 12, barX is (180 - 36) / 9 = 16, and on a 240 px tall screen
        // barY is (240 - 12) / 2 = 114.
        barX = (width - unit * 3) / 9;
        barY = (height - unit) / 2;
        curPage = 0;
        progress = 0;
        maxProgress = max;
    }

    /**
     * Must run before stopLoading, which reads the loader field this sets.
     */
    public final void startLoading()
    {
        repaint();
        loader = new LoaderThread(this);
        loader.start();
    }

    // Signals the loader thread to stop and returns the progress reached so far.
    public final int stopLoading()
    {
        loader.running = false;
        return progress;
    }

    public final void paint(Graphics g)
    {
        Calendar calendar;
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        // The bar is skipped when the constructor got a max of zero or less, which also keeps the
        // division below from dividing by zero.
        if (maxProgress > 0)
        {
            g.setColor(50, 50, 50);
            g.fillRect(barX - 1, barY - 1, (unit << 1) * 6 + 2, unit / 2 + 2);
            g.setColor(91, 90, 90);
            g.fillRect(barX, barY, (unit << 1) * 6, unit / 9);
            g.setColor(100, 0, 0);
            // If progress passes the expected total, maxProgress is raised so the fill never
            // exceeds the bar: progress 12 with max 10 sets max to 11 and fills 144 * 11 / 11 =
            // 144 px.
            if (progress - 1 > maxProgress)
            {
                maxProgress = progress - 1;
            }
            // With max 10, progress 6 and a 12 px unit, the fill is 144 * 5 / 10 = 72 px.
            g.fillRect(barX, barY, (unit * 2) * 6 * (progress - 1) / maxProgress, unit / 2);
        }
        for (int i = 0; i < 6; i++)
        {
                 calendar = Calendar.getInstance();
                 // Calendar.MONTH counts from zero, so adding one gives 1 to 12 for display.
                 if (calendar.get(Calendar.MONTH) >= Calendar.JANUARY && calendar.get(Calendar.MONTH) <= Calendar.DECEMBER)
                 {
                     month = calendar.get(Calendar.MONTH) + 1;
                 }
                 if (calendar.get(Calendar.MONTH) == 12) {
                     month = 1;
                 }
                 if (i == curPage)
                 {
                     g.setColor(0, 0, 0);
                 }
                 else
                 {
                     g.setFont(Font.getFont(0, 2, 16));
                 }
                 g.setColor(0, 0, 0);
                 g.drawString("", 7, 7, Graphics.TOP | Graphics.LEFT);
                 g.setFont(Font.getFont(0, 0, 16));
                 g.setColor(80, 20, 10);
                 g.drawString("novirc", width / 3 + 10, height / 5, Graphics.TOP | Graphics.LEFT);
                 g.setFont(Font.getFont(0, 1, 16));
                 g.setColor(50, 50, 1);
                 g.drawString("     Loading . . .   ", width / 4 - 13, height / 3, Graphics.TOP | Graphics.LEFT);
                 g.setFont(Font.getFont(0, 0, 8));
                 g.setColor(50, 50, 1);
                 // The date is drawn at fixed pixel coordinates, not scaled to the screen size.
                 g.drawString(calendar.get(Calendar.DAY_OF_MONTH) + " . " + month + " ." + calendar.get(Calendar.YEAR), 75, 200, Graphics.TOP | Graphics.LEFT);
                 // This colour applies to the weekday message below; field 7 is
                 // Calendar.DAY_OF_WEEK, running from 1 for Sunday to 7 for Saturday, so exactly
                 // one branch draws.
                 g.setColor(80, 20, 10);
                 // One message per day of the week
                 if (calendar.get(7) == 1) {
                     g.drawString("gak kangen bek aku w bud ??", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 2) {
                     g.drawString("eh bud.. ricke lapo yo sak iki..?", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 3) {
                     g.drawString("puhh.. aku kangen ani sangad..", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 4) {
                     g.drawString("bud bud.. kapan moleh w??", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 5) {
                     g.drawString("mak g sms aku blas w bud??", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 6) {
                     g.drawString("on line diliut ah...", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
                 if (calendar.get(7) == 7) {
                     g.drawString("jwampot dino iki wapez aku!!", width / 3 - 10, height / 10, Graphics.TOP | Graphics.LEFT);
                 }
        }

    }
}
