/*
 * Helpers that compose drawables into new bitmaps, scale, crop and round bitmaps, and draw a
 * bitmap into a target rectangle on a Canvas by stretching, tiling, centering inside or
 * center-cropping. Other helpers resolve a document or content Uri to a file path through the
 * content resolver, and decode image files with downsampling and EXIF rotation. All methods are
 * static and share no state beyond TAG. drawWithMode dispatches on the MODE_* constants to the
 * draw helpers, and drawBitmapTiled falls back to drawBitmapStretched. getPathCompat delegates to
 * getPathFromUri, which uses the authority checks and getDataColumn, and decodeFileRotated chains
 * getExifRotation, decodeSampledFile and rotateBitmap.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.sceneadsdk.utils.PxUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * Log tag used by scaleBitmapTo's failure messages.
	 */
	private static final String TAG = StringDecoder.decode("");

	/**
	 * The result has the base image's intrinsic size, with the top image at its own intrinsic size
	 * in the upper-right corner. Both drawables need positive intrinsic sizes, because
	 * Bitmap.createBitmap throws for a width or height of zero or less, and drawables without an
	 * intrinsic size report -1.
	 */
	public static Drawable drawBadge(Context context, Drawable baseImage, Drawable imageToPutOnTop) {
		final int baseImageHeight = baseImage.getIntrinsicHeight();
		final int baseImageWidth = baseImage.getIntrinsicWidth();
		final Bitmap containerBitmap = Bitmap.createBitmap(baseImageWidth, baseImageHeight, Bitmap.Config.ARGB_8888);
		final Canvas comboImage = new Canvas(containerBitmap);

		final int topImageHeight = imageToPutOnTop.getIntrinsicHeight();
		final int topImageWidth = imageToPutOnTop.getIntrinsicWidth();

		baseImage.setBounds(0, 0, baseImageWidth, baseImageHeight);
		baseImage.draw(comboImage);

		final float padding = 5.0F;
		// save/restore scopes the translation to the top image, so anything drawn later on this
		// canvas starts from the origin again.
		comboImage.save();
		// With a base 100 px wide, a top image 20 px wide and p = PxUtils.dip2px(5), the badge's
		// origin is (80 - p, p), inset p from the right and top edges.
		comboImage.translate(baseImageWidth - topImageWidth - PxUtils.dip2px( padding), PxUtils.dip2px( padding));
		imageToPutOnTop.setBounds(0, 0, topImageWidth, topImageHeight);
		imageToPutOnTop.draw(comboImage);
		comboImage.restore();

		final BitmapDrawable result = new BitmapDrawable(containerBitmap);
		// Without a target density, the drawable would report the bitmap's pixel size at the
		// bitmap's default density rather than the display's.
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		return result;
	}

	/**
	 * Returns null if compress throws, for example on a null bitmap, because the exception is
	 * caught and result stays null. PNG is lossless, so the quality value of 100 does not change
	 * the output.
	 */
	public static byte[] toPngBytes(final Bitmap bmp) {
		byte[] result = null;
		ByteArrayOutputStream localByteArrayOutputStream = null;
		try {
			try {
				localByteArrayOutputStream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
				result = localByteArrayOutputStream.toByteArray();
			} catch (Exception localException4) {
				localException4.printStackTrace();
			}
		} finally {
			if (localByteArrayOutputStream != null) {
				try {
					localByteArrayOutputStream.close();
				} catch (IOException localIOException10) {
					localIOException10.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Maps bitmap coordinates onto the view rectangle with independent x and y scales, so the
	 * aspect ratio is not kept, and oversizes by 1%. With a 200x100 bitmap and a view of
	 * (0,0,400,300), the scales are 2.02 and 3.03. preScale applies the scale before the
	 * translation.
	 */
	public static void setFitMatrix(final Matrix mat, final int bmpWidth, final int bmpHeight, final int viewLeft, final int viewTop, final int viewRight, final int viewBottom) {
		final int viewW = viewRight - viewLeft;
		final int viewH = viewBottom - viewTop;
		mat.setTranslate(viewLeft, viewTop);
		mat.preScale((float) (viewW * 1.01D / bmpWidth), (float) (viewH * 1.01D / bmpHeight));
	}

	/**
	 * Sizes are truncated to int, so a scale of 0.5 on a 101-px-wide bitmap gives 50. inBitmap
	 * must be non-null here, because getWidth is called before scaleBitmapTo's null check.
	 */
	public static Bitmap scaleBitmap(final Bitmap inBitmap, final float scale) {
		return scaleBitmapTo(inBitmap, (int) (scale * inBitmap.getWidth()), (int) (scale * inBitmap.getHeight()));
	}

	/**
	 * Returns the same instance when the size already matches, so callers must not recycle the
	 * input while still using the result. Returns null for null input, OutOfMemoryError, or any
	 * exception such as a non-positive target size.
	 */
	public static Bitmap scaleBitmapTo(final Bitmap inBitmap, final int toWidth, final int toHeight) {
		Bitmap result = null;
		if (inBitmap == null) {
			Log.i(TAG, StringDecoder.decode(""));
		} else if (toWidth == inBitmap.getWidth() && toHeight == inBitmap.getHeight()) {
			result = inBitmap;
		} else {
			try {
				result = Bitmap.createScaledBitmap(inBitmap, toWidth, toHeight, true);
			} catch (OutOfMemoryError e) {
				Log.i(TAG, StringDecoder.decode(""));
			} catch (Exception e) {
				Log.i(TAG, StringDecoder.decode(""));
			}
		}
		return result;
	}

	/**
	 * Unlike drawBadge, the overlay is drawn at the top-left at its intrinsic size with no offset,
	 * and any part larger than the base is cut off by the bitmap's edges.
	 */
	public static Drawable overlayDrawables(Context context, Drawable baseImage, Drawable overlay) {
		int baseImageHeight = baseImage.getIntrinsicHeight();
		int baseImageWidth = baseImage.getIntrinsicWidth();
		Bitmap containerBitmap = Bitmap.createBitmap(baseImageWidth, baseImageHeight, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(containerBitmap);

		int overlayHeight = overlay.getIntrinsicHeight();
		int overlayWidth = overlay.getIntrinsicWidth();

		baseImage.setBounds(0, 0, baseImageWidth, baseImageHeight);
		baseImage.draw(comboImage);

		overlay.setBounds(0, 0, overlayWidth, overlayHeight);
		overlay.draw(comboImage);

		BitmapDrawable result = new BitmapDrawable(containerBitmap);
		result.setTargetDensity(context.getResources().getDisplayMetrics());
		return result;
	}

	/**
	 * A bitmap that already fits is drawn at its natural size and centered, without upscaling.
	 * Otherwise it is scaled down uniformly by the tighter axis.
	 */
	public static void drawBitmapCenterInside(Canvas canvas, Bitmap bitmap, int targetLeft, int targetTop, int targetRight, int targetBottom, Paint paint) {
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		int targetW = targetRight - targetLeft;
		int targetH = targetBottom - targetTop;
		canvas.save();
		if (bmpWidth <= targetW && bmpHeight <= targetH) {
			canvas.translate(targetLeft + (targetW - bmpWidth) / 2, targetTop + (targetH - bmpHeight) / 2);
		} else {
			float realScale;
			// Compares aspect ratios by cross-multiplying. A target wider than the bitmap makes
			// height the limit. With a 300x100 target and a 400x200 bitmap, 60000 > 40000, so the
			// scale is 0.5, the drawn size is 200x100 and the x offset is (300-200)/2 = 50.
			if (targetW * bmpHeight > targetH * bmpWidth) {
				realScale = targetH / (float) bmpHeight;
				canvas.translate(targetLeft + (targetW - (int) (bmpWidth * realScale)) / 2, targetTop + (targetH - (int) (bmpHeight * realScale)) / 2);
				canvas.scale(realScale, realScale);
			} else {
				realScale = targetW / (float) bmpWidth;
				canvas.translate(targetLeft + (targetW - (int) (bmpWidth * realScale)) / 2, targetTop + (targetH - (int) (bmpHeight * realScale)) / 2);
				canvas.scale(realScale, realScale);
			}
		}
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		canvas.restore();
	}

	/**
	 * Scales uniformly to cover the target, up or down, centers the result and clips the overflow.
	 * A null bitmap draws nothing.
	 */
	public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int targetLeft, int targetTop, int targetRight, int targetBottom, Paint paint) {
		if (bitmap != null) {
			int bmpWidth = bitmap.getWidth();
			int bmpHeight = bitmap.getHeight();
			int targetW = targetRight - targetLeft;
			int targetH = targetBottom - targetTop;
			float realScale;
			canvas.save();
			canvas.clipRect(targetLeft, targetTop, targetRight, targetBottom);
			// The opposite test from center-inside: a target narrower than the bitmap fits height
			// and lets width overflow. With a 100x100 target and a 400x200 bitmap, 20000 < 40000,
			// so the scale is 0.5, the drawn size is 200x100 and the x offset is (100-200)/2 =
			// -50, which the clip trims.
			if (targetW * bmpHeight < targetH * bmpWidth) {
				realScale = targetH / (float) bmpHeight;
				canvas.translate(targetLeft + (targetW - (int) (bmpWidth * realScale)) / 2, targetTop + (targetH - (int) (bmpHeight * realScale)) / 2);
				canvas.scale(realScale, realScale);
			} else {
				realScale = targetW / (float) bmpWidth;
				canvas.translate(targetLeft + (targetW - (int) (bmpWidth * realScale)) / 2, targetTop + (targetH - (int) (bmpHeight * realScale)) / 2);
				canvas.scale(realScale, realScale);
			}
			canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
			canvas.restore();
		}
	}

	/**
	 * Only BitmapDrawable and NinePatchDrawable are drawn. Other drawable types, a missing or
	 * recycled bitmap, and unknown mode values draw nothing. Nine-patches ignore the mode.
	 */
	public static void drawWithMode(final Canvas canvas, final Drawable nineChunk, final int mode, final int targetLeft,
									final int targetTop, final int targetRight, final int targetBottom, final Paint paint) {
		if (nineChunk instanceof BitmapDrawable) {
			final Bitmap bitmapChunk = ((BitmapDrawable) nineChunk).getBitmap();
			if (bitmapChunk != null && !bitmapChunk.isRecycled()) {
				switch (mode) {
					case MODE_STRETCH:
						drawBitmapStretched(canvas, bitmapChunk, targetLeft, targetTop, targetRight, targetBottom, paint);
						break;
					case MODE_TILE:
						drawBitmapTiled(canvas, bitmapChunk, targetLeft, targetTop, targetRight, targetBottom, paint);
						break;
					case MODE_CENTER:
						drawBitmapCenterInside(canvas, bitmapChunk, targetLeft, targetTop, targetRight, targetBottom, paint);
						break;
				}
			}
		} else if (nineChunk instanceof NinePatchDrawable) {
			// setBounds changes the caller's drawable, and its bounds stay set after this call.
			nineChunk.setBounds(targetLeft, targetTop, targetRight, targetBottom);
			nineChunk.draw(canvas);
		}
	}

	/**
	 * Uses independent x and y scales, so a 50x50 bitmap in a 200x100 target is drawn with scales
	 * 4 and 2.
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int targetLeft, int targetTop, int targetRight, int targetBottom, Paint paint) {
		int targetW = targetRight - targetLeft;
		int targetH = targetBottom - targetTop;
		float scaleX = targetW / (float) bitmap.getWidth();
		float scaleY = targetH / (float) bitmap.getHeight();
		canvas.save();
		canvas.translate(targetLeft, targetTop);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
		canvas.restore();
	}

	public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int targetLeft, int targetTop, int targetRight, int targetBottom, Paint paint) {
		int targetW = targetRight - targetLeft;
		int targetH = targetBottom - targetTop;
		// Tiles only when the bitmap fits the target on both axes. A larger bitmap is stretched
		// (squeezed) to the target instead.
		if (bitmap.getWidth() <= targetW && bitmap.getHeight() <= targetH) {
			Rect tileRect = new Rect(0, 0, targetW, targetH);
			Shader.TileMode td = Shader.TileMode.REPEAT;
			// The shader's tiles start at the translated origin, so the pattern is aligned to
			// targetLeft/targetTop rather than to the canvas origin.
			BitmapShader shader = new BitmapShader(bitmap, td, td);
			Shader oldShader = paint.getShader();
			paint.setShader(shader);
			canvas.save();
			canvas.translate(targetLeft, targetTop);
			canvas.drawRect(tileRect, paint);
			// The caller's Paint gets its previous shader back, so the paint can be reused without
			// carrying the tile shader.
			paint.setShader(oldShader);
			canvas.restore();
		} else {
			drawBitmapStretched(canvas, bitmap, targetLeft, targetTop, targetRight, targetBottom, paint);
		}
	}

	/**
	 * Returns the single projected column from the first row, or null when the cursor is null or
	 * empty. getColumnIndexOrThrow throws if the column is absent. The cursor is closed in
	 * finally, on both return and exception.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		String column = StringDecoder.decode("");
		String[] projection = new String[]{
				StringDecoder.decode("")
		};
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
					null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(column_index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPathFromUri(final Context context, final Uri uri) {
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split into a type and an id. The id must contain the
				// separator, or split[1] throws ArrayIndexOutOfBoundsException.
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];
				// Only one type is recognized here. Other types fall through to the final return
				// null.
				if (StringDecoder.decode("").equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
				}
			} else if (isDownloadsDocument(uri)) {
				final String id = DocumentsContract.getDocumentId(uri);
				// Non-numeric ids return null here, because Long.valueOf would otherwise throw
				// NumberFormatException.
				if (!TextUtils.isDigitsOnly(id))
					return null;
				final Uri contentUri = ContentUris.withAppendedId(
						Uri.parse(StringDecoder.decode("")),
						Long.valueOf(id));
				return getDataColumn(context, contentUri, null, null);
			} else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(""));
				final String type = split[0];
				Uri contentUri = null;
				// The type picks the images, video or audio table, and split[1] becomes the
				// selection argument that selects the row.
				if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode("").equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					return null;
				}
				final String selection = StringDecoder.decode("");
				final String[] selectionArgs = new String[]{
						split[1]
				};
				return getDataColumn(context, contentUri, selection, selectionArgs);
			}

		} else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

			// For this authority the last path segment is returned as-is, without querying the
			// resolver.
			if (isGooglePhotosUri(uri)) {
				return uri.getLastPathSegment();
			}

			return getDataColumn(context, uri, null, null);
		} else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	public static String getPathCompat(Context context, Uri uri) {
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat) {
			return getPathFromUri(context, uri);
		}

		if (uri != null) {
			String uriStr = uri.toString();
			// Skips the first 10 characters of the Uri string, so a string shorter than 10 throws
			// StringIndexOutOfBoundsException.
			String start = uriStr.substring(10, uriStr.length());
			if (start.startsWith(StringDecoder.decode(""))) {
				return null;
			}
		}
		String[] proj = {StringDecoder.decode("")};
		Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
		String result = null;
		if (cursor != null) {
			// getColumnIndex returns -1 for a missing column, so the index >= 0 check leaves
			// result null instead of throwing.
			int index = cursor.getColumnIndex(proj[0]);
			if (cursor.moveToFirst() && index >= 0)
				result = cursor.getString(index);
			cursor.close();
		}
		return result;
	}

	/**
	 * Draws an opaque rounded rectangle as a mask, then uses SRC_IN so the bitmap's pixels survive
	 * only inside it, leaving transparent corners. Only the paint color's 0xff alpha matters.
	 * pixels is the corner radius on both axes. The input bitmap is left untouched.
	 */
	public static Bitmap makeRoundedCorners(Bitmap bitmap, final float pixels) {
		if (bitmap == null) {
			return null;
		}
		final RectF rectF;
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		final Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(canvasBitmap);
		final Paint paint = new Paint();
		rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);

		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		bitmap = canvasBitmap;


		return bitmap;
	}


	/**
	 * Crops the source to the destination's aspect ratio, then scales it into a rounded desWidth x
	 * desHeight bitmap. desWidth and desHeight must be positive for createBitmap.
	 */
	public static Bitmap cropRounded(Bitmap bitmap, float pixels, int desWidth, int desHeight) {
		if (bitmap == null) {
			return bitmap;
		}

		int minW = bitmap.getWidth();
		int minH = bitmap.getHeight();

		final RectF rectF;
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		if (minW != desWidth || minH != desHeight) {
			float scraleWidth;
			// The uniform cover scale starts as a height fit and switches to a width fit when the
			// width would then fall short.
			scraleWidth = desHeight / (float) minH;

			if (minW * scraleWidth < desWidth) {
				scraleWidth = desWidth / (float) minW;
			}

			if (minW * scraleWidth - desWidth > 0 ||
					minH * scraleWidth - desHeight > 0) {

				int startx = 0;
				int endx = 0;
				int starty = 0;
				int endy = 0;
				// Excess is measured in source pixels and split evenly. For 400x200 into 100x100,
				// the scale is 0.5, hpadding = 400 - 200 = 200 and wpadding = 0, so rect =
				// (100,0,300,200). The cast happens before the division by 2.
				float hpadding = minW - desWidth / scraleWidth;
				if (hpadding > 0) {
					startx = (int) hpadding / 2;
					endx = (int) hpadding / 2;
				}

				float wpadding = minH - desHeight / scraleWidth;
				if (wpadding > 0) {
					starty = (int) wpadding / 2;
					endy = (int) wpadding / 2;
				}
				rect.set(startx, starty, minW - endx, minH - endy);
			}
		}

		final Bitmap canvasBitmap = Bitmap.createBitmap(desWidth, desHeight, Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(canvasBitmap);
		final Paint paint = new Paint();
		final Rect rectDes = new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight());
		rectF = new RectF(rectDes);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setColor(0xff424242);

		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rectDes, paint);

		return canvasBitmap;
	}

	public static boolean isExternalStorageDocument(Uri uri) {
		// Comparing with the decoded string on the left means a null authority yields false, but
		// uri itself must be non-null. The same applies to the other authority checks.
		return StringDecoder.decode("").equals(uri.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return StringDecoder.decode("").equals(uri.getAuthority());
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return StringDecoder.decode("").equals(uri.getAuthority());
	}

	/**
	 * The output is the bounding box of the rotated image, so 90 degrees turns 400x200 into
	 * 200x400.
	 */
	public static Bitmap rotateBitmap(final int rotateAngle, final Bitmap bitmap) {
		final Matrix matrix = new Matrix();
		matrix.postRotate(rotateAngle);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	@SuppressWarnings("deprecation")
	public static int getExifRotation(final String imgPath) {
		int degree = 0;
		try {
			final ExifInterface ei = new ExifInterface(imgPath);
			final int orientation = ei.getAttributeInt(StringDecoder.decode(""),
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		Log.e(StringDecoder.decode(""), StringDecoder.decode("") + degree);
		return degree;
	}

	public static boolean isMediaDocument(final Uri uri) {
		return StringDecoder.decode("").equals(uri.getAuthority());
	}

	/**
	 * Any exception gives null, including a null decode followed by rotateBitmap dereferencing it.
	 * Rotation happens after sampling, so the size limits apply to the unrotated dimensions.
	 */
	public static Bitmap decodeFileRotated(final String filePath, final int maxWidth, final int maxHeight) {
		try {
			final int rotation = getExifRotation(filePath);
			final Bitmap bitmap = decodeSampledFile(filePath, maxWidth, maxHeight);
			if (rotation == 0)
				return bitmap;
			else
				return rotateBitmap(rotation, bitmap);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Two passes: the first reads only the dimensions, the second decodes with a power-of-two
	 * inSampleSize. Each pass opens its own stream, because the first one is consumed.
	 */
	public static Bitmap decodeSampledFile(final String filePath, final int maxWidth, final int maxHeight) {
		try {
			// Decode image size
			final File file = new File(filePath);
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(file)) {
				BitmapFactory.decodeStream(in, null, bounds);
			}

			int scale = 1;
			// Doubles the sample size while halving again keeps both sides at or above the limits,
			// so the result is not capped below them. For 4000x3000 with limits of 1000x1000,
			// scale 2 gives 2000x1500, and scale 4 stops because 750 < 1000.
			while (((bounds.outWidth / scale / 2) >= maxWidth) && ((bounds.outHeight / scale / 2) >= maxHeight)) {
				scale *= 2;
			}

			// Decode with inSampleSize
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(in, null, opts);
			}

		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uses the same cover scale as cropRounded, but scales the whole bitmap first and then cuts a
	 * centered desWidth x desHeight window from it. Returns the input itself when the size already
	 * matches.
	 */
	public static Bitmap centerCropScale(Bitmap bitmap, int desWidth, int desHeight) {
		if (bitmap == null) {
			return bitmap;
		}

		int minW = bitmap.getWidth();
		int minH = bitmap.getHeight();
		if (minW == desWidth && minH == desHeight)
			return bitmap;

		float scraleToFit;
		Matrix m = new Matrix();
		scraleToFit = desHeight / (float) minH;

		if (minW * scraleToFit < desWidth) {
			scraleToFit = desWidth / (float) minW;
		}

		m.postScale(scraleToFit, scraleToFit);
		if (minW * scraleToFit - desWidth > 0 ||
				minH * scraleToFit - desHeight > 0) {
			Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, minW, minH, m, true);

			int startw = 0;
			int starth = 0;
			// For 400x200 into 100x100, the scaled size is 200x100, wdtmep = 100 and startw = 50,
			// so the window is (50,0) to (150,100).
			float wdtmep = minW * scraleToFit - desWidth;
			if (wdtmep > 0) {
				startw = (int) wdtmep / 2;
			}

			float hdtmep = minH * scraleToFit - desHeight;
			if (hdtmep > 0) {
				starth = (int) hdtmep / 2;
			}
			return Bitmap.createBitmap(bitmap1, startw, starth, desWidth, desHeight);
		}
		// When the aspect ratio already matches there is no excess, so the scaled bitmap is
		// returned without cropping.
		return Bitmap.createBitmap(bitmap, 0, 0, minW, minH, m, true);
	}

	/**
	 * Mode values for drawWithMode. MODE_CENTER maps to center-inside drawing, not center-crop.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;
}
