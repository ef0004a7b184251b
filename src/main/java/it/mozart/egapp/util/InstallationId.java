/*
 * Keeps one random UUID per installation in a file named INSTALLATION in the app files directory.
 * The file is created on first use, and its contents are cached in memory for the rest of the
 * process.
 */
package it.mozart.egapp.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

class InstallationId {

    private static String cachedId = null;
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Synchronized so that concurrent first calls cannot both create the file. Any I/O failure is
     * rethrown unchecked, so a caller gets an exception rather than null.
     */
    public synchronized static String getInstallationId(Context context) {
        if(cachedId == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists())
                    writeFile(installation);
                // The id is always read back from the file, so a new file and an existing file go
                // through the same path.
                cachedId = readFile(installation);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cachedId;
    }


    private static String readFile(File installation) throws IOException {
        RandomAccessFile file = new RandomAccessFile(installation, "r");
        try {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            file.close();
            return new String(bytes);
        } finally {
            file.close();
        }
    }

    private static void writeFile(File installation) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(installation);
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } finally {
            if(out!= null){
                out.close();
            }
        }
    }

}
