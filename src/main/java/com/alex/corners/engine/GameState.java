/*
 * Holds static references shared across the app, plus a version lookup. The references start null
 * and must be assigned before MoveSearcher, Modes or SaveGame read rules or settings.
 */
package com.alex.corners.engine;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alex.corners.GameActivity;
import com.alex.corners.board.BoardResources;
import com.alex.corners.board.BoardView;
import com.alex.corners.board.SoundManager;

public class GameState
{

    public static BoardResources rules;
    public static GameSettings settings;
    public static BoardView board;
    public static MoveSearcher searcher;
    public static SaveGame saveData;
    public static SessionStore stats;
    public static SoundManager player;
    public static GameActivity activity;
    public static String appKey = "YOUR_APP_KEY";
    public static String storeUrl = "samsungapps://ProductDetail/com.example.game";

    /**
     * Returns the installed package's versionName, or "1.0" when the package manager cannot find
     * this package.
     */
    public static String getVersionName(Context context)
    {

        try
        {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException)
        {
            return "1.0";
        }
    }
}
