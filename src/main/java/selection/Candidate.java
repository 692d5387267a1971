package selection;

/** Something offered to a filter that decides whether it is accepted. */
public interface Candidate {
}
