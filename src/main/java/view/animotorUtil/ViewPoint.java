package view.animotorUtil;

/**
 * One point of a ViewPath: where the view is moved to, and whether it is reached by a straight
 * line from the point before (LINE) or by a jump (MOVE).
 */
public class ViewPoint {
    public static final int MOVE = 0;
    public static final int LINE = 1;

    public float x;
    public float y;
    public int operation;

    public ViewPoint(float x, float y, int operation) {
        this.x = x;
        this.y = y;
        this.operation = operation;
    }
}
