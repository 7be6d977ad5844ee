/*
 * Renders one wallpaper tile drawable into a bitmap at the given density and publishes it through
 * TileCache. Under TileCache.lock it stores the bitmap as cachedBitmap keyed by key and removes
 * the list of callbacks pending for that key. Outside the lock it posts that list with the bitmap
 * to the cache's handler. A failure is logged and leaves nothing cached or posted.
 */
package chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.util.List;

import tasks.AutoFitTask;
import kotlin.collections.EmptyList;
import util.UiUtils;

public final class WallpaperTileTask implements Runnable {
    public final Resources resources;
    public final TileInfo tile;
    public final float density;
    public final String key;

    public WallpaperTileTask(Resources resources, TileInfo tile, float density, String key) {
        this.resources = resources;
        this.tile = tile;
        this.density = density;
        this.key = key;
    }

    @Override // java.lang.Runnable
    public final void run() {
        List list;
        Resources resources = this.resources;
        TileInfo tile = this.tile;
        float f = this.density;
        String str = this.key;
        SystemClock.elapsedRealtime();
        Bitmap bitmap = null;
        try {
            // Pixel size is the tile size times density, passed through UiUtils.roundFloatToInt
            // and raised to at least 1, since createBitmap rejects a zero size; for example, width
            // 24 at density 2.5 is 60 before rounding.
            int iMax = Math.max(1, UiUtils.roundFloatToInt(tile.width * f));
            int iMax2 = Math.max(1, UiUtils.roundFloatToInt(tile.height * f));
            Drawable drawable = resources.getDrawable(tile.resId, null);
            if (drawable == null) {
                throw new IllegalStateException("no drawable");
            }
            Bitmap bitmapCreateBitmap = Bitmap.createBitmap(iMax, iMax2, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, iMax, iMax2);
            drawable.draw(new Canvas(bitmapCreateBitmap));
            bitmap = bitmapCreateBitmap;
        } catch (Throwable th) {
            Log.w("Wallpaper", "tile " + tile.name + " failed", th);
        }
        synchronized (TileCache.lock) {
            if (bitmap != null) {
                TileCache.cachedBitmap = new kotlin.Pair(str, bitmap);
            }
            // Take over every callback waiting for this tile.
            List list2 = (List) TileCache.pending.remove(str);
            // With no waiters the list is empty, yet a rendered bitmap is still cached and posted.
            if (list2 == null) {
                list2 = EmptyList.INSTANCE;
            }
            list = list2;
        }
        // When rendering failed, the pending callbacks were already removed under the lock and
        // nothing is posted to them.
        if (bitmap != null) {
            ((Handler) TileCache.handler.getValue()).post(new AutoFitTask(list, 17, bitmap));
        }
    }
}
