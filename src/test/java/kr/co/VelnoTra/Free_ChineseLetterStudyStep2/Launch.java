/*
 * Has no assertions: it passes whenever the base setup reaches the title, and prints the title's
 * class name and the text of its start button.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.widget.Button;

import org.junit.Test;

/** Starts the app at its launcher screen under Robolectric and prints the screen the splash leads to. */
public class Launch extends AppTestBase {

    @Test
    public void start() {
        Free_ChineseLetterStudyStep2 shown = title.get();
        System.out.println("Screen shown: " + shown.getClass().getSimpleName()
                + " [" + ((Button) shown.findViewById(R.id.btnStart)).getText() + "]");
    }
}
