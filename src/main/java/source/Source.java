package source;

/** Where a request's data comes from. */
public interface Source {
}
