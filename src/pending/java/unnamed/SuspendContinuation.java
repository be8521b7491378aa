/*
 * Continuation for repository.savePlace that keeps the repository, a Place, a flags word and the
 * value it is resumed with.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Place frame;
    public final PlacesRepository repository;
    public int flags;
    public Object resumeValue;

    public SuspendContinuation(PlacesRepository repo, ContinuationBase continuation) {
        super(continuation);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resumeValue = obj;
        flags |= Integer.MIN_VALUE;
        return repository.savePlace(null, null, 0.0, 0.0, this);
    }
}
