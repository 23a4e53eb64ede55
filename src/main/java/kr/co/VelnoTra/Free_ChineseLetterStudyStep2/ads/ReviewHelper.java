/*
 * Shows the Play in-app review prompt from an activity in two asynchronous steps. It first
 * requests review info, and only if that task succeeds does it launch the review flow with the
 * result. A failed request is ignored and the finished flow does nothing, so the caller learns
 * nothing about whether the prompt appeared.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.ads;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class ReviewHelper {
    private static ReviewHelper instance;
    private ReviewManager reviewManager;

    public static ReviewHelper getInstance() {
        if (instance == null) {
            instance = new ReviewHelper();
        }
        return instance;
    }

    public void requestReview(Activity activity) {
        // A new manager is created on every call and stored in the field that the completion
        // callback reads when it launches the flow.
        reviewManager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // The flow has finished.
                        }
                    });
                }
            }
        });
    }
}
