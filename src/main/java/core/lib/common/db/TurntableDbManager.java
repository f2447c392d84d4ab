/*
 * Reads and writes the turntable questions of TurntableDBHelper for the app context. The options
 * are stored as a JSON array through Gson; every value goes into the SQL as a parameter.
 */
package core.lib.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.haoyunapp.lib_common.db.DBHelper.TurntableDBHelper;

import app.common.base.util.ContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TurntableDbManager {
    private static TurntableDbManager instance;

    private final Context context;
    private final TurntableDBHelper helper;
    private final Gson gson = new Gson();

    private TurntableDbManager(Context context) {
        this.context = context;
        this.helper = new TurntableDBHelper(context);
    }

    // A new app context (a new test run) gets its own manager.
    public static synchronized TurntableDbManager getInstance() {
        Context context = ContextUtils.getContext();
        if (instance == null || instance.context != context) {
            instance = new TurntableDbManager(context);
        }
        return instance;
    }

    /**
     * Every question in id order.
     */
    public List<TurntableDBHelper.Model> query() {
        return read(null, null);
    }

    /**
     * The question with this id, or null.
     */
    public TurntableDBHelper.Model query(int id) {
        List<TurntableDBHelper.Model> models = read("id = ?", new String[]{String.valueOf(id)});
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Stores the model under its own id, or a new one when id is -1, and sets id to the row id
     * (-1 when the id is taken).
     */
    public void insert(TurntableDBHelper.Model model) {
        ContentValues values = toValues(model);
        if (model.id != -1) {
            values.put("id", model.id);
        }
        model.id = (int) helper.getWritableDatabase().insert(TurntableDBHelper.TABLE, null, values);
    }

    public void update(TurntableDBHelper.Model model) {
        helper.getWritableDatabase().update(TurntableDBHelper.TABLE, toValues(model), "id = ?", new String[]{String.valueOf(model.id)});
    }

    public void delete(TurntableDBHelper.Model model) {
        helper.getWritableDatabase().delete(TurntableDBHelper.TABLE, "id = ?", new String[]{String.valueOf(model.id)});
    }

    private ContentValues toValues(TurntableDBHelper.Model model) {
        ContentValues values = new ContentValues();
        values.put("question", model.question);
        values.put("options", gson.toJson(model.options));
        return values;
    }

    private List<TurntableDBHelper.Model> read(String selection, String[] args) {
        List<TurntableDBHelper.Model> models = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.query(TurntableDBHelper.TABLE, new String[]{"id", "question", "options"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                String[] options = gson.fromJson(cursor.getString(2), String[].class);
                models.add(new TurntableDBHelper.Model(cursor.getInt(0), cursor.getString(1), new ArrayList<>(Arrays.asList(options))));
            }
        }
        return models;
    }
}
