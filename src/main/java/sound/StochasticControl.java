package sound;

import java.util.Random;

public final class StochasticControl {
    private static final Random RANDOM = new Random();

    private StochasticControl() {
    }

    /**
     * Plays count notes picked at random from scale, one after the other.
     */
    public static void randomNotes(int[] scale, int count) {
        for (int i = 0; i < count; i++) {
            // Each note sounds 500 ms at full velocity and blocks. An empty scale makes nextInt
            // throw IllegalArgumentException.
            Utils.play(scale[RANDOM.nextInt(scale.length)], 500);
        }
    }
}
