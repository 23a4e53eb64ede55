/*
 * Supplies the cell layout and stroke sequences for the simple board. The constructor reads
 * AppConfig.levelText to pick a hard-coded table of cell-index sequences, then allocates 64 empty
 * cell slots. buildCells must be called after AppConfig.boardWidth and boardHeight are known to
 * fill those slots. Touch matching in StrokeGridBase then looks up each sequence entry in
 * cellRects, so every number in the tables is an index from 0 to 63.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.grid;

import android.graphics.Rect;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.AppConfig;

public class SimpleGrid extends StrokeGridBase {



    /**
     * levelText must parse as an integer before construction. buildCells must run once the board
     * size is set.
     */
    public SimpleGrid() {
        loadLevelGroup();
        // Entries stay null until buildCells runs, so any touch lookup before then finds no
        // rectangle.
        cellRects = new Rect[8*8];
    }

    // Splits the board into an 8x8 grid of cells.
    @Override
    public void buildCells() {
        // Same layout as FullGrid, each cell being board/8 px. With an 800 px height, 800/8 =
        // 100, so rows end at 800.
        int width =  (AppConfig.boardWidth / 8);
        // Integer division drops the remainder, so a board 805 px wide gives 100 px cells and
        // leaves a 5 px strip at the right that no cell covers.
        int height = (AppConfig.boardHeight / 8);

        int idx = 0;
        for (int row = 0; row < 8; row++) {
            for (int col = 0; col < 8; col++) {
                int left = col * width;
                int top = row * height;
                // Cells are stored row by row, so index = row * 8 + col; the value 26 in a
                // sequence means row 3, column 2.
                cellRects[idx++] = new Rect(left, top, left +width, top + height);
            }
        }
    }

    public void loadLevelGroup() {
        // Throws NumberFormatException when levelText is null or not numeric, so the level must be
        // set before construction.
        int levelNum = Integer.parseInt(AppConfig.levelText);

        // Levels 5 to 8 come from loadMidLevels and levels 1 to 4 from loadBasicLevels; any other
        // number matches no branch and leaves strokeSequences null.
        if (levelNum > 4) {
            loadMidLevels(levelNum);
        } else  {
            loadBasicLevels(levelNum);
        }

    }

    public void loadBasicLevels(int level)
    {
        if (level == 1)
        {
            // Each inner array is one sequence of cell indices in the order they must be touched;
            // its position in the outer array is the key used by selectAt and the match methods.
            strokeSequences = new int[][]{
                    {26,29},{20,44},{27,36},{44,51},{12,34,46},{20,44},{18,21,50,53},{34,38},{42,45},{42,53},{42,45},{34,37},{12,53},{33,28,38},{20,36},{34,46},{38},
                    {22,27},{54,43},{18,38,53},{21,46},{50,53},{50,53},{26,30,44},{37},
            };
        }
        else if (level == 2)
        {
            strokeSequences = new int[][]{
                    {13,51},{13,49},{27,37},{21,35,54},{26,12,30,44},{30,52},{29,50,53},{26,30,54},{21,50,54},{21,54},{19,22,51,36},{49,54},
                    {54,50,22},{14,44,30},{20,30},{20,52,35},{51,26,38},{34,44,46},{22,30,49},{34,30,20,52},{28,38},{42,20,54},{50,54},{50,53},{34,46,36}
            };
        }
        else if (level == 3)
        {
            strokeSequences = new int[][]{{11,30,52},{26,42,54},{21,49},{18,49,54},{26,42,53},{25,53,13},{11,26,53},{22,36,52},{19,35,50},{19,35,52},{33,52,38},{26,52,50,13},
                            {13,36,49},{38,51},{29,50,54},{29,50,54},{22,36,49},{26,37,52},{12,41,29,52},{22,42,53},{29,49,46},{30,52},{42,46,52},{42,14,37},{18,41,46}};
        }
        else if (level == 4)
        {
            strokeSequences = new int[][]{{18,22,43,54},{36,29,34,54},{13,50,35},{18,13,50,54},{14,30,28,30},{49,53},{10,35,53},{50,46},{17,46},{51,34,46},{26,29,49,54},{49,54},
                            {18,50,54},{19,49,54},{54,19,50},{42,37,53},{52,49},{22,38,52},{49,45,13},{25,28,54},{13,26,37},{41,43,46},{34,21,44},{18,36,52},{21,37,50,54}};
        }
    }

    public void loadMidLevels(int level)
    {
        if (level == 5)
        {
            strokeSequences = new int[][]{{34,36,44},{13,29,45},{13,26,53},{14,42,33},{34,46},{22,36,52},{41,13,37,53},{25,35,54},{13,20,36,44},{12,30,44,34},{17,13,29,49,54},{13,30,44},{12,44,41,46},
                            {27,37},{13,34,37},{22,42,45},{34,37,53},{42,53},{13,41,37},{10,26,41,46},{28,38},{41,14,27,37},{22,27,52},{11,43,33,14,46,36},{26,44,53}};
        }
        else if (level == 6)
        {
            strokeSequences = new int[][]{{13,41,30,44},{10,21,26,46},{12,43,53},{13,29,46,52},{41,22,43,45},{13,29,53},{22,28,52},{13,45,53},{26,30,27,44},{13,30,38,52},{42,21,45},{34,42,53,34},
                            {11,19,50,53},{29,53},{25,27,18,28,30,45},{13,41,37,53},{21,50,54},{19,54},{17,42,13,30,53},{13,33,43,46},{34,36},{12,28,49,53},{18,49,30,45},{52},{17,21,26,45,52}};
        }
        else if (level == 7)
        {
            strokeSequences = new int[][]{{13,35,53},{13,18,44,42,46},{12,53,50},{13,50,54},{30,52,41,46},{21,29,49,54},{13,49,53},{13,53,49},{14,26,30,52},{14,30,46,52},{13,41,51,54},{12,29,49,54},
                            {13,30,35,46},{14,30,35,44,52},{18,21,30,52,41,46},{13,45,53},{18,21,35,42,45,54},{18,21,37,50,54},{41,11,14,29},{13,29,45,52},{51,54},{25,21,53},{54,45},{30,50,38,45},{51,41,42,22,46}};
        }
        else if (level == 8)
        {
            strokeSequences = new int[][]{{10,38,27,53},{10,21,30,45,52},{10,30,42,52},{19,26,20,29,54},{12,38,44,52},{10,21,36,49,54},{13,20,53},
                    {30,51,49,53,45},{17,22,28,42,54},{19,25,30,44,52},{13,21,45,43,52},{13,29,38,45},{13,29,37,44},
                    {10,21,38,44},{11,27,41,29,45},{17,11,29,53},{19,17,30,43,53},{10,22,50,54,52},{12,19,42,53,45},{10,21,27,49,54},
                    {12,29,46,45},{20,30,35,53},{13,41,27,53},{25,38,50,53},{12,33,51,53,46}};
        }
    }

}
