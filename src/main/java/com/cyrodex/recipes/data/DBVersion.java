/*
 * Holds the schema version passed to DatabaseHelper; raising it makes onUpgrade drop and recreate
 * every table.
 */
package com.cyrodex.recipes.data;

public class DBVersion {
    public final static int VERSION_NR = 14;
}
