/*
 * Sets up process-wide services when the app starts and keeps app-wide state in static fields.
 * onCreate configures the shared ImageLoader with size-capped memory and disk caches and default
 * display options. It then prepares CommonUtils and ShareReferenceUtils with the application
 * context and starts JPush. The static fields hold the current order, cart, chosen model, user,
 * and delivery and invoice choices. They live as long as the process and can be reached from any
 * class, so every reader and writer shares one copy.
 */
package cn.solmevia.samsungshop.global;

import android.app.Application;
import android.graphics.Bitmap;

import cn.solmevia.samsungshop.R;
import cn.solmevia.samsungshop.constant.PayWay;
import cn.solmevia.samsungshop.model.BuyOrder;
import cn.solmevia.samsungshop.model.Model;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.utils.CommonUtils;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class MyApplication extends Application {
    public static BuyOrder buyOrder;
    public static ShoppingCart shoppingCart;
    public static Model mModel;
    public static User mUser;
    /**
     * Delivery starts at PayWay.PAY_ONLINE until something assigns another value.
     */
    public static int delivery = PayWay.PAY_ONLINE;
    public static int invoice = 1;
    public static String invoiceText=null;
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        // Both helpers get the application context rather than an activity. ShareReferenceUtils
        // must be initialized here before any putValue or getValue call.
        CommonUtils.init(getApplicationContext());
        ShareReferenceUtils.init(getApplicationContext());
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private void initImageLoader() {
        // The directory is resolved from this relative path under the app's storage and created if
        // absent, because the disk cache writes its files into it.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "YouJa/cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // A disk cache given to the builder ignores its diskCacheSize and diskCacheFileCount, so
        // the cache itself holds to the same limits; the unlimited one only if it can't open.
        DiskCache diskCache;
        try {
            // The limits are 100 * 1024 * 1024 = 104,857,600 bytes and 300 files. File names come
            // from the hash code of each image URI, and no reserve directory is given.
            diskCache = new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 100 * 1024 * 1024, 300);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }

        // Decoded images kept in memory and files saved to disk are capped at 480 x 800. Three
        // threads load images, and only one decoded size per URI stays in memory. The memory cache
        // instance and memoryCacheSize both give 2 MB (2,097,152 bytes).
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCache(diskCache)
                .diskCacheSize(100 * 1024 * 1024)
                .diskCacheFileCount(300)
                .defaultDisplayImageOptions(getDisplayImageOptions()).build();
        // This must run before any ImageLoader.displayImage call, such as the one in
        // PopupSubmitOrdersView.
        ImageLoader.getInstance().init(config);
    }

    /**
     * The load image shows while loading and on failure, and load_shibai shows for an empty URI.
     * Images are decoded with a power-of-two downsample and kept as ARGB_8888, at four bytes per
     * pixel. A 480 x 800 bitmap therefore takes 1,536,000 bytes, so the 2 MB memory cache holds
     * about one such image. Each display fades in over 500 ms.
     */
    private DisplayImageOptions getDisplayImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.mipmap.load)
                .showImageOnLoading(R.mipmap.load)
                .showImageForEmptyUri(R.mipmap.load_shibai)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888).displayer(new FadeInBitmapDisplayer(500)).build();
        return options;
    }
}
