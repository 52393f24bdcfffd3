package com.cyrodex.recipes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;

import java.io.InputStream;

/**
 * Plays a GIF frame by frame through {@link Movie}, which decodes it.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    public static final int STATUS_OPEN_ERROR = 2;
    /**
     * Time shown per step where the GIF gives none.
     */
    static final int DEFAULT_FRAME_DELAY_MS = 100;

    private Movie movie;
    private int time;

    /**
     * @return STATUS_OK, or STATUS_OPEN_ERROR if the stream holds no GIF
     */
    public int read(InputStream is, int contentLength) {
        movie = Movie.decodeStream(is);
        return movie == null || movie.width() <= 0 ? STATUS_OPEN_ERROR : STATUS_OK;
    }

    /**
     * Moves on by one frame delay, and waits that long so that frames come at the GIF's pace.
     */
    public void advance() {
        int duration = movie == null ? 0 : movie.duration();
        time = duration > 0 ? (time + DEFAULT_FRAME_DELAY_MS) % duration : 0;
        SystemClock.sleep(DEFAULT_FRAME_DELAY_MS);
    }

    public Bitmap getNextFrame() {
        if (movie == null || movie.width() <= 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
        movie.setTime(time);
        movie.draw(new Canvas(frame), 0, 0);
        return frame;
    }
}
