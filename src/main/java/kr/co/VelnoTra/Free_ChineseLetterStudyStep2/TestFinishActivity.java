/*
 * Shows the outcome of a finished test as a percentage, a grade image and a good or bad image,
 * then stores the result through UserPrefs. onCreate binds views, shows the result and only then
 * saves. The OK button leaves the screen.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads.UserPrefs;

public class TestFinishActivity extends BaseMenuActivity {

	private Button scoreButton;
	private ImageView gradeImage, goodImage, badImage;

	public void bindViews() {
		scoreButton = findViewById(R.id.btnTestScore);
		gradeImage = findViewById(R.id.imgTestGrade);
		goodImage = findViewById(R.id.imgTestFinishGood);
		badImage = findViewById(R.id.imgTestFinishBad);
		findViewById(R.id.btnTestFinishOk).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) { onBackPressed(); }
				});
	}
	
	public void saveResult() {
		UserPrefs.getInstance().saveResult();
	}
	
	public void showResult() {
		// The int cast for the text drops the fraction, so 87.5 shows as 87.
		float score = (UserPrefs.getInstance().score / UserPrefs.getInstance().total)*100.0f;
		scoreButton.setText(getString(R.string.setTestResult, (int)score));
		
		String scoreImgName = "imgtestfinishscore" + gradeFor(score);
		// getIdentifier returns 0 when no drawable has that name; for example, 85 looks up
		// "imgtestfinishscoreb".
		int scoreImgID = getResources().getIdentifier(scoreImgName, "drawable", getPackageName());
		gradeImage.setImageResource(scoreImgID);
		
		// The test is strictly above 90, so a score of exactly 90 gets grade a but shows badImage.
		if (score > 90.0f) {
			goodImage.setVisibility(View.VISIBLE);
		} else {
			badImage.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testfinish);
		bindViews();
		showResult();
		saveResult();
	}

	/**
	 * Maps a percentage to a drawable suffix: 100 gives perfect, 90 to under 100 gives a, 80 to
	 * under 90 gives b and 70 to under 80 gives c. Anything else, including values above 100,
	 * gives f.
	 */
	public String gradeFor(float score) {
		String suffix = "f";
		if (score == 100.0f) {
			suffix = "perfect";
		} else if ((score >= 90.0f) && (score < 100.0f)) {
			suffix = "a";
		} else if ((score >= 80.0f) && (score < 90.0f)) {
			suffix = "b";
		} else if ((score >= 70.0f) && (score < 80.0f)) {
			suffix = "c";
		} else {
			suffix = "f";
		}
		return suffix;
	}
}
