/*
 * The common library's SQLite helpers. TurntableDBHelper keeps the turntable questions in the
 * table "turntable" of lib_common.db: an autoincrement id, the question text and its options as a
 * JSON array. Model is one such row, Parcelable so that it can travel in an intent.
 */
package com.haoyunapp.lib_common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DBHelper {

    public static class TurntableDBHelper extends SQLiteOpenHelper {
        public static final String TABLE = "turntable";

        public TurntableDBHelper(Context context) {
            super(context, "lib_common.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, question TEXT, options TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Version 1 is the only schema so far; there is nothing to migrate.
        }

        /**
         * One question: its row id (-1 until it is inserted), the question and its options.
         */
        public static class Model implements Parcelable {
            public int id;
            public String question;
            public List<String> options;

            public Model(int id, String question, List<String> options) {
                this.id = id;
                this.question = question;
                this.options = options;
            }

            // A new question starts with the two blank options it must keep at least.
            public Model() {
                this(-1, "", new ArrayList<>(Arrays.asList("", "")));
            }

            protected Model(Parcel in) {
                this(in.readInt(), in.readString(), in.createStringArrayList());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(question);
                dest.writeStringList(options);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<Model> CREATOR = new Creator<Model>() {
                @Override
                public Model createFromParcel(Parcel in) {
                    return new Model(in);
                }

                @Override
                public Model[] newArray(int size) {
                    return new Model[size];
                }
            };
        }
    }
}
