/*
 * Saves and restores a list of native ad details with Java object serialization in one private app
 * file; each save replaces the whole file.
 */
package com.cylabex.android.services;

import android.content.Context;

import com.startapp.android.publish.nativead.NativeAdDetails;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class AdSaver {

    private static final String OBJECT_KEEPER_FILE_NAME = "AD_KEEPER";
    private Context context;

    public AdSaver(Context context) {
        this.context = context;
    }

    /**
     * Throws if any element can't be serialized; the finally block closes the file stream even
     * when the object stream fails to open.
     */
    public void saveAdArrayToFile(ArrayList<NativeAdDetails> details) throws Exception {
        FileOutputStream fos = context.openFileOutput(OBJECT_KEEPER_FILE_NAME, Context.MODE_PRIVATE);
        try {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(details);
            os.close();
        } finally {
            fos.close();
        }
    }

    /**
     * Throws FileNotFoundException before any save; the cast is unchecked, so wrong element types
     * surface only on use.
     */
    public ArrayList<NativeAdDetails> loadAdArrayFromFile() throws Exception {
        FileInputStream fis = context.openFileInput(OBJECT_KEEPER_FILE_NAME);
        try {
            ObjectInputStream is = new ObjectInputStream(fis);
            ArrayList<NativeAdDetails> details = (ArrayList<NativeAdDetails>) is.readObject();
            is.close();
            return details;
        } finally {
            fis.close();
        }
    }
}
