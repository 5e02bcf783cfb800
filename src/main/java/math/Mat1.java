package math;

public final class Mat1 {
    private Mat1() {
    }

    /**
     * Scales a in place to length one; an all-zero array stays as it is.
     */
    public static void normalizeToMagnitudeOne(double[] a) {
        // Sum of squares. Example: {3, 4} has magnitude 5 and becomes {0.6, 0.8}.
        double sum = 0;
        for (double d : a) {
            sum += d * d;
        }
        double magnitude = Math.sqrt(sum);
        // Without this, 0 / 0 would fill an all-zero array with NaN.
        if (magnitude == 0) {
            return;
        }
        for (int i = 0; i < a.length; i++) {
            a[i] /= magnitude;
        }
    }

    /**
     * @return a new array, each value of a times factor
     */
    public static double[] multiply(double[] a, double factor) {
        double[] result = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = a[i] * factor;
        }
        return result;
    }
}
