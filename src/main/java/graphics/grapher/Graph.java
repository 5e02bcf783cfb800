/*
 * Shows a series of values as a line chart in its own Swing window: graph builds the frame, and
 * paintComponent redraws the axes, the labels and the scaled polyline on every repaint.
 */
package graphics.grapher;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A window that draws values as a line.
 */
public final class Graph extends JPanel {
    /**
     * Pixels left free on each side for the axes and labels.
     */
    private static final int MARGIN = 40;
    private final double[] values;
    private final String xLabel;
    private final String yLabel;

    private Graph(double[] values, String xLabel, String yLabel) {
        this.values = values;
        this.xLabel = xLabel;
        this.yLabel = yLabel;
    }

    /**
     * The parameter order is x label, title, y label, not the order the fields hold them in.
     */
    public static void graph(double[] values, String xLabel, String title, String yLabel) {
        JFrame frame = new JFrame(title);
        frame.add(new Graph(values, xLabel, yLabel));
        frame.setSize(500, 400);
        frame.setVisible(true);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() - 2 * MARGIN;
        int h = getHeight() - 2 * MARGIN;
        g.drawLine(MARGIN, MARGIN, MARGIN, MARGIN + h);
        g.drawLine(MARGIN, MARGIN + h, MARGIN + w, MARGIN + h);
        g.drawString(xLabel, MARGIN + w / 2, getHeight() - MARGIN / 3);
        // The rotation works on a copy of the graphics, so the x axis and the polyline are still
        // drawn unrotated.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.rotate(-Math.PI / 2, MARGIN / 2, MARGIN + h / 2);
        g2.drawString(yLabel, MARGIN / 2, MARGIN + h / 2);
        g2.dispose();
        // One point cannot make a line and would divide by zero below.
        if (values.length < 2) {
            return;
        }
        double min = values[0];
        double max = values[0];
        for (double v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        // A flat series gets a range of 1, so every point lies on the x axis.
        double range = max == min ? 1 : max - min;
        int[] xs = new int[values.length];
        int[] ys = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            // Multiplying before dividing keeps the integer steps even: with w=420 and 4 values, x
            // is 40, 180, 320, 460.
            xs[i] = MARGIN + i * w / (values.length - 1);
            // Screen y grows downward, so the value is subtracted from the bottom: with min 2,
            // range 4 and h=320, the value 4 lands at 40+320-160=200.
            ys[i] = MARGIN + h - (int) ((values[i] - min) / range * h);
        }
        g.drawPolyline(xs, ys, values.length);
    }
}
