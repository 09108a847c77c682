package com.brameria.haiwainet.framework.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

import androidx.exifinterface.media.ExifInterface;

import com.brameria.haiwainet.framework.application.SoftApplication;

import java.io.FileOutputStream;

/**
 * Bitmap helpers and sizing of picture views by aspect ratio.
 */
public class ImageUtils {

    /** The drawable resource as a bitmap sizeDp wide and high. */
    public static Bitmap ReadBitmapById(int resId, int sizeDp) {
        Context context = SoftApplication.softApplication;
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
        int size = DensityUtils.dip2px(context, sizeDp);
        return src == null ? Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888) : Bitmap.createScaledBitmap(src, size, size, true);
    }

    /** The bitmap cut to a circle of the given diameter. */
    public static Bitmap drawCircleView(Bitmap src, int size) {
        Bitmap scaled = Bitmap.createScaledBitmap(src, size, size, true);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    /** A blurred copy: scaled down to an eighth and back up with filtering. */
    public static Bitmap setFilterBlur(Bitmap src) {
        if (src == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, src.getWidth() / 8), Math.max(1, src.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, src.getWidth(), src.getHeight(), true);
    }

    /** Width and height that e-paper pages are shown at. */
    public static int[] getPdfMetrics(Context context) {
        return AppUtils.getScreenWH(context);
    }

    public static boolean isImage(String url) {
        if (url == null) {
            return false;
        }
        String u = url.toLowerCase().split("\\?")[0];
        return u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png") || u.endsWith(".gif") || u.endsWith(".webp") || u.endsWith(".bmp");
    }

    /** The rotation, in degrees, recorded in a photo's EXIF data. */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** Writes the picture at src turned by degree to out and returns out (src if it fails). */
    public static String rotaingImageView(int degree, String src, String out) {
        Bitmap bitmap = BitmapFactory.decodeFile(src);
        if (bitmap == null) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream os = new FileOutputStream(out)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, os);
            return out;
        } catch (Exception e) {
            return src;
        }
    }

    /** Height of a full-width view for width:height = ratio. */
    public static void setImageHeightWidth(Context context, View view, float ratio) {
        setHeight(view, (int) (AppUtils.getScreenWidth(context) / ratio));
    }

    /** Height for the home banner, which has 16dp margins on each side. */
    public static void setHomeImageHeightWidth(Context context, View view, float ratio) {
        setHeight(view, (int) ((AppUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 32)) / ratio));
    }

    public static void setDiscoverImageHeightWidth(Context context, View view, float ratio) {
        setHomeImageHeightWidth(context, view, ratio);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
