/*
 * Copies bundled database files from the app's assets into its database directory, so SQLite can
 * open them by name. The work runs in the constructor. It creates the directory, then for each
 * listed name reads the whole asset into memory and writes it to a new file. The loop stops as
 * soon as it meets a name that already exists as a file.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetDbCopier {

    public static final String databaseNames[] =
            {
                    "ChineseLetterStudyStep2Voca.db",
            };

    private AssetManager assetManager = null;

    public AssetDbCopier(Context context)
    {
        // The directory comes from getDatabasePath, which is the same place that
        // openOrCreateDatabase in DbHelper uses for this name.
        File dataDir = context.getDatabasePath(databaseNames[0]).getParentFile();
        dataDir.mkdirs();

        for(String databaseName : AssetDbCopier.databaseNames) {
            File file = new File(dataDir, databaseName);
            if(file.isFile())
                break;

            if(file.length() <= 0)
                this.assetManager = context.getResources().getAssets();

            try {
                InputStream is = this.assetManager.open(databaseName, AssetManager.ACCESS_BUFFER);
                // The buffer is sized from available() and filled by one read call before the
                // stream is closed. The int cast caps the size an asset can have.
                long filesize = is.available();
                byte [] tempdata = new byte[(int) filesize];
                is.read(tempdata);
                is.close();

                // If the file already exists, createNewFile returns false, and FileOutputStream
                // still writes it from the start.
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(tempdata);
                fos.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }
}
