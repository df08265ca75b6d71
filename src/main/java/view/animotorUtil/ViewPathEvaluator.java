package view.animotorUtil;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two ViewPath points: along the straight line for a LINE end point, and a
 * jump to the end point for a MOVE.
 */
public class ViewPathEvaluator implements TypeEvaluator<ViewPoint> {

    @Override
    public ViewPoint evaluate(float fraction, ViewPoint startValue, ViewPoint endValue) {
        if (endValue.operation == ViewPoint.LINE) {
            float x = startValue.x + fraction * (endValue.x - startValue.x);
            float y = startValue.y + fraction * (endValue.y - startValue.y);
            return new ViewPoint(x, y, ViewPoint.LINE);
        }
        return new ViewPoint(endValue.x, endValue.y, endValue.operation);
    }
}
