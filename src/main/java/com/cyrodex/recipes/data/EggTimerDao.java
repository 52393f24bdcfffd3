/*
 * Keeps egg timers in the SQLite table EggTimerTable, one row per timer with id, elapsed milis,
 * defaultMilis base time and name. Inserts and reads are wrapped in Observable.create, so no SQL
 * runs until something subscribes, and it then runs on the subscribing thread. Delete and update
 * run at once on the caller's thread. All methods share the one database handle fetched from
 * DatabaseHelper in the constructor.
 */
package com.cyrodex.recipes.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrodex.recipes.model.eggtimer.TimerEntity;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;

@Singleton
public class EggTimerDao implements ObservableInterface<TimerEntity> {

    private SQLiteDatabase db;

    @Inject
    public EggTimerDao(DatabaseHelper databaseHelper) {
        db = databaseHelper.getDatabase();
    }

    @Override
    public Observable<TimerEntity> persistObject(final TimerEntity timerEntity) {
        // Each subscription inserts another row, so subscribing twice stores the timer twice.
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(Subscriber<? super TimerEntity> subscriber) {

                final ContentValues cv = new ContentValues();
                cv.put("milis", timerEntity.getElapsedTimeMs());
                cv.put("defaultMilis", timerEntity.getBaseTimeMs());
                cv.put("name", timerEntity.getName());

                // SQLiteDatabase.insert returns the new row id, or -1 on failure; the long is
                // narrowed to int before the check.
                final int id = (int) db.insert("EggTimerTable", null, cv);
                if (id == -1) {
                    subscriber.onError(new IllegalStateException("Insert was not possible!"));
                } else {
                    // The emitted timer carries the new row id, an elapsed time of 0, and the
                    // input's base time and name.
                    subscriber.onNext(new TimerEntity(id, 0L, timerEntity.getBaseTimeMs(), timerEntity.getName()));
                    subscriber.onCompleted();
                }
            }
        }).onBackpressureBuffer();
    }

    @Override
    public Observable<TimerEntity> readObject(final String name) {
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(Subscriber<? super TimerEntity> subscriber) {
                // The first timer with that name is emitted, or none if there is no such timer.
                // Column order must match the getter indices 0 to 3.
                Cursor cursor = db.query("EggTimerTable", new String[]{"id", "milis", "defaultMilis", "name"}, "name=?", new String[]{name}, null, null, null);
                if (cursor.moveToNext()) {
                    subscriber.onNext((new TimerEntity(
                            cursor.getInt(0),
                            cursor.getLong(1),
                            cursor.getLong(2),
                            cursor.getString(3)
                    )));
                }
                cursor.close();
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<TimerEntity> readAllObjects() {
        return Observable.create(new Observable.OnSubscribe<TimerEntity>() {
            @Override
            public void call(Subscriber<? super TimerEntity> subscriber) {
                // Rows come out ordered by base time, so a 60000 ms timer is emitted before a
                // 180000 ms one; the column order matches the getter indices.
                Cursor cursor = db.query("EggTimerTable", new String[]{"id", "milis", "defaultMilis", "name"}, null, null, null, null, "defaultMilis asc");
                // Once the subscriber unsubscribes, the loop stops reading rows, and the cursor is
                // still closed below.
                while (!subscriber.isUnsubscribed() && cursor.moveToNext()) {
                    subscriber.onNext(new TimerEntity(
                            cursor.getInt(0),
                            cursor.getLong(1),
                            cursor.getLong(2),
                            cursor.getString(3)
                    ));
                }
                cursor.close();
                subscriber.onCompleted();
            }

        }).onBackpressureBuffer();
    }

    @Override
    public void removeObject(TimerEntity entity) {
        // Deletes by id only; if no row has that id, nothing changes.
        db.delete("EggTimerTable", "id=?", new String[]{String.valueOf(entity.getId())});
    }

    /**
     * Writes only the milis column, leaving base time and name as stored; it is not part of
     * ObservableInterface and runs synchronously.
     */
    public void updateObject(TimerEntity entity) {
        final ContentValues cv = new ContentValues();
        cv.put("milis", entity.getElapsedTimeMs());
        db.update("EggTimerTable", cv, "id=?", new String[]{String.valueOf(entity.getId())});
    }
}
