package sound;

import java.util.Arrays;

public final class SongReader {
    private SongReader() {
    }

    /**
     * @return a Markov net of n note nodes in which every node follows every other equally often
     */
    public static PetriNodes initMarkov(int n) {
        // Each row holds n entries of 1/n; n = 4 gives 0.25 each. n = 0 gives an empty net, and a
        // negative n throws.
        double[][] transitions = new double[n][n];
        for (double[] row : transitions) {
            Arrays.fill(row, 1.0 / n);
        }
        return new PetriNodes(transitions);
    }
}
