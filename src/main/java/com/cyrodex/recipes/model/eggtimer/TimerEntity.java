/*
 * Holds one timer's id, name, base duration and elapsed milliseconds, and turns them into HH:MM:SS
 * strings. addSecond advances the elapsed time by 1000 ms. getCurrentTime shows the remaining
 * time, base minus elapsed, and getDefaultTime shows the base duration. Equality and hash use only
 * the id.
 */
package com.cyrodex.recipes.model.eggtimer;

public class TimerEntity {
    private int id;
    private long elapsedTimeMs;
    private long baseTimeMs;
    private String name;
    /**
     * Shared HH:MM:SS pattern, with each part zero-padded to two digits.
     */
    public static final transient String format = "%02d:%02d:%02d";

    public TimerEntity(int id,long elapsedTimeMs, long baseTimeMs, String name) {
        this.id = id;
        this.elapsedTimeMs = elapsedTimeMs;
        this.baseTimeMs = baseTimeMs;
        this.name = name;
    }

    /**
     * Leaves id at 0, so every timer built this way equals every other such timer.
     */
    public TimerEntity(long elapsedTimeMs, long baseTimeMs, String name) {
        this.elapsedTimeMs = elapsedTimeMs;
        this.baseTimeMs = baseTimeMs;
        this.name = name;
    }

    public TimerEntity(long baseTimeMs) {
        this.baseTimeMs = baseTimeMs;
        name = "";
    }

    public int getId() {
        return id;
    }

    public long getElapsedTimeMs() {
        return elapsedTimeMs;
    }

    public void setElapsedTimeMs(int elapsedTimeMs) {
        this.elapsedTimeMs = elapsedTimeMs;
    }

    public long getBaseTimeMs() {
        return baseTimeMs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHours() {
        // The cast applies to the millisecond value before the divisions, and hours wrap at 24.
        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s.
        return (int) getElapsedTimeMs() / 1000 / 60 / 60 % 24;
    }

    public int getMinutes() {
        return (int) getElapsedTimeMs() / 1000 / 60 % 60;
    }

    public int getSeconds() {
        return (int) getElapsedTimeMs() / 1000 % 60;
    }

    public int getHoursDifference() {
        // Remaining time: a base of 300,000 and elapsed 65,000 leave 235,000 ms, which is 0 h, 3
        // min, 55 s and "00:03:55". If elapsed passes base, the parts turn negative because Java's
        // % keeps the sign.
        return (int) (getBaseTimeMs() - getElapsedTimeMs()) / 1000 / 60 / 60 % 24;
    }

    public int getMinutesDifference() {
        return (int) (getBaseTimeMs() - getElapsedTimeMs()) / 1000 / 60 % 60;
    }

    public int getSecondsDifference() {
        return (int) (getBaseTimeMs() - getElapsedTimeMs()) / 1000 % 60;
    }

    public String getCurrentTime() {
        return String.format(format, getHoursDifference(), getMinutesDifference(), getSecondsDifference());
    }

    public String getDefaultTime() {
        return String.format(format, getDefaultHours(), getDefaultMinutes(), getDefaultSeconds());
    }

    public int getDefaultHours() {
        return (int) getBaseTimeMs() / 1000 / 60 / 60 % 24;
    }

    public int getDefaultMinutes() {
        return (int) getBaseTimeMs() / 1000 / 60 % 60;
    }

    public int getDefaultSeconds() {
        return (int) getBaseTimeMs() / 1000 % 60;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimerEntity that = (TimerEntity) o;

        return id == that.id;

    }

    @Override
    public int hashCode() {
        return id;
    }

    public void addSecond() {
        this.elapsedTimeMs += 1000;
    }

    public static String getFormat() {
        return format;
    }
}
