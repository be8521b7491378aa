package unnamed;

public interface Ranking {
    int priority();

    int rank(Point2 point2, Point2 point22, Context2 context);
}
