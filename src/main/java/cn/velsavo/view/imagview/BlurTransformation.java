/*
 * Picasso transformation that returns a blurred ARGB_8888 copy of each bitmap, using
 * RenderScript's intrinsic blur at its largest radius, 25. The key is a fixed string, so Picasso's
 * cache treats every instance as the same transformation.
 */
package cn.velsavo.view.imagview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
    RenderScript rs;
    public BlurTransformation(Context context){
        rs=RenderScript.create(context);
    }
    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap blurred=source.copy(Bitmap.Config.ARGB_8888,true);
        Allocation input=Allocation.createFromBitmap(rs,blurred,Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output=Allocation.createTyped(rs,input.getType());

        ScriptIntrinsicBlur script=ScriptIntrinsicBlur.create(rs,Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(25f);
        script.forEach(output);
        output.copyTo(blurred);
        input.destroy();
        output.destroy();
        script.destroy();
        // Picasso requires the input to be recycled when a different bitmap is returned; blurred
        // is a separate copy, so the result is unaffected.
        source.recycle();
        return blurred;
    }

    @Override
    public String key() {
        return "blur";
    }
}
