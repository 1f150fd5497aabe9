package cn.velsavo.util;

public class DensityUtil {

    /**
     * Dips to pixels with the application's density.
     */
    public static int dip2px(float dpValue) {
        float scale = ContextHolder.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
