package view.animotorUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Path for animating a view's translation: a list of points reached by jumps (moveTo) or straight
 * lines (lineTo). The points are the key values of an ObjectAnimator with ViewPathEvaluator.
 */
public class ViewPath {
    private final List<ViewPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(new ViewPoint(x, y, ViewPoint.MOVE));
    }

    public void lineTo(float x, float y) {
        points.add(new ViewPoint(x, y, ViewPoint.LINE));
    }

    public Collection<ViewPoint> getPoints() {
        return points;
    }
}
