package sound;

/**
 * A Markov net of note nodes: transitions[i][j] is the chance that node j follows node i.
 */
public class PetriNodes {
    private final double[][] transitions;

    /**
     * The array is kept as given, and nothing checks that a row sums to one.
     */
    public PetriNodes(double[][] transitions) {
        this.transitions = transitions;
    }
}
