/*
 * Glide transformation that blurs a bitmap with RenderScript's intrinsic blur, first tinting it
 * with a color. Radii above 25 are handled by drawing the image smaller, blurring it at radius 25
 * and scaling the result back to the source size.
 */
package com.belmenex.an.kxg.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
	private Context context;
	private float radius;
	private int color;
	private float scale = 1.0f;	//模糊前缩放后的比例

	public BlurTransformation(Context context, float r, int c) {
		super(context);
		this.context = context;
		//半径超过25时改为缩小位图，模糊半径固定为25
		if (r > 25) {
			// Example: r = 50 gives scale 2 and radius 25, so a 400x300 image is blurred at
			// 200x150 and then enlarged again.
			this.scale = r/25;
			radius = 25;
		}
		else {
			radius = r;
		}
		this.color = c;
	}
	public BlurTransformation(Context context, float r) {
		this(context, r, Color.TRANSPARENT);
	}
	public BlurTransformation(Context context) {
		this(context, 25);
	}
	
	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,int outWidth, int outHeight) {
		// needScale is true exactly when scale is 1.0, meaning no downscale happened. In that case
		// the working bitmap keeps the source size and is returned as is.
		boolean needScale = (scale == 1.0) ? true : false;
		int width = toTransform.getWidth();
		int height = toTransform.getHeight();
		
		int scaleWidth = needScale ? width : (int) (width/scale);
		int scaleHeight = needScale ? height : (int) (height/scale);
		Bitmap blurBitmap = pool.get(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
		if (blurBitmap == null) {
			blurBitmap = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
		}
		
		Canvas canvas = new Canvas(blurBitmap);
		if (scale != 1.0) {
			canvas.scale(1.0f/scale, 1.0f/scale);
		}
		//抗锯齿 | 滤波
		Paint paint = new Paint();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		// SRC_ATOP paints the color only over the image's existing pixels. The default transparent
		// color leaves them unchanged.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
		canvas.drawBitmap(toTransform, 0, 0, paint);
		//渲染
		RenderScript rs = RenderScript.create(context);
		// The blur reads from and writes back into the same working bitmap: the input allocation
		// is made from it and the output is copied into it. A RenderScript context is created and
		// destroyed on each call.
		Allocation inAlloc = Allocation.createFromBitmap(rs, blurBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
		Allocation outAlloc = Allocation.createTyped(rs, inAlloc.getType());
		ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		blur.setInput(inAlloc);
		blur.setRadius(radius);
		blur.forEach(outAlloc);
		outAlloc.copyTo(blurBitmap);
		rs.destroy();
		
		if (!needScale) {
			// Scales the blurred small bitmap back to the source width and height. The
			// intermediate bitmap is recycled rather than returned to the pool.
			Bitmap realBitmap = Bitmap.createScaledBitmap(blurBitmap, width, height, true);
			blurBitmap.recycle();
			blurBitmap = realBitmap;
		}
		
		return blurBitmap;
	}

	@Override
	public String getId() {
		// Cache key includes radius, scale and color, so different settings are cached separately.
		StringBuilder stringBuilder = new StringBuilder("org.ligboy.glide.BlurTransformation");
		stringBuilder.append('-').append(radius).append('-').append(scale).append('-').append(color);
		return stringBuilder.toString();
	}
}
