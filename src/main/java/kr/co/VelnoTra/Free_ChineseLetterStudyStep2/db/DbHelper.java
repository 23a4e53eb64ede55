/*
 * Gives access to the bundled database through one static helper instance and one static
 * read-write SQLiteDatabase. On first use, getInstance creates the helper, which copies the file
 * from assets. It then opens the file directly with openOrCreateDatabase rather than through the
 * helper's own open methods, which is why onCreate and onUpgrade can be empty.
 */
package kr.co.VelnoTra.Free_ChineseLetterStudyStep2.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    private DbHelper(Context context) {
        super(context, AssetDbCopier.databaseNames[0], null, 1);

        // 데이터베이스가 없는 경우 내부 자산에서 가져온다.
        new AssetDbCopier(context);
    }

    private static DbHelper instance;

    public static DbHelper getInstance(Context context)
    {
        ensureInitialized(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) { }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

    private static SQLiteDatabase database = null;

    private static void ensureInitialized(Context context)
    {
        if(instance == null) {
            instance = new DbHelper(context);
            // An SQLiteException is swallowed and database stays null; query would then throw a
            // NullPointerException.
            try { database = context.openOrCreateDatabase(AssetDbCopier.databaseNames[0], SQLiteDatabase.OPEN_READWRITE, null); }
            catch (SQLiteException sqle) { }
        }
    }

    /**
     * Runs raw SQL with no bind arguments against the shared database. The caller owns the
     * returned cursor and must close it.
     */
    public Cursor query(String sql)
    {
        Cursor c = database.rawQuery(sql, null);
        return c;
    }

    /**
     * Closes the shared database and clears instance, so the next getInstance runs the asset copy
     * check and opens the database again. super.close() is not called.
     */
    @Override
    public void close()
    {
        // 데이터베이스 닫기
        if(instance != null) {
            if(database != null)
                database.close();
            instance = null;
        }
    }
}
