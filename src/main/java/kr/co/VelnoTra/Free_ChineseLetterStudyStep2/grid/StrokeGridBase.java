/*
 * Tracks a touch path across grid cells and compares it with a stored cell sequence. Subclasses
 * fill cellRects and strokeSequences. Touches go through selectAt, progress is checked with
 * matchesPrefix, completion with matchesFull, and clearSelection resets the path.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.grid;

import android.graphics.Rect;

import java.util.ArrayList;

public abstract class StrokeGridBase {


    public Rect[] cellRects;
    public int[][] strokeSequences;
    public ArrayList<Integer> selectedCells = new ArrayList<>();

    public abstract void buildCells();

    // Records the touched cell of the given sequence, skipping repeats of the last recorded cell.
    public void selectAt(float x, float y,int key) {
        for (int i = 0; i < strokeSequences[key].length; i++) {
            int idx = strokeSequences[key][i];
            if (cellRects[idx].contains((int) x, (int) y)) {
                // The Integer from the list is unboxed before comparison with idx, so values are
                // compared; repeats are skipped only when they come right after each other.
                if (selectedCells.size() == 0 || selectedCells.get(selectedCells.size() - 1) != idx) {
                    selectedCells.add(idx);
                }
            }
        }
    }

    public void clearSelection() {
        selectedCells.clear();
    }

    public boolean matchesPrefix(int key) {
        // An empty selection counts as a valid prefix and returns true.
        if (selectedCells.size() > strokeSequences[key].length) return false;
        for (int i = 0; i < selectedCells.size(); i++) {
            if (strokeSequences[key][i] != selectedCells.get(i)) return false;
        }
        return true;
    }

    /**
     * Assumes at least as many selected cells as sequence entries; with fewer, get throws
     * IndexOutOfBoundsException. Extra trailing selections are ignored.
     */
    public boolean matchesFull(int key) {
        for (int i = 0; i < strokeSequences[key].length; i++) {
            if (strokeSequences[key][i] != selectedCells.get(i)) return false;
        }
        return true;
    }
}
