/*
 * Drawing board that records touch points in strokes and stamps a brush bitmap for them. addPoint
 * appends to the current stroke or starts a new one, tagging each point with the
 * AppConfig.brushColor of that moment, so a color change affects only later points. onDraw walks
 * every stroke and stamps the matching brush centered on the point before each drawn one. clear()
 * empties the strokes and sets cleared, which stops all painting. Size comes from the measure spec
 * or from the AppConfig board dimensions.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BasicStudySurfaceBoard extends View {

	private Context context;

    boolean cleared = false;
    /**
     * The outer list holds strokes in order; each inner list holds one stroke's points in the
     * order they were added.
     */
    ArrayList<ArrayList<TextLayoutState>> strokes = new ArrayList<>();

    private Bitmap redBrush, greenBrush, blueBrush, violetBrush, yellowBrush;
    private BitmapFactory.Options brushOptions;

    /**
     * Half of the green brush's size, used to center every one of the five colors.
     */
    private int brushHalfWidth;
    private int brushHalfHeight;

	public BasicStudySurfaceBoard(Context context, AttributeSet attributes) {
		super(context, attributes);
		setContext(context);
	}

    public void clear() {
        cleared = true;
        strokes.clear();
    }

	public void setContext(Context context) {
		this.context = context;
	}

	public void loadBrushes() {
		// Each load resets the current color to 4, which is blue in onDraw's mapping.
		AppConfig.brushColor = 4;

		brushOptions = new BitmapFactory.Options();
		brushOptions.inDither = true;
		brushOptions.inDensity = 0;
		// inScaled false and the zero densities stop the decoder from scaling by screen density.
		// Only inSampleSize changes the size. Example: sample size 2 decodes a 128 pixel brush at
		// 64 pixels. RGB_565 stores no alpha.
		brushOptions.inScaled = false;
		brushOptions.inScreenDensity = 0;
		brushOptions.inTargetDensity = 0;
		brushOptions.inJustDecodeBounds = false;
		brushOptions.inSampleSize = AppConfig.brushSampleSize;
		brushOptions.mCancel = false;
		brushOptions.inPreferredConfig = Bitmap.Config.RGB_565;

		redBrush = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imgredbrush, brushOptions);
		// Density 0 is Bitmap.DENSITY_NONE, so the canvas draws the bitmap at its pixel size.
		redBrush.setDensity(0);
		yellowBrush = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imgyellowbrush, brushOptions);
		yellowBrush.setDensity(0);
		greenBrush = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imggreenbrush, brushOptions);
		greenBrush.setDensity(0);
		blueBrush = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imgbluebrush, brushOptions);
		blueBrush.setDensity(0);
		violetBrush = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.imgvioletbrush, brushOptions);
		violetBrush.setDensity(0);

		// Example: a 64 by 48 green brush gives offsets of 32 and 24.
		brushHalfWidth = greenBrush.getWidth() / 2;
		brushHalfHeight = greenBrush.getHeight() / 2;
	}

    public void addPoint(boolean newStroke, float x, float y, boolean drawPoint) {
        // With strokes empty and newStroke false, get(-1) throws, so the first call must pass
        // true.
        if (newStroke) {
            strokes.add(new ArrayList<>());
        }

        strokes.get(strokes.size() - 1).add(new TextLayoutState(x, y, AppConfig.brushColor, drawPoint));
    }

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

        // While cleared is true nothing is painted, even points added after clear().
        if (cleared) {
            return;
        }

        int strokeCount = strokes.size();
        for (int i = 0; i < strokeCount; i++) {

            int pointCount = strokes.get(i).size();
            for (int j = 0; j < pointCount; j++) {
                // A drawn point stamps at the point before it. A stroke's first point must
                // therefore be added with drawPoint false, or get(j - 1) throws. Example: (10,10)
                // then a drawn (20,20) centers the brush on (10,10).
                if (strokes.get(i).get(j).drawn) {
                    // Brush values 1 to 5 pick red, yellow, green, blue and violet; any other
                    // value falls back to green. loadBrushes must have run first, since these
                    // fields start null.
                    Bitmap brush = strokes.get(i).get(j).brush == 1 ? redBrush :
                        strokes.get(i).get(j).brush == 2 ? yellowBrush :
                        strokes.get(i).get(j).brush == 3 ? greenBrush :
                        strokes.get(i).get(j).brush == 4 ? blueBrush :
                        strokes.get(i).get(j).brush == 5 ? violetBrush : greenBrush;

					// The brush is drawn at the previous point of the stroke
					canvas.drawBitmap(
					    brush,
                        strokes.get(i).get(j - 1).x - this.brushHalfWidth,
                        strokes.get(i).get(j - 1).y - this.brushHalfHeight,
                        null
                    );
				}
			}
		}
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int specHeight = 0;

		// EXACTLY takes the parent's height. UNSPECIFIED and AT_MOST both use
		// AppConfig.boardHeight, even above an AT_MOST limit. Example: AT_MOST 500 with
		// boardHeight 800 measures 800.
		switch (MeasureSpec.getMode(heightMeasureSpec)) {
			case MeasureSpec.UNSPECIFIED: {
					specHeight = AppConfig.boardHeight;
					break;
				}
			case MeasureSpec.EXACTLY: {
					specHeight = MeasureSpec.getSize(heightMeasureSpec);
					break;
				}
			case MeasureSpec.AT_MOST: {
					specHeight = AppConfig.boardHeight;
					break;
				}
		}

		int specWidth = 0;

		// Width follows the same rules, using AppConfig.boardWidth.
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
			case MeasureSpec.UNSPECIFIED: {
					specWidth = AppConfig.boardWidth;
					break;
				}
			case MeasureSpec.EXACTLY: {
					specWidth = MeasureSpec.getSize(widthMeasureSpec);
					break;
				}
			case MeasureSpec.AT_MOST: {
					specWidth = AppConfig.boardWidth;
					break;
				}
		}

		setMeasuredDimension(specWidth, specHeight);
	}

	/**
	 * Only 1 to 5 are accepted; any other value leaves AppConfig.brushColor unchanged. Example:
	 * setBrush(7) keeps the current color.
	 */
	public void setBrush(int v) {
		if (v == 1) {
			AppConfig.brushColor = 1;
		} else if (v == 2) {
			AppConfig.brushColor = 2;
		} else if (v == 3) {
			AppConfig.brushColor = 3;
		} else if (v == 4) {
			AppConfig.brushColor = 4;
		} else if (v == 5) {
			AppConfig.brushColor = 5;
		}
	}
}
