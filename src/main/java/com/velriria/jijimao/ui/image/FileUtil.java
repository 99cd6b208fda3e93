/*
 * Helpers for bitmap files on external storage: writing a bitmap as PNG, deleting directory trees,
 * creating files and folders under the storage root, and converting between bitmaps, Base64
 * strings and files. bitmapToFile chains three of them: it halves the bitmap with imageCompressL,
 * encodes it as JPEG Base64 with bitmapToBase64, and writes the decoded bytes with base64ToFile.
 * Several methods report I/O failures by printing the stack trace and returning null or nothing
 * rather than throwing.
 */
package com.velriria.jijimao.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    private static String FILE_NAME = "userIcon.jpg";

    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * strFileName must include a parent directory, since getParentFile is dereferenced; missing
     * parents are created. PNG is lossless, so the quality value 100 has no effect.
     */
    public static void saveBitmap(Bitmap b, String strFileName) {
        File file = new File(strFileName);
        if (!file.getParentFile().exists()) { //若父目录不存在
            file.getParentFile().mkdirs(); //创建父目录
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (FileNotFoundException exception) {
            exception.printStackTrace();
        } finally {
            try {
                if (stream != null) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory. listFiles returns null on an I/O error, and that case is treated like
     * an empty directory. Null input does nothing.
     */
    public static void deleteDir(File file) { // 删除目录及目录下的文件
        if (file == null) return;
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFile.length; i++) {
                deleteDir(childFile[i]);
            }
            file.delete();
        }
    }

    /**
     * Creates an empty file, not a folder, at FileName under the storage root. Creation errors are
     * ignored, so the returned File may not exist. Returns null when storage is not mounted.
     */
    public static File getDCIMFile(String FileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = new File(Environment.getExternalStorageDirectory(), FileName);
            if (!sdCardDir.exists()) {
                try {
                    sdCardDir.createNewFile();
                } catch (Exception e) {
                }
            }
            return sdCardDir;
        } else
            return null;
    }

    /**
     * 获取SD卡的目录，如果没有就新建一个
     */
    public static File getBaseFile(String FileName) {
        // Returns null when storage is not mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = new File(Environment.getExternalStorageDirectory(), FileName);
            if (!sdCardDir.exists()) {
                sdCardDir.mkdirs();
            }
            return sdCardDir;
        } else
            return null;
    }

    public static String getFileName() {
        return FILE_NAME;
    }

    /**
     * dir and fileName are joined without a separator, so dir must end with one: "/sdcard/app/"
     * plus "a.jpg" gives /sdcard/app/a.jpg, while "/sdcard/app" would give /sdcard/appa.jpg.
     * Throws IOException if the file cannot be created.
     */
    public static File createFile(String dir, String fileName) throws IOException {
        File path = new File(dir);
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(dir + fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * 将图片转为Base64编码
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Returns null for a null bitmap. JPEG drops any alpha channel, and Base64.DEFAULT wraps
        // the output with line breaks, which Base64.decode accepts.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // Flush and close do nothing on a byte array stream, so toByteArray after close
                // still returns the data.
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Bitmap base64ToBitmap(String base64) {
        // Spaces are mapped back to '+', the Base64 character that form-style URL decoding turns
        // into a space. BitmapFactory returns null if the bytes are not a decodable image, and
        // malformed Base64 makes decode throw IllegalArgumentException.
        String normalized = base64.replaceAll(" ", "+");
        byte[] bytes = Base64.decode(normalized, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] base64ToBytes(String base64) {
        String normalized = base64.replaceAll(" ", "+");
        return Base64.decode(normalized, Base64.DEFAULT);
    }

    public static File base64ToFile(String base64, String fileName) {
        FileOutputStream fout = null;
        File file = null;
        try {

            // fileName is relative to the external storage root, and existing content is
            // overwritten. On failure null is returned.
            file = new File(Environment.getExternalStorageDirectory(), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Unlike base64ToBitmap, spaces are not mapped back to '+' here. createNewFile throws
            // if the parent directory is missing, which leads to the catch and a null result.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
            byte[] buffer = new byte[1024];
            fout = new FileOutputStream(file);
            int len = -1;
            // Copies the decoded bytes to the file in 1024-byte chunks.
            while ((len = byteArrayInputStream.read(buffer)) != -1) {
                fout.write(buffer, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            try {
                if (fout != null) fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 用于压缩图片的
     */
    public static Bitmap imageCompressL(Bitmap image) {
        // Scales both sides by 0.5, so the pixel and byte counts drop to a quarter: 4000x3000
        // becomes 2000x1500, and at 4 bytes per pixel 48,000,000 bytes become 12,000,000, logged
        // by integer division as 45 and 11 M.
        int width = image.getWidth();
        int height = image.getHeight();
        Log.i("压缩","压缩前图片的大小" + (image.getByteCount() / 1024 / 1024)
                + "M"+ "宽度为" + width + "高度为"+ height);

        Matrix matrix = new Matrix();

        int ww = 0;

        int h = 0;

        int be = Math.max(ww, h);

        float dd = 0.5f;
        matrix.postScale(dd, dd);

        // filter true smooths the downscale; a new bitmap is returned and the input is left as it
        // is.
        Bitmap bm = Bitmap.createBitmap(image, 0, 0, width, height, matrix, true);

        Log.i("压缩","压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024)
                + "M"+ "宽度为" + bm.getWidth() + "高度为" + bm.getHeight());
        return bm;
    }
    /**
     * path is relative to the storage root, as in base64ToFile. The result is a half-size JPEG
     * whatever extension the path ends in.
     */
    public static File bitmapToFile(Bitmap bitmap,String path){
        bitmap =  imageCompressL(bitmap);
        String s = bitmapToBase64(bitmap);
        return base64ToFile(s,path);
    }
}
