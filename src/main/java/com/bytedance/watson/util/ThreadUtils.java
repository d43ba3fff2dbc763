/*
 * Reports the current process's pid and its thread ids, read from the numeric entries of
 * /proc/self/task.
 */
package com.bytedance.watson.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ThreadUtils
{

    /**
     * -1 means not yet fetched; getPid fills it on first use.
     */
    public static int cachedPid = -1;

    public static ArrayList<Long> getTaskIds()
    {
        String statusFile = "/proc/self/task/";
        ArrayList<Long> tasks = listTaskIds( statusFile );

        return tasks;
    }

    private static ArrayList<Long> listTaskIds( String filePath )
    {
        ArrayList<Long> taskIds = new ArrayList<Long>();
        File dir = new File( filePath );
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept( File dir, String name )
            {
                try
                {
                    // Only names that parse as a long pass, so non-numeric entries are skipped.
                    Long.parseLong( name );
                } catch( NumberFormatException e ) {
                    return false;
                }
                return true;
            }
        };
        File taskDirs[] = dir.listFiles( filter );
        for( File item : taskDirs )
        {
            // The filter guarantees each name parses, so this cannot throw NumberFormatException.
            taskIds.add( Long.parseLong( item.getName() ) );
        }
        return taskIds;
    }

    public static int getPid()
    {
        // The pid does not change while the process runs, so it is fetched once and reused.
        if( cachedPid == -1 ) cachedPid = android.os.Process.myPid();

        return cachedPid;
    }
}
