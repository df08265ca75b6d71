package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import base.MyApplication;

import bean.rongYunBean.ExtraBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;
import com.beltadex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import language.LocalManageUtil;

import network.ParserJson;

import urlutils.Utils;

import util.glide.DataCacheKey;

import view.GlideCircleWithBorder;
import view.closeView.CloseHeaderView;

public class ImageUtil {

    public static void preLoad(String url, ImageView view) {
        try {
            Glide.with(MyApplication.getInstance()).load(url).error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void preLoad(String url, int loadingId, ImageView view) {
        try {
            int fail;
            if (loadingId == R.mipmap.mine_user_icon) {
                fail = R.mipmap.mine_user_icon;
            } else {
                fail = R.mipmap.image_default;
            }
            Glide.with(MyApplication.getInstance()).load(url)
                    .error(fail)
                    .placeholder(loadingId).centerCrop().into(view);

        } catch (Exception e) {
        }
    }

    public static void setUserLevel(ImageView img, int level) {

        try {
            if (level <= 0) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
        }
    }

    public static boolean checkPictureYello(Bitmap bitmap) {
        try {
            float pornClassifier = MyApplication.getInstance().getClassifier().run(bitmap).getNsfw() * 100f;
            L.e("========= 涉黄程度 =========" + pornClassifier);
            if (pornClassifier > 60) {
                Utils.toast(ParserJson.getValMap("your_photo_may_have_violated_our_terms_of_use"));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

    }

    public static boolean checkPictureYello(String path) {

        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtil.getBitMBitmap(path);
            return checkPictureYello(bitmap);

        } catch (Exception e) {

            return false;

        } finally {
            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
            }
        }
    }

    public static void setNorMalImage(ImageView view, String mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void setNoCenterNorMalImage(ImageView view, File mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadNoCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);

        } catch (Exception e) {
        }

    }

    public static void setNoCenterNorMalImage(ImageView view, String mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadNoCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void setNorMalImage(ImageView view, int mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void setNorMalImage(ImageView view, File mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void setNorMalImage(ImageView view, Uri mUrl) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadCenterUri(mUrl);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    public static void setHeader(final ImageView view, final String url) {
        setHeader(MyApplication.getInstance(), view, url);
    }

    public static void setHeader(Context context, final ImageView view, final String url) {
        try {
            String imageUrl = url;
            if (url.contains("?")) {
                imageUrl = url.split("[?]")[0] + "?imageView2/2/w/150/h/150/interlace/1|imageslim";
            }

            preLoad(imageUrl, R.mipmap.mine_user_icon, view);

        } catch (Exception e) {

        }

    }

    /**
     * Loads the avatar file as a Bitmap for the view, which draws it in its own frame.
     */
    public static void setHeader(final CloseHeaderView view, final File file) {
        try {
            Glide.with(MyApplication.getInstance()).asBitmap().load(file).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    view.setBitmap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception e) {
        }
    }

    public static void preLoadHeader(String url) {
        try {
            String imageUrl = url;

            if (url.contains("?")) {
                imageUrl = url.split("[?]")[0] + "?imageView2/2/w/150/h/150/interlace/1|imageslim";
            }
            Glide.with(MyApplication.getInstance()).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

        } catch (Exception e) {

        }

    }

    public static void setHeaderForFriends(Context context, final ImageView view, final String url) {
        try {
            String imageUrl = url;

            if (url.contains("?")) {
                imageUrl = url.split("[?]")[0] + "?imageView2/2/w/150/h/150/interlace/1|imageslim";
            }


            RequestBuilder<Bitmap> mDrawableTypeRequest = Glide.with(MyApplication.getInstance()).asBitmap().load(imageUrl);
            mDrawableTypeRequest.placeholder(R.mipmap.mine_user_icon)

                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .transform(new GlideCircleWithBorder(context, 2, Color.parseColor("#ffffff")))
                    .into(view);


        } catch (Exception e) {
        }

    }

    public static void setCountry(ImageView img, int countryId, String countryCode) {
        setCountry(MyApplication.getInstance(), img, countryId, countryCode);
    }

    public static void setCountry(Context context, ImageView img, int countryId, String countryCode) {

        try {

            if (isOfficial(countryId + "")) {
                img.setImageDrawable(FlagKit.drawableWithFlag(context, "lhg"));
            } else {
                img.setImageDrawable(FlagKit.drawableWithFlag(context, countryCode.toLowerCase()));
            }


        } catch (Exception e) {
        }
    }

    /**
     * 设置首页国
     *
     * @param context
     * @param img
     * @param countryCode
     */
    public static void setHomeLangueByCountry(Context context, ImageView img, String countryCode) {

        try {
            img.setImageDrawable(FlagKitHome.drawableWithFlag(context, countryCode.toLowerCase()));

        } catch (Exception e) {
        }
    }

    /**
     * For user ids held as strings; a null id is no official account.
     */
    public static void setCountry(ImageView img, String countryId, String countryCode) {

        try {

            if (isOfficial(countryId + "")) {
                img.setImageDrawable(FlagKit.drawableWithFlag(MyApplication.getInstance(), "lhg"));
            } else {
                img.setImageDrawable(FlagKit.drawableWithFlag(MyApplication.getInstance(), countryCode.toLowerCase()));
            }


        } catch (Exception e) {
        }
    }

    public static void setCountry(ImageView img, long countryId, String countryCode) {
        setCountry(MyApplication.getInstance(), img, countryId, countryCode);
    }

    public static void setCountry(Context context, ImageView img, long countryId, String countryCode) {

        try {

            if (isOfficial(countryId + "")) {
                img.setImageDrawable(FlagKit.drawableWithFlag(context, "lhg"));
            } else {
                img.setImageDrawable(FlagKit.drawableWithFlag(context, countryCode.toLowerCase()));
            }


        } catch (Exception e) {
        }
    }

    public static boolean isOfficial(String id) {
        if (id.equalsIgnoreCase("35525")
                || id.equalsIgnoreCase("97623")
                || id.equalsIgnoreCase("28583")
                || id.equalsIgnoreCase("28527")
                || id.equalsIgnoreCase("69684")
                || id.equalsIgnoreCase("219367")
                || id.equalsIgnoreCase("28761")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是客服
     *
     * @param id
     * @return
     */
    public static boolean isYoolService(String id) {
        if (id.equalsIgnoreCase(getYoolServiceId())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVipSpecial(ExtraBean registerInfo, String id) {


        return isIphone(registerInfo) || isOfficial(id);

    }

    public static boolean isIphone(ExtraBean registerInfo) {

        if (registerInfo != null && (registerInfo.getDevicePlatformName().toLowerCase().contains("iphone")
                || registerInfo.getDevicePlatformName().toLowerCase().contains("ipad"))) {

            return true;
        } else {
            return false;
        }
    }

    public static String getYoolServiceId() {
        if (LocalManageUtil.getSeletedCodeStr().equalsIgnoreCase("id")) {
            return "69684";
        } else {
            return "97623";
        }
    }


    public static File getCacheFile2(String url) {

        DiskLruCacheWrapper.create(new File(MyApplication.getInstance().getCacheDir(), "image_manager_disk_cache"), 104857600);

        GlideUrl glideUrl = new GlideUrl(url);

        DataCacheKey resourceKey = new DataCacheKey(glideUrl, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String key = safeKeyGenerator.getSafeKey(resourceKey);
        DiskLruCache diskLruCache = null;
        try {
            diskLruCache = DiskLruCache.open(new File(MyApplication.getInstance().getCacheDir(), "image_manager_disk_cache"), 1, 1, 100000000);
            DiskLruCache.Value value = diskLruCache.get(key);

            if (value != null) {
                return value.getFile(0);
            } else {
                return null;
            }
        } catch (IOException e) {

            e.printStackTrace();
        } finally {
            if (diskLruCache != null) {
                try {
                    diskLruCache.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    public static void setHeader100(final ImageView view, final String url) {
        setHeader100(MyApplication.getInstance(), view, url);
    }

    public static void setHeader100(Context context, final ImageView view, final String url) {
        try {
            String imageUrl = url;
            if (url.contains("?")) {
                imageUrl = url.split("[?]")[0] + "?imageView2/2/w/100/h/100/interlace/1|imageslim";
            }

            preLoad(imageUrl, R.mipmap.mine_user_icon, view);
        } catch (Exception e) {
        }

    }

    public static String compressBmpToFile(String outPath) {// bitmap转换文件
        String fpath = "";
        Bitmap bmp = BitmapFactory.decodeFile(outPath);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, outStream);
        while (outStream.size() / 1024 / 1024 > 5) {
            outStream.reset();
            options -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, options, outStream);
        }
        boolean written = false;
        try {
            String dirpath = MyApplication.getInstance().getCacheFileDir() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
            File direction = new File(dirpath);
            if (!direction.exists()) {
                direction.mkdirs();
            }
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            fpath = dirpath + fileName;
            File mfile = new File(fpath);
            FileOutputStream fos = new FileOutputStream(mfile);
            try {
                fos.write(outStream.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            written = true;
            saveExif(outPath, fpath);

        } catch (Exception e) {
            if (!written) {
                fpath = "";
            }
        }
        return fpath;
    }

    public static void saveExif(String oldPath, String newPth) throws Exception {
        ExifInterface oldexif = new ExifInterface(oldPath);
        ExifInterface newexif = new ExifInterface(newPth);

        Field[] fields = ExifInterface.class.getFields();
        Object deValue;
        String tagname;
        int i = 0;
        for (i = 0; i < fields.length; ++i) {
            tagname = fields[i].getName();
            if (!TextUtils.isEmpty(tagname) && tagname.startsWith("TAG")) {
                deValue = fields[i].get(ExifInterface.class);
                String value = oldexif.getAttribute(deValue.toString());
                if (null != value)
                    newexif.setAttribute(deValue.toString(), value);
            }
        }
        newexif.saveAttributes();
    }

    public static void printPictureInfo(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            System.out.println(dateTime);

            //获取图片制作设备
            String model = exifInterface.getAttribute(ExifInterface.TAG_MODEL);
            String ori = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

            System.out.println("model:" + model);

            L.e("=====exif==time====" + dateTime);
            L.e("=====exif==TAG_ORIENTATION====" + ori);
            L.e("======exif=model====" + model);
            L.e("=====exif======" + exifInterface.toString());


        } catch (IOException e) {
        }

    }

    public static String getOriPic(String imgUrl) {

        if (imgUrl.contains("?")) {
            imgUrl = imgUrl.split("[?]")[0] + "?imageMogr2/auto-orient/interlace/1|imageslim";
        }
        return imgUrl;
    }

    /**
     * 长图
     *
     * @param file
     * @param width
     * @param height
     * @return
     */
    public static boolean isLongImg(File file, int width, int height) {
        return file != null && file.length() != 0 && height > width
                && height > ArithUtil.mul(2.0, width);
    }

    /**
     * 单位是像素
     */
    public interface DownloadImgFace {
        void getFile(File imgFile, int width, int height, boolean isLongPic);
    }

    public static void downloadImage(String url, DownloadImgFace downloadImgFace) {
        ThreadUtil.getInstance().excute(() -> {
            File file;
            try {
                file = Glide.with(MyApplication.getInstance()).downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                downloadImgFace.getFile(file, options.outWidth, options.outHeight, isLongImg(file, options.outWidth, options.outHeight));
            } catch (Exception e) {
                downloadImgFace.getFile(null, 0, 0, false);
                L.e("=========" + e.toString());
            }

        });
    }

    public static void getNativeFileWH(String path, DownloadImgFace downloadImgFace) {
        ThreadUtil.getInstance().excute(() -> {
            try {
                File file = new File(path);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                downloadImgFace.getFile(file, options.outWidth, options.outHeight, isLongImg(file, options.outWidth, options.outHeight));
            } catch (Exception e) {
                downloadImgFace.getFile(null, 0, 0, false);
            }

        });
    }


    public static void setNorMalImage(ImageView view, Bitmap bitmap) {
        try {
            RequestBuilder<Drawable> mDrawableTypeRequest = GlidUtil.getInstance().loadCenterUri(bitmap);
            mDrawableTypeRequest.error(R.mipmap.loading_image_error).into(view);
        } catch (Exception e) {
        }
    }

    /**
     * Loads a drawable resource (one frame of an animation) without a placeholder, so switching
     * frames does not flicker.
     */
    public static void addLoad(int resId, ImageView view) {
        try {
            Glide.with(MyApplication.getInstance()).load(resId).dontAnimate().into(view);
        } catch (Exception e) {
        }
    }

    /**
     * downloadImage on the calling thread (which must not be the main thread).
     */
    public static void downloadImageNoThread(String url, DownloadImgFace downloadImgFace) {
        try {
            File file = Glide.with(MyApplication.getInstance()).downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            downloadImgFace.getFile(file, options.outWidth, options.outHeight, isLongImg(file, options.outWidth, options.outHeight));
        } catch (Exception e) {
            downloadImgFace.getFile(null, 0, 0, false);
            L.e("=========" + e.toString());
        }
    }

    /**
     * Decodes the image file scaled down (by powers of two) to about the given size.
     */
    public static Bitmap pathToBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        while (width > 0 && height > 0 && options.outWidth / (inSampleSize * 2) >= width
                && options.outHeight / (inSampleSize * 2) >= height) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface BitMapFace {
        void getBitMap(Bitmap bitmap);
    }

    /**
     * Loads the avatar (as the 150px thumbnail, like setHeader) and hands it over as a Bitmap.
     */
    public static void setHeader(final String url, final BitMapFace bitMapFace) {
        try {
            String imageUrl = url;
            if (url.contains("?")) {
                imageUrl = url.split("[?]")[0] + "?imageView2/2/w/150/h/150/interlace/1|imageslim";
            }
            Glide.with(MyApplication.getInstance()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    bitMapFace.getBitMap(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        } catch (Exception e) {
        }
    }

}
