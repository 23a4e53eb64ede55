/*
 * Inflates the study-finish layout after the base menu setup, then calls setupViews, whose body is
 * empty.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.os.Bundle;

/**
 * 학습 완료 액티비티.
 */
public class StudyFinishActivity extends BaseMenuActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.studyfinish);
		setupViews();
	}

	public void setupViews() {
	}
}
