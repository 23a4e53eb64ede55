package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

/**
 * Plain holder for one board point: x, y, its brush code and whether it is drawn; the fields are
 * package-private and mutable.
 */
public class TextLayoutState {
    float x;
    float y;
    int brush;
    boolean drawn;

    TextLayoutState(float x, float y, int brush, boolean drawn) {
        this.x = x;
        this.y = y;
        this.brush = brush;
        this.drawn = drawn;
    }
}
