package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

/**
 * Plain holder for two text sizes, a brush code and a flag; the fields are package-private and mutable.
 */
public class TextLayoutState {
    float primarySize;
    float secondarySize;
    int brush;
    boolean enabled;

    TextLayoutState(float primarySize, float secondarySize, int count, boolean enabled) {
        this.primarySize = primarySize;
        this.secondarySize = secondarySize;
        this.brush = count;
        this.enabled = enabled;
    }
}
