/*
 * Stores and loads objects with Java serialization, in files under the app's private files
 * directory, one file per name. AdStrategyManager uses the list pair for each slot's remaining ad
 * id groups, and readObject for the bean stored under strategyFileName. Errors are printed and
 * swallowed: reads then give an empty list or null, and writes report nothing to the caller. Each
 * method closes the object stream before the file stream.
 */
package com.lannevik.admp.ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class StrategyFileUtils {
    /**
     * File name under which loadStrategy reads the strategy bean.
     */
    public static String strategyFileName = "worldAdStrategyBean";

    /**
     * Returns an empty list when no regular file exists or reading fails.
     */
    public static <T> List<T> readAdIdList(Context context,String strategyName){
        List<T> data = new ArrayList<>();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File file;
        try {
            file = new File(context.getFilesDir().getAbsoluteFile(), strategyName);
            if (!file.isFile()) return data;
            fis = new FileInputStream(file.toString());
            ois = new ObjectInputStream(fis);
            // Unchecked cast: a file holding another type is not caught here; it fails later,
            // where the caller uses the elements.
            data = (List<T>)ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public static <T> void writeList(Context context,List<T> data,String strategyName){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File file;
        try {
            file = new File(context.getFilesDir().getAbsoluteFile(), strategyName);
            // Opening the stream truncates any existing file, so the list replaces the previous
            // contents.
            fos = new FileOutputStream(file.toString());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    // Closing the object stream flushes its buffered bytes to the file stream.
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * No existence check here, so a missing file shows up as a caught FileNotFoundException and a
     * null result.
     */
    public static <T> T readObject(Context context, String fileName) {
        T data = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File file;
        try {
            file = new File(context.getFilesDir().getAbsoluteFile(), fileName);
            fis = new FileInputStream(file.toString());
            ois = new ObjectInputStream(fis);
            // The cast is erased, so a wrong type fails only at the caller's assignment, which
            // loadStrategy catches.
            data = (T)ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Same as writeList for a single object; it overwrites any file of that name.
     */
    public static <T> void writeObject(Context context, T data, String fileName) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        File file;
        try {
            file = new File(context.getFilesDir().getAbsoluteFile(), fileName);
            fos = new FileOutputStream(file.toString());
            oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
